package com.dralatro.maker.publik.mvp.model;

import android.content.Context;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The subtitle panel's speech recognition: turning the video's speech into captions. The app has
 * no recognition service, so recognition is reported as unavailable and the panel's AI menu
 * stays off.
 */
public class SubtitleFragmentModel extends BaseModel {

    /** Hears the recognised captions, or an error message with an empty list. */
    public interface IAudioAutoRecognitionCallBack {
        void onResult(List list, String error);
    }

    private final Context context;

    public SubtitleFragmentModel(Context context) {
        this.context = context;
    }

    /** Whether speech recognition is available. */
    public static boolean isVoiceEnable() {
        return false;
    }

    /** Whether recognition could run on these media. */
    public boolean checkEnableAI(ArrayList media) {
        return isVoiceEnable() && media != null && !media.isEmpty();
    }

    /** Recognises the speech of the media; without a service it answers with the server error. */
    public void onAI(Context context, ArrayList media, IAudioAutoRecognitionCallBack callBack) {
        if (callBack != null) {
            callBack.onResult(new ArrayList(), (context != null ? context : this.context).getString(R.string.auto_server_error));
        }
    }
}
