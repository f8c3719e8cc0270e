/*
 * Holds a login reply: the base response fields plus a nested data object with the account, token,
 * identity-check and display flags. Every field is a plain value with only a getter and a setter,
 * so values come back exactly as they were set. String fields stay null and long fields stay 0
 * when they are absent.
 */
package com.valrovan.official.dto;

/**
 * 返回登录的信息
 * **/
public class LoginResponse extends BaseResponse {

    /**
     * Public and null until assigned, so callers must check it before reading.
     */
    public Data data;

    /**
     * This is a non-static inner class, so a Data instance can only exist through an enclosing
     * LoginResponse object.
     */
    public class Data{
        private String uid;
        private String account;
        /**
         * The session token is kept as the raw string received, and nothing here checks whether it
         * has expired; see expire_time.
         */
        private String token;
        /**
         * These flags are kept as strings, and this class does not interpret them.
         */
        private String is_bind;
        private String is_guest;
        /**
         * The password string is stored and returned as is, with no masking or clearing in this
         * class.
         */
        private String passwd;

        /**
         * This field and the cert fields below carry identity-verification state only; no rule
         * between them is enforced here.
         */
        private String cert_type;
        // 实名认证 URL
        private String cert_url;
        // 是否强制实名认证
        private String is_force_cert;
        // 强制实名认证 用户状态
        private String force_cert_status;
        // 实名认证信息
        private String cert_msg;
        // 用户登录账号类型
        private String account_type;
        // 是否绑定邮箱
        private String is_bind_email;
        //个人中心URL
        private String uc_url;
        //用户当前unix时间戳
        private long current_time;
        //用户的token过时unix时间戳
        private long expire_time;

        // 是否显示浮标
        private String is_show_float_icon;

        //是否是新注册用户
        private String is_reg;

        /**
         * The display type of the float icon, carried alongside is_show_float_icon; this class
         * does not tie the two together.
         */
        private String show_float_type;

        public String getShow_float_type() {
            return show_float_type;
        }

        public void setShow_float_type(String show_float_type) {
            this.show_float_type = show_float_type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }

        public String getIs_guest() {
            return is_guest;
        }

        public void setIs_guest(String is_guest) {
            this.is_guest = is_guest;
        }

        public String getPasswd() {
            return passwd;
        }

        public void setPasswd(String passwd) {
            this.passwd = passwd;
        }

        public String getCert_type() {
            return cert_type;
        }

        public void setCert_type(String cert_type) {
            this.cert_type = cert_type;
        }

        public String getCert_url() {
            return cert_url;
        }

        public void setCert_url(String cert_url) {
            this.cert_url = cert_url;
        }

        public String getIs_force_cert() {
            return is_force_cert;
        }

        public void setIs_force_cert(String is_force_cert) {
            this.is_force_cert = is_force_cert;
        }

        public String getForce_cert_status() {
            return force_cert_status;
        }

        public void setForce_cert_status(String force_cert_status) {
            this.force_cert_status = force_cert_status;
        }

        public String getCert_msg() {
            return cert_msg;
        }

        public void setCert_msg(String cert_msg) {
            this.cert_msg = cert_msg;
        }

        /**
         * Returns 0 when the reply had no value.
         */
        public long getCurrent_time() {
            return current_time;
        }

        public void setCurrent_time(long current_time) {
            this.current_time = current_time;
        }

        /**
         * The remaining token lifetime can be taken as expire_time minus current_time, both from
         * the same reply. For example, 4600 - 1000 gives 3600 seconds, and both values are 0 when
         * missing.
         */
        public long getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(long expire_time) {
            this.expire_time = expire_time;
        }

        public String getAccount_type() {
            return account_type;
        }

        public void setAccount_type(String account_type) {
            this.account_type = account_type;
        }

        public String getIs_bind_email() {
            return is_bind_email;
        }

        public void setIs_bind_email(String is_bind_email) {
            this.is_bind_email = is_bind_email;
        }

        public String getUc_url() {
            return uc_url;
        }

        public void setUc_url(String uc_url) {
            this.uc_url = uc_url;
        }

        public String getIs_show_float_icon() {
            return is_show_float_icon;
        }

        public void setIs_show_float_icon(String is_show_float_icon) {
            this.is_show_float_icon = is_show_float_icon;
        }

        /**
         * Returns null when the reply did not include the field.
         */
        public String getIs_reg() {
            return is_reg;
        }

        public void setIs_reg(String is_reg) {
            this.is_reg = is_reg;
        }
    }


}
