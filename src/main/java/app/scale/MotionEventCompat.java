/*
 * Copies a MotionEvent by looking up a public no-argument copy method through reflection and
 * invoking it on the event; when no such method exists it falls back to MotionEvent.obtain.
 */
package app.scale;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 自定义MotionEventCompat类
 */
public class MotionEventCompat {

    /**
     * 复制一个MotionEvent对象，由于MotionEvent没有开放copy方法，所以自定义一个该类。
     */
    public static MotionEvent copyMotionEvent(MotionEvent event) {
        Method eventCopyMethod = null;
        Class cls = MotionEvent.class;
        try {
            eventCopyMethod = cls.getMethod("copy", null);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (eventCopyMethod == null) {
            return MotionEvent.obtain(event);
        }
        // If the reflective call throws, the exception is only printed and null is returned.
        MotionEvent eventClone = null;
        try {
            eventClone = (MotionEvent) (eventCopyMethod.invoke(event, null));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return eventClone;
    }

    private MotionEventCompat() {

    }
}
