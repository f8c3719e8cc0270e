package com.valrovan.official.logic;

import android.content.Context;

import com.valrovan.official.dto.BaseRequest;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.dto.VnCertCheckResponse;
import com.valrovan.official.dto.VnCertResponse;
import com.valrovan.official.oknet.NetMsgHandler;
import com.valrovan.official.oknet.OkHttpAsyncTask;
import com.valrovan.official.rx.IResponse;

/**
 * 账号相关的网络操作：登录、绑定、实名认证。
 */
public class UserManager {

    private static UserManager sInstance;
    private final Context mContext;

    private UserManager(Context context) {
        mContext = context;
    }

    public static synchronized UserManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private <T extends BaseResponse> void send(Context context, BaseRequest request, Class<T> clazz, IResponse<T> response) {
        new OkHttpAsyncTask<>(response, clazz, context).execute(request);
    }

    /** 实名认证短信验证码 */
    public void sendSmsCodeForCert(Context context, String phoneNo, IResponse<BaseResponse> response) {
        send(context, NetMsgHandler.createSendSmsRequest(context, phoneNo, "cert"), BaseResponse.class, response);
    }

    /** 越南实名认证 */
    public void vnCertify(Context context, String phone, String code, String realName, String birthday,
                          String roleId, String roleName, String serverId, String serverName,
                          IResponse<VnCertResponse> response) {
        send(context, NetMsgHandler.createVnCertRequest(phone, code, realName, birthday, roleId, roleName,
                serverId, serverName), VnCertResponse.class, response);
    }

    /** 查询越南实名认证状态与弹窗配置 */
    public void checkVnCert(Context context, String serverId, String serverName, String roleId,
                            String roleName, String roleLevel, IResponse<VnCertCheckResponse> response) {
        send(context, NetMsgHandler.createCheckVnCertRequest(serverId, serverName, roleId, roleName, roleLevel),
                VnCertCheckResponse.class, response);
    }
}
