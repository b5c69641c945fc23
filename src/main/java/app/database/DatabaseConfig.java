/*
 * Holds the settings for opening a database: a context, an optional name, a required callback and
 * two flags. Builder gathers context, name, callback and the no-backup flag, checks them in
 * build(), and hands them to the constructor. Builder always leaves multi-instance invalidation
 * off.
 */
package app.database;

import android.content.Context;

import app.errors.ErrorReporter;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DatabaseConfig {
    public static final Companion companion = new Companion(null);
    public final Context context;
    public final boolean multiInstanceInvalidation;
    public final String name;
    public final boolean noBackupDirectory;
    public final DatabaseCallback callback;

    public static class Builder {
        public final Context context;
        public boolean noBackupDirectory;
        public String name;
        public DatabaseCallback callback;

        public Builder(Context context) {
            context.getClass();
            this.context = context;
        }

        public final DatabaseConfig build() {
            DatabaseCallback callback = this.callback;
            if (callback == null) {
                // The result depends on ErrorReporter.fail; if it returns, build() returns null
                // instead of a configuration.
                ErrorReporter.fail("Must set a callback to create the configuration.");
                return null;
            }
            // Only the no-backup case needs a name, and both null and "" are rejected.
            if (this.noBackupDirectory) {
                String str = this.name;
                if (str == null || str.length() == 0) {
                    ErrorReporter.fail("Must set a non-null database name to a configuration that uses the no backup directory.");
                    return null;
                }
            }
            Context context = this.context;
            String str2 = this.name;
            boolean z = this.noBackupDirectory;
            // The last argument is always false, so configurations from Builder never enable
            // multi-instance invalidation.
            return new DatabaseConfig(context, str2, callback, z, false);
        }
    }

    public DatabaseConfig(Context context, String str, DatabaseCallback callback, boolean z, boolean z2) {
        // getClass() throws NullPointerException on null, so context and callback must be non-null
        // while name may be null.
        context.getClass();
        callback.getClass();
        this.context = context;
        this.name = str;
        this.callback = callback;
        this.noBackupDirectory = z;
        this.multiInstanceInvalidation = z2;
    }

    public /* synthetic */ DatabaseConfig(Context context, String str, DatabaseCallback callback, boolean z, boolean z2, int i, DefaultConstructorMarker constructorMarker) {
        // Bit 8 defaults the fourth argument to false and bit 16 the fifth, so i = 24 ignores both
        // flags passed in.
        this(context, str, callback, (i & 8) != 0 ? false : z, (i & 16) != 0 ? false : z2);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
