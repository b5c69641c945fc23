/*
 * Lists element kinds, with NONE as a value for no kind.
 */
package photo.project.element;

public enum ElementType {

    NONE,
    BACKGROUND,
    STICKER,
    TEXT,
    IMAGE,
    GRAPHICS,
    SHAPES;
}
