/*
 * Builds the body of an HTTP POST for one API call. A subclass supplies the parameters, and each
 * value is URL-encoded in place. The map is then turned into a JSON object, and an MD5 "sign" is
 * added, computed over the sorted "key=value" pairs followed by the app secret. The JSON is
 * wrapped as "mode=...&data=...", and the data part goes through MCrypt.encrypt when
 * MCrypt.isEncrypt() is true. The app secret should be set before getHttpPostContent is called, or
 * the signed string ends in "&null".
 */
package com.valrovan.sdk.dto;

import android.util.Log;

import com.valrovan.sdk.common.Constant;
import com.valrovan.sdk.exception.HttpAccessException;
import com.valrovan.sdk.util.MCrypt;
import com.valrovan.sdk.util.Md5Util;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public abstract class BaseRequest {
    private String appsecret;
    private String apiUrl;
    private final static String TAG ="BaseRequest";

    // make up api required parameters or sign parameters
    public abstract TreeMap<String, String> makeUpKeyValueMap();


    public String getAppsecret() {
        return appsecret;
    }


    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }


    public String getApiUrl() {
        return apiUrl;
    }


    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /**
     * get http post content
     *
     * @return
     * @throws HttpAccessException
     */
    public String getHttpPostContent() throws HttpAccessException {
        try {
            TreeMap<String, String> treeMap = makeUpKeyValueMap();
            for (String key : treeMap.keySet()) {
                // A null value becomes "" so that every key gets encoded. Replacing the value of a
                // key that already exists is not a structural change to the TreeMap, so the keySet
                // loop keeps running.
                String value = treeMap.get(key) != null ? treeMap.get(key) : "";
                treeMap.put(key, URLEncoder.encode(value, "UTF-8"));
            }
            JSONObject jsonObject = new JSONObject(treeMap);
            // The sign is computed over the already-encoded values and before "sign" is added, so
            // the sign never covers itself.
            String sign = getSignStr(treeMap);
            jsonObject.put("sign", sign);

            String jsonString = jsonObject.toString();

            StringBuilder sb = new StringBuilder();
            sb.append("mode=").append(MCrypt.getMode());
            sb.append("&");
            sb.append("data=");

            String dataStr = MCrypt.isEncrypt() ? MCrypt.encrypt(jsonString) : jsonString;
            sb.append(dataStr);
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether in encoding, JSON, hashing or encryption, surfaces as one
            // HttpAccessException with code -302, and the original exception is kept as the cause.
            throw new HttpAccessException(
                    -302,
                    Constant.Message.HTTP_ERROR, e);
        }
    }

    private String getSignStr(TreeMap<String, String> treeMap) throws HttpAccessException {
        String params = makeUpParamsForSign(treeMap);
        return Md5Util.getMd5(params);
    }

    private String makeUpParamsForSign(TreeMap<String, String> treeMap) {
        StringBuffer sb = new StringBuffer();
        if ((treeMap != null) && (treeMap.size() != 0)) {
            // TreeMap iterates in ascending key order, so the server can rebuild the same string.
            // For {b=2, a=1} the result is "a=1&b=2&" plus the secret.
            for (Map.Entry<String, String> entry : treeMap.entrySet()) {
                if (entry.getValue() != null) {
                    sb.append(entry.getKey());
                    sb.append("=");
                    sb.append(entry.getValue());
                    sb.append("&");
                }
            }
            // Drops the trailing '&'. For an empty or null map, nothing is appended, so the result
            // is just "&" plus the secret.
            if (sb.length() >= 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }

        // Only the key set is logged, never the values.
        Log.e("lnsdk-融合sdk调用输出", String.valueOf(treeMap == null ? null : treeMap.keySet()));
        return sb.toString() + "&" + appsecret;
    }

}
