/*
 * Constants shared by the fusion layer.
 */
package com.valrovan.sdk.common;

/**
 * 融合层常量。
 */
public class Constant {

    public static final class Message {
        /**
         * Not final, so it can be replaced at run time.
         */
        public static String HTTP_ERROR = "Network connection failed";
    }
}
