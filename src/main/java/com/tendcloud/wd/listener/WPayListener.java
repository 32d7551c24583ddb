package com.tendcloud.wd.listener;

/**
 * 支付回调
 */
public interface WPayListener {

    /**
     * 支付取消回调
     *
     * @param param  调用pay时传入的param
     * @param msg    内容
     */
    void payCancel(int param, String msg);

    /**
     * 支付失败回调
     *
     * @param param  调用pay时传入的param
     * @param msg    内容
     */
    void payFailed(int param, String msg);

    /**
     * 支付成功回调
     *
     * @param param  调用pay时传入的param
     * @param msg    内容
     */
    void paySuccess(int param, String msg);

}
