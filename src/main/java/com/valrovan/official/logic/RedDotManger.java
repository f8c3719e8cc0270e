/*
 * Asks the server whether the float icon should show a red dot. It sends the request built by
 * NetMsgHandler through OkHttpAsyncTask. It reduces a successful reply to a boolean for
 * ShowCallback, and only logs failures.
 */
package com.valrovan.official.logic;

import android.app.Activity;

import com.valrovan.official.dto.RedDotResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.oknet.NetMsgHandler;
import com.valrovan.official.oknet.OkHttpAsyncTask;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.LogUtil;

/**
 * 向服务器询问浮标是否显示红点。
 */
public class RedDotManger {

    private static final String TAG = "RedDotManger";
    private static final RedDotManger INSTANCE = new RedDotManger();

    public interface ShowCallback {
        void callback(boolean isShow);
    }

    public static RedDotManger getInstance() {
        return INSTANCE;
    }

    public void getRedDot(Activity activity, final ShowCallback showCallback) {
        // The activity is the request's context, so if it is finishing when the reply arrives,
        // OkHttpAsyncTask drops the answer and showCallback is not called.
        new OkHttpAsyncTask<>(new IResponse<RedDotResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(RedDotResponse response) {
                // Examples: data with is_show "1" gives true; "0", a null is_show or a null data
                // object all give false.
                showCallback.callback(response.data != null && "1".equals(response.data.getIs_show()));
            }

            @Override
            public void onError(ValroVanException e) {
                // On failure the callback is never invoked, so the caller simply receives no
                // answer and keeps whatever dot state it already has.
                LogUtil.Info.e(TAG, "red dot: " + e.getMessage());
            }
        }, RedDotResponse.class, activity).execute(NetMsgHandler.createRedDotRequest());
    }
}
