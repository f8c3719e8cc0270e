/*
 * The logged-in user. Api treats an empty login_token as no stored login, and CallbackHelper
 * passes account, union_uid and login_token to the game. Serializable, so it can travel in an
 * Intent or Bundle.
 */
package com.valrovan.official.vo;

import java.io.Serializable;

/**
 * 登录用户：登录应答里的账号信息，加上本地保存的密码。
 */
public class UserBean implements Serializable {
    private String account;
    private String password;
    private String union_uid;
    private String login_token;
    private int account_type;
    private String is_bind_email;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUnion_uid() {
        return union_uid;
    }

    public void setUnion_uid(String union_uid) {
        this.union_uid = union_uid;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public boolean isBindEmail() {
        // Only "1" means bound; any other value, null included, reads as false.
        return "1".equals(is_bind_email);
    }

    public void setIs_bind_email(String is_bind_email) {
        this.is_bind_email = is_bind_email;
    }
}
