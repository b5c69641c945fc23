/*
 * Returns one shared instance per equal string: the first string seen is stored as its own value
 * in a static HashMap and returned for later equal keys.
 */
package ads.bridge;

import java.util.HashMap;

public abstract class StringInterner {
  public static final HashMap cache = new HashMap();

  public static String intern(String s) {
    Object v = cache.get(s);
    if (v == null) {
      cache.put(s, s);
      return s;
    } else {
      return (String) v;
    }
  }
}
