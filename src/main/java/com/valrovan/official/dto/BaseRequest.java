/*
 * Builds the POST body for API calls in four steps. A subclass supplies sorted key/value pairs,
 * and each value is URL-encoded. An MD5 signature over the encoded pairs plus appsecret is then
 * added as "sign", and the JSON may be encrypted. setAppsecret must be called before
 * getHttpPostContent, or string concatenation puts "null" where the secret belongs in the signed
 * text.
 */
package com.valrovan.official.dto;

import android.util.Log;

import com.valrovan.official.common.Constant;
import com.valrovan.official.exception.HttpAccessException;
import com.valrovan.official.util.MCrypt;
import com.valrovan.official.util.Md5Util;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 请求参数基类
 * **/
public abstract class BaseRequest {
    private static final String TAG = "BaseRequest";
    /**服务器地址**/
    private String apiUrl;

    /**appsecret**/
    private String appsecret;


    public String getAppsecret() {
        return appsecret;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }

    /**
     * 获取服务器地址
     * **/
    public String getApiUrl() {
        return apiUrl;
    }

    /**
     * 设置服务器地址
     * **/
    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /**
     * 获取请求内容
     * **/
    public String getHttpGetContent(){
        return "";
    }

    /**
     * 获取请求内容
     * **/
    public String getHttpPostContent() throws HttpAccessException {
        try {
            TreeMap<String,String> keyValueMap = makeUpKeyValueMap();
            // Values are replaced in place while the keys are iterated; put on a key that already
            // exists does not change the map's structure, so the loop keeps going. A null value
            // becomes an empty string before encoding.
            for (String key : keyValueMap.keySet()) {
                keyValueMap.put(key, URLEncoder.encode(keyValueMap.get(key) != null ? keyValueMap.get(key) : ""
                        , "UTF-8"));
            }
            JSONObject jsonObject = new JSONObject(keyValueMap);
            // The signature covers the encoded values, not the raw ones, and the sign entry itself
            // is never part of the signed string.
            jsonObject.put("sign", getSignStr(keyValueMap)); //添加签名串

            String requestParam = "mode="+MCrypt.getMode()+"&data=";
            // The result has the form "mode=<mode>&data=<json>", with the JSON replaced by
            // MCrypt's output when encryption is switched on.
            requestParam += MCrypt.isEncrypt() ? MCrypt.encrypt(jsonObject.toString()) : jsonObject.toString();
            return requestParam;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while encoding, building the JSON, signing or encrypting ends up here as
            // one HttpAccessException with code -302.
            throw new HttpAccessException(-302,
                    Constant.Message.HTTP_ERROR, e);
        }
    }

    /**
     * 组建键值对map
     * **/
    public abstract TreeMap<String,String> makeUpKeyValueMap();


    private String getSignStr(TreeMap<String,String> paramMap) throws HttpAccessException{
        // 生成签名串
        return Md5Util.getMd5(makeUpParamsForSign(paramMap));
    }

    /**
     * Joins the entries in TreeMap key order as key=value separated by "&" and skips null values,
     * then appends "&" and appsecret. For example, {uid=7, name=a+b} gives "name=a+b&uid=7&"
     * followed by appsecret. An empty or null map yields just "&" followed by appsecret.
     */
    private String makeUpParamsForSign(TreeMap<String, String> paramMap) {
        StringBuffer sb = new StringBuffer();
        if (paramMap != null && paramMap.size() != 0) {
            Set<Map.Entry<String, String>> set = paramMap.entrySet();
            Iterator<Map.Entry<String, String>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (entry.getValue() != null) {
                    sb.append(entry.getKey());
                    sb.append("=");
                    sb.append(entry.getValue());
                    sb.append("&");
                }
            }

            // Drops the trailing "&" left after the last pair.
            if (sb.length() >= 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }

        // 日志中只输出参数名，不输出参数值和appsecret
        Log.e("ln-ovs", "示例sdk调用输出-" + (paramMap == null ? null : paramMap.keySet()));

        return sb.toString() + "&" + appsecret;
    }
}
