package com.valrovan.official.vo;

/**
 * 实名认证信息。
 */
public class CertResult {
}
