/*
 * Runs one request in three stages. execute calls onStart on the caller's thread and moves the
 * work to a shared cached thread pool. On that thread, post sends the form body to each host in
 * turn and parse turns the reply into the response class or a ValroVanException. deliver then
 * posts the outcome to the main thread, where a finishing Activity context suppresses both
 * callbacks.
 */
package com.valrovan.official.oknet;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valrovan.official.common.Constant;
import com.valrovan.official.common.HostList;
import com.valrovan.official.dto.BaseRequest;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.HttpAccessException;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.GsonUtil;
import com.valrovan.official.util.LogUtil;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 官方 SDK 的请求发送器：POST getHttpPostContent() 到 Constant.Api.getHosts() 的地址，依次尝试，
 * 应答按 clazz 解析；code 不为 0 时以 ValroVanException(code, msg) 结束于 onError。回调在主线程。
 */
public class OkHttpAsyncTask<T extends BaseResponse> {

    private static final String TAG = "OkHttpAsyncTask";
    private static final MediaType FORM = MediaType.get("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * One client is shared by every task so that connections are reused; the connect timeout is 10
     * seconds and the read timeout 15 seconds.
     */
    public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    /**
     * A cached pool grows with demand, so concurrent requests each get their own thread.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final IResponse<T> mResponse;
    private final Class<T> mClazz;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public OkHttpAsyncTask(IResponse<T> response, Class<T> clazz, Context context) {
        mResponse = response;
        mClazz = clazz;
        mContext = context;
    }

    public void execute(final BaseRequest request) {
        mResponse.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Holds either the parsed T or the exception, letting a single deliver path handle
                // both outcomes.
                Object result;
                try {
                    result = parse(post(request.getApiUrl(), request.getHttpPostContent()));
                } catch (ValroVanException e) {
                    result = e;
                }
                deliver(result);
            }
        });
    }

    private String post(String apiUrl, String content) throws HttpAccessException {
        List<HostList.Host> hosts = Constant.Api.getHosts();
        IOException last = null;
        // Hosts are tried in list order; an empty list skips the loop and fails straight away with
        // -301 and a null cause.
        for (HostList.Host host : hosts) {
            Request request = new Request.Builder().url(host.url + apiUrl).post(RequestBody.create(content, FORM)).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                // HttpAccessException is not an IOException, so it escapes the catch below and the
                // loop. A reachable host that answers with a non-2xx status ends the request with
                // that status as the code (for example 500) instead of moving to the next host.
                if (!response.isSuccessful()) {
                    throw new HttpAccessException(response.code(), Constant.Message.HTTP_STATUS_ERROR, null);
                }
                // The body is read inside the try-with-resources, before the response is closed.
                return response.body().string();
            } catch (IOException e) {
                LogUtil.Info.w(TAG, host.url + apiUrl + " failed: " + e);
                last = e;
            }
        }
        // Reached only when every host threw an IOException; the last one becomes the cause.
        throw new HttpAccessException(-301, Constant.Message.HTTP_CONNECT_ERROR, last);
    }

    private T parse(String body) throws ValroVanException {
        // A null result (an unparseable or empty body) becomes code -303.
        T t = GsonUtil.getInstance().parseIfNull(mClazz, body);
        if (t == null) {
            throw new ValroVanException(-303, Constant.Message.HTTP_PARSE_ERROR);
        }
        // A code of 0 means success; any other code, for example 1002, becomes
        // ValroVanException(1002, msg) using the server's own message.
        if (t.code != 0) {
            throw new ValroVanException(t.code, t.msg);
        }
        return t;
    }

    @SuppressWarnings("unchecked")
    private void deliver(final Object result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Replies for an Activity that is finishing are dropped with neither callback
                // called; a non-Activity context always gets the answer.
                if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                    LogUtil.Info.i(TAG, "activity finished, answer dropped");
                } else if (result instanceof ValroVanException) {
                    mResponse.onError((ValroVanException) result);
                } else {
                    // Anything that is not an exception here is the T returned by parse, which is
                    // why the unchecked cast is used.
                    mResponse.onComplete((T) result);
                }
            }
        });
    }
}
