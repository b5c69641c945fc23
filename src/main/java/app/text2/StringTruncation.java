/*
 * Returns the first count characters of str, clamped to its length, so take(5, "abc") gives "abc";
 * a null str throws through getClass().
 */
package app.text2;

public class StringTruncation {
    public static String take(int count, String str) {
        str.getClass();
        if (count >= 0) {
            int length = str.length();
            return str.substring(0, count > length ? length : count);
        }
        // negative count is reported as an error
        throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
    }
}
