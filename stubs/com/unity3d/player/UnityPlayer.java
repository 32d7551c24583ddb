// Stand-in (stubs/) for Unity's player (Unity engine), which can't be had here.
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unity's player: the messages that would reach the game's scripts are logged and
 * kept in order, each as {gameObject, method, arg}, so that a run can read what reached the game.
 */
public class UnityPlayer {

    public static final List<String[]> messages = new ArrayList<>();

    public static synchronized void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + arg + ")");
        messages.add(new String[]{gameObject, method, arg});
    }
}
