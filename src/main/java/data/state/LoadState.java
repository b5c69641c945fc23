/*
 * Six named states for a load; declaration order fixes each ordinal.
 */
package data.state;

public enum LoadState {
    DATA,
    LOADING,
    NO_INTERNET,
    NODATA,
    NONE,
    ERROR
}
