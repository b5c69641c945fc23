/*
 * Outcomes a request can end in, from full success to no server reply.
 */
package app.http.async;

public enum ResultStatus {
    SUCCESS,
    SUCCESS_ERROR,
    SUCCESS_CONVERT_FAIL,
    FAIL,
    SERVER_NOT_RESPONSE;

}
