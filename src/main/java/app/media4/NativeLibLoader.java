package app.media4;

import android.content.Context;

import dalvik.system.PathClassLoader;

import com.alvaza.internal.editor.NativeEngine;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Loads the VE* native libraries from an external lib directory or falls back
 * to the lookup by name when the external directory is not set or does not
 * exist. The libraries are the engine stand-in (NativeEngine), which only
 * records each load.
 */
public class NativeLibLoader {

    public static File libDir;
    public static boolean initialized;

    /**
     * Supply the directory that contains the VE* native libraries and load them.
     * Once the libraries are loaded, subsequent calls are ignored.
     */
    public static void initialize(Context context, File libDir) {
        // The flag is set only after all three loads return. If one throws, the next call tries
        // all three again.
        if (!initialized) {
            NativeLibLoader.libDir = libDir;
            loadLibrary(context, "VEBase");
            loadLibrary(context, "AlvaZa");
            loadLibrary(context, "AlvaZaImpl");
            initialized = true;
        }
    }

    /**
     * Load {@code libName} — from the external lib directory if it is set and
     * exists, otherwise from the default system lookup.
     */
    @SuppressWarnings("unchecked")
    public static void loadLibrary(Context context, String libName) {
        // Without a usable external directory, the library is found by name through the default
        // lookup.
        if (libDir == null || !libDir.exists()) {
            NativeEngine.loadLibrary(libName);
            return;
        }

        File libFile;
        if (LoaderFlags.isX86) {
            libFile = new File(libDir, "jni/x86/lib" + libName + ".so");
        } else {
            // A 64-bit process takes the arm64-v8a folder. Any other non-x86 process takes
            // armeabi-v7a.
            String abi = android.os.Process.is64Bit() ? "arm64-v8a" : "armeabi-v7a";
            libFile = new File(libDir, "jni/" + abi + "/lib" + libName + ".so");
        }

        File parentDir = libFile.getParentFile();
        // Adds parentDir to the class loader's native library directories through reflection. Any
        // failure is swallowed, and the absolute-path load below still runs.
        try {
            PathClassLoader classLoader = (PathClassLoader) context.getClassLoader();
            Class<?> baseDexClassLoader = Class.forName("dalvik.system.BaseDexClassLoader");
            Field pathListField = baseDexClassLoader.getDeclaredField("pathList");
            pathListField.setAccessible(true);
            Object pathList = pathListField.get(classLoader);

            Field nativeLibDirsField = pathList.getClass().getDeclaredField("nativeLibraryDirectories");
            nativeLibDirsField.setAccessible(true);
            Object result = nativeLibDirsField.get(pathList);

            // Prepend the library folder to the class loader's native library directories.
            ArrayList<File> dirs = (ArrayList<File>) result;
            // The directory is prepended only once, though all three libraries share it.
            if (dirs == null || !dirs.contains(parentDir)) {
                // A new list is built and set back, rather than the live list being changed in
                // place.
                ArrayList<File> newDirs = dirs == null ? new ArrayList<File>() : (ArrayList<File>) dirs.clone();
                newDirs.add(0, parentDir);
                nativeLibDirsField.set(pathList, newDirs);
            }
        } catch (Exception ignored) {
        }

        // Loads by absolute path, whether or not the reflection step succeeded.
        NativeEngine.loadLibrary(libFile.getAbsolutePath());
    }
}
