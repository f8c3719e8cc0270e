/*
 * Carries the reply of the check that decides whether a Vietnam identity-verification popup is
 * shown, with its flags, texts and agreement links nested in data. The fields are plain values
 * with only getters and setters. The int flags default to 0 and the String fields to null when not
 * filled in.
 */
package com.valrovan.official.dto;

/**
 * 越南实名认证 检查是否需要弹窗返回数据
 * **/
public class VnCertCheckResponse extends BaseResponse{
    /**
     * Public field left null until assigned, so check it before use.
     */
    public Data data;
    /**
     * This is a non-static inner class, so instances need an enclosing VnCertCheckResponse.
     */
    public class Data{
        // 是否需要弹窗
        private int  is_popup;
        // 标题
        private String  title;
        // 提示文案
        private String  top_content;
        // 用户协议url
        private String  user_protocol_url;
        // 隐私协议url
        private String  privacy_protocol_url;
        // 是否实名
        private int is_cert;
        // 是否强制实名
        private int is_force;
        // 实名认证描述
        private String cert_msg;

        // 开关类型
        private int show_type;

        // 渠道类型
        private int channel_type;

        // 渠道实名协议
        private String  channel_cert_url;

        /**
         * Returns the popup flag as a raw int; this class does not define which values mean show
         * and which mean skip.
         */
        public int getIs_popup() {
            return is_popup;
        }

        public void setIs_popup(int is_popup) {
            this.is_popup = is_popup;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTop_content() {
            return top_content;
        }

        public void setTop_content(String top_content) {
            this.top_content = top_content;
        }

        public String getUser_protocol_url() {
            return user_protocol_url;
        }

        public void setUser_protocol_url(String user_protocol_url) {
            this.user_protocol_url = user_protocol_url;
        }

        public String getPrivacy_protocol_url() {
            return privacy_protocol_url;
        }

        public void setPrivacy_protocol_url(String privacy_protocol_url) {
            this.privacy_protocol_url = privacy_protocol_url;
        }

        public int getIs_cert() {
            return is_cert;
        }

        public void setIs_cert(int is_cert) {
            this.is_cert = is_cert;
        }

        public int getIs_force() {
            return is_force;
        }

        public void setIs_force(int is_force) {
            this.is_force = is_force;
        }

        public String getCert_msg() {
            return cert_msg;
        }

        public void setCert_msg(String cert_msg) {
            this.cert_msg = cert_msg;
        }

        /**
         * show_type and channel_type are raw codes; nothing here maps them to meanings.
         */
        public int getShow_type() {
            return show_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public int getChannel_type() {
            return channel_type;
        }

        public void setChannel_type(int channel_type) {
            this.channel_type = channel_type;
        }

        /**
         * The channel agreement link as received, or null if none was set.
         */
        public String getChannel_cert_url() {
            return channel_cert_url;
        }

        public void setChannel_cert_url(String channel_cert_url) {
            this.channel_cert_url = channel_cert_url;
        }
    }
}
