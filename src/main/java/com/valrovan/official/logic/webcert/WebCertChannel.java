/*
 * Defines what each channel must supply for H5 certification: turning a bridge command into a
 * Result, pulling UserInfo from the command's value, reporting it, and naming the JS bridge
 * object.
 */
package com.valrovan.official.logic.webcert;

import android.content.Context;

/**
 * 渠道侧网页实名认证能力。
 * <p>
 * 不同渠道的 H5 桥接方式和用户信息上报格式可能不同，统一由渠道实现该接口。
 */
public interface WebCertChannel {

    Result parseCommandResult(String action, String value);

    UserInfo extractUserInfo(String value);

    void reportCertInfo(Context context, UserInfo info, String roleId, String roleName,
                        String serverId, String serverName);

    /**
     * 返回注入到 WebView 中供 H5 调用的 JS 对象名。
     */
    String bridgeObjectName();

    enum Result {
        SKIP,
        SUCCESS,
        INVALID
    }

    /**
     * Immutable holder, since all three fields are final and set only in the constructor.
     */
    class UserInfo {
        public final String fullName;
        public final String phone;
        public final String birthday;

        public UserInfo(String fullName, String phone, String birthday) {
            this.fullName = fullName;
            this.phone = phone;
            this.birthday = birthday;
        }
    }
}
