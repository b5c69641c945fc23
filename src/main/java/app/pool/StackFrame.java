/*
 * Holds a method name, source file and line number in mutable public fields, with equality and
 * hashing over all three. The bitmask constructor puts defaults (null, null, -1) in place of each
 * argument whose bit is set. The no-argument constructor passes mask 7, so its lineNumber of 0
 * becomes -1.
 */
package app.pool;

import app.runtime.ConstructorMarker;
import app.runtime.StringUtils2;
import app.strings.TextJoiner;
import app.text.StringConcat;

/**
 * Basic structure of interested stack frame data.
 */
public final class StackFrame {
    /**
     * Name of the method.
     */
    public String name;
    /***
     * Source File.
     */
    public String sourceFile;
    /**
     * lineNumber of the method.
     */
    public int lineNumber;

    /**
     * Bit 1 replaces name, bit 2 sourceFile and bit 4 lineNumber; for example, mask 5 keeps only
     * sourceFile.
     */
    public StackFrame(String name, String sourceFile, int lineNumber, int i, ConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : name, (i & 2) != 0 ? null : sourceFile, (i & 4) != 0 ? -1 : lineNumber);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Objects of another type and null become null here and yield
        // false.
        StackFrame other = o instanceof StackFrame ? (StackFrame) o : null;
        if (other == null) {
            return false;
        }
        // The cheap int comparison runs before the two string checks.
        if (this.lineNumber != other.lineNumber) {
            return false;
        }
        if (!StringUtils2.areEqual(this.name, other.name)) {
            return false;
        }
        if (!StringUtils2.areEqual(this.sourceFile, other.sourceFile)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.lineNumber * 31;
        String str = this.name;
        int iHashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.sourceFile;
        return iHashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.name;
        String str2 = this.sourceFile;
        return StringConcat.concat(this.lineNumber, ")", TextJoiner.join("Frame(name=", str, ", sourceFile=", str2, ", lineNumber="));
    }

    public StackFrame(String str, String str2, int i) {
        this.name = str;
        this.sourceFile = str2;
        this.lineNumber = i;
    }

    public StackFrame() {
        this(null, null, 0, 7, null);
    }
}
