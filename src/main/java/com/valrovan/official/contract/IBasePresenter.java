package com.valrovan.official.contract;

/**
 * 所有 Presenter 的基接口。
 */
public interface IBasePresenter {
}
