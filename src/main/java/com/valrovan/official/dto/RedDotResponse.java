/*
 * Reply to the red-dot query; RedDotManger shows the dot only when data exists and is_show equals
 * "1".
 */
package com.valrovan.official.dto;

/**
 * 浮标红点应答：is_show 为 "1" 时显示红点。
 */
public class RedDotResponse extends BaseResponse {
    public Data data;

    public class Data {
        private String is_show;

        public String getIs_show() {
            return is_show;
        }
    }
}
