package com.alvaza.internal.editor;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alvaza.internal.editor.modal.NativeModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native video engine (the VEBase, AlvaZa and AlvaZaImpl libraries that
 * NativeLibLoader loads, behind the native methods of NativeModel, EnhanceVideoEditor and the
 * renderer). It renders nothing: models keep their values in memory, an editor keeps the models
 * it is given and their timeline, "plays" by advancing a clock, and "exports" by writing a text
 * file that describes the timeline while reporting progress through the editor's messages.
 */
public final class NativeEngine {

    /** Message numbers the editor's handler understands (see EnhanceVideoEditor). */
    private static final int MESSAGE_NOTIFY_COMPLETE = 1;
    private static final int MESSAGE_NOTIFY_READY = 2;
    private static final int MESSAGE_NOTIFY_POSITION = 4;
    private static final int MESSAGE_NOTIFY_INFO = 5;
    private static final int EXPORT_MESSAGE = 200;
    private static final int EXPORT_START = 101;
    private static final int EXPORT_FINISH = 102;
    private static final int EXPORT_STEP = 250;
    private static final int EXPORT_TOTAL = 1000;

    private static final Map<Long, ModelState> models = new HashMap<>();
    private static final Map<Long, EditorState> editors = new HashMap<>();
    private static long nextHandle = 1;

    private static final ArrayList<String> loadedLibraries = new ArrayList<>();

    private NativeEngine() {
    }

    /** The engine's libraries are this stand-in: loading one only records its name. */
    public static synchronized void loadLibrary(String name) {
        if (!loadedLibraries.contains(name)) {
            loadedLibraries.add(name);
        }
    }

    /** Receives the engine's messages, as the native side posts them to the editor. */
    public interface EventSink {
        Object post(int what, int arg1, int arg2, Object obj);
    }

    // ---- models ----

    private static final class ModelState {
        final int kind;
        final HashMap<Integer, Long> values = new HashMap<>();
        final HashMap<Integer, byte[]> data = new HashMap<>();
        final HashMap<Integer, ArrayList<Long>> arrays = new HashMap<>();

        ModelState(int kind) {
            this.kind = kind;
        }
    }

    private static synchronized ModelState model(long handle) {
        ModelState state = models.get(handle);
        if (state == null) {
            state = new ModelState(0);
            models.put(handle, state);
        }
        return state;
    }

    public static synchronized long newModel(int kind) {
        long handle = nextHandle++;
        ModelState state = new ModelState(kind);
        state.values.put(0, (long) kind);
        models.put(handle, state);
        return handle;
    }

    /** A new model holding a copy of the source model's values. */
    public static synchronized long copyModel(long source) {
        ModelState from = model(source);
        long handle = newModel(from.kind);
        ModelState to = models.get(handle);
        to.values.putAll(from.values);
        to.data.putAll(from.data);
        for (Map.Entry<Integer, ArrayList<Long>> entry : from.arrays.entrySet()) {
            to.arrays.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return handle;
    }

    public static synchronized void releaseModel(long handle) {
        models.remove(handle);
    }

    /** Clears what the model holds except its kind; answers 1. */
    public static synchronized int resetModel(long handle, int reason) {
        ModelState state = model(handle);
        Long kind = state.values.get(0);
        state.values.clear();
        state.data.clear();
        state.arrays.clear();
        if (kind != null) {
            state.values.put(0, kind);
        }
        return 1;
    }

    /**
     * A visual's head and tail transition (11, 12) are given as the transition's handle: the engine
     * keeps its id, by which the editor finds it. An id (1) of 0 (setKey(0): no key of its own) leaves
     * the model its id, so that 0 finds no model (no transition).
     */
    public static synchronized void setData(long handle, int type, long value) {
        if ((type == 11 || type == 12) && value != 0 && models.containsKey(value)) {
            value = getLong(value, 1);
        }
        if (type == 1 && value == 0 && model(handle).values.containsKey(1)) {
            return;
        }
        model(handle).values.put(type, value);
    }

    /** Stores the bytes (null removes them); answers their length. */
    public static synchronized int setData(long handle, int type, byte[] bytes) {
        ModelState state = model(handle);
        if (bytes == null) {
            state.data.remove(type);
            return 0;
        }
        state.data.put(type, bytes.clone());
        return bytes.length;
    }

    public static synchronized long getLong(long handle, int type) {
        Long value = model(handle).values.get(type);
        return value != null ? value : 0L;
    }

    public static synchronized byte[] getByteArray(long handle, int type) {
        byte[] bytes = model(handle).data.get(type);
        return bytes != null ? bytes.clone() : null;
    }

    /**
     * Index -1 appends; an index past the end pads with zeros up to it.
     */
    public static synchronized void setArrayData(long handle, int type, int index, long value) {
        ArrayList<Long> array = model(handle).arrays.get(type);
        if (array == null) {
            array = new ArrayList<>();
            model(handle).arrays.put(type, array);
        }
        if (index < 0) {
            array.add(value);
            return;
        }
        while (array.size() <= index) {
            array.add(0L);
        }
        array.set(index, value);
    }

    public static synchronized long getArrayData(long handle, int type, int index) {
        ArrayList<Long> array = model(handle).arrays.get(type);
        return array != null && index >= 0 && index < array.size() ? array.get(index) : 0L;
    }

    public static synchronized int getArrayDataSize(long handle, int type) {
        ArrayList<Long> array = model(handle).arrays.get(type);
        return array != null ? array.size() : 0;
    }

    /** Empties one array; answers how many entries it held. */
    public static synchronized int removeArrayData(long handle, int type) {
        ArrayList<Long> array = model(handle).arrays.remove(type);
        return array != null ? array.size() : 0;
    }

    // ---- editors ----

    private static final class EditorState {
        final EventSink sink;
        final Handler clock = new Handler(Looper.getMainLooper());
        final List<Object> sources = new ArrayList<>();
        final List<Object> audios = new ArrayList<>();
        int duration;
        int position;
        long startedAt;
        boolean playing;
        boolean autoRepeat;
        boolean built;
        int exportProgress = -1;
        final Runnable completion = new Runnable() {
            @Override
            public void run() {
                onEnd(EditorState.this);
            }
        };

        EditorState(EventSink sink) {
            this.sink = sink;
        }
    }

    private static synchronized EditorState editor(long context) {
        return editors.get(context);
    }

    public static synchronized long newEditor(EventSink sink) {
        long context = nextHandle++;
        editors.put(context, new EditorState(sink));
        return context;
    }

    public static synchronized void releaseEditor(long context) {
        EditorState state = editors.remove(context);
        if (state != null) {
            state.clock.removeCallbacks(state.completion);
        }
    }

    public static int addSource(long context, Object model, boolean audio) {
        EditorState state = editor(context);
        if (state == null || model == null) {
            return -1;
        }
        (audio ? state.audios : state.sources).add(model);
        if (state.built) {
            state.duration = timelineLength(state);
        }
        return 0;
    }

    /** Replaces one model by another; either may be null (remove only, add only). */
    public static int updateSource(long context, Object oldModel, Object newModel) {
        EditorState state = editor(context);
        if (state == null) {
            return -1;
        }
        if (oldModel != null) {
            state.sources.remove(oldModel);
            state.audios.remove(oldModel);
        }
        if (newModel != null && !state.sources.contains(newModel)) {
            state.sources.add(newModel);
        }
        if (state.built) {
            state.duration = timelineLength(state);
        }
        return 0;
    }

    /** Snapshots of a built editor (start 0/4, frame 1, end 2): the stand-in renders no picture, so a frame stays as the editor cleared it. */
    public static int snapshot(long context, int mode, int time, Object bitmap) {
        EditorState state = editor(context);
        return state != null && state.built ? 0 : -1;
    }

    /** Lays out the timeline at the editor's output size: the editor hears the picture's size, then that it is ready. */
    public static int build(long context, int width, int height) {
        EditorState state = editor(context);
        if (state != null && width > 0 && height > 0) {
            state.sink.post(MESSAGE_NOTIFY_INFO, width, height, null);
        }
        return build(context);
    }

    /** Lays out the timeline and tells the editor it is ready. */
    public static int build(long context) {
        EditorState state = editor(context);
        if (state == null) {
            return -1;
        }
        state.built = true;
        state.duration = timelineLength(state);
        state.position = Math.min(state.position, state.duration);
        state.sink.post(MESSAGE_NOTIFY_READY, 0, 0, null);
        return 0;
    }

    /** The timeline ends where the last model ends. */
    private static int timelineLength(EditorState state) {
        int end = 0;
        for (List<Object> list : new List[]{state.sources, state.audios}) {
            for (Object item : list) {
                if (item instanceof NativeModel) {
                    NativeModel model = (NativeModel) item;
                    end = Math.max(end, Math.max(model.getOffsetY(), model.getOffsetX()));
                }
            }
        }
        return end;
    }

    public static void start(long context) {
        EditorState state = editor(context);
        if (state == null || state.playing) {
            return;
        }
        if (state.position >= state.duration) {
            state.position = 0;
        }
        state.playing = true;
        state.startedAt = SystemClock.uptimeMillis() - state.position;
        state.clock.removeCallbacks(state.completion);
        state.clock.postDelayed(state.completion, Math.max(0, state.duration - state.position));
    }

    private static void onEnd(EditorState state) {
        if (!state.playing) {
            return;
        }
        if (state.autoRepeat && state.duration > 0) {
            state.startedAt = SystemClock.uptimeMillis();
            state.clock.postDelayed(state.completion, state.duration);
            return;
        }
        state.playing = false;
        state.position = state.duration;
        state.sink.post(MESSAGE_NOTIFY_COMPLETE, 0, 0, null);
    }

    public static void pause(long context) {
        EditorState state = editor(context);
        if (state == null || !state.playing) {
            return;
        }
        state.position = currentPosition(context);
        state.playing = false;
        state.clock.removeCallbacks(state.completion);
    }

    public static void stop(long context) {
        EditorState state = editor(context);
        if (state == null) {
            return;
        }
        state.playing = false;
        state.position = 0;
        state.clock.removeCallbacks(state.completion);
    }

    public static void seekTo(long context, int time) {
        EditorState state = editor(context);
        if (state == null) {
            return;
        }
        state.position = Math.max(0, Math.min(time, state.duration));
        if (state.playing) {
            state.startedAt = SystemClock.uptimeMillis() - state.position;
            state.clock.removeCallbacks(state.completion);
            state.clock.postDelayed(state.completion, Math.max(0, state.duration - state.position));
        }
        state.sink.post(MESSAGE_NOTIFY_POSITION, state.position, 0, null);
    }

    public static boolean isPlaying(long context) {
        EditorState state = editor(context);
        return state != null && state.playing;
    }

    public static int duration(long context) {
        EditorState state = editor(context);
        return state != null ? state.duration : 0;
    }

    public static int currentPosition(long context) {
        EditorState state = editor(context);
        if (state == null) {
            return 0;
        }
        if (!state.playing) {
            return state.position;
        }
        return (int) Math.min(state.duration, SystemClock.uptimeMillis() - state.startedAt);
    }

    public static int setAutoRepeat(long context, boolean loop) {
        EditorState state = editor(context);
        if (state == null) {
            return -1;
        }
        state.autoRepeat = loop;
        return 0;
    }

    /** Drops every model of the editor. */
    public static void reset(long context) {
        EditorState state = editor(context);
        if (state == null) {
            return;
        }
        stop(context);
        state.sources.clear();
        state.audios.clear();
        state.duration = 0;
        state.built = false;
    }

    /**
     * Writes the output file (a description of the timeline) and starts the progress messages the
     * editor polls; the export finishes once the progress reaches 1000.
     */
    public static int export(long context, String path) {
        EditorState state = editor(context);
        if (state == null || path == null) {
            return -1;
        }
        if (!state.built) {
            state.built = true;
            state.duration = timelineLength(state);
        }
        // A content:// address (a MediaStore item the app made) is written through the resolver.
        boolean content = path.startsWith("content://");
        File file = new File(path);
        File parent = file.getParentFile();
        if (!content && parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = content ? EnhanceVideoEditor.getAppContext().getContentResolver()
                .openOutputStream(Uri.parse(path)) : new FileOutputStream(file)) {
            String text = "duration=" + state.duration + "\nmodels=" + state.sources.size()
                    + "\naudios=" + state.audios.size() + "\n";
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return -1;
        }
        state.exportProgress = 0;
        state.sink.post(EXPORT_MESSAGE, EXPORT_START, 0, null);
        return 0;
    }

    public static int savingProgress(long context) {
        EditorState state = editor(context);
        if (state == null || state.exportProgress < 0) {
            return 0;
        }
        state.exportProgress = Math.min(EXPORT_TOTAL, state.exportProgress + EXPORT_STEP);
        if (state.exportProgress == EXPORT_TOTAL) {
            state.exportProgress = -1;
            state.sink.post(EXPORT_MESSAGE, EXPORT_FINISH, 0, null);
            return EXPORT_TOTAL;
        }
        return state.exportProgress;
    }

    public static int cancelExport(long context) {
        EditorState state = editor(context);
        if (state == null || state.exportProgress < 0) {
            return -1;
        }
        state.exportProgress = -1;
        // A cancelled export still ends: the editor hears its finish with the cancel code (-8).
        state.sink.post(EXPORT_MESSAGE, EXPORT_FINISH, -8, null);
        return 0;
    }

    // ---- media ----

    /**
     * Reads what the stand-in can without decoders: the size of a picture (slots 1 and 2 of the
     * video values). Answers 0 for a picture and -1 for anything else.
     */
    public static int mediaInfo(String path, int[] video) {
        if (path == null) {
            return -1;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            if (video != null && video.length > 2) {
                video[1] = options.outWidth;
                video[2] = options.outHeight;
            }
            return 0;
        }
        return -1;
    }
}
