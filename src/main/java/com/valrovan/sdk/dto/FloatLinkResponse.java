/*
 * Holds the floating-button settings returned by the server. OverseaFloatManager reads them to
 * decide whether to show the button and what its click opens.
 */
package com.valrovan.sdk.dto;

public class FloatLinkResponse extends BaseResponse {
    public Data data;

    public class Data {
        /**
         * OverseaFloatManager converts this number to a string and passes it to the web view
         * dialog as its url_type, so 2 becomes "2".
         */
        private int show_float_type;
        private String uc_url; // 用户中心链接地址
        private String is_show_float_icon; // 是否显示浮标，"1"为显示

        public String getUc_url() {
            return uc_url;
        }

        public void setUc_url(String uc_url) {
            this.uc_url = uc_url;
        }

        public int getShow_float_type() {
            return show_float_type;
        }

        public void setShow_float_type(int show_float_type) {
            this.show_float_type = show_float_type;
        }

        public String getIs_show_float_icon() {
            return is_show_float_icon;
        }

        public void setIs_show_float_icon(String is_show_float_icon) {
            this.is_show_float_icon = is_show_float_icon;
        }
    }
}
