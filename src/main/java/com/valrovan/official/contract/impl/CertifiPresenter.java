/*
 * Passes certification requests to UserManager and results from the web bridge to a WebCertChannel
 * chosen by channel type. Each outcome is reported to VnCertManager first and to the view second.
 * handleWebCommand() acts only on the first command this instance receives, and every later call
 * returns at once. onWebClosed() reports a cancellation on its own, whether or not a command
 * arrived first.
 */
package com.valrovan.official.contract.impl;

import android.content.Context;

import com.valrovan.official.contract.CertificationContract;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.dto.VnCertResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.logic.VnCertManager;
import com.valrovan.official.logic.webcert.WebCertChannel;
import com.valrovan.official.logic.webcert.WebCertChannels;
import com.valrovan.official.rx.IResponse;

public class CertifiPresenter implements CertificationContract.Presenter {
    private Context context;
    private UserManager userManager;
    private CertificationContract.View certifiView;
    /** 防止 WebView 重复回调桥 JS */
    private boolean webCommandConsumed;

    public CertifiPresenter(Context context, CertificationContract.View certifiView) {
        this.context = context;
        this.certifiView = certifiView;
        // The manager comes from UserManager.getInstance(context) when the presenter is built.
        // Every request below goes through it.
        this.userManager = UserManager.getInstance(context);
    }

    @Override
    public void sendSmsCode(String phoneNo) {
        userManager.sendSmsCodeForCert(context, phoneNo, new IResponse<BaseResponse>(){
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(BaseResponse baseResponse) {
                // Success only tells the view that the code was sent; the contents of the response
                // are not read.
                certifiView.onSmsCodeSent();
            }

            @Override
            public void onError(ValroVanException e) {
                certifiView.showError(e.getMessage());
            }
        });
    }

    @Override
    public void vnCertify(String realName, String phone, String phoneCode, String birthday, String roleId, String roleName, String serverId, String serverName) {
        userManager.vnCertify(context, phone, phoneCode, realName, birthday, roleId, roleName, serverId, serverName, new IResponse<VnCertResponse>(){
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(VnCertResponse vnCertResponse) {
                // If the response or its data is null, neither onVnCertResult nor showError is
                // called, so the view gets no answer at all.
                if (vnCertResponse!=null && vnCertResponse.data!=null){
                    certifiView.onVnCertResult(vnCertResponse.data.getIs_cert(), vnCertResponse.data.getCert_msg());
                }
            }

            @Override
            public void onError(ValroVanException e) {
                certifiView.showError(e.getMessage());
            }
        });
    }

    @Override
    public void handleWebCommand(String commandName, String data,
                                  int channelType, String roleId, String roleName,
                                  String serverId, String serverName) {
        // The flag is set before the channel lookup, so even an unknown channelType uses up this
        // instance's single command.
        if (webCommandConsumed) return;
        webCommandConsumed = true;

        WebCertChannel channelHandler =
                WebCertChannels.forChannelType(channelType);
        // An unknown channel type is handled the same way as a failed result: VnCertManager is
        // told FAILED and the view onWebCertFailed().
        if (channelHandler == null) {
            VnCertManager.getInstance().notifyCertResult(VnCertManager.CERT_RESULT_FAILED);
            certifiView.onWebCertFailed();
            return;
        }

        // 渠道策略：解析命令结果，公共流程：处理结果
        switch (channelHandler.parseCommandResult(commandName, data)) {
            case SUCCESS:
                // The user info is taken from the same data string that was parsed above.
                // reportCertInfo is called before the success notification goes out.
                channelHandler.reportCertInfo(context, channelHandler.extractUserInfo(data),
                        roleId, roleName, serverId, serverName);
                VnCertManager.getInstance().notifyCertResult(VnCertManager.CERT_RESULT_SUCCESS);
                certifiView.onWebCertSuccess();
                break;
            case SKIP:
                VnCertManager.getInstance().notifyCertResult(VnCertManager.CERT_RESULT_CANCELLED);
                certifiView.onWebCertSkipped();
                break;
            default:
                VnCertManager.getInstance().notifyCertResult(VnCertManager.CERT_RESULT_FAILED);
                certifiView.onWebCertFailed();
                break;
        }
    }

    @Override
    public void onWebClosed() {
        // Does not check webCommandConsumed, so it sends CANCELLED even if handleWebCommand() has
        // already reported a result.
        VnCertManager.getInstance().notifyCertResult(VnCertManager.CERT_RESULT_CANCELLED);
    }
}
