package com.tendcloud.wd.listener;

/**
 * 请求回调
 */
public interface WDListener {
    /**
     * @param isTimeOut 是否超时
     * @param flag      状态码
     * @param msg       内容数据
     */
    void onShowMsg(boolean isTimeOut, int flag, String msg);
}
