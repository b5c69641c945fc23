/*
 * Builds a lookup array indexed by TextStyle ordinal, once, when the class is initialised. Each
 * listed constant gets a fixed case number, so switch statements elsewhere branch on stable
 * numbers whatever order the enum constants are declared in. Constants that are not listed keep
 * the default value 0, which matches none of the assigned cases.
 */
package app.poster.editor;

import photo.project.element.TextStyle;

// Maps tool ordinals to the case numbers used by switch statements over the tool type.
public abstract class EditToolSwitchMap {
    public static final int[] $SwitchMap$EditorToolbar$ToolType;

    static {
        // Sized from the enum loaded at runtime, so every ordinal present at that point is a valid
        // index.
        int[] is = new int[TextStyle.values().length];
        // Each assignment sits in its own try block. If a constant is absent from the TextStyle
        // loaded at runtime, NoSuchFieldError skips only that entry and the rest of the table is
        // still filled.
        try {
            is[TextStyle.TEXT_EDIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.TINT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.SIZE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.DELETE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.POSITION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.NUDGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.REPLACE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.CROP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.DUPLICATE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.OPACITY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // No constant receives 11; the numbering continues at 12 here.
            is[TextStyle.FLIP_VERTICAL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.FLIP_HORIZONTAL.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.BG_DEFAULT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.BG_COLOR.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.BG_GRADIENT.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.BG_PATTERN.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.BG_STOCK_IMG.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.BG_GALLERY.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.BG_CAMERA.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.BG_BLUR.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.TEXT_BOLD.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.TEXT_UNDERLINE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.TEXT_ITALIC.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.TEXT_STRIKETHROUGH.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextStyle.IMAGE_TRIM.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every entry is written. Because it is a static final field, classes
        // that read it see the fully built table.
        $SwitchMap$EditorToolbar$ToolType = is;
    }
}
