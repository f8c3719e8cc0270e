package com.valrovan.sdk.oknet;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valrovan.official.util.GsonUtil;
import com.valrovan.sdk.common.Constant;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.BaseResponse;
import com.valrovan.sdk.exception.HttpAccessException;
import com.valrovan.sdk.exception.ValroVanFusionException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 融合层请求发送器：POST getHttpPostContent() 到 FusionSdkContext.serverUrl + apiUrl，应答按 clazz
 * 解析；code 不为 0 时以 ValroVanFusionException(code, msg) 结束于 onError。回调在主线程。
 */
public class OkHttpAsyncTask<T extends BaseResponse> {

    private static final MediaType FORM = MediaType.get("application/x-www-form-urlencoded; charset=utf-8");

    private final IResponse<T> mResponse;
    private final Class<T> mClazz;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCancelAble = true;

    public OkHttpAsyncTask(IResponse<T> response, Class<T> clazz, Context context) {
        mResponse = response;
        mClazz = clazz;
        mContext = context;
    }

    /**
     * A cancelable task drops its answer when its activity has finished before the answer came.
     */
    public void setCancelAble(boolean cancelAble) {
        mCancelAble = cancelAble;
    }

    public void execute(final BaseRequest request) {
        mResponse.onStart();
        com.valrovan.official.oknet.OkHttpAsyncTask.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = send(request);
                } catch (ValroVanFusionException e) {
                    result = e;
                }
                deliver(result);
            }
        });
    }

    private T send(BaseRequest request) throws ValroVanFusionException {
        Request httpRequest = new Request.Builder().url(FusionSdkContext.serverUrl + request.getApiUrl())
                .post(RequestBody.create(request.getHttpPostContent(), FORM)).build();
        String body;
        try (Response response = com.valrovan.official.oknet.OkHttpAsyncTask.CLIENT.newCall(httpRequest).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpAccessException(response.code(), Constant.Message.HTTP_ERROR, null);
            }
            body = response.body().string();
        } catch (Exception e) {
            if (e instanceof ValroVanFusionException) throw (ValroVanFusionException) e;
            throw new HttpAccessException(-301, Constant.Message.HTTP_ERROR, e);
        }
        T t = GsonUtil.getInstance().parseIfNull(mClazz, body);
        if (t == null) {
            throw new ValroVanFusionException(-303, Constant.Message.HTTP_ERROR);
        }
        if (t.code != 0) {
            throw new ValroVanFusionException(t.code, t.msg);
        }
        return t;
    }

    @SuppressWarnings("unchecked")
    private void deliver(final Object result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCancelAble && mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                    return;
                }
                if (result instanceof ValroVanFusionException) {
                    mResponse.onError((ValroVanFusionException) result);
                } else {
                    mResponse.onComplete((T) result);
                }
            }
        });
    }
}
