/*
 * Adds one field, server_name, to the official SDK's role bean, reached only through its getter
 * and setter.
 */
package com.valrovan.sdk.vo;

/**
 * 游戏上报的角色数据；type "1" 创角，"3" 进入游戏。字段同官方 SDK 的角色数据，另有区服名。
 */
public class GameRoleBean extends com.valrovan.official.vo.GameRoleBean {
    private String server_name;

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }
}
