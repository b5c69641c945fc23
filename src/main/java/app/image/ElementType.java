/*
 * Kinds of editor element; layers return one from getHandles.
 */
package app.image;

public enum ElementType {
   IMAGE,
   STICKER,
   SHAPE,
   GRAPHIC,
   TEXT,
   BG,
   GROUP,
   MASKIMAGE,
   STATICMASKIMAGE,
   FONT
}
