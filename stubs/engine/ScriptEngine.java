package engine;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's script engine (a host program, not part of this project; no game script ships here).
 * It runs no script: it logs and keeps each one that the native side hands it (JsBridge.invoke), in order. The
 * game's calls into native go through callNative, to the public static method of that name on the entry class
 * that the host gave (setNativeEntries).
 */
public class ScriptEngine {
    private static final String TAG = "ScriptEngine";
    private final List<String> scripts = new CopyOnWriteArrayList<>();
    private Class<?> nativeEntries;

    public void evalString(String script) {
        Log.i(TAG, "eval: " + script);
        scripts.add(script);
    }

    /** The scripts received so far. */
    public List<String> getScripts() {
        return scripts;
    }

    public void setNativeEntries(Class<?> nativeEntries) {
        this.nativeEntries = nativeEntries;
    }

    /** A call from the game: the entry with this name and as many parameters as arguments; answers its result. */
    public Object callNative(String method, Object... args) throws ReflectiveOperationException {
        for (Method entry : nativeEntries.getMethods()) {
            if (entry.getName().equals(method) && entry.getParameterCount() == args.length) {
                Log.i(TAG, "call: " + method);
                return entry.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(method);
    }
}
