package engine;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's script engine (a host program, not part of this project; no game script ships here).
 * It runs no script: it logs and keeps each one that the native side hands it (JsBridge.invoke), in order.
 */
public class ScriptEngine {
    private static final String TAG = "ScriptEngine";
    private final List<String> scripts = new CopyOnWriteArrayList<>();

    public void evalString(String script) {
        Log.i(TAG, "eval: " + script);
        scripts.add(script);
    }

    /** The scripts received so far. */
    public List<String> getScripts() {
        return scripts;
    }
}
