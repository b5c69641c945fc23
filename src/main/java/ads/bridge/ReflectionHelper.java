/*
 * Resolves reflection Field objects from positional argument lists, mostly by delegating to the
 * field cache in the shared ReflectionContext state. Each entry point reads its arguments through
 * ArgumentReader.getArg. Several of them choose a lookup by the runtime type of the first
 * argument. A Class means the search runs on that class. Any other object means the search runs on
 * the object's runtime class. findFieldByType scans fields itself while holding a lock on
 * FieldCache.class, and it reuses the cache's fieldList as scratch storage.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ReflectionHelper extends ArgumentReader {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    /**
     * Each call returns a new ReflectionProxy.
     */
    public static ReflectionProxy createProxy() {
        ReflectionContext state = ReflectionContext.state();
        FieldCache fieldCache = state.fieldCache;
        return new ReflectionProxy();
    }

    /**
     * This accepts three argument forms: (Class, Class), (Class, FieldName) and (Object, Class).
     * In the last form, the class searched is the object's runtime class.
     */
    public static Field resolveField(ArrayList list) {
        if (list.get(0) instanceof Class) {
            Class<?> arg = (Class<?>) ArgumentReader.getArg(list, 0, Class.class);
            if (list.get(1) instanceof Class) {
                Class<?> cls = (Class<?>) ArgumentReader.getArg(list, 1, Class.class);
                ReflectionContext state = ReflectionContext.state();
                return state.fieldCache.getField(arg, cls);
            }
            FieldName fieldName = (FieldName) ArgumentReader.getArg(list, 1, FieldName.class);
            ReflectionContext state2 = ReflectionContext.state();
            return state2.fieldCache.getFieldByName(arg, fieldName);
        }
        Object arg2 = ArgumentReader.getArg(list, 0, Object.class);
        Class<?> cls2 = (Class<?>) ArgumentReader.getArg(list, 1, Class.class);
        ReflectionContext state3 = ReflectionContext.state();
        return state3.fieldCache.getField(arg2.getClass(), cls2);
    }

    /**
     * Returns the first field, in getDeclaredFields array order, whose type name starts with the
     * given string, ignoring case. For example, the prefix "java.lang.str" matches a String field,
     * because its type name is java.lang.String. Returns null when no field matches.
     */
    public static Field findFieldByType(ArrayList list) {
        Class<?> arg = (Class<?>) ArgumentReader.getArg(list, 0, Class.class);
        String arg2 = (String) ArgumentReader.getArg(list, 1, String.class);
        ReflectionContext state = ReflectionContext.state();
        FieldCache fieldCache = state.fieldCache;
        // The lock guards fieldList, which is cleared at the start of each call. The matches stay
        // in that list after the method returns.
        synchronized (FieldCache.class) {
            if (fieldCache.fieldList == null) {
                fieldCache.fieldList = new ArrayList<>();
            }
            fieldCache.fieldList.clear();
            ArrayList matches = fieldCache.fieldList;
            Field[] declaredFields;
            try {
                declaredFields = arg.getDeclaredFields();
            } catch (Error e) {
                // falls back to the public fields when the declared ones cannot be read
                declaredFields = arg.getFields();
            }
            int length = declaredFields.length;
            for (int i = 0; i < length; i++) {
                Field candidate = declaredFields[i];
                // case-insensitive prefix match on the field's type name
                if (candidate.getType().getName().toLowerCase().startsWith(arg2.toLowerCase())) {
                    // Every matching field is made accessible, not just the one that is returned.
                    candidate.setAccessible(true);
                    matches.add(candidate);
                }
            }
            if (!fieldCache.fieldList.isEmpty()) {
                return (Field) fieldCache.fieldList.get(0);
            }
            return null;
        }
    }

    /**
     * With a Class first, this collects the fields matching the FieldName into a new list, or
     * returns an empty list when there is no second argument. With any other object, it returns
     * every field found on that object's runtime class. The optional Boolean second argument
     * defaults to false.
     */
    public static List findFields(ArrayList list) {
        if (list.get(0) instanceof Class) {
            if (list.size() > 1) {
                Class<?> arg = (Class<?>) ArgumentReader.getArg(list, 0, Class.class);
                FieldName fieldName = (FieldName) ArgumentReader.getArg(list, 1, FieldName.class);
                ReflectionContext state = ReflectionContext.state();
                FieldCache fieldCache = state.fieldCache;
                ArrayList<Field> arrayList = new ArrayList<>();
                fieldCache.collectFieldsInto(arg, fieldName, arrayList);
                return arrayList;
            }
            return new ArrayList();
        }
        Object arg2 = ArgumentReader.getArg(list, 0, Object.class);
        boolean z = false;
        if (list.size() > 1) {
            z = ((Boolean) ArgumentReader.getArg(list, 1, Boolean.class)).booleanValue();
        }
        FieldCache fieldCache = ReflectionContext.state().fieldCache;
        // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or
        // remove elements.
        return Arrays.asList(FieldCache.findAll(arg2.getClass(), z, -1, null));
    }

    /**
     * This is the same lookup as the (Class, FieldName) form of resolveField, but it always reads
     * the first argument as a Class.
     */
    public static Field lookupField(ArrayList list) {
        Class<?> arg = (Class<?>) ArgumentReader.getArg(list, 0, Class.class);
        FieldName fieldName = (FieldName) ArgumentReader.getArg(list, 1, FieldName.class);
        ReflectionContext state = ReflectionContext.state();
        return state.fieldCache.getFieldByName(arg, fieldName);
    }
}
