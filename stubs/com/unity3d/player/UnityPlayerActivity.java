// Stand-in (stubs/) for Unity's player activity (Unity engine), which can't be had here.
package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player activity, which hosts the game in a real build. Here it is a plain
 * Activity that shows nothing.
 */
public class UnityPlayerActivity extends Activity {
}
