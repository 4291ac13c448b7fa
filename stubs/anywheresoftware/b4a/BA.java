// Stand-in for the B4A runtime's BA (not served by any registry): only the members this project
// calls, written from those calls. A BA raises events by running its target's `_<event>` subs.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    public HashMap<String, Method> htSubs;
    private final Object target;

    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.target = target;
        this.htSubs = htSubs;
    }

    /** The class's subs (its methods named `_...`), by lower-case name. */
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) htSubs.put(m.getName().toLowerCase(), m);
        }
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Runs the sub `_<event>` of the target; a missing sub is skipped. Subs are lower-case, so the
     *  caller gives the event name lower-cased. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        Method sub = htSubs == null ? null : htSubs.get("_" + event);
        if (sub == null) return null;
        senderHolder.set(sender);
        try {
            return sub.invoke(target, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** No B4A debug shell runs here. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /** The index of the first value equal to test, else -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null ? test == null : values[i].equals(test)) return i;
        }
        return -1;
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static void Log(String message) {
        Log.i("B4A", String.valueOf(message));
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String method, Object sender, Object[] args) throws Exception;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Version {
        float value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Hide {
    }
}
