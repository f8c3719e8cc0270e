/*
 * Callback for official-layer requests: typed reply or ValroVanException.
 */
package com.valrovan.official.rx;

import com.valrovan.official.exception.ValroVanException;

/**
 * 异步请求回调，均在主线程调用。
 */
public interface IResponse<T> {

    void onStart();

    void onComplete(T t);

    void onError(ValroVanException e);
}
