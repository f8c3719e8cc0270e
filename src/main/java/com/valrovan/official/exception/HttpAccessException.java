/*
 * Network-level failure that carries an HTTP status or local error code along with the underlying
 * exception.
 */
package com.valrovan.official.exception;

public class HttpAccessException extends ValroVanException {

    public HttpAccessException(int code, String message, Exception cause) {
        super(code, message);
        initCause(cause);
    }
}
