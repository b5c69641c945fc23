package app.assets;

/** The kinds of assets the picker dialog lists: shapes, stickers, background patterns, graphics and fonts. */
public enum AssetType {
    SHAPE,
    STICKER,
    BG,
    GRAPHIC,
    FONT
}
