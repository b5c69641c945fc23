/*
 * Immutable pair of a name and an int code; the masked constructor passes 0 for code when mask bit
 * 2 is set.
 */
package app.draft;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NamedCode {
    public final String name;
    
    public final int code;

    public NamedCode(String name, int code, int mask, DefaultConstructorMarker marker) {
        this(name, (mask & 2) != 0 ? 0 : code);
    }

    public NamedCode(String name, int code) {
        
        this.name = name;
        this.code = code;
    }
}
