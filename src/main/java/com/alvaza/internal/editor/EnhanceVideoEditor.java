/*
 * Wraps an editing engine reached through NativeEngine. It keeps an id-indexed list of media
 * models, turns files into models by MIME type, picks an output aspect and pixel size, and drives
 * preview, snapshots and export. Engine callbacks enter through postEventFromNative, which either
 * answers at once on the engine's thread (bitmap decodes, probing, model lookup, custom drawing)
 * or posts a Message to an EventHandler, whose looper thread then calls the registered listeners.
 * Filters and custom draws live in static SparseArrays shared by every editor, and each new editor
 * has the registered filters pushed into it. init must succeed before an editor is constructed,
 * and build and export use the output size left by the last layout.
 */
package com.alvaza.internal.editor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.MimeTypeMap;

import com.core.models.AudioWavePointInfo;
import com.core.models.ExtraDrawFrame;
import com.alvaza.base.ireader.ExImageReader;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.RenderNode;
import com.alvaza.internal.editor.modal.AspectRatioSource;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.AudioParams;
import com.alvaza.internal.editor.modal.CustomDrawM;
import com.alvaza.internal.editor.modal.EffectProperties;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.ResizeListener;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.ExportConfig;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.internal.curve.AudioWavePointData;
import com.alvaza.internal.curve.ShaderParams;

import app.download.FileUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import analytics.ErrorHandler;

import app.media4.CacheDirectories;

import diagnostics.ErrorReporter;

import media.MediaUtils;
import media.MimeTypes;
import app.parcel.ParcelWriter;

/**
 * 视频编辑器
 */
public final class EnhanceVideoEditor implements EditorHost {
    /**
     * Process-wide path that is only read through getDefaultPath and its alias eventHandler.
     */
    private static String defaultPath;
    /**
     * Bit 0 of featureFlags, toggled by setExtraFlag; exportArgs shifts featureFlags left by 10,
     * so the engine sees it as bit 10 (value 1024) of the feature word.
     */
    private static final int FEATURE_HIGH_QUALITY = 0x01;
    /**
     * Message codes sent by the engine. The ones that postEventFromNative does not answer directly
     * (1, 2, 4, 5, 100, 200) are posted to the handler and routed to listeners by
     * handleEditorMessage.
     */
    private static final int MESSAGE_NOTIFY_COMPLETE = 1;
    private static final int MESSAGE_NOTIFY_READY = 2;
    private static final int MESSAGE_NOTIFY_POSITION = 4;
    private static final int MESSAGE_NOTIFY_INFO = 5;
    private static final int MESSAGE_MSG_NOTIFY = 100;
    /**
     * Export status carrier: its arg1 is Export_START, Export_FINISH or Export_PROGRESS, and any
     * other arg1 goes to the MessageListener instead.
     */
    private static final int Export_Message = 200;
    private static final int Export_START = 101;
    private static final int Export_FINISH = 102;
    private static final int Export_PROGRESS = 103;
    /**
     * Codes at or above this are custom draw requests: the code minus 1000 is the CustomDraw id,
     * so id 7 arrives as 1007.
     */
    private static final int MESSAGE_CUSTOM_DRAW_BASE = 1000;
    /**
     * 300 and 301 are synchronous image requests whose return value goes back to the engine: a
     * decoded Bitmap for 300 and a bounds Rect for 301.
     */
    private static final int MESSAGE_NOTIFY_ADDFILEFILTER = 300;
    private static final int MESSAGE_NOTIFY_ADDGLSHADERFILTER = 301;
    /**
     * Synchronous request for a file's metadata, answered with the int array from probeSize.
     */
    private static final int MESSAGE_REQUEST_PROBE_SIZE = 400;

    /**
     * Codes 500 to 598 are drawing requests; only 500 (draw a CustomDrawM) and 501 (record the
     * view size) do anything.
     */
    private static final int MESSAGE_DRAWME = 500;
    private static final int MESSAGE_SURFACECHANGED = 501;
    /**
     * 600 asks for a model by id with a fallback id; 99 asks for an extra draw through handleDraw.
     */
    private static final int MESSAGE_DRAWCALBACK = 600;
    private static final int MESSAGE_MESSAGE_NOTIFY = 99;
    /**
     * Maximum passed to ProgressListener.onProgress; the engine's progress is capped at it.
     */
    private static final int SAVE_PROGRESS_TOTAL = 1000;
    /**
     * Set only by init after every engine setup step has returned; the constructor fails while it
     * is false.
     */
    private static boolean initialized;

    /**
     * Registries shared by every editor in the process, keyed by id: shader filters from 512
     * upward, file filters from 256 upward, custom draws by their own id.
     */
    private static SparseArray<ShaderParams> shaderFilters = new SparseArray<>();
    private static SparseArray<ShaderParams> fileFilters = new SparseArray<>();
    private static SparseArray<CustomDraw> customDraws = new SparseArray<>();
    /**
     * Context captured by init and used for assets, content resolvers, system services and path
     * resolution in the static helpers.
     */
    private static Context appContext;
    /**
     * Bound to the constructing thread's looper, or to the main looper, so every listener runs on
     * that thread; null after release.
     */
    private EventHandler handler;
    private ReadyListener readyListener;
    private CompletionListener completionListener;
    private EventListener eventListener;
    private MessageListener messageListener;
    private InfoListener infoListener;
    private PositionListener positionListener;
    private ProgressListener progressListener;
    /**
     * Partial wake lock held while an export runs; it is released on Export_FINISH or by release.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Ratio chosen by the last layout; exportArgs sends it to the engine as an int scaled by
     * 10000.
     */
    private double aspectRatio;

    /**
     * Output size in pixels set by layout. It is 640x360 until the first layout, and build and
     * export use whatever value is current.
     */
    private int outWidth = 640, outHeight = 360;
    /**
     * Feature bits merged into the export feature word from bit 10 up.
     */
    private int featureFlags = 0;
    /**
     * Frame interval for reverse exports, stored from bit 8 of the feature word. Only the reverse
     * overloads set it, so other exports reuse the last value.
     */
    private int frameStep;
    private int clearColor = Color.BLACK;

    /**
     * Engine handle from NativeEngine.newEditor. It is zero after native_release, which makes
     * EventHandler drop further messages and makes release skip the engine call.
     */
    private long m_lNativeContext;
    /**
     * Models handed to the engine, in list order, indexed by id for the engine's lookups.
     */
    private ModelList models;
    private RenderNode renderNode;
    /**
     * Reused by probeSize under the editor's lock; release sets it to null.
     */
    private ExportConfig probeParams = new ExportConfig();
    /**
     * Longest output side fed to computeAspect; setMaxSize keeps it at 112 or more.
     */
    private int maxSize = 720;
    /**
     * True while a snapshot session is open in the engine, from the first successful snapshotTo
     * until cancelSnapshot or finishSnapshot.
     */
    private boolean snapshotTaken = false;
    /**
     * Adds 2 to the build mode of exportVideo, but only when that build is cancelable.
     */
    private boolean flagEnabled;
    /**
     * Decode state shared by decodeBounds and decodeBitmap. It is created lazily by
     * ensureDecodeState and guarded by the editor's monitor. decodedBitmap belongs to the editor
     * and is recycled on the next decode or on release.
     */
    private BitmapFactory.Options decodeOptions;
    private Rect paddingRect;
    private Bitmap decodedBitmap;
    private Rect boundsRect;
    /**
     * Surface size last reported by message 501, used as the canvas size for custom drawing.
     */
    private int viewWidth;

    private int viewHeight;

    /**
     * Buffer reused by handleDraw as long as the incoming payload keeps the same length.
     */
    private byte[] parcelBytes;
    /**
     * Serialises custom drawing into renderNode.
     */
    private final Object drawLock = new Object();
    private DrawListener drawListener;
    /**
     * Single frame object reused for every handleDraw callback, so a listener must copy whatever
     * it keeps.
     */
    private ExtraDrawFrame drawFrame;

    /**
     * 创建视频编辑器。
     */
    public EnhanceVideoEditor() {
        // Engine setup needs the state that init creates. Without it the constructor reports the
        // error and throws null, which raises a NullPointerException.
        if (!initialized) {
            ErrorReporter.fail("VidoCore not initialized!");
            throw null;
        }
        // Order matters: renderNode must exist before initHandler hands it to engine setup, and
        // applyFilters needs the engine handle that initHandler creates.
        models = new ModelList();
        renderNode = RenderNode.createRootNode();
        initHandler();
        applyFilters();
    }

    /**
     * Single entry point for engine callbacks, running on the engine's calling thread. Synchronous
     * requests (decode, probe, model lookup, drawing) return their answer directly; everything
     * else is posted to the handler and returns null. Custom draws are checked before the weak
     * reference, so they still answer after the editor has been collected.
     */
    private static Object postEventFromNative(Object weakThiz, int what,
                                              int arg1,
                                              int arg2, Object obj) {
        // 自定义绘制回调的消息号为 1000 + 绘制id
        if (what >= MESSAGE_CUSTOM_DRAW_BASE) {
            CustomDraw customDraw = customDraws.get(what - MESSAGE_CUSTOM_DRAW_BASE);
            if (customDraw != null) {
                return customDraw.onCustomDraw(arg1, arg2, obj);
            }
        }
        // The engine holds only a weak reference, so a collected editor answers null instead of
        // being kept alive.
        EnhanceVideoEditor editor = ((WeakReference<EnhanceVideoEditor>) weakThiz).get();
        if (editor == null) {
            return null;
        }
        // Decode failures are swallowed so that the engine just gets null: 300 returns a sampled
        // Bitmap, and 301 returns a Rect holding the sampled and full sizes.
        if (what >= MESSAGE_NOTIFY_ADDFILEFILTER && what <= MESSAGE_NOTIFY_ADDGLSHADERFILTER) {
            try {
                return what == MESSAGE_NOTIFY_ADDFILEFILTER
                        ? editor.decodeBitmap(arg1, arg2, (String) obj)
                        : editor.decodeBounds((String) obj, arg1, arg2);
            } catch (RuntimeException e) {
                return null;
            }
        }
        if (MESSAGE_REQUEST_PROBE_SIZE == what) {
            return editor.probeSize((String) obj);
        }
        // Codes 502 to 598 fall in this range but are ignored.
        if (what >= MESSAGE_DRAWME && what < MESSAGE_DRAWME + 99) {
            if (what == MESSAGE_SURFACECHANGED) {
                editor.setViewSize(arg1, arg2);
            } else if (what == MESSAGE_DRAWME) {

                editor.drawCustom(arg1, arg2);
            }

        } else if (what == MESSAGE_DRAWCALBACK) {
            return editor.findModel(arg1, arg2);
        } else if (what == MESSAGE_MESSAGE_NOTIFY) {
            return editor.handleDraw(arg1, arg2, obj);
        } else if (editor.handler != null) {
            Message message = editor.handler.obtainMessage(what, arg1, arg2, obj);
            editor.handler.sendMessage(message);
        }
        return null;
    }

    /**
     * Pushes every registered file filter, then every shader filter, into this editor's engine.
     * Failures are ignored so that construction still succeeds. Filters registered later reach an
     * existing editor only through addFilter.
     */
    private void applyFilters() {
        try {
            for (int i = 0; i < fileFilters.size(); i++) {
                native_customFilter(0, fileFilters.valueAt(i).toBytes());
            }
            for (int i = 0; i < shaderFilters.size(); i++) {
                native_customFilter(0, shaderFilters.valueAt(i).toBytes());
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Looks up id. When it is absent, returns the model at _default instead and, if that model is
     * a group, flags id as one of its children. Example: a missing id 12 with _default 0 returns
     * model 0.
     */
    private M findModel(int id, int _default) {
        M model = models.getById(id);
        if (model == null) {
            M model1 = models.getById(_default);
            if (model1 instanceof MGroup) {
                ((MGroup) model1).setChildFlag(id, true);
            }
            return model1;
        }
        return model;
    }

    private void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * Listeners are called on the looper of the constructing thread, or on the main looper when
     * that thread has none; with neither, posted engine events are dropped.
     */
    private void initHandler() {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            handler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            handler = new EventHandler(this, looper);
        } else {
            handler = null;
        }
        // Only a WeakReference reaches the engine callback, so the callback cannot keep the editor
        // alive.
        native_setup(new WeakReference<EnhanceVideoEditor>(this), renderNode);
    }

    /**
     * Builds params from the device output: sample rate and frames per buffer come from
     * AudioManager properties. It falls back to 44100 and 192 when a property is absent or not a
     * number. Without an AudioManager, the AudioParams defaults are returned untouched.
     */
    private AudioParams createAudioParams() {
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        AudioParams audio = new AudioParams();
        if (audioManager != null) {
            int sampleRate = 44100;
            try {
                sampleRate = Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE));
            } catch (Exception ignored) {
            }

            int bufferSize = 192;
            try {
                bufferSize = Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER));
            } catch (Exception ignored) {

            }
            audio.setFrameSamples(bufferSize);
            audio.setSampleRate(sampleRate);
        }
        return audio;
    }

    /**
     * 根据文件类型创建Model.
     *
     * @param context 上下文, 为空时使用初始化时的上下文
     * @param path    文件地址
     * @param asAudio 视频含有声音时是否作为音频创建
     * @return Model, 不支持的类型返回null
     */
    public static M createModel(Context context, String path, boolean asAudio) {
        // A null context falls back to the one captured by init.
        if (context == null) {
            context = getAppContext();
        }
        boolean empty = TextUtils.isEmpty(path);
        InputStream stream = null;
        M model = null;
        // An empty path or an uninitialised engine gives no model.
        if (empty || !isInitialized()) {
            return null;
        }
        String resolved = MediaUtils.resolvePath(context, path);
        // getFileExtensionFromUrl can return an empty string, in which case the extension is
        // worked out by hand below.
        String extension = MimeTypeMap.getFileExtensionFromUrl(resolved);
        String mimeType = null;
        if (TextUtils.isEmpty(extension)) {
            // Absolute local paths take the extension from the existing file's name. Asset,
            // content and other strings take everything after the last dot, lowercased; for a file
            // named a b.MP4 this yields mp4.
            if (!resolved.startsWith("asset://") && !resolved.startsWith("content://")
                    && resolved.startsWith(File.separator)) {
                extension = null;
                File file = new File(resolved);
                if (file.exists() && !file.isDirectory()) {
                    String name = file.getName();
                    // A name that is empty or ends in a dot has no usable extension.
                    if (!name.equals("") && !name.endsWith(".")) {
                        int lastIndexOf = name.lastIndexOf(".");
                        if (lastIndexOf != -1) {
                            extension = name.substring(lastIndexOf + 1).toLowerCase(Locale.US);
                        }
                    }
                }
            } else {
                int lastIndexOf = resolved.lastIndexOf(".");
                if (lastIndexOf != -1) {
                    extension = resolved.substring(lastIndexOf + 1).toLowerCase(Locale.US);
                } else {
                    extension = null;
                }
            }
            if (extension == null) {
                mimeType = "file/*";
            }
        }
        if (mimeType == null) {
            String lowerExtension = extension.toLowerCase();
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerExtension);
            if (TextUtils.isEmpty(mimeType)) {
                if (lowerExtension != null && !lowerExtension.isEmpty()) {
                    mimeType = (String) MimeTypes.extensionToMime.get(lowerExtension);
                } else {
                    mimeType = "*/*";
                }
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = "file/*";
                }
            }
        }
        // Types are matched by substring, so video/mp4 lands here, audio/mpeg in the next branch
        // and image/jpeg in the image branch.
        if (mimeType.contains("video")) {
            ExportConfig videoParams = new ExportConfig();
            int duration = getMediaInfo(resolved, videoParams, null);
            // With asAudio set, a video that has a sound track becomes an AudioObject covering its
            // duration. Otherwise it becomes a VideoObject with its display-oriented size and
            // rotation.
            if (asAudio && videoParams.hasAudio()) {
                model = new AudioObject(resolved, duration);
            } else {
                model = new VideoObject(resolved, duration, videoParams.getCropWidth(), videoParams.getCropHeight(),
                        videoParams.hasAudio());
                ((VideoObject) model).setRotation2(videoParams.getRotation());
            }
        } else if (mimeType.contains("audio")) {
            int duration = getMediaInfo(resolved, null, null);
            model = new AudioObject(resolved, duration);
        } else if (mimeType.contains("image")) {
            // Only the bounds are decoded, so no pixel memory is used. An unreadable stream leaves
            // width and height non-positive and yields no model.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try {
                stream = openStream(context, resolved);
                BitmapFactory.decodeStream(stream, null, options);
            } catch (IOException ignored) {
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (options.outWidth > 0 && options.outHeight > 0) {
                int rotation = 0;
                ImageObject object = new ImageObject(resolved, 0, options.outWidth, options.outHeight);
                // JPEG and HEIF images carry an EXIF orientation: 3, 6 and 8 map to 180, 90 and
                // 270 degrees, and every other value, mirrored ones included, leaves 0.
                if (mimeType.contains("jpeg") || mimeType.contains("heic") || mimeType.contains("heif")) {
                    // 从EXIF读取旋转角度
                    try {
                        Uri uri = MediaUtils.parseUri(resolved);
                        ExifInterface exif;
                        // Parsed URIs are read through the content resolver; plain paths go to
                        // ExifInterface directly.
                        if (uri != null) {
                            stream = context.getContentResolver().openInputStream(uri);
                            if (stream != null) {
                                exif = new ExifInterface(stream);
                            } else {
                                exif = new ExifInterface(resolved);
                            }
                        } else {
                            exif = new ExifInterface(resolved);
                        }
                        int orientation = exif.getAttributeInt("Orientation", 0);
                        if (orientation == 3) {
                            rotation = 180;
                        } else if (orientation == 6) {
                            rotation = 90;
                        } else if (orientation == 8) {
                            rotation = 270;
                        }
                        object.setRotation(rotation);
                    } catch (IOException ignored) {
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                } else if (mimeType.contains("gif") || mimeType.contains("apng") || mimeType.contains("webp")) {
                    int duration = getMediaInfo(resolved, null, null, true);
                    if (duration > 0) {
                        object.setDuration(duration);
                        object.setMotionType(VisualM.MotionType.STATIC);
                    }
                }
                model = object;
            }
        }
        // The MIME type found above is stored on every model that is returned.
        if (model != null) {
            model.setMimeType(mimeType);
        }
        return model;
    }

    public static M createModel(Context context, String path) {
        return createModel(context, path, false);
    }

    public static M createModel(String path) {
        return createModel(appContext, path);
    }

    /**
     * 加入文件滤镜.
     *
     * @param context    上下文
     * @param effectPath 滤镜文件地址
     * @return 滤镜id, 失败返回-1
     */
    public static int addFileFilter(Context context, String effectPath) {
        // Registers a filter file by path. The stream is opened only to check that the file is
        // readable and non-empty, and the path is stored as extra 1 of a ShaderParams. No existing
        // editor is changed; new editors pick it up in applyFilters. Returns -1 for an empty path,
        // an unreadable or empty file, or when 256 filters are already registered.
        InputStream in = null;
        try {
            if (TextUtils.isEmpty(effectPath)) {
                return -1;
            }
            if (effectPath.startsWith("asset:/") && context != null) {
                in = context.getAssets().open(effectPath.replaceFirst("asset:///", "")
                        .replaceFirst("asset://", ""));
            } else {
                in = new FileInputStream(effectPath);
            }
            // Empty files are rejected, and at most 256 file filters are kept. The id is the lowest
            // free one from 256, so the range is 256 to 511.
            if (in.available() > 0 && fileFilters.size() < 256) {
                int id = 256;
                while (fileFilters.get(id) != null) {
                    id++;
                }
                ShaderParams ec = new ShaderParams();
                ec.setId(id);
                ec.setExtra(1, effectPath);
                fileFilters.put(id, ec);
                return id;
            }
        } catch (FileNotFoundException e1) {

            return -1;
        } catch (IOException e) {

            return -1;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return -1;
    }

    /**
     * 注册滤镜, 未分配id的滤镜会分配新的id.
     *
     * @param filter 滤镜
     * @return 滤镜id, 不支持的类型返回-1
     */
    public static int registerFilter(EffectProperties filter) {
        // Only ShaderParams are accepted. An id of -1 gets the lowest free id from 512 upward and
        // the filter is stored. A filter that already has an id is returned unchanged and is not
        // added to the registry. Example: with 512 and 513 taken, a new filter gets 514.
        if (filter instanceof ShaderParams) {
            ShaderParams params = (ShaderParams) filter;
            if (params.getId() == -1) {
                int id = 512;
                while (shaderFilters.get(id) != null) {
                    id++;
                }
                params.setId(id);
                shaderFilters.put(params.getId(), params);
                return params.getId();
            }
            return params.getId();
        }
        return -1;
    }

    /**
     * 注册并应用滤镜.
     *
     * @param filter 滤镜
     * @return 滤镜id, 失败返回负值
     */
    public int addFilter(EffectProperties filter) {
        // Registers the filter, then pushes it to this editor. A negative engine result is
        // returned as is; otherwise the filter id is returned. The casts rely on registerFilter
        // accepting only ShaderParams.
        if (registerFilter(filter) != -1) {
            int result = native_customFilter(0, ((ShaderParams) filter).toBytes());
            return result >= 0 ? ((ShaderParams) filter).getId() : result;
        }
        return -1;
    }

    /**
     * 删除滤镜.
     *
     * @param id 滤镜id
     * @return 是否删除
     */
    public static boolean removeFilter(int id) {
        // Shader ids are searched first, then file ids. The removed filter's id goes back to -1,
        // so registerFilter will give it a fresh id. No engine is told about the removal.
        EffectProperties shader = shaderFilters.get(id);
        if (shader != null) {
            ((ShaderParams) shader).setId(-1);
            shaderFilters.remove(id);
            return true;
        }
        EffectProperties file = fileFilters.get(id);
        if (file != null) {
            fileFilters.remove(id);
            ((ShaderParams) file).setId(-1);
            return true;
        }
        return false;
    }

    public static EffectProperties createEffectProperties() {
        return new ShaderParams();
    }

    /**
     * The first CustomDraw for an id wins and later ones are refused. The registration is global,
     * so it answers engine code 1000 plus its id for every editor.
     */
    public static boolean registerCustomDraw(CustomDraw customDraw) {
        if (customDraws.get(customDraw.getId()) != null) {
            return false;
        }
        customDraws.put(customDraw.getId(), customDraw);
        return true;
    }

    /**
     * 初始化引擎.
     *
     * @param context 上下文
     */
    public static void init(Context context, String key, String tag, String secret, String extra) {
        if (context != null) {
            // Identity strings passed to the engine: the package name joined to tag, and the APK
            // file size in bytes, or 0 when it cannot be read.
            String packageTag = context.getPackageName() + "-" + tag;
            String apkSize = "0";
            try {
                ApplicationInfo applicationInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), 0);
                apkSize = "" + new File(applicationInfo.publicSourceDir).length();
            } catch (Exception ignored) {
            }
            String[] props = {key, secret, packageTag, apkSize, extra};
            // initialized stays false until every setup call below has returned, so an exception
            // leaves the engine marked uninitialised.
            initialized = false;
            SurfaceRenderer.init();
            boolean logEnabled = MediaUtils.debug;
            String logDirectory;
            // A log directory is passed only when a log writer is configured, and that directory
            // is created first.
            if (MediaUtils.logWriter != null) {
                logDirectory = CacheDirectories.logDir;
                CacheDirectories.ensureDir(new File(logDirectory));
            } else {
                logDirectory = null;
            }
            native_init(logEnabled, logDirectory, props, context.getAssets());
            ExImageReader.native_init();
            appContext = context;
            initialized = true;
            return;
        }
        // A null context only logs a warning and leaves the engine state as it was.
        ErrorReporter.warn("Context invalid.");
    }

    /**
     * 判断文件是否存在.
     *
     * @param path 文件地址或content uri
     * @return 是否存在
     */
    public static boolean exists(String path) {
        // Checks the path helper first, then tries to open a parsed URI for reading. An openable
        // descriptor is closed at once and counts as existing.
        if (FileUtils2.isExist(appContext, path)) {
            return true;
        }
        Uri uri = MediaUtils.parseUri(path);
        if (uri != null) {
            try {
                ParcelFileDescriptor descriptor = appContext.getContentResolver().openFileDescriptor(uri, "r");
                if (descriptor != null) {
                    descriptor.close();
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Packs the operation into bits 8 and up, with 2 in the low byte, so op 5 becomes 1282; the
     * call is ignored before init.
     */
    public static void sendOperation(int op) {
        if (initialized) {
            native_opC(op << 8 | 2);
        }
    }

    /**
     * 判断引擎是否初始化.
     *
     * @return 是否初始化
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * 返回默认路径.
     *
     * @return 路径
     */
    public static String getDefaultPath() {
        return defaultPath;
    }

    /**
     * 设置默认路径
     *
     * @param path 默认路径
     */
    public static void setDefaultPath(String path) {
        defaultPath = path;
    }

    /**
     * 清空滤镜。<br>
     *
     * @return 是否成功
     */
    public static boolean clearFilters() {
        // Ids are reset before the maps are cleared, so the same objects can be registered again;
        // editors already built keep what they received.
        for (int i = 0; i < fileFilters.size(); i++) {
            fileFilters.valueAt(i).setId(-1);
        }
        for (int i = 0; i < shaderFilters.size(); i++) {
            shaderFilters.valueAt(i).setId(-1);
        }
        fileFilters.clear();
        shaderFilters.clear();
        return true;
    }

    /**
     * 返回所有滤镜.<br>
     *
     * @return 滤镜List集合
     */
    public static List<EffectProperties> getAllFilters() {
        // File filters come first, then shader filters, each group in ascending id order as
        // SparseArray keeps them.
        List<EffectProperties> filters = new ArrayList<>();
        for (int i = 0; i < fileFilters.size(); i++) {
            filters.add(fileFilters.valueAt(i));
        }
        for (int i = 0; i < shaderFilters.size(); i++) {
            filters.add(shaderFilters.valueAt(i));
        }
        return filters;
    }

    /**
     * 在最后添加一个Model
     *
     * @param model 要添加的model.
     * @return 操作是否成功
     */
    @Override
    public boolean addItem(M model) {
        // Rejects null, models inside a group and duplicate ids. The model joins the list before
        // the engine call, so a negative engine result returns false but leaves the model in the
        // list.
        if (model == null) {
            return false;
        }
        if (model instanceof VisualM && ((VisualM) model).getGroup() != null) {
            return false;
        }
        if (models.getById(model.getId()) != null) {
            return false;
        }
        if (models.append(model)) {
            model.setDirty(false);
            if (native_addDataSource(model) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新已存在的Model.
     *
     * @param updateModel              要更新的Model
     * @param newModel                 更新到的新Model
     * @param backgroundM              背景Model
     * @param updateSubtitles          是否更新字体
     * @param updateVideoEffectOrPhoto 是否更新视频或图片
     * @return 操作是否成功
     */

    public boolean updateModel(M updateModel,
                               M newModel, M backgroundM, boolean updateSubtitles, boolean updateVideoEffectOrPhoto) {
        // The old model leaves the list first, and the new one is sized to the current output
        // before the engine sees it. The finally block appends an ungrouped VisualM even when the
        // engine fails or throws; a non-visual replacement is not re-added.
        models.removeModel(updateModel);
        if (newModel instanceof ResizeListener) {
            ((ResizeListener) newModel).onResize(outWidth, outHeight, this);
        }
        try {
            return native_updateDataSource(updateModel, newModel, backgroundM, updateSubtitles, updateVideoEffectOrPhoto) >= 0;
        } catch (Exception e) {
            ErrorHandler.handle(e);
            return false;
        } finally {

            if (newModel instanceof VisualM && ((VisualM) newModel).getGroup() == null) {
                models.append(newModel);
                newModel.setDirty(false);
            }
        }
    }


    /**
     * @param visualM     音频
     * @param changeAudio 传给引擎的附加标志
     * @return 是否成功
     */
    public boolean addAudioSource(AudioObject visualM, boolean changeAudio) {
        return native_addAudioSource(visualM, changeAudio) >= 0;
    }


    /**
     * 开始保存视频.以默认<code>VideoParams, AudioParams</code>保存.
     *
     * @param file             要保存的文件地址
     * @param progressListener 保存进度回调
     * @return 引擎返回值
     */
    public int exportFile(String file, ProgressListener progressListener) {
        // Fast-join mode with a ratio of 0, so computeAspect derives the aspect from the models.
        return exportFile(file, null, null, progressListener, 0f, ExportMode.EXPORT_MODE_FASTJOIN, null);
    }

    /**
     * 开始保存视频.以指定<code>VideoParams, AudioParams</code>,引擎会按照VideoParams的宽高比例保存.
     *
     * @param file             要保存的文件地址
     * @param videoParams      保存为videoParams格式
     * @param audioParams      保存为audioParams格式
     * @param autoSize         是否按面积计算正方形尺寸
     * @param progressListener 保存进度回调
     * @return 引擎返回值
     */
    public int exportFile(String file, ExportConfig videoParams,
                          AudioParams audioParams, boolean autoSize, ProgressListener progressListener) {
        return exportFile(file, null, videoParams, audioParams, autoSize, progressListener);
    }

    /**
     * Normal export that follows the crop aspect of videoParams (ratio -1) and uses its alignment
     * flag.
     */
    public int exportFile(String file, String flowTypeTag,
                          ExportConfig videoParams, AudioParams audioParams, boolean autoSize,
                          ProgressListener progressListener) {
        if (videoParams == null) {
            videoParams = new ExportConfig();
        }
        return exportFile(file, videoParams, audioParams, progressListener, -1, videoParams.isAligned(), autoSize, ExportMode.EXPORT_MODE_NORMAL, flowTypeTag);
    }

    /**
     * 开始保存视频.以指定<code>VideoParams, AudioParams</code>.
     *
     * @param file             要保存的文件地址
     * @param videoParams      保存为videoParams格式
     * @param audioParams      保存为audioParams格式
     * @param progressListener 保存进度回调
     * @param ratio            保存的视频比例,如果ratio赋值为-1,以VideoParams进行保存,其他以ratio比例.
     * @return 引擎返回值
     */
    public int exportFile(String file, ExportConfig videoParams, AudioParams audioParams, ProgressListener progressListener,
                          float ratio) {
        return exportFile(file, videoParams, audioParams, progressListener, ratio, ExportMode.EXPORT_MODE_NORMAL, null);
    }

    public int exportFile(String file, ExportConfig videoParams, AudioParams audioParams, ProgressListener progressListener,
                          float ratio, boolean fastMode, String flowTypeTag) {
        return exportFile(file, videoParams, audioParams, progressListener, ratio, fastMode, false, ExportMode.EXPORT_MODE_NORMAL, flowTypeTag);
    }


    /**
     * 开始快速倒放保存.以默认<code>VideoParams, AudioParams</code>保存.
     *
     * @param file             要保存的文件地址
     * @param step             帧间隔
     * @param progressListener 保存进度回调
     * @return 引擎返回值
     */
    public int exportFile(String file, int step, ProgressListener progressListener) {
        // The step is kept in frameStep and ends up in bits 8 and up of the feature word.
        frameStep = step;
        return exportFile(file, null, null, progressListener, 0f, ExportMode.EXPORT_MODE_FAST_REVERSE, null);
    }

    /**
     * 开始倒放保存.以指定<code>VideoParams, AudioParams</code>.
     *
     * @param file             要保存的文件地址
     * @param videoParams      保存为VideoParams格式
     * @param audioParams      保存为AudioParams格式
     * @param step             帧间隔
     * @param progressListener 保存进度回调
     * @param ratio            保存的视频比例,如果ratio赋值为-1,以VideoParams进行保存,其他以ratio比例.
     * @return 引擎返回值
     */
    public int exportFile(String file, ExportConfig videoParams, AudioParams audioParams, int step, ProgressListener progressListener,
                          float ratio) {
        return exportFile(file, null, videoParams, audioParams, step, progressListener, ratio);
    }

    public int exportFile(String file, String flowTypeTag, ExportConfig videoParams, AudioParams audioParams, int step, ProgressListener progressListener,
                          float ratio) {
        frameStep = step;
        return exportFile(file, videoParams, audioParams, progressListener, ratio, ExportMode.EXPORT_MODE_REVERSE, flowTypeTag);
    }

    /**
     * Fills in a default ExportConfig, uses its alignment flag as the 16-pixel width rule, and
     * turns area sizing on.
     */
    private int exportFile(String file, ExportConfig videoParams,
                           AudioParams audioParams, ProgressListener progressListener, float ratio, ExportMode mode, String flowTypeTag) {
        if (videoParams == null) {
            videoParams = new ExportConfig();
        }
        return exportFile(file, videoParams, audioParams, progressListener, ratio, videoParams.isAligned(), true, mode, flowTypeTag);
    }

    /**
     * Order of steps: max size from the config, layout for the output size, engine arguments, wake
     * lock, then the export itself. A ratio of -1 means the crop's width over its height, so
     * 1920x1080 gives 1.78; any other ratio, 0 included, goes to computeAspect as is.
     */
    private int exportFile(String file,
                           ExportConfig videoParams, AudioParams audioParams, ProgressListener progressListener,
                           float ratio, boolean clip, boolean autoSize, ExportMode mode, String flowTypeTag) {
        if (videoParams == null) {
            videoParams = new ExportConfig();
        }
        sendOperation(5);
        file = MediaUtils.resolvePath(EnhanceVideoEditor.getAppContext(), file);

        // The longer crop side becomes the max size, such as 1920 for 1920x1080; setMaxSize raises
        // anything below 112.
        int size = Math.max(videoParams.getCropWidth(), videoParams.getCropHeight());
        setMaxSize(size);
        // Square crops skip area sizing so that the side stays the crop size: 1080x1080 gives 1088
        // with 16-pixel alignment, or 1080 without it.
        autoSize = videoParams.getCropWidth() == videoParams.getCropHeight() ? false : autoSize;
        layout(ratio == -1 ? (float) videoParams.getCropWidth() / videoParams.getCropHeight() : ratio, clip, autoSize);
        // The computed output size overwrites the caller's ExportConfig size.
        videoParams.setSize(outWidth, outHeight);

        int[] audio = audioParams != null ? audioParams.toArray() : null;
        // Reverse exports always use a 1.2 Mbit/s bitrate, replacing the caller's value.
        if (mode == ExportMode.EXPORT_MODE_REVERSE) {
            videoParams.setBitrate(1200000);
        }
        // Feature word: mode ordinal in the low bits and frame step from bit 8; exportArgs then
        // adds featureFlags from bit 10. Example: REVERSE (2) with step 3 gives 770, or 1794 with
        // high quality on.
        int feature = mode.ordinal();
        feature |= (frameStep << 8);
        exportArgs(videoParams.getValues(), audio, aspectRatio, feature);
        this.progressListener = progressListener;
        PowerManager powerManager = (PowerManager) getAppContext()
                .getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // The lock is not reference counted, so one release frees it however often acquire
            // ran. The 10-minute timeout frees it even if no finish message arrives.
            PowerManager.WakeLock lock = wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, "vidocore:WakeLock");
            try {
                lock.setReferenceCounted(false);
                wakeLock.acquire(10 * 60 * 1000L);
            } catch (Exception e) {
                wakeLock = null;
            }
        }
        // The engine also receives the free space at the target, in megabytes.
        return native_export(file, flowTypeTag, freeSpaceMb(file));
    }

    /**
     * Measures the directory that will hold path: the path itself if it is an existing directory,
     * otherwise its parent. Non-absolute or missing targets fall back to the data partition. Four
     * blocks are held back, so 1,000,000 free 4096-byte blocks give about 3906.2 MB.
     */
    private double freeSpaceMb(String path) {
        File targetDir = null;
        if (path.startsWith(File.separator)) {
            targetDir = new File(path);
            if (!targetDir.exists() || targetDir.isFile()) {
                targetDir = targetDir.getParentFile();
            }
        }
        if (targetDir == null || !targetDir.exists()) {
            targetDir = Environment.getDataDirectory();
        }
        StatFs fs = new StatFs(targetDir.getAbsolutePath());
        long blockSize = fs.getBlockSizeLong();
        long freeBlocks = fs.getAvailableBlocksLong();
        return (freeBlocks - 4L) * (double) blockSize / (1024d * 1024);
    }

    /**
     * 构建视频.
     *
     * @param cancel        是否允许取消
     * @param ratio         导出比例
     * @param antiAlias     是否抗锯齿
     * @param align16       宽度是否按16对齐
     * @param byArea        比例为1时是否按面积计算尺寸
     * @param backgroundClr 背景颜色
     * @return 操作是否成功
     */
    public boolean exportVideo(boolean cancel, float ratio,
                               boolean antiAlias, boolean align16, boolean byArea, int backgroundClr) {
        // Bit 0 of the build mode marks the build cancelable. Only then are export arguments
        // (anti-alias, background) sent and bit 1 added from flagEnabled, so the mode is 3 at
        // most.
        int exportMode = cancel ? 1 : 0;
        layout(ratio, align16, byArea);
        if (exportMode != 0) {
            ExportConfig videoParams = new ExportConfig();
            videoParams.setAntiAlias(antiAlias);
            videoParams.setBackgroundColor(backgroundClr);
            exportArgs(videoParams.getValues(), null, aspectRatio, ExportMode.EXPORT_MODE_NORMAL.ordinal());

            if (flagEnabled) {
                exportMode |= 2;
            }
        }

        return native_build(outWidth, outHeight, EnhancePlaybackView.getBuildMode(), exportMode) >= 0;
    }

    /**
     * 异步构建视频
     *
     * @param withMusic    传给引擎的附加标志
     * @param videoRatio   视频比例
     * @param streamFormat 格式
     * @param withAudio    是否输出声音
     * @param constant     比例为1时是否按面积计算尺寸
     */
    public void exportAsync(boolean withMusic, float videoRatio, int streamFormat, boolean withAudio, boolean constant) {

        // Lays out without 16-pixel alignment. Sound params come from the device output only when
        // withAudio is true, and no video arguments are sent.
        layout(videoRatio, false, constant);

        int[] audioSrc = withAudio ? createAudioParams().toArray() : null;
        exportArgs(null, audioSrc, aspectRatio, ExportMode.EXPORT_MODE_NORMAL.ordinal());
        native_buildAsync(outWidth, outHeight, streamFormat, -1, withMusic);
    }

    /**
     * 截图.
     *
     * @param time 要截图的视频时间
     * @param dst  以Bitmap形式返回截图
     * @param hq   是否高清
     * @return 是否截图成功
     */
    public boolean snapshotTo(int time, Bitmap dst, boolean hq) {
        // The first call opens an engine snapshot session (mode 4 for high quality, else 0) that
        // stays open across calls. Each frame is then fetched with mode 1 into dst, which is first
        // cleared to black. Returns false if the session cannot open or the frame fetch fails.
        int mode = hq ? 4 : 0;

        if (!snapshotTaken && native_getSnapshot(mode, 0, null) >= 0) {
            snapshotTaken = true;
        }
        if (snapshotTaken) {
            android.graphics.Canvas c = new android.graphics.Canvas(dst);
            c.drawColor(Color.BLACK);
            // Detaches dst from the temporary canvas before the engine writes into it.
            c.setBitmap(null);
            if (native_getSnapshot(1, time, dst) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 完成截图.{@link #snapshotTo(int, Bitmap, boolean)}
     */
    public boolean cancelSnapshot() {
        // Closes the session (mode 2) only when one is open; finishSnapshot sends the close
        // request regardless.
        if (snapshotTaken && native_getSnapshot(2, 0, null) >= 0) {
            snapshotTaken = false;
            return true;
        }
        return false;
    }

    public boolean finishSnapshot() {
        if (native_getSnapshot(2, 0, null) >= 0) {
            snapshotTaken = false;
            return true;
        }
        return false;
    }

    /**
     * 取消保存视频.
     *
     * @return 操作是否成功
     */
    public boolean cancelExport() {
        return native_cancelExport() >= 0;
    }

    /**
     * 重置编辑器, 删除所有数据源
     */
    public void reset() {
        // An open snapshot session is closed before the engine is reset. Listeners, filters and
        // the engine handle stay in place.
        if (snapshotTaken) {
            cancelSnapshot();
        }
        if (models != null) {
            models.clear();
        }
        native_reset();
    }

    /**
     * 释放编辑器.
     */
    public void release() {
        // Teardown order: reset, render node, listeners and pending messages, wake lock, engine
        // handle, and finally the decode buffers. Pending messages are dropped before the handler
        // is cleared, and once the handle is zero EventHandler ignores anything still queued.
        reset();
        models.clear();
        if (renderNode != null) {
            renderNode.destroy();
            renderNode = null;
        }
        readyListener = null;
        eventListener = null;
        messageListener = null;
        completionListener = null;
        progressListener = null;
        infoListener = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        probeParams = null;
        if (wakeLock != null) {
            try {
                wakeLock.release();
            } catch (Exception ignored) {
            } finally {
                wakeLock = null;
            }
        }
        if (m_lNativeContext != 0) {
            native_release();
        }
        releaseBitmap();
        decodeOptions = null;
        paddingRect = null;
        boundsRect = null;
    }

    /**
     * Synchronised with the decode methods so that a bitmap is not recycled while one is being
     * built.
     */
    private synchronized void releaseBitmap() {
        if (decodedBitmap != null) {
            decodedBitmap.recycle();
            decodedBitmap = null;
        }
    }

    /**
     * 跳转到指定时间, 并预览画面.
     *
     * @param timeMs 指定时间
     * @param mode   跳转模式
     */
    public void seekTo(int timeMs, int mode) {
        // Clamps into 0..duration: with a duration of 10000 ms, 12000 becomes 10000 and -5 becomes
        // 0. The lower bound wins if the duration is negative.
        timeMs = Math.max(Math.min(timeMs, getDuration()), 0);
        native_seekTo(timeMs, mode);
    }

    /**
     * 开始播放视频.
     */
    public void start() {
        native_start();

    }

    /**
     * 停止播放视频.
     */
    public void stop() {
        native_stop();
    }

    /**
     * 暂停播放视频.
     */
    public void pause() {
        native_pause();
    }

    /**
     * 查看引擎是否正在播放.
     *
     * @return 是否开始播放
     */
    public boolean isPlaying() {
        return native_isPlaying();
    }

    /**
     * 取得视频长度（毫秒）.
     *
     * @return 视频长度（毫秒）
     */
    public int getDuration() {
        return native_getDuration();
    }

    /**
     * 取得视频当前位置（毫秒）.
     *
     * @return 视频当前位置（毫秒）
     */
    public int getCurrentPosition() {
        return native_getCurrentPosition();
    }

    public boolean refresh() {
        return native_refresh() >= 0;
    }

    /**
     * Calls release when the object is collected, so the engine handle is freed even if callers
     * never released it.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }

    /**
     * 把n向上对齐到pixel的倍数.
     */
    private static int align(int n, int pixel) {
        // Correct only for powers of two: adds pixel-1 and clears the low bits. For example,
        // align(405, 2) = 406, align(1080, 16) = 1088 and align(720, 16) = 720.
        return (n + (pixel - 1)) & ~(pixel - 1);
    }

    /**
     * Derives aspectRatio and outWidth/outHeight from the models and maxSize. It then tells every
     * ResizeListener model the new size and clears each model's dirty flag.
     */
    private void layout(float ratio, boolean align16, boolean byArea) {
        Size outputSize = new Size(0, 0);
        aspectRatio = computeAspect(models, ratio, getMaxSize(), outputSize, align16, byArea);
        outWidth = outputSize.width;
        outHeight = outputSize.height;
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) instanceof ResizeListener) {
                ((ResizeListener) models.get(i)).onResize(outWidth,
                        outHeight, this);
            }
            models.get(i).setDirty(false);
        }
    }

    /**
     * Sends the video arguments as opcode 1 with the feature word and the aspect times 10000,
     * truncated (16:9 gives 17777). It then sends the audio arguments as opcode 2; either array
     * may be null.
     */
    private void exportArgs(int[] iargs, int[] audio, double ratio, int feature) {
        native_applyFeature(1,
                feature | (featureFlags << 10), (int) (ratio * 10000.0),
                iargs);


        native_applyFeature(2, 0, 0, audio);

    }

    /**
     * 在编辑器已经编辑好数据后，需要设置音频时调用，否则会没有声音.
     *
     * @return 是否加入声音成功
     */
    public boolean setAudioOutput() {
        // Builds with the device's own output sample rate and buffer size.
        return build(createAudioParams());
    }


    /**
     * 以指定的声音参数构建.
     *
     * @param audio 声音参数
     * @return 是否成功
     */
    public boolean build(AudioParams audio) {
        // Sends the audio arguments without video arguments and builds at the size from the last
        // layout, which is 640x360 before any layout.
        int[] iargs = audio.toArray();
        exportArgs(null, iargs, aspectRatio, ExportMode.EXPORT_MODE_NORMAL
                .ordinal());
        return native_build(outWidth, outHeight, EnhancePlaybackView.getBuildMode(), 0) >= 0;
    }

    public void setRenderer(SurfaceRenderer renderer) {
        // The renderer is attached before the engine gets it; a null renderer is passed straight
        // through.
        if (renderer != null) {
            renderer.onAttach();
        }
        native_setRenderer(renderer);
    }

    public void setMessageListener(MessageListener listener) {
        this.messageListener = listener;
    }

    public void setInfoListener(InfoListener listener) {
        this.infoListener = listener;
    }

    public void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    public void setReadyListener(ReadyListener listener) {
        readyListener = listener;
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void setPositionListener(PositionListener listener) {
        positionListener = listener;
    }

    /**
     * Runs on the handler's looper and sends each engine message to the listener for its code; an
     * unset listener makes the message a no-op.
     */
    private void handleEditorMessage(Message msg) {
        Handler target = msg.getTarget();
        switch (msg.what) {

            case MESSAGE_NOTIFY_READY:
                if (readyListener != null) {
                    readyListener.onReady(this);
                }
                break;
            case MESSAGE_NOTIFY_COMPLETE:
                if (completionListener != null) {
                    completionListener.onComplete(this);
                }
                break;
            case MESSAGE_MSG_NOTIFY:
                if (eventListener != null) {
                    eventListener.onEvent(this, msg.arg1, msg.arg2);
                }
                break;

            case MESSAGE_NOTIFY_INFO:

                if (infoListener != null) {
                    infoListener.onInfo(this, msg.arg1, msg.arg2);
                }
                break;
            case MESSAGE_NOTIFY_POSITION:
                if (positionListener != null) {
                    positionListener.onPosition(this, msg.arg1);
                }
                break;
            // Export_Message drives a polling loop. START reports onStart, and both START and
            // PROGRESS schedule another PROGRESS check 100 ms later. The loop ends when FINISH
            // reports the result and removes the queued export messages.
            case Export_Message:
                int type = msg.arg1;
                if (type >= Export_START && type <= Export_PROGRESS) {// 处理进度
                    // The wake lock is released on finish whether or not a ProgressListener is
                    // set.
                    if (type == Export_FINISH) {
                        if (wakeLock != null) {
                            try {
                                wakeLock.release();
                            } catch (Exception ignored) {
                            } finally {
                                wakeLock = null;
                            }
                        }
                    }
                    // Without a ProgressListener, no polling is scheduled.
                    if (progressListener != null) {
                        switch (msg.arg1) {
                            case Export_START:
                                break;
                            case Export_FINISH:
                                progressListener.onFinish(this, msg.arg2);
                                target.removeMessages(Export_Message);
                                return;
                            case Export_PROGRESS:
                                // Progress is read from the engine rather than from the message,
                                // and capped at 1000.
                                int lLeft = native_getSavingProgress();
                                progressListener.onProgress(this, Math.min(
                                        lLeft, SAVE_PROGRESS_TOTAL),
                                        SAVE_PROGRESS_TOTAL);
                                break;
                            default:
                                return;
                        }
                        if (msg.arg1 == Export_START) {
                            progressListener.onStart(this);
                        }
                        // 每100毫秒轮询一次保存进度
                        target.sendMessageDelayed(target
                                .obtainMessage(Export_Message,
                                        Export_PROGRESS, 0), 100);
                    }
                } else if (messageListener != null) {
                    // Export messages with any other arg1 are forwarded with arg1 as the type.
                    messageListener.onMessage(this, type, msg.arg2, msg.obj);
                }
                break;

            default:
                break;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * asset:/ paths open from the app's assets, and parsed URIs open through the content resolver.
     * Anything else, or a URI the resolver cannot open, falls back to a FileInputStream on the raw
     * string. A missing context surfaces as a NullPointerException wrapped in an IOException.
     */
    public static InputStream openStream(Context context, String path) throws IOException {
        if (context == null) {
            context = getAppContext();
        }
        if (path.startsWith("asset:/") && context != null) {
            return context.getAssets().open(path.replaceFirst("asset:///", "").replaceFirst("asset://", ""));
        }
        try {
            Uri uri = MediaUtils.parseUri(path);
            if (uri != null) {
                return context.getContentResolver().openInputStream(uri);
            }

            return new FileInputStream(path);
        } catch (NullPointerException npe) {
            throw new IOException(npe);
        } catch (IOException exc) {
            return new FileInputStream(path);
        }
    }

    /**
     * 计算输出比例.
     *
     * @param models     要判断的Model数据
     * @param aspect     如果不大于0，由列表中的比例决定
     * @param outputSize 返回输出尺寸
     * @return 输出比例
     */
    public static float computeAspect(List<M> models, float aspect, Size outputSize) {
        // Defaults: 720 as the long side, 16-pixel width alignment, and area sizing for square
        // output.
        return computeAspect(models, aspect, 720, outputSize, true, true);
    }

    /**
     * 计算输出比例.
     */
    public static float computeAspect(List<M> models, float preferAspect, int maxSide, Size outputSize,
                                      boolean trim, boolean byArea) {
        // Only video, group and plain image models decide the aspect; SEO and CustomDrawM images,
        // audio and other models are skipped.
        ArrayList<AspectRatioSource> validObjects = new ArrayList<>();
        try {
            for (M model : models) {
                if ((model instanceof VideoObject) ||
                        (model instanceof MGroup) || (model instanceof ImageObject && !(model instanceof SEO) && !(model instanceof CustomDrawM)
                )) {
                    validObjects.add((AspectRatioSource) model);
                }
            }
            return computeAspect(validObjects, outputSize, preferAspect, maxSide, trim, byArea);
        } finally {
            validObjects.clear();
        }


    }

    /**
     * @param models       要计算的Model列表
     * @param outputSize   返回输出的尺寸大小
     * @param preferAspet  优先比例
     * @param preferH      最大边长
     * @param conservative 宽度是否按16对齐
     * @param maximum      比例为1时是否按面积计算尺寸
     * @return 输出比例
     */
    public static float computeAspect(List<AspectRatioSource> models, Size outputSize, float preferAspet, int preferH, boolean conservative, boolean maximum) {
        // Aspect: a positive preferAspet wins; otherwise the models decide, and with no models it
        // is 16:9. Size: preferH is the longer side, used as the width for landscape and the
        // height for portrait, and the other side follows the ratio. Example with 720 and 16-pixel
        // alignment: 16:9 gives 720x406, and 9:16 gives 416x720.
        AspectState s = new AspectState(0);
        if (preferAspet <= 0f && models != null && models.size() > 0) {
            Iterator<AspectRatioSource> iterator = models.iterator();
            // Stops early as soon as accumulateAspect finds a square or a mix of orientations.
            while (iterator.hasNext() && accumulateAspect(iterator.next(), s, preferAspet)) {
            }
            // 多个素材比例不一致时, 横向取16:9, 纵向取9:16
            if (!s.matched && s.count > 1 && s.ratio != 1f) {
                // Example: 4:3 then 16:9 landscape clips keep 1.33 until here and are replaced by
                // 16:9. Since matched reflects only the last comparison, 4:3, 16:9, 16:9 keeps
                // 4:3.
                s.ratio = s.ratio > 1f ? 1.7777778f : 0.5625f;
            }
        } else {
            s.ratio = !(preferAspet > 0f) ? 1.7777778f : preferAspet;
        }
        int w;
        int h;
        if (s.ratio >= 1f) {
            if (s.ratio == 1f) {
                // Square output: with area sizing, the side is the geometric mean of the long side
                // and its 16:9 height. For 720 that is sqrt(720 x 406) floored to 540, then 544
                // with 16-pixel alignment. Without area sizing, the side is the long side itself.
                if (maximum) {
                    w = align((int) Math.floor(Math.pow(preferH * align((int) (preferH / 1.7777778f), 2), 0.5)),
                            conservative ? 16 : 2);
                } else {
                    w = align(preferH, conservative ? 16 : 2);
                }
                h = w;
            } else { // landscape
                w = align(preferH, conservative ? 16 : 2);
                h = align((int) (w / s.ratio), 2);
            }
        } else { // portrait
            // A non-positive ratio lands here and is reported as 16:9, while the size keeps the
            // portrait formula: height 720 gives a width of 1280.
            if (s.ratio <= 0f) {
                s.ratio = 1.7777778f;
            }
            h = align(preferH, 2);
            w = align((int) (h * s.ratio), conservative ? 16 : 2);
        }
        if (outputSize != null) {
            outputSize.width = w;
            outputSize.height = h;
        }
        return s.ratio;
    }

    /**
     * @return 是否继续遍历
     */
    private static boolean accumulateAspect(AspectRatioSource model, AspectState state, float preferRatio) {

        state.count++;
        if (state.ratio == 0f) {
            state.ratio = model
                    .getDisAspectRatio(preferRatio); // first
        } else {
            if (state.ratio == 1f || model.getDisAspectRatio(preferRatio) == 1f
                    || (state.ratio > 1f && model.getDisAspectRatio(preferRatio) < 1f)
                    || (state.ratio < 1f && model.getDisAspectRatio(preferRatio) > 1f)) {
                state.ratio = 1f;
                state.matched = false;
                return false;
            }
            state.matched = state.ratio == model.getDisAspectRatio(preferRatio);
        }
        return true;

    }

    /**
     * Reads rotation-aware size and duration into the shared probeParams under the editor's lock
     * and returns its value array with a fixed 1.2 Mbit/s bitrate; returns null when the metadata
     * cannot be read.
     */
    private int[] probeSize(String filePath) {
        int[] values;
        synchronized (this) {
            int duration = readMetadata(filePath, probeParams);
            if (duration < 0) {
                return null;
            }
            probeParams.setDuration(duration);
            probeParams.setBitrate(1200000);
            values = probeParams.getValues();
        }
        return values;
    }

    public static int getMediaInfo(String path, ExportConfig videoParams, AudioParams audioParams) {
        return getMediaInfo(path, videoParams, audioParams, false);
    }

    public static int getMediaInfo(String path, ExportConfig videoParams, AudioParams audioParams, boolean nativeOnly) {
        return getMediaInfo(path, videoParams, audioParams, null, nativeOnly);
    }

    /**
     * 读取媒体信息.
     *
     * @return 时长, 出错返回0
     */
    public static int getMediaInfo(String path, ExportConfig videoParams, AudioParams audioParams, String[] attrs,
                                   boolean nativeOnly) {
        // The platform retriever is tried first unless nativeOnly is set. If it fails (-1), the
        // engine is asked when initialised, and throwaway params are filled when none were given;
        // before init, the retriever is tried again. Any exception gives 0, and on success a
        // non-null videoParams gets a 1.2 Mbit/s bitrate.
        try {
            String file = MediaUtils.resolvePath(getAppContext(), path);
            int duration;
            if (!nativeOnly) {
                duration = readMetadata(file, videoParams);
            } else {
                duration = -1;
            }
            if (duration == -1) {
                if (isInitialized()) {
                    if (videoParams == null) {
                        videoParams = new ExportConfig();
                    }
                    if (audioParams == null) {
                        audioParams = new AudioParams();
                    }
                    // Audio params are reset first so that values from an earlier use do not count
                    // as a valid sound track.
                    audioParams.reset();
                    duration = native_getMediaInfo(file, videoParams.getValues(), audioParams.toArray(), attrs);
                    // hasAudio comes from whether the engine filled valid audio params.
                    videoParams.setHasAudio(audioParams.isValid());
                } else {
                    duration = readMetadata(file, videoParams);
                }
            }
            if (videoParams != null) {
                videoParams.setBitrate(1200000);
            }
            return duration;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the duration in ms, or -1. The class-wide lock lets only one retriever run at a
     * time. A missing metadata key makes parseInt throw NumberFormatException, which yields -1.
     */
    private static synchronized int readMetadata(final String mediaPath, final ExportConfig assets) {
        final MediaMetadataRetriever meta = new MediaMetadataRetriever();
        try {
            Uri uri = MediaUtils.parseUri(mediaPath);
            if (uri != null) {
                meta.setDataSource(getAppContext(), uri);
            } else {
                meta.setDataSource(mediaPath);
            }
            if (assets != null) {

                assets.setRotation(Integer.parseInt(meta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)));
                // Rotation 90 or 270 swaps the width and height keys so the size describes the
                // displayed frame: a raw 1920x1080 at 90 becomes 1080x1920.
                boolean isVideoPortrait = assets.getRotation() % 180 != 0;
                int width = Integer.parseInt(meta.extractMetadata(isVideoPortrait ? MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT :
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int height = Integer.parseInt(meta.extractMetadata(isVideoPortrait ? MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH :
                        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                assets.setHasAudio("yes".equals(meta
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)));
                assets.setSize(width, height);
            }
            return Integer
                    .parseInt(meta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException ex) {
            return -1;
        } finally {
            try {
                meta.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The path is resolved like other media paths; returns false before init.
     */
    public static boolean getSnapshot(String path, Bitmap bitmap, int time, boolean precise) {
        if (!isInitialized()) {
            return false;
        }
        return native_getSnapshot(MediaUtils.resolvePath(getAppContext(), path), bitmap, time, precise) >= 0;
    }

    /**
     * Wave data comes back as raw bytes and is wrapped; returns null before init or when the
     * engine returns nothing.
     */
    public static AudioWavePointInfo getAudioWavePoint(String path, int startTime, int endTime, int count) {
        if (!isInitialized()) {
            return null;
        }
        byte[] data = native_getAudioWavePoint(path, startTime, endTime, count);
        if (data != null) {
            return new AudioWavePointData(data);
        }
        return null;
    }

    /**
     * 按开始时间排序, 仅对{@link ModelList}有效.
     */
    public static void sortModels(List<M> list) {
        // Sorts in place by start time, and nulls compare equal to everything. The id index is
        // unaffected and model indexes are not renumbered.
        if (list.size() > 1 && list instanceof ModelList) {
            Collections.sort(list, new Comparator<M>() {
                @Override
                public int compare(M m, M m1) {
                    int result = 0;
                    if (m != null && m1 != null) {
                        if (m.getStartTime() < m1.getStartTime()) {
                            return -1;
                        }
                        if (m.getStartTime() > m1.getStartTime()) {
                            result = 1;
                        }
                    }
                    return result;
                }
            });
        }
    }

    private int native_addAudioSource(M model, boolean mixed) {
        return NativeEngine.addSource(m_lNativeContext, model, true);
    }

    private int native_addDataSource(M model) {
        return NativeEngine.addSource(m_lNativeContext, model, false);
    }

    private Object native_applyFeature(int opCode, int arg1,
                                       int arg2, Object obj) {
        return null;
    }

    private int native_build(int width, int height,
                             int mode, int flags) {
        return NativeEngine.build(m_lNativeContext, width, height);
    }

    private void native_buildAsync(int dstWidth, int dstHeight, int mode, int extra, boolean flag) {
        NativeEngine.build(m_lNativeContext, dstWidth, dstHeight);
    }

    private int native_cancelExport() {
        return NativeEngine.cancelExport(m_lNativeContext);
    }

    public static String native_ce(String src, String fn, int mtype) {
        return src;
    }

    private static int native_checkVideoIsAllKeyFrame(String filePath) {
        return 0;
    }

    private int native_customFilter(int opCode, byte[] data) {
        return 0;
    }

    private int native_export(String path, String fileName, double reserve) {
        return NativeEngine.export(m_lNativeContext, path);
    }

    private void native_finalize() {
        NativeEngine.releaseEditor(m_lNativeContext);
    }

    private static byte[] native_getAudioWavePoint(String path, int startTime, int endTime, int count) {
        return null;
    }

    private int native_getCurrentPosition() {
        return NativeEngine.currentPosition(m_lNativeContext);
    }

    private int native_getDuration() {
        return NativeEngine.duration(m_lNativeContext);
    }

    private static int native_getMediaInfo(String path,
                                           int[] assets, int[] audio, String[] attrs) {
        return NativeEngine.mediaInfo(path, assets);
    }

    private int native_getSavingProgress() {
        return NativeEngine.savingProgress(m_lNativeContext);
    }

    private int native_getSnapshot(int mode, int time, Bitmap bmp) {
        return NativeEngine.snapshot(m_lNativeContext, mode, time, bmp);
    }

    private static int native_getSnapshot(String path, Bitmap bitmap,
                                          int time, boolean precise) {
        return -1;
    }

    private static void native_init(boolean logEnabled, String logDirectory,
                                    String[] props, Object assets) {
    }

    private boolean native_isPlaying() {
        return NativeEngine.isPlaying(m_lNativeContext);
    }

    private static void native_opC(int op, int... args) {
    }

    private void native_pause() {
        NativeEngine.pause(m_lNativeContext);
    }

    private int native_refresh() {
        return 0;
    }

    /**
     * Zeroing the handle marks the editor as released for EventHandler and release.
     */
    private void native_release() {
        NativeEngine.releaseEditor(m_lNativeContext);
        m_lNativeContext = 0;
    }

    private void native_reset() {
        NativeEngine.reset(m_lNativeContext);
    }

    private void native_seekTo(int frameTime, int flags) {
        NativeEngine.seekTo(m_lNativeContext, frameTime);
    }

    private int native_setAutoRepeat(boolean loop) {
        return NativeEngine.setAutoRepeat(m_lNativeContext, loop);
    }


    private void native_setRenderer(SurfaceRenderer renderer) {
    }

    private void native_setup(Object playerObj, Object r) {
        // The engine receives a lambda that forwards every callback, together with the weak
        // reference, into postEventFromNative.
        m_lNativeContext = NativeEngine.newEditor((what, arg1, arg2, obj) -> postEventFromNative(playerObj, what, arg1, arg2, obj));
    }

    private void native_start() {
        NativeEngine.start(m_lNativeContext);
    }

    private void native_stop() {
        NativeEngine.stop(m_lNativeContext);
    }

    private int native_updateDataSource(M origVisual,
                                        M newVisual, M backgroundM,
                                        boolean updateLyrics, boolean updateVideo) {
        return NativeEngine.updateSource(m_lNativeContext, origVisual, newVisual);
    }

    /**
     * Returns this for chaining; only a cancelable exportVideo reads the flag.
     */
    public EnhanceVideoEditor setFlagEnabled(boolean enabled) {
        flagEnabled = enabled;
        return this;
    }

    /**
     * Videos larger than this many pixels are decoded in software; the engine reads it when it
     * builds.
     */
    public void setSWDecoderSize(int size) {
        native_applyFeature(4, size, 0, null);
    }

    /**
     * The engine reports 1 for files made only of key frames; returns false before init.
     */
    public static boolean isAllKeyFrames(String path) {
        if (!isInitialized()) return false;
        return native_checkVideoIsAllKeyFrame(path) == 1;
    }


    @Override
    public void setExtraDrawListener(DrawListener lDrawListener) {
        this.drawListener = lDrawListener;
    }

    /**
     * Fills the shared drawFrame with the texture id and flags and calls the DrawListener. A
     * ByteBuffer payload holds the position as a double, then width, height, degrees, child id and
     * parent id, and is also used to resolve the target model. Without a listener it returns null.
     */
    private Long handleDraw(int textureId, int flags, Object obj) {
        M model = null;
        if (this.drawListener != null) {
            ExtraDrawFrame frame = this.drawFrame;
            if (frame == null) {
                frame = new ExtraDrawFrame();
                this.drawFrame = frame;
            }
            frame.textureId = textureId;
            frame.flags = flags;
            long time = 0L;
            if (obj instanceof ByteBuffer) {
                ByteBuffer buffer = (ByteBuffer) obj;
                ParcelWriter writer = ParcelWriter.create();
                Parcel parcel = writer.parcel;

                try {
                    int cap = buffer.limit();
                    byte[] bytes = parcelBytes;
                    // The payload from the buffer's position up to its limit is copied into the
                    // reused array, which is reallocated only when the limit changes.
                    if (bytes == null || bytes.length != cap) {
                        bytes = new byte[cap];
                        parcelBytes = bytes;
                    }
                    buffer.get(bytes);
                    parcel.unmarshall(parcelBytes, 0, cap);
                    parcel.setDataPosition(0);
                    // When a model is found, the position is a percentage: 25 with an available
                    // width of 8000 gives a time of 2000.
                    double position = parcel.readDouble();
                    frame.width = parcel.readInt();
                    frame.height = parcel.readInt();
                    frame.degress = parcel.readInt();
                    int childId = parcel.readInt();
                    int parentId = parcel.readInt();
                    // Model lookup tries childId first, which falls back to model 0 through
                    // findModel. Only if that fails is the parent group searched for childId. An
                    // unresolved model drops the draw and returns null.
                    if (childId > 0 || parentId > 0) {
                        model = getModel(childId);
                        if (model == null) {
                            model = getModel(parentId);
                            if (model instanceof MGroup) {
                                model = ((MGroup) model).findById(childId);
                            }
                            if (model == null) {
                                return null;
                            }
                        }
                    }
                    // 有Model时位置为百分比
                    time = (long) (model != null ? position / 100d * model.getAvailableWidth() : position);
                } catch (Exception e) {
                    if (MediaUtils.debug) {
                        e.printStackTrace();
                    }
                } finally {
                    writer.release();
                }
            }
            // After a parse error, the listener is still called, with time 0 and a partly filled
            // frame.
            return this.drawListener.onDraw(model, time, this.drawFrame, null);

        }
        return null;
    }

    /**
     * @param adjust 是否打开特性标志位
     */
    @Override
    public void setExtraFlag(boolean adjust) {
        // Only bit 0 changes. The flag takes effect at the next export or build, when exportArgs
        // shifts it to bit 10.
        int lFlag = featureFlags;
        if (adjust) {
            lFlag |= FEATURE_HIGH_QUALITY;
        } else {
            lFlag &= ~FEATURE_HIGH_QUALITY;
        }
        featureFlags = lFlag;
    }

    public void setFeature(int feature) {
        native_applyFeature(3, feature, 0, null);
    }

    public boolean setAutoRepeat(boolean lRes) {
        return native_setAutoRepeat(lRes) >= 0;
    }

    /**
     * An unknown id returns model 0, and if that model is a group, the id is flagged as one of its
     * children.
     */
    public M getModel(int id) {
        return findModel(id, 0);
    }

    /**
     * Answers engine code 301 by reading the image's size without its pixels. The sampled size
     * goes into left/top and the full size into right/bottom of the shared boundsRect. Example:
     * 4000x3000 with sample size 4 gives (1000, 750, 4000, 3000). Non-positive targets mean the
     * output size, failures return null, and the same Rect object is returned every time.
     */
    private synchronized Rect decodeBounds(String file, int w, int h) {
        InputStream is = null;
        Rect rect = null;
        try {
            ensureDecodeState();
            is = openStream(EnhanceVideoEditor.getAppContext(), file);
            // BitmapFactory treats a sample size below 1 as 1, and only bounds are wanted here.
            decodeOptions.inSampleSize = 0;
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, decodeOptions);
            if (decodeOptions.outWidth > 0 && decodeOptions.outHeight > 0) {
                if (w <= 0 || h <= 0) {
                    w = outWidth;
                    h = outHeight;
                }
                int z = MediaUtils.calculateInSampleSize(decodeOptions, w, h);
                boundsRect
                        .set(decodeOptions.outWidth / z, decodeOptions.outHeight / z, decodeOptions.outWidth, decodeOptions.outHeight);
                rect = boundsRect;
            }
        } catch (Exception e) {

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        return rect;
    }

    /**
     * Recreates lazily the objects that release sets to null.
     */
    private void ensureDecodeState() {
        if (decodeOptions == null) {
            decodeOptions = new BitmapFactory.Options();
        }
        if (boundsRect == null) {
            boundsRect = new Rect();
        }
        if (paddingRect == null) {
            paddingRect = new Rect();
        }
    }

    /**
     * Answers engine code 300. The previous bitmap is recycled first, so a bitmap handed out
     * earlier is valid only until the next decode or release. It decodes in two passes: bounds,
     * then pixels at the sample size for the target, which is the output size when w or h is not
     * positive.
     */
    private synchronized Bitmap decodeBitmap(int w, int h, String file) {
        releaseBitmap();
        ensureDecodeState();
        if (w <= 0 || h <= 0) {
            w = outWidth;
            h = outHeight;
        }
        boolean r = decodeInto(file, true, 0);
        if (r) {
            r = decodeInto(file, false,
                    MediaUtils.calculateInSampleSize(decodeOptions, w, h));
            return r ? decodedBitmap : null;
        }
        return null;
    }

    /**
     * Opens a fresh stream for each pass because decodeStream consumes it. A result that is not
     * ARGB_8888 is redrawn into an ARGB_8888 copy and the original is recycled. I/O errors and
     * OutOfMemoryError return false.
     */
    private boolean decodeInto(String file, boolean justBounds, int sampleTo) {
        InputStream is = null;
        try {
            is = openStream(appContext, file);
            decodeOptions.inSampleSize = sampleTo;
            decodeOptions.inJustDecodeBounds = justBounds;
            decodedBitmap = BitmapFactory.decodeStream(is, paddingRect,
                    decodeOptions);
            // A bounds pass succeeds whenever the stream opens, and it leaves decodedBitmap null.
            if (justBounds) {
                return true;
            }
            if (decodedBitmap != null) {
                if (decodedBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                    Bitmap bm = Bitmap.createBitmap(decodedBitmap.getWidth(),
                            decodedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    android.graphics.Canvas canvas = new android.graphics.Canvas(bm);
                    canvas.drawBitmap(decodedBitmap, 0, 0, null);
                    canvas.setBitmap(null);
                    decodedBitmap.recycle();
                    decodedBitmap = bm;
                }
            }

            return decodedBitmap != null;
        } catch (IOException e) {
        } catch (OutOfMemoryError oom) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }

    /**
     * Answers code 500: base is the model id and h is passed to the model's draw. Only CustomDrawM
     * models draw, into a canvas the size of the last reported view, and end always closes the
     * canvas even if draw throws.
     */
    private void drawCustom(int base, int h) {
        M customDrawModel = getModel(base);
        if (customDrawModel instanceof CustomDrawM) {

            synchronized (drawLock) {
                CustomDrawM customDrawM = (CustomDrawM) customDrawModel;
                Canvas canvas = renderNode.start(viewWidth, viewHeight);
                try {
                    customDrawM.draw(canvas, h);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    renderNode.end(canvas);
                }
            }
        }
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        // Floors the value at 112, so 0 or 100 become 112.
        this.maxSize = Math.max(maxSize, 112);
    }

    /**
     * 编辑器持有的Model列表, 按id索引.
     */
    public static class ModelList extends ArrayList<M> {
        /**
         * Id index kept beside the list. insert, addAll, removeModel and clear keep it in step,
         * while the inherited ArrayList mutators do not touch it.
         */
        private SparseArray<M> byId = new SparseArray<>();

        /**
         * 插入Model.
         *
         * @param model  要添加的Model
         * @param anchor 插入位置参照的Model, 为空时加到最后
         * @param after  是否插入到参照Model之后
         * @return 是否成功
         */
        public boolean insert(M model, M anchor, boolean after) {
            // Rejects null, grouped visuals and duplicate ids, and an anchor that is not in the
            // list appends at the end. From the insertion point on, every model that is not unset
            // gets its list position: inserting x after a in [a, b, c] numbers x 1, b 2 and c 3.
            if (model == null) {
                return false;
            }
            if (model instanceof VisualM && ((VisualM) model).getGroup() != null) {
                return false;
            }
            if (byId.get(model.getId()) != null) {
                return false;
            }
            int index = size();
            if (anchor != null) {
                for (index = 0; index < size(); index++) {
                    if (get(index).getId() == anchor.getId()) {
                        if (after) {
                            index++;
                            index = Math.min(index, size());
                        }
                        break;
                    }
                }
            }
            try {
                super.add(index, model);
            } catch (Exception e) {
                return false;
            }
            byId.append(model.getId(), model);
            if (index < size()) {
                for (; index < size(); index++) {
                    M item = get(index);
                    if (!item.isUnset()) {
                        item.setIndex(index);
                    }
                }
            } else if (!model.isUnset()) {
                model.setIndex(size());
            }
            return true;
        }

        @Override
        public boolean addAll(Collection<? extends M> collection) {
            ArrayList<M> added = new ArrayList<>();
            for (M model : collection) {
                if (byId.get(model.getId()) == null) {
                    added.add(model);
                    byId.append(model.getId(), model);
                }
            }
            for (int i = 0; i < added.size(); i++) {
                M model = added.get(i);
                if (!model.isUnset()) {
                    model.setIndex(size() + i);
                }
            }
            return super.addAll(added);
        }

        @Override
        public void clear() {
            byId.clear();
            super.clear();
        }

        /**
         * Removes the given object, then whatever is indexed under its id, which may be a
         * different object with that id. The result reflects only whether the id was indexed.
         */
        public boolean removeModel(M model) {
            if (model != null) {
                super.remove(model);
                M stored = byId.get(model.getId());
                if (stored == null) {
                    return false;
                }
                byId.remove(model.getId());
                super.remove(stored);
                return true;
            }
            return false;
        }

        @Override
        public boolean addAll(int index, Collection<? extends M> collection) {
            throw new UnsupportedOperationException("Not support!");
        }

        public boolean append(M model) {
            return insert(model, null, false);
        }

        public M getById(int id) {
            return byId.get(id);
        }

        public void insertAt(int index, M model) {
            throw new UnsupportedOperationException("Not support!");
        }

        public void releaseAll() {
            // Recycles each model but leaves it in the list and in the id index.
            int size = size();
            int i = 0;
            while (i < size) {
                M model = get(i);
                i++;
                model.recycle();
            }
        }
    }

    /**
     * 准备完成监听.
     */
    public interface ReadyListener {
        /**
         * Called on the handler's looper for engine code 2.
         */
        void onReady(EnhanceVideoEditor editor);
    }

    /**
     * 完成监听.
     */
    public interface CompletionListener {
        /**
         * Called on the handler's looper for engine code 1.
         */
        void onComplete(EnhanceVideoEditor editor);
    }

    /**
     * 消息监听.
     */
    public interface MessageListener {
        /**
         * @param editor 编辑器
         * @param what   消息类型
         * @param extra  额外信息
         * @param obj    其他信息
         */
        boolean onMessage(EnhanceVideoEditor editor, int what,
                          int extra, Object obj);
    }

    /**
     * 事件监听.
     */
    public interface EventListener {
        boolean onEvent(EnhanceVideoEditor editor, int what, int extra);
    }

    /**
     * 信息监听.
     */
    public interface InfoListener {
        void onInfo(EnhanceVideoEditor editor, int what, int extra);
    }

    /**
     * 位置监听.
     */
    public interface PositionListener {
        void onPosition(EnhanceVideoEditor editor, int current);
    }

    /**
     * 保存监听.
     */
    public interface ProgressListener {

        /**
         * 开始保存时回调.
         */
        void onStart(EnhanceVideoEditor editor);

        /**
         * 保存结束时回调.
         */
        void onFinish(EnhanceVideoEditor editor, int result);

        /**
         * 保存进度回调
         *
         * @param progress 当前进度
         * @param max      最大值
         */
        void onProgress(EnhanceVideoEditor editor, int progress, int max);

    }

    public interface DrawListener {
        /**
         * Receives the resolved model (or null), the time from handleDraw and the shared frame;
         * its return value goes back to the engine.
         */
        long onDraw(M model, long time, ExtraDrawFrame frame, Object object);
    }

    public static class Size {
        public int width, height;

        public Size() {
        }

        public Size(int w, int h) {
            width = w;
            height = h;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Size)) {
                return false;
            }
            Size size = (Size) o;
            return width == size.width && height == size.height;
        }

        @Override
        public int hashCode() {
            // Mixes width in with multiplier 32713, which agrees with equals comparing both
            // fields.
            return width * 32713 + height;
        }
    }

    /**
     * Each ordinal is sent to the engine in the low bits of the feature word, so reordering the
     * constants changes what the engine receives.
     */
    public enum ExportMode {// 输出类型的模式
        EXPORT_MODE_NORMAL,
        EXPORT_MODE_FASTJOIN, EXPORT_MODE_REVERSE, EXPORT_MODE_FAST_REVERSE,
        EXPORT_MODE_GIF, EXPORT_MODE_WEBP, EXPORT_MODE_CONVERT
    }

    /**
     * Running state for accumulateAspect: the number of models seen, the running ratio (0 until a
     * model reports one) and whether the last comparison matched.
     */
    public static class AspectState {
        public int count = 0;
        public float ratio = 0f;
        public boolean matched = false;

        private AspectState() {
        }

        public AspectState(int unused) {
            this();
        }
    }

    /**
     * Forwards to the editor only while it still has an engine handle, so messages left in the
     * queue after release do nothing.
     */
    public static class EventHandler extends Handler {
        private EnhanceVideoEditor impl;

        public EventHandler(EnhanceVideoEditor editor,
                            Looper looper) {
            super(looper);
            this.impl = editor;
        }

        @Override
        public void handleMessage(Message msg) {
            EnhanceVideoEditor editor = impl;
            if (editor != null && editor.m_lNativeContext != 0L) {
                impl.handleEditorMessage(msg);
            }
        }
    }

    /**
     * getId selects the engine code (1000 plus the id); onCustomDraw runs on the engine's calling
     * thread and its return value goes straight back to the engine.
     */
    public interface CustomDraw {
        int getId();

        Object onCustomDraw(int arg1, int arg2, Object obj);


    }

    // The engine's callers name these members by the SDK's short names.
    public static Context darkness() {
        return getAppContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    /**
     * Returns the path set by setDefaultPath or thing.
     */
    public static String eventHandler() {
        return getDefaultPath();
    }

    public static int getVideoInfo(String path, ExportConfig videoParams, AudioParams audioParams) {
        return getMediaInfo(path, videoParams, audioParams);
    }

    /**
     * Same probe as getMediaInfo; nativeOnly set to true skips the platform retriever.
     */
    public static int This(String path, ExportConfig videoParams, AudioParams audioParams, boolean nativeOnly) {
        return getMediaInfo(path, videoParams, audioParams, nativeOnly);
    }

    public static M openMedia(Context context, String path) {
        return createModel(context, path);
    }

    public boolean This(M model) {
        return addItem(model);
    }

    /**
     * Full teardown through release, unlike mine and cleanUp, which only reset.
     */
    public void V() {
        release();
    }

    public void mine() {
        reset();
    }

    public M getVisual(int id) {
        return getModel(id);
    }

    public boolean checkReady() {
        return refresh();
    }

    /**
     * Cancels a running export; true when the engine accepts the request.
     */
    public boolean be() {
        return cancelExport();
    }

    /**
     * Same check as exists: a path-helper hit or a URI that can be opened for reading.
     */
    public static boolean isReady(String path) {
        return exists(path);
    }

    /**
     * Same floor of 112 as setMaxSize.
     */
    public void setMaximumWH(int maxSize) {
        setMaxSize(maxSize);
    }

    public void From() {
        start();
    }

    public void The() {
        stop();
    }

    public static void thing(String path) {
        setDefaultPath(path);
    }

    /**
     * Closes an open snapshot session; false when none is open.
     */
    public boolean madness() {
        return cancelSnapshot();
    }

    public static boolean isValidPath(String path) {
        return exists(path);
    }

    public void cleanUp() {
        reset();
    }

    public boolean addModel(M model) {
        return addItem(model);
    }

    public void setOnPreparedListener(ReadyListener listener) {
        setReadyListener(listener);
    }

    /**
     * Registers the InfoListener, which is fed by code 5 messages with both arguments.
     */
    public void setOnVideoSizeChangedListener(InfoListener listener) {
        setInfoListener(listener);
    }

    public void setOnCompletionListener(CompletionListener listener) {
        setCompletionListener(listener);
    }

    /**
     * Registers the EventListener, which receives code 100 messages with both arguments.
     */
    public void setOnErrorListener(EventListener listener) {
        setEventListener(listener);
    }

    /**
     * Registers the MessageListener, which gets export messages whose arg1 is not one of the three
     * export states.
     */
    public void setOnInfoListener(MessageListener listener) {
        setMessageListener(listener);
    }

    /**
     * Registers the PositionListener, called for code 4 with the current position in arg1.
     */
    public void setOnSeekCompleteListener(PositionListener listener) {
        setPositionListener(listener);
    }

    public void setSurfaceRenderer(SurfaceRenderer renderer) {
        setRenderer(renderer);
    }

    public static M of(String path) {
        return createModel(path);
    }

    public static M loadModel(Context context, String path) {
        return createModel(context, path);
    }

    public static EffectProperties createCustomFilter() {
        return createEffectProperties();
    }

    public int applyEffect(EffectProperties filter) {
        return addFilter(filter);
    }

    /**
     * Only packs op into an engine operation code, as sendOperation does; ignored before init.
     */
    public static void destroy(int op) {
        sendOperation(op);
    }

    /**
     * Sorts by start time, and only when the list is a ModelList.
     */
    public static void prepareModels(List<M> list) {
        sortModels(list);
    }

    public static int getMediaDuration(String path, ExportConfig videoParams, AudioParams audioParams) {
        return getMediaInfo(path, videoParams, audioParams);
    }
}
