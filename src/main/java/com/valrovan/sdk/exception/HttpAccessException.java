package com.valrovan.sdk.exception;

public class HttpAccessException extends ValroVanFusionException {

    public HttpAccessException(int code, String message, Exception cause) {
        super(code, message);
        initCause(cause);
    }
}
