/*
 * Fusion-layer callback: typed reply or ValroVanFusionException.
 */
package com.valrovan.sdk.common;

import com.valrovan.sdk.exception.ValroVanFusionException;

/**
 * 融合层异步请求回调，均在主线程调用。
 */
public interface IResponse<T> {

    void onStart();

    void onComplete(T t);

    void onError(ValroVanFusionException e);
}
