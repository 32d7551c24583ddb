/*
 * Payment contract: initPay registers a listener, and pay takes a product id, a name, an int
 * amount and a param.
 */
package com.tendcloud.wd.base;

import android.app.Activity;

import com.tendcloud.wd.listener.WPayListener;

public interface PayHandler {

  /**
   * 初始化pay
   */
  void initPay(WPayListener listener);

  void pay(Activity activity, String productId, String productName, int amount, int param);

}
