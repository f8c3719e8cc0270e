/*
 * Categories for trace records; AF_LOG is the only one.
 */
package com.valrovan.sdk.tracecheck.bean;

/**
 * 追踪记录的类别。
 */
public enum TraceType {
    AF_LOG
}
