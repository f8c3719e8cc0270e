/*
 * Filled by Api's initialize callback, which turns the "1" flags into true. Both logins stay true
 * until a reply says otherwise.
 */
package com.valrovan.official.vo;

/**
 * 初始化结果，由 /v5/app/initialize 的应答填入。
 */
public class InitialResult {
    public String access_token;
    public boolean isEmail; //登录后是否要求绑定邮箱
    public boolean googleOnline = true;
    public boolean faceBookOnline = true;
    public String login_notice;
    public String fusion_login_notice;
    public boolean isAntiAddiction;
}
