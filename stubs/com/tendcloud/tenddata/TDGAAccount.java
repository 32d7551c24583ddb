// Stand-in (stubs/) for TalkingData game analytics' account API, which can't be had here.
package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Stand-in for TalkingData's account API: keeps the account that was set.
 */
public class TDGAAccount {

    public static String account;

    public static void setAccount(String accountId) {
        account = accountId;
        Log.i("TDGAAccount", "setAccount " + accountId);
    }
}
