/*
 * Accepts a file name only when it starts with the given prefix; the check is case-sensitive.
 */
package app.media4;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 按前缀判断是否合法的过滤器
 */
public class PrefixFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith(prefix);
    }
}
