package com.valrovan.sdk.oknet;

import android.content.Context;

import com.valrovan.official.util.AndroidUtil;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.FloatLinkRequest;
import com.valrovan.sdk.dto.InitializeRequest;
import com.valrovan.sdk.dto.LoginRequest;
import com.valrovan.sdk.dto.RebateActRequest;
import com.valrovan.sdk.vo.GameRoleBean;

/**
 * 融合层请求构造：appid 与签名密钥来自融合配置，access_token 来自融合初始化结果。
 */
public class NetMsgHandler {

    //融合初始化
    public static BaseRequest createInitRequest(Context context) {
        InitializeRequest request = new InitializeRequest();
        request.setApiUrl("/fusion/v1/initialize");
        request.setAppsecret(FusionSdkContext.appKey);
        request.setAppid(FusionSdkContext.appId);
        request.setVer(FusionSdkContext.fusionVer);
        request.setLanguage(FusionSdkContext.language);
        request.setUuid(AndroidUtil.getUniqueID(context));
        request.setTime(String.valueOf(System.currentTimeMillis()));
        return request;
    }

    //融合登录，loginParam 为 getLoginParam 的 JSON 文本
    public static BaseRequest createLoginRequest(String loginParam) {
        LoginRequest request = new LoginRequest();
        request.setApiUrl("/fusion/v1/login");
        request.setAppsecret(FusionSdkContext.appKey);
        request.setAppid(FusionSdkContext.appId);
        request.setAccess_token(FusionSdkContext.initResult.getAccess_token());
        request.setLogin_param(loginParam);
        request.setTime(String.valueOf(System.currentTimeMillis()));
        return request;
    }

    //海外浮标链接
    public static BaseRequest createFloatLinkRequest() {
        FloatLinkRequest request = new FloatLinkRequest();
        request.setApiUrl("/fusion/v1/floatLink");
        request.setAppsecret(FusionSdkContext.appKey);
        request.setAppid(FusionSdkContext.appId);
        request.setAccess_token(FusionSdkContext.initResult.getAccess_token());
        request.setTime(String.valueOf(System.currentTimeMillis()));
        return request;
    }

    //角色的返利活动
    public static BaseRequest createRebateActRequest(GameRoleBean roleBean) {
        RebateActRequest request = new RebateActRequest();
        request.setApiUrl("/fusion/v1/rebateAct");
        request.setAppsecret(FusionSdkContext.appKey);
        request.setAppid(FusionSdkContext.appId);
        request.setAccess_token(FusionSdkContext.initResult.getAccess_token());
        request.setRole_id(roleBean.getRoleid());
        request.setServer_id(roleBean.getServer_id());
        request.setLevel(roleBean.getLevel());
        request.setTime(String.valueOf(System.currentTimeMillis()));
        return request;
    }
}
