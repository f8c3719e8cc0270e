package com.valrovan.sdk.open;

import android.app.Activity;
import android.content.Context;

import com.valrovan.official.common.HostList;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.sdk.agent.SdkAgent;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.dto.InitResponse;
import com.valrovan.sdk.exception.ValroVanFusionException;
import com.valrovan.sdk.logic.AreaManager;
import com.valrovan.sdk.logic.LanguageManger;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.platform.HwValroVanPlatform;
import com.valrovan.sdk.util.LogUtil;
import com.valrovan.sdk.vo.InitResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 融合层入口：读取 assets 里的融合配置，融合初始化成功后初始化平台。
 * 游戏用 init 返回的平台调用登录、角色、支付等方法，结果经 CallbackHandler 交给游戏。
 */
public class ValroVanSdk {

    private static final String TAG = "ValroVanSdk";
    private static final String CONFIG_FILE = "ln_fusion_config.properties";
    private static ValroVanSdk sInstance;
    private final Properties mProperties = new Properties();

    public static synchronized ValroVanSdk getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ValroVanSdk(context);
        }
        return sInstance;
    }

    private ValroVanSdk(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            mProperties.load(in);
        } catch (IOException e) {
            LogUtil.Info.e(TAG, CONFIG_FILE + ": " + e);
        }
        FusionSdkContext.serverUrl = mProperties.getProperty("ln_fusion_url");
        FusionSdkContext.appId = mProperties.getProperty("ln_appid");
        FusionSdkContext.appKey = mProperties.getProperty("ln_appkey");
        FusionSdkContext.fusionVer = mProperties.getProperty("ln_fusion_ver");
        FusionSdkContext.host = mProperties.getProperty("ln_host");
        // 游戏选过的语言优先于配置的语言
        ValroVanContext.language = mProperties.getProperty("ln_language");
        FusionSdkContext.language = LanguageManger.getInstance().getLanguage(context);
        SdkAgent.setRepackage("1".equals(mProperties.getProperty("ln_repackage")));
        HostList.load(context);
    }

    /**
     * 发送融合初始化；成功后填入 FusionSdkContext 与 AreaManager，再以融合配置初始化平台，
     * 结果交给 onInitListener。返回的平台由游戏调用。
     */
    public HwValroVanPlatform init(final Activity activity, final CallbackHandler.OnInitListener onInitListener) {
        final HwValroVanPlatform platform = new HwValroVanPlatform();
        OkHttpAsyncTask<InitResponse> task = new OkHttpAsyncTask<>(new IResponse<InitResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(InitResponse response) {
                FusionSdkContext.isMail = response.data.getIs_mail();
                FusionSdkContext.initResult = new InitResult(response.data);
                AreaManager.getInstance().setArea(FusionSdkContext.host);
                platform.init(activity, mProperties, onInitListener);
            }

            @Override
            public void onError(ValroVanFusionException e) {
                if (onInitListener != null) {
                    onInitListener.onFailure(e.getErrorCode(), e.getMessage());
                }
            }
        }, InitResponse.class, activity);
        task.setCancelAble(false);
        task.execute(NetMsgHandler.createInitRequest(activity));
        return platform;
    }

    public String getChannelLabel(Context context) {
        return mProperties.getProperty("ln_channel_label", "valrovan");
    }
}
