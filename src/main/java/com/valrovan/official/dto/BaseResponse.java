package com.valrovan.official.dto;

/**
 * 响应基类：code 为 0 表示成功。
 */
public class BaseResponse {
    public int code;
    public String msg;
}
