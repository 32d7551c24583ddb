/*
 * Single-method contract for showing a splash ad.
 */
package com.tendcloud.wd.base;

public interface SplashAd {

    void showSplash();
}
