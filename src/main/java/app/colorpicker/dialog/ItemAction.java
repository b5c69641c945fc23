/*
 * Four actions that can apply to an item: edit, duplicate, share, delete.
 */
package app.colorpicker.dialog;

public enum ItemAction {EDIT, DUPLICATE, SHARE, DELETE}
