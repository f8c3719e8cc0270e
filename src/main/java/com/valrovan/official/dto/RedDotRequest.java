/*
 * Builds the red-dot query parameters: makeUpKeyValueMap returns a map holding only the access
 * token under the key access_token.
 */
package com.valrovan.official.dto;

import java.util.TreeMap;

public class RedDotRequest extends BaseRequest {
    private String access_token;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    @Override
    public TreeMap<String, String> makeUpKeyValueMap() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("access_token", access_token);
        return map;
    }
}
