/*
 * Lists the four image formats that ExportConfig can select and compare by identity.
 */
package app.photo;

public enum ImageFormat {
    JPG, PNG, PDF, WEBP
}
