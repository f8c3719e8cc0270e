/*
 * Defines the presenter and view pair used for certification. The presenter receives SMS code
 * requests, the Vietnamese certification form, and commands from the web bridge. The view receives
 * one callback for each outcome.
 */
package com.valrovan.official.contract;

public interface CertificationContract {


    interface Presenter extends IBasePresenter {
        void sendSmsCode(String phoneNo);

        void vnCertify(String realName, String phone, String phoneCode, String birthday, String roleId,
                       String roleName, String serverId, String serverName);

        /**
         * 越南 Web 版实名认证，处理 WebView 传回的桥接命令结果。
         * 公共流程在此完成，渠道差异由 WebCertChannel 处理。
         */
        void handleWebCommand(String commandName, String data,
                               int channelType, String roleId, String roleName,
                               String serverId, String serverName);

        /**
         * Called when the web certification page is closed, separately from any command that
         * arrived through the bridge.
         */
        void onWebClosed();
    }

    interface View extends IBaseView {
        void onSmsCodeSent();
        void onVnCertResult(int isCert,String certMsg);
        void onWebCertSuccess();
        void onWebCertFailed();
        /**
         * This skipped outcome is kept apart from onWebCertFailed(), so the view can treat a skip
         * differently from a failure.
         */
        void onWebCertSkipped();
    }
}
