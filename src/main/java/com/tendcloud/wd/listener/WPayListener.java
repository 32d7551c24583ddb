package com.tendcloud.wd.listener;

/**
 * 支付回调
 */
public interface WPayListener {

    /**
     * 支付取消回调
     *
     * @param payWay 支付方式
     * @param msg    内容
     */
    void payCancel(int payWay, String msg);

    /**
     * 支付失败回调
     *
     * @param payWay 支付方式
     * @param msg    内容
     */
    void payFailed(int payWay, String msg);

    /**
     * 支付成功回调
     *
     * @param payWay 支付方式
     * @param msg    内容
     */
    void paySuccess(int payWay, String msg);

}
