package com.dralatro.core.gallery;

/**
 * Which storage an image list reads from. ImageListParam parcels it by ordinal, so new constants go
 * only at the end.
 */
public enum ImageLocation {
    NONE,
    INTERNAL,
    EXTERNAL,
    ALL
}
