package com.valrovan.official;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.valrovan.TestSupport;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.HostList;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.dao.IUuidDao;
import com.valrovan.official.dao.UuidDaoPrefImpl;
import com.valrovan.official.dto.BaseRequest;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.HttpAccessException;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.oknet.NetMsgHandler;
import com.valrovan.official.oknet.OkHttpAsyncTask;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.MCrypt;
import com.valrovan.official.util.Md5Util;
import com.valrovan.official.vo.AppInfo;
import com.valrovan.standin.StandInServer;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    private Context context;

    /**
     * Constant.Message is initialised here because the failure test compares the exception text
     * with Constant.Message.HTTP_ERROR.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ValroVanContext.context = context;
        Constant.Message.init();
        HostList.load(context);
    }

    /**
     * The request uses the given map as its key-value map, with app secret "s3cret" as the last
     * part of the signed string.
     */
    private static BaseRequest request(final TreeMap<String, String> map) {
        BaseRequest request = new BaseRequest() {
            @Override
            public TreeMap<String, String> makeUpKeyValueMap() {
                return map;
            }
        };
        request.setAppsecret("s3cret");
        return request;
    }

    @Test
    public void postContentSignsSortedEncodedValuesAndKeepsSignOutOfItsInput() throws Exception {
        // With a="1&2", b="x y" and c=null, values are URL-encoded to "1%262" and "x+y", and null
        // becomes "". The JSON follows "mode=0&data=". The sign is the MD5 of the sorted pairs
        // joined by & plus "&s3cret", that is "a=1%262&b=x+y&c=&s3cret", which holds no sign pair.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("b", "x y");
        map.put("a", "1&2");
        map.put("c", null);
        String body = request(map).getHttpPostContent();

        assertTrue(body.startsWith("mode=0&data="));
        JSONObject json = new JSONObject(body.substring("mode=0&data=".length()));
        assertEquals("1%262", json.getString("a"));
        assertEquals("", json.getString("c"));
        assertEquals(Md5Util.getMd5("a=1%262&b=x+y&c=&s3cret"), json.getString("sign"));
    }

    @Test
    public void postContentFailureIsWrappedAs302() {
        try {
            // A null map makes building the body fail, and the failure surfaces as
            // HttpAccessException with code -302 and the HTTP_ERROR text.
            request(null).getHttpPostContent();
            fail();
        } catch (HttpAccessException e) {
            assertEquals(-302, e.getErrorCode());
            assertEquals(Constant.Message.HTTP_ERROR, e.getMessage());
        }
    }

    /** Sends the init request through the official sender and waits for its answer. */
    private BaseResponse sendInit() {
        final BaseResponse[] answer = new BaseResponse[1];
        new OkHttpAsyncTask<>(new IResponse<BaseResponse>() {
            public void onStart() {
            }

            public void onComplete(BaseResponse response) {
                answer[0] = response;
            }

            public void onError(ValroVanException e) {
                fail(e.getMessage());
            }
        }, BaseResponse.class, context).execute(NetMsgHandler.createInitRequest(context));
        TestSupport.await(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void initRequestIsSentToTheServerAndAnswered() throws Exception {
        StandInServer server = StandInServer.start();
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId("1001");
        appInfo.setAppSeceret("key");
        ValroVanContext.appInfo = appInfo;
        assertEquals(0, sendInit().code);
        // lastRequests keeps the last parameters the server received for each path.
        Map<String, String> sent = server.lastRequests.get("/v5/app/initialize");
        assertEquals("1001", sent.get("appid"));
        assertEquals(UuidDaoPrefImpl.getInstance(context).getUuid(), sent.get("uuid"));
    }

    @Test
    public void senderTriesTheNextHostAndEncryptedDataIsReadByTheServer() throws Exception {
        StandInServer server = StandInServer.start();
        // The server and MCrypt share the same key pair, and MCrypt's mode "1" arrives as the mode
        // parameter. The first entry under "two" is not the server's base URL, so the server's
        // record proves the request reached the second entry.
        server.setCrypt("0123456789abcdef", "fedcba9876543210");
        MCrypt.configure("1", "0123456789abcdef", "fedcba9876543210");
        HostList.HOSTS.put("two", Arrays.asList(new HostList.Host("http://127.0.0.1:1"),
                new HostList.Host(StandInServer.BASE_URL)));
        ValroVanContext.host = "two";
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId("2002");
        ValroVanContext.appInfo = appInfo;
        try {
            sendInit();
        } finally {
            // MCrypt and the host key are static, so they are reset even when sending fails.
            MCrypt.configure("0", null, null);
            ValroVanContext.host = null;
        }
        assertEquals("1", server.lastRequests.get("/v5/app/initialize").get("mode"));
        assertEquals("2002", server.lastRequests.get("/v5/app/initialize").get("appid"));
    }

    @Test
    public void uuidIsSavedReadAndDeleted() {
        IUuidDao dao = UuidDaoPrefImpl.getInstance(context);
        // delUuid with a value other than the stored one still returns true, and getUuid then
        // returns an empty string.
        assertTrue(dao.saveOrUpdateUUid("u-1"));
        assertEquals("u-1", dao.getUuid());
        assertTrue(dao.delUuid("other"));
        assertEquals("", dao.getUuid());
    }

    @Test
    public void hostsForKnownKeyAndDefaultForUnknownKey() {
        HostList.HOSTS.put("vn", Arrays.asList(new HostList.Host("http://127.0.0.1:1")));
        ValroVanContext.host = "vn";
        assertEquals("http://127.0.0.1:1", Constant.Api.getHosts().get(0).url);
        ValroVanContext.host = "nowhere";
        assertEquals(StandInServer.BASE_URL, Constant.Api.getHosts().get(0).url);
        assertFalse(HostList.getDefault().isEmpty());
        HostList.HOSTS.remove("vn");
    }
}
