package com.tendcloud.wd.listener;

/**
 * 请求回调
 */
public interface WDListener {
    /**
     * @param showSuccess 是否成功
     * @param param       调用时传入的param
     * @param msg         内容数据
     */
    void onShowMsg(boolean showSuccess, int param, String msg);
}
