/*
 * Public-field holder: the inherited code and msg plus a nested data object with access_token and
 * four more strings.
 */
package com.valrovan.official.dto;

/**
 * 初始化应答（/v5/app/initialize）。开关字段为 "0"/"1" 字符串。
 */
public class InitializeResponse extends BaseResponse {

    public Data data;

    public static class Data {
        public String access_token;
        public String is_email;
        public String google_online;
        public String facebook_online;
        public String login_notice;
    }
}
