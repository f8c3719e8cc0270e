/*
 * Common calls each view implements: show an error text and close itself.
 */
package com.valrovan.official.contract;

/**
 * 所有界面的基接口。
 */
public interface IBaseView {

    void showError(String msg);

    void quit();
}
