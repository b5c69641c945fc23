/*
 * Drives a native text-to-speech engine through the NativeNui singleton and routes its output to
 * an AudioPlayer, an optional output file and a TtsCallback. Credentials and the access token are
 * process-wide statics: setKey must run before initToken so the token request has its key id and
 * secret, and genTicket later packs the app key and token into the engine ticket. Each instance
 * first makes sure the engine's asset workspace is copied to app storage. Then initTts or startTts
 * initialises the engine once, startTts sets parameters, opens the save file and begins synthesis,
 * and the engine's event and data callbacks feed player, file and listener until ttsQuit releases
 * it.
 */
package com.dralatro.maker.publik.tts;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.dralatro.maker.publik.tts.token.AccessToken;
import com.dralatro.maker.publik.utils.AppConfiguration;
import com.dralatro.maker.publik.utils.Utils;

import app.download.TaskExecutor;
import app.download.ScreenUtils;

import app.assets.TtsEvent;
import app.assets.LogLevel;
import app.assets.AssetCopier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsBasic {
    private static final String TAG = "TtsBasic";
    /**
     * In-memory token, shared by every instance; filled from the cache or a background refresh.
     */
    private static String mToken;
    private static String mAppKey;
    private static String mAccessKeyId;
    private static String mAccessKeySecret;

    String asset_path;
    public String CN_PREVIEW = "语音合成服务，通过先进的深度学习技术，将文本转换成自然流畅的语音。目前有多种音色可供选择，并提供调节语速、语调、音量等功能。适用于智能客服、语音交互、文学有声阅读和无障碍播报等场景。";
    private Context context;
    private TtsCallback ttsCallback;
    private OutputStream output_file = null;
    private AudioPlayer mAudioTrack;
    /**
     * Whether synthesised audio is also written to musicPath; startTts overwrites it on every
     * call, and the end handler may clear it.
     */
    public boolean b_savewav = true;
    /**
     * Byte length of the most recent data chunk, including empty chunks; the end handler inspects
     * it.
     */
    private int dataSize;
    public String musicPath;
    Toast mToast;

    public static void initToken(final Context context) {
        // Nothing runs once a token is in memory. A cached token is adopted at once so a ticket
        // can be built before the network request returns.
        if (TextUtils.isEmpty(mToken)) {
            String cacheToken = AppConfiguration.getCacheTTSToken();
            if (!TextUtils.isEmpty(cacheToken)) {
                mToken = cacheToken;
            }

            // A network type of 0 skips the refresh, so offline the cached token (possibly empty)
            // stays in use.
            if (ScreenUtils.getNetworkType(context) != 0) {
                TaskExecutor.executeOnLargePool(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on a pool thread, so mToken may still hold the old or cached value
                        // when this method returns.
                        AccessToken accessToken = new AccessToken(getAccessKeyId(), getAccessKeySecret());
                        try {
                            accessToken.apply();
                            if (!TextUtils.isEmpty(accessToken.getToken())) {
                                String token = accessToken.getToken();
                                setToken(token);
                                // Only a non-empty token replaces the memory and cache copies; an
                                // IOException leaves both unchanged.
                                AppConfiguration.saveToken(token);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    public static boolean isAvailable() {
        // Checks only the three keys, not whether a token has been obtained yet.
        return !TextUtils.isEmpty(mAppKey) && !TextUtils.isEmpty(mAccessKeyId) && !TextUtils.isEmpty(mAccessKeySecret);
    }

    public static void setToken(String token) {
        mToken = token;
    }

    public static void setKey(String appKey, String accessKeyId, String accessKeySecret) {
        mAppKey = appKey;
        mAccessKeyId = accessKeyId;
        mAccessKeySecret = accessKeySecret;
    }

    public static String getAccessKeyId() {
        return mAccessKeyId;
    }

    public static String getAccessKeySecret() {
        return mAccessKeySecret;
    }

    public TtsBasic(final Context context, AudioPlayer mAudioTrack, TtsCallback ttsCallback) {
        this.ttsCallback = ttsCallback;
        this.mAudioTrack = mAudioTrack;
        this.context = context;
        asset_path = context.getApplicationContext().getFilesDir().toString() + "/asr_my";
        // Locking on the AssetCopier class keeps two instances in one process from copying into
        // the same directory at the same time.
        synchronized (AssetCopier.class) {
            String asset_path = context.getApplicationContext().getFilesDir().toString() + "/asr_my";
            String vesion = AssetCopier.readAssetsVersion(context);
            AssetManager assetManager = context.getApplicationContext().getAssets();
            SharedPreferences sp = context.getSharedPreferences("AliSR", Context.MODE_PRIVATE);
            String versionCache = sp.getString("version", "default");
            // The assets are copied when the stored version differs from the bundled one,
            // including on first run when the stored default is read. The new version is saved
            // only after every listed directory has been copied.
            if (!versionCache.equals(vesion)) {//复制资源
                ArrayList<String> copyList = AssetCopier.readCopyList(assetManager);
                for (String asset : copyList) {
                    AssetCopier.copyAssetDir(assetManager, asset, asset_path + "/" + asset);
                }
                sp.edit().putString("version", vesion).apply();
            }
        }
    }

    private void showTip(final String tip) {
        mToast.setText(tip);
        mToast.show();
    }

    public boolean initialized = false;

    private int Initialize(String path) {

        // event and data handlers; this instance is handed to the engine with the ticket
        INativeTtsCallback callback = new INativeTtsCallback() {
            @Override
            public void onTtsEventCallback(TtsEvent ttsEvent, String s, int i1) {

                // When not saving, playback starts as soon as synthesis starts; listeners learn
                // whether this run is being saved.
                if (ttsEvent == TtsEvent.TTS_EVENT_START) {
                    if (!b_savewav) {
                        getAudioTrack(TtsBasic.this).play();
                    }
                    getTtsCallback(TtsBasic.this).ttsStart(b_savewav);
                } else if (ttsEvent == TtsEvent.TTS_EVENT_END) {
                    // The player is told no more data will arrive before the end is reported.
                    mAudioTrack.isFinishSend(true);
                    // If the last chunk was exactly 40 bytes, saving is switched off and error 40
                    // is reported, so the ttsEnd call and file close below are skipped for that
                    // run.
                    if (dataSize == 40) {
                        b_savewav = false;
                        getTtsCallback(TtsBasic.this).ttsError(40);
                    }
                    if (b_savewav) {
                        getTtsCallback(TtsBasic.this).ttsEnd();
                        try {
                            getOutputFile(TtsBasic.this).close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (ttsEvent == TtsEvent.TTS_EVENT_PAUSE) {
                    getAudioTrack(TtsBasic.this).pause();
                } else if (ttsEvent == TtsEvent.TTS_EVENT_RESUME) {
                    getAudioTrack(TtsBasic.this).play();
                } else if (ttsEvent == TtsEvent.TTS_EVENT_ERROR) {
                    getTtsCallback(TtsBasic.this).ttsError(i1);
                }
            }

            @Override
            public void onTtsDataCallback(String info, int infoLen, byte[] data) {
                // Recorded before the length check, so a final empty chunk makes dataSize 0.
                dataSize = data.length;
                if (data.length > 0) {
                    // Every non-empty chunk goes to the player whether or not it is also saved.
                    getAudioTrack(TtsBasic.this).setAudioData(data);
                    if (b_savewav) {
                        try {
                            getOutputFile(TtsBasic.this).write(data);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onTtsVolCallback(int i) {

            }
        };

        // The engine's return code is passed back unchanged; initTts and startTts treat 0 as
        // success. The parameters set afterwards are defaults: 16 kHz PCM with subtitles enabled.
        int ret = NativeNui.GetInstance().tts_initialize(callback, genTicket(path), LogLevel.LOG_LEVEL_VERBOSE);
        NativeNui.GetInstance().setparamTts("enable_subtitle", "1");
        NativeNui.GetInstance().setparamTts("encode_type", "pcm");
        NativeNui.GetInstance().setparamTts("sample_rate", "16000");
        NativeNui.GetInstance().setparamTts("volume", "1");
        return ret;

    }

    private String genTicket(String asset_path) {
        JSONObject object = new JSONObject();
        try {
            object.put("app_key", mAppKey);
            object.put("token", mToken);
            object.put("device_id", Utils.getDeviceId());
            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            // The workspace points the engine at the asset directory copied by the constructor.
            object.put("workspace", asset_path);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON failure the engine receives an empty ticket.
            return "";
        }
    }

    //------------------Tts相关----------------------------------------------------------------------

    public static OutputStream getOutputFile(TtsBasic basic) {
        return basic.output_file;
    }

    public static AudioPlayer getAudioTrack(TtsBasic basic) {
        return basic.mAudioTrack;
    }

    public static TtsCallback getTtsCallback(TtsBasic basic) {
        return basic.ttsCallback;
    }

    public static int getDataSize(TtsBasic basic) {
        return basic.dataSize;
    }

    public static void setDataSize(TtsBasic basic, int dataSize) {
        basic.dataSize = dataSize;
    }

    public boolean initTts() {
        if (!initialized) {
            // Repeated calls do nothing after success; a failed initialise is retried on the next
            // call.
            if (Initialize(asset_path) == 0) {
                initialized = true;
            }
        }
        return initialized;
    }

    public void setParamTts(String font_name, String encode_type, String sample_rate) {
        // A null or empty sample rate or encoding keeps the engine's current value, such as the
        // 16000 and pcm set in Initialize; font_name is always passed through.
        if (null != sample_rate && !sample_rate.equals("")) {
            NativeNui.GetInstance().setparamTts("sample_rate", sample_rate);
        }
        if (null != encode_type && !encode_type.equals("")) {
            NativeNui.GetInstance().setparamTts("encode_type", encode_type);
        }
        NativeNui.GetInstance().setparamTts("font_name", font_name);
    }

    public void startTts(String tts_text, boolean b_save, String font_name, String encode_type, String sample_rate) {
        // The save flag is updated before the empty-text check, so an empty call still changes it
        // without starting synthesis.
        b_savewav = b_save;
        if (TextUtils.isEmpty(tts_text)) {
            return;
        }
        // Synthesis goes ahead even if this initialise attempt returned non-zero.
        if (!initialized) {
            if (Initialize(asset_path) == 0) {
                initialized = true;
            }
        }
        setParamTts(font_name, encode_type, sample_rate);

        if (b_savewav) {
            try {
                // Each saved run gets a new file named by the current millisecond under the
                // external cache's mit folder, for example mit/1700000000000.mp3.
                musicPath = context.getExternalCacheDir().getAbsolutePath() + "/mit/" +  System.currentTimeMillis() + ".mp3";
                File file = new File(musicPath);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // Any stream left from an earlier run is closed before it is replaced.
                if (output_file != null) {
                    output_file.close();
                }
                output_file = new FileOutputStream(musicPath);
            } catch (IOException e) {
                // If the file cannot be prepared, this run falls back to playback only, with no
                // output stream or path.
                e.printStackTrace();
                output_file = null;
                musicPath = null;
                b_savewav = false;
            }
        }
        NativeNui.GetInstance().startTts(tts_text);
    }

    public void ttsCancel() {
        // Playback stops before the engine is told to cancel.
        mAudioTrack.stop();
        NativeNui.GetInstance().cancelTts();
    }

    public void ttsPause() {
        NativeNui.GetInstance().pauseTts();
        mAudioTrack.pause();
    }

    public void ttsQuit() {
        int ret;
        mAudioTrack.stop();
        ret = NativeNui.GetInstance().tts_release();
        // The initialised flag is cleared only when the release succeeds, so the next startTts
        // initialises the engine again.
        if (ret == 0) {
            initialized = false;
        }
    }

    public void ttsResume() {
        NativeNui.GetInstance().resumeTts();
        mAudioTrack.play();
    }
}
