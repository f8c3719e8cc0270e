package com.valrovan.sdk.dto;

/**
 * 融合登录应答。
 */
public class LoginResponse extends BaseResponse {
    public Data data;

    public class Data {
        private int is_new_user; // 1 首次登录融合层的新用户
        private String account;
        private String uid;
        private String token; // 融合层登录令牌

        public int getIs_new_user() {
            return is_new_user;
        }

        public String getAccount() {
            return account;
        }

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }
    }
}
