// Stand-in (stubs/) for the Egret native runtime, which can't be had here.
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Egret native runtime, which renders and runs the game's script in a real build.
 * It renders nothing and runs no script: it keeps the interfaces registered by name, so that a
 * caller can invoke a name as the script would (interfaces), and keeps what is sent back to the
 * script, each as {name, value} (sent).
 */
public class EgretNativeAndroid {

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public int loadingTimeout;
    }

    public final Config config = new Config();
    public final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    public final List<String[]> sent = new ArrayList<>();
    public String url;
    private final FrameLayout rootFrameLayout;

    public EgretNativeAndroid(Context context) {
        rootFrameLayout = new FrameLayout(context);
    }

    /** There is no GL renderer here, so nothing to check against. */
    public boolean checkGlEsVersion() {
        return true;
    }

    public boolean initialize(String url) {
        this.url = url;
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    public void callExternalInterface(String name, String value) {
        Log.i("EgretNativeAndroid", "to script: " + name + "(" + value + ")");
        sent.add(new String[]{name, value});
    }

    public void pause() {
    }

    public void resume() {
    }
}
