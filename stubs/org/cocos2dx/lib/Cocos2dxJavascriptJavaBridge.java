// Stand-in for the Cocos2d-x engine, which is not rebuilt here; only what this app calls.
// The bridge that hands a call to the game's script; with no script engine, it logs what it gets.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
        return 0;
    }
}
