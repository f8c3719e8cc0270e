/*
 * Holds the settings returned by the SDK init call. Almost all of them are switches and texts kept
 * as plain strings inside the inner Data class, each with a getter and setter.
 */
package com.valrovan.sdk.dto;

public class InitResponse extends BaseResponse {
    /**
     * Public and read directly. It stays null until something assigns it, so callers should check
     * it before reaching into Data.
     */
    public Data data;

    /**
     * Data is an inner (non-static) class, so each Data instance is bound to an enclosing
     * InitResponse instance.
     */
    public class Data {

        /**
         * The token is stored as received. Nothing here checks or refreshes it.
         */
        private String access_token;
        private String notice;                // sdk公告内容
        /**
         * Per the notes on these fields, the switches hold text such as "1" or "0", not booleans.
         * Comparing with "1".equals(value) treats a missing (null) switch as off instead of
         * throwing.
         */
        private String is_update;             // 是否更新 1有 0 没有
        private String is_push;               // 是否开启推送
        private String is_barrage;            // 是否开启弹幕
        private String login_notice;          // 登录公告
        private String pay_notice;            // 支付公告
        private String is_log;                // 是否开启sdk日志
        private String is_sdk_log;            // 是否开启sdk日志上传
        private String is_sdk_afpay_report;   // 是否开启afpay支付上报
        private String is_sdk_firebase_report; //firebase是否开启支付上报
        private String barrage_content;       // 弹幕内容
        private String check_login;           // 登录是否向服务器进行token判断 1开启 0关闭
        private String check_pay;             // 支付是否向服务器进行token判断 1开启 0关闭
        private String is_mail;               // sdk是否未读邮件 1有邮件,0 没有邮件
        /**
         * This is the only primitive field. When it is never set it reads 0, whereas every String
         * field reads null.
         */
        private long alive;              // 心跳验证的时间
        private String is_ota;                // 是否开启ota功能 1开启,0不开启
        private String is_autologin;          //是否自动登陆
        private String is_silent_login;       //是否静默登录
        private String is_pay_failover;       //是否开启支付异常挽回
        /**
         * The spelling "vertify" is used consistently across the field, getter and setter, so a
         * rename has to change all three together.
         */
        private String is_vertify;            //实名认证
        private String h5_url;                //h5实名界面地址
        private String is_anti_addiction;     //渠道是否开启防沉迷认证
        private String vertify_key;           //实名认证key
        /**
         * The server time is kept as unparsed text. Convert it before doing any time arithmetic.
         */
        private String current_time;          //服务器时间
        private String protocal_url;          //协议内容
        private String protocal_version;      //协议版本
        /**
         * This config string is stored as received. Nothing in this class interprets it.
         */
        private String config;                //协议配置
        private String protocal_update;       //协议更新
        /**
         * The area is text, "0" or "1" per its note, and not a number, so compare it as a string.
         */
        private String area;                  //0国内,1国外


        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getIs_update() {
            return is_update;
        }

        public void setIs_update(String is_update) {
            this.is_update = is_update;
        }

        public String getIs_push() {
            return is_push;
        }

        public void setIs_push(String is_push) {
            this.is_push = is_push;
        }

        public String getIs_barrage() {
            return is_barrage;
        }

        public void setIs_barrage(String is_barrage) {
            this.is_barrage = is_barrage;
        }

        public String getLogin_notice() {
            return login_notice;
        }

        public void setLogin_notice(String login_notice) {
            this.login_notice = login_notice;
        }

        public String getPay_notice() {
            return pay_notice;
        }

        public void setPay_notice(String pay_notice) {
            this.pay_notice = pay_notice;
        }

        public String getIs_log() {
            return is_log;
        }

        public void setIs_log(String is_log) {
            this.is_log = is_log;
        }

        public String getBarrage_content() {
            return barrage_content;
        }

        public void setBarrage_content(String barrage_content) {
            this.barrage_content = barrage_content;
        }

        public String getCheck_login() {
            return check_login;
        }

        public void setCheck_login(String check_login) {
            this.check_login = check_login;
        }

        public String getCheck_pay() {
            return check_pay;
        }

        public void setCheck_pay(String check_pay) {
            this.check_pay = check_pay;
        }

        /**
         * Returns 0 when the server sent no value, so a caller using this as an interval must
         * handle 0 itself.
         */
        public long getAlive() {
            return alive;
        }

        public void setAlive(long alive) {
            this.alive = alive;
        }

        //is_ota
        public String getIs_ota() {
            return is_ota;
        }

        public void setIs_ota(String is_ota) {
            this.is_ota = is_ota;
        }

        public String getIs_autologin() {
            return is_autologin;
        }

        public void setIs_autologin(String is_autologin) {
            this.is_autologin = is_autologin;
        }

        public String getIs_pay_failover() {
            return is_pay_failover;
        }

        public void setIs_pay_failover(String is_pay_failover) {
            this.is_pay_failover = is_pay_failover;
        }

        /**
         * Returns the real-name verification switch as received. h5_url and vertify_key are the
         * related values stored alongside it.
         */
        public String getIs_vertify() {
            return is_vertify;
        }

        public void setIs_vertify(String is_vertify) {
            this.is_vertify = is_vertify;
        }

        public String getVertify_key() {
            return vertify_key;
        }

        public void setVertify_key(String vertify_key) {
            this.vertify_key = vertify_key;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public String getIs_anti_addiction() {
            return is_anti_addiction;
        }

        public void setIs_anti_addiction(String is_anti_addiction) {
            this.is_anti_addiction = is_anti_addiction;
        }

        /**
         * Returns the raw server time string with no parsing or time zone handling.
         */
        public String getCurrent_time() {
            return current_time;
        }

        public void setCurrent_time(String current_time) {
            this.current_time = current_time;
        }

        // SDK协议的配置
        public String getProtocal_url() {
            return protocal_url;
        }

        public void setProtocal_url(String protocal_url) {
            this.protocal_url = protocal_url;
        }

        public String getProtocal_version() {
            return protocal_version;
        }

        public void setProtocal_version(String protocal_version) {
            this.protocal_version = protocal_version;
        }

        /**
         * Returns the config text exactly as stored. It may be null when not set.
         */
        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public String getProtocal_update() {
            return protocal_update;
        }

        public void setProtocal_update(String protocal_update) {
            this.protocal_update = protocal_update;
        }

        // lnSdk 日志上传

        public String getIs_sdk_log() {
            return is_sdk_log;
        }

        public void setIs_sdk_log(String is_sdk_log) {
            this.is_sdk_log = is_sdk_log;
        }

        public String getIs_mail() {
            return is_mail;
        }

        public void setIs_mail(String is_mail) {
            this.is_mail = is_mail;
        }

        public String getIs_silent_login() {
            return is_silent_login;
        }

        public void setIs_silent_login(String is_silent_login) {
            this.is_silent_login = is_silent_login;
        }

        public String getIs_sdk_afpay_report() {
            return is_sdk_afpay_report;
        }

        public void setIs_sdk_afpay_report(String is_sdk_afpay_report) {
            this.is_sdk_afpay_report = is_sdk_afpay_report;
        }

        public String getIs_sdk_firebase_report() {
            return is_sdk_firebase_report;
        }

        public void setIs_sdk_firebase_report(String is_sdk_firebase_report) {
            this.is_sdk_firebase_report = is_sdk_firebase_report;
        }

        /**
         * Returns null when unset, which does not match "0" or "1".
         */
        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
