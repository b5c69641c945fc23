/*
 * Supplies a flag's value by making sure a shared cache exists, finding a flag context, and
 * handing that context to a subclass's resolveFromContext. The context comes from a stored global,
 * an entry point on the application component, the application context itself, or a fallback
 * wrapper. All but the entry-point route leave the context in the shared field for later calls.
 * Subclasses also supply parsing, name lookup and optionally a default, though get() itself calls
 * only resolveFromContext. With no application context available it warns and returns null.
 */
package app.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzagp;
import com.google.android.gms.internal.measurement.zzlk;
import com.google.android.gms.internal.measurement.zzlz;
import com.google.android.gms.internal.measurement.zzom;
import com.google.android.gms.internal.measurement.zzph;

import common.Absent;
import common.Optional;
import diagnostics.ErrorReporter;

import java.util.Objects;
import java.util.logging.Level;

public abstract class FlagSupplier implements zzom {
  public final String flagName;
  public final zzph storage;

  public FlagSupplier(
      String label, String flagName, zzph storage) {
    this.flagName = flagName;
    this.storage = storage;
  }

  @Override
  public final Object get() {
    // Double-checked creation: the second null test under the lock keeps two threads from each
    // creating a cache.
    if (FlagsHolder.cache == null) {
      Object lock = zzlk.gyujwxcjaklirnmqawysqhipljuwmbhu;
      synchronized (lock) {
        if (FlagsHolder.cache == null) {
          FlagsHolder.cache = new ConfigCache(null);
        }
      }
    }
    // With no context, resolution is skipped and the method falls through to the warning and a
    // null result.
    Context context = (Context) zzlk.kidltssnhxddeltiidskcdjanahudcvi.get();
    if (context != null) {
      // A previously stored context skips the whole lookup below.
      zzlk flagContext = zzlk.wfanqkqiakpxkorcinhmijsmynosipbg;
      resolve:
      if (flagContext == null) {
        Context applicationContext = context.getApplicationContext();
        boolean hasEntryPoint = false;
        Optional entryPointContext = null;
        // Look up the flag context through the generated component's entry point.
        try {
          Objects.requireNonNull(applicationContext);
          Context componentContext = applicationContext.getApplicationContext();
          Objects.requireNonNull(componentContext);
          // Failures in this block end in IllegalStateException, caught below, which leaves
          // hasEntryPoint false.
          if (!(componentContext instanceof zzagp)) {
            throw new IllegalStateException(
                "Given application context does not implement GeneratedComponentManager: "
                    .concat(String.valueOf(componentContext.getClass())));
          }
          Object entryPoint;
          try {
            entryPoint = zzlk.zza.class.cast(((zzagp) componentContext).zza());
            Objects.requireNonNull(entryPoint);
          } catch (ClassCastException e) {
            throw new IllegalStateException(
                "Failed to get an entry point. Did you mark your interface with @SingletonEntryPoint?",
                e);
          }
          entryPointContext = ((zzlk.zza) entryPoint).zza();
          hasEntryPoint = true;
        } catch (IllegalStateException e) {
          // No entry point; fall back to the globally set context below.
        }
        if (hasEntryPoint) {
          try {
            if (entryPointContext.isPresent()) {
              flagContext = (zzlk) entryPointContext.get();
              // A present entry-point context is used directly and is not stored in the shared
              // field.
              break resolve;
            }
          } catch (IllegalStateException e) {
          }
        }
        synchronized (zzlk.gyujwxcjaklirnmqawysqhipljuwmbhu) {
          if (zzlk.wfanqkqiakpxkorcinhmijsmynosipbg != null) {
            flagContext = zzlk.wfanqkqiakpxkorcinhmijsmynosipbg;
          } else {
            Optional absent = Absent.INSTANCE;
            boolean isEntryPoint = applicationContext instanceof zzlk.zza;
            // When the application context offers no context, or() substitutes a FallbackContext
            // wrapping it. The result is then shared for later calls.
            flagContext = (zzlk) (isEntryPoint ? ((zzlk.zza) applicationContext).zza() : absent)
                .or(new FallbackContext(applicationContext));
            zzlk.wfanqkqiakpxkorcinhmijsmynosipbg = flagContext;
            if (!hasEntryPoint && !isEntryPoint) {
              zzlz.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(Level.CONFIG,
                  flagContext.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(), null,
                  "Application doesn't implement PhenotypeApplication interface, falling back to globally set context. See go/phenotype-flag#process-stable-init for more info.");
            }
          }
        }
      }
      // A null result from the subclass throws NullPointerException here rather than being
      // returned.
      return Objects.requireNonNull(resolveFromContext(flagContext));
    }
    // The empty block only waits until no other thread holds the monitor.
    synchronized (FlagsHolder.monitor) {
    }
    ErrorReporter.warn("Must call PhenotypeContext.setContext() first");
    return null;
  }

  public abstract Object resolveFromContext(zzlk value);

  public abstract Object parseValue(Object resolved);

  public Object defaultValue() {
    return null;
  }

  public abstract Object lookupByName(String flagName);
}
