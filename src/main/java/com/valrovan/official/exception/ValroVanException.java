/*
 * Checked exception that pairs a numeric error code, read back through getErrorCode, with its
 * message; OkHttpAsyncTask hands it to IResponse.onError.
 */
package com.valrovan.official.exception;

/**
 * 接口或网络错误：code 为服务端或本地错误码，message 为提示文字。
 */
public class ValroVanException extends Exception {

    private final int code;

    public ValroVanException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
