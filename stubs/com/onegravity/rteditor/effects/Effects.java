// Stand-in for the onegravity RTEditor's Effects (library not served by Maven Central): the one
// instance of each effect.
package com.onegravity.rteditor.effects;

public final class Effects {
    public static final BoldEffect BOLD = new BoldEffect();
    public static final ItalicEffect ITALIC = new ItalicEffect();
    public static final UnderlineEffect UNDERLINE = new UnderlineEffect();
    public static final StrikethroughEffect STRIKETHROUGH = new StrikethroughEffect();
    public static final SuperscriptEffect SUPERSCRIPT = new SuperscriptEffect();
    public static final SubscriptEffect SUBSCRIPT = new SubscriptEffect();
    public static final ForegroundColorEffect FONTCOLOR = new ForegroundColorEffect();
    public static final BackgroundColorEffect BGCOLOR = new BackgroundColorEffect();
    public static final TypefaceEffect TYPEFACE = new TypefaceEffect();
    public static final AlignmentEffect ALIGNMENT = new AlignmentEffect();

    private Effects() {
    }
}
