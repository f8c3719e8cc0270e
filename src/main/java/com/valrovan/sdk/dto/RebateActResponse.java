package com.valrovan.sdk.dto;

/**
 * 返利活动应答：is_show 为 "1" 时显示红包浮标，float_icon 给出浮标上的文字。
 */
public class RebateActResponse extends BaseResponse {
    public Data data;

    public class Data {
        private String is_show;
        private FloatIcon float_icon;

        public String getIs_show() {
            return is_show;
        }

        public FloatIcon getFloat_icon() {
            return float_icon;
        }
    }

    public static class FloatIcon {
        private String text; // 为空时浮标显示默认文字

        public String getText() {
            return text;
        }
    }
}
