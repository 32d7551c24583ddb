/*
 * Single-method contract for opening an app market page.
 */
package com.tendcloud.wd.base;

public interface MarketJumper {
    void jump2Market();
}
