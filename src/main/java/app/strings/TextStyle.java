/*
 * Holds one text style whose properties may be unset, and fills the unset ones from an ancestor
 * style. Ints use -1 for unset, while strings, alignments and emphasis use null. The two colors
 * use their has-flags, and defaultFontSize uses Float.MAX_VALUE. inheritFrom copies an ancestor
 * value only into a property that is still unset, so values already set on this style always win.
 */
package app.strings;

import android.text.Layout;

public final class TextStyle {

    public int backgroundColor;

    public int fontColor;

    public String fontFamily;

    public float fontSize;

    public int fontSizeUnit;

    public int linethrough;

    public int underline;

    public boolean hasBackgroundColor;

    public boolean hasFontColor;

    public int bold;

    public int italic;

    public int fontStyle;


    public Layout.Alignment textAlignment;

    public Layout.Alignment alignment;

    public int textDirection;

    public String id;

    public String target;

    public String language;

    public TextEmphasis textEmphasis;


    /**
     * inheritFrom does not copy this, so each style keeps its own background image.
     */
    public String backgroundImage;

    public float defaultFontSize;

    public int rubyType;

    public TextStyle() {
        // -1 and Float.MAX_VALUE mark values that are not set yet
        italic = bold = linethrough = underline
                = -1;
        // Starting fontSizeUnit at -1 is what lets inheritFrom take both the unit and the size
        // from an ancestor.
        fontSizeUnit = rubyType = fontStyle = textDirection
                = -1;
        defaultFontSize = Float.MAX_VALUE;
    }

    public final void inheritFrom(TextStyle ancestor) {
        // A null ancestor leaves every property unchanged.
        if (ancestor != null) {
            // Colors are tracked by flag because the color int has no unset value here, and a
            // color is copied only when the ancestor actually has one.
            if (!hasFontColor && ancestor.hasFontColor) {
                fontColor = ancestor.fontColor;
                hasFontColor = true;
            }
            // If the ancestor is unset too, -1 is copied and the property stays unset.
            if (linethrough == -1) {
                linethrough = ancestor.linethrough;
            }
            if (underline == -1) {
                underline = ancestor.underline;
            }
            if (fontFamily == null) {
                fontFamily = ancestor.fontFamily;
            }
            if (italic == -1) {
                italic = ancestor.italic;
            }
            if (bold == -1) {
                bold = ancestor.bold;
            }
            if (fontStyle == -1) {
                fontStyle = ancestor.fontStyle;
            }
            if (textAlignment == null) {
                textAlignment = ancestor.textAlignment;
            }
            if (alignment == null) {
                alignment = ancestor.alignment;
            }
            if (textDirection == -1) {
                textDirection = ancestor.textDirection;
            }
            // Unit and size are inherited together, keyed on the unit alone. For example, this
            // style (unit -1, size 0) with an ancestor (unit 1, size 12) becomes unit 1, size 12.
            // A style whose unit is already set keeps its own size.
            if (fontSizeUnit == -1) {
                fontSizeUnit = ancestor.fontSizeUnit;
                fontSize = ancestor.fontSize;
            }
            if (textEmphasis == null) {
                textEmphasis = ancestor.textEmphasis;
            }
            // The check uses the MAX_VALUE sentinel, not -1, to tell whether this style has its
            // own default size.
            if (defaultFontSize == Float.MAX_VALUE) {
                defaultFontSize = ancestor.defaultFontSize;
            }
            if (id == null) {
                id = ancestor.id;
            }
            if (target == null) {
                target = ancestor.target;
            }
            if (language == null) {
                language = ancestor.language;
            }
            if (!hasBackgroundColor && ancestor.hasBackgroundColor) {
                backgroundColor = ancestor.backgroundColor;
                hasBackgroundColor = true;
            }
            if (rubyType == -1) {
                rubyType = ancestor.rubyType;
            }
        }
    }

}
