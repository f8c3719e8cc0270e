package com.valrovan.sdk.exception;

/**
 * 融合层接口或网络错误。
 */
public class ValroVanFusionException extends Exception {

    private final int code;

    public ValroVanFusionException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
