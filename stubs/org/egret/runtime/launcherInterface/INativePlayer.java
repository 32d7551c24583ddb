// Stand-in (stubs/) for the Egret runtime's player interface, which can't be had here.
package org.egret.runtime.launcherInterface;

/**
 * Stand-in for the Egret runtime's player interface: only the callback type that the game's
 * script calls into Java through.
 */
public interface INativePlayer {

    interface INativeInterface {
        void callback(String value);
    }
}
