/*
 * Builds and starts one video export. exportVideo fills the passed VirtualVideo through
 * ExportSceneApplier and adds the cover caption. It then merges three sound lists into one music
 * list, prepares the watermark (its returned path is kept in outputPath) and builds a VideoConfig.
 * Finally it chooses the target and calls video.exportVideo with an ExportEndCallback that
 * finalises or removes the output and clears outputPath. The method returns the target string, and
 * completion is reported through the listener.
 */
package app.export;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.callback.ViewUtils;
import app.common.AdTraceNames;

import com.core.Music;
import com.core.VirtualVideo;
import com.core.models.DewatermarkObject;
import com.core.models.Scene;
import com.core.models.VideoConfig;
import com.core.models.caption.CaptionLiteObject;
import com.core.models.caption.CaptionObject;
import com.google.firebase.perf.metrics.Trace;
import com.dralatro.maker.api.manager.ExportConfiguration;
import com.dralatro.maker.api.manager.UIConfiguration;
import com.dralatro.maker.publik.fragment.AudioInfo;
import com.dralatro.maker.publik.model.SoundInfo;
import com.dralatro.maker.publik.utils.ExportHandler;
import com.dralatro.maker.publik.utils.ExportUtils;
import com.dralatro.maker.publik.utils.IShortParamData;
import com.dralatro.maker.publik.utils.PathUtils;
import com.dralatro.maker.publik.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class VideoExporter {
    public final Context context;
    public String outputPath;
    public VirtualVideo video;
    /**
     * Applied to both the encoder and the decoder of each VideoConfig; true from construction.
     */
    public boolean hardwareCodecEnabled;

    public VideoExporter(Context context) {
        this.context = context;
        hardwareCodecEnabled = true;
    }

    public final String exportVideo(VirtualVideo video, final List<Scene> editList, int i, boolean mCheckedPosition, final UIConfiguration intentConfiguration, ArrayList<CaptionObject> captionObjects, ArrayList<CaptionLiteObject> arrayList, Music bgAudio, ArrayList<AudioInfo> arrayListAudioInfo, ArrayList<SoundInfo> mSoundInfoList, ArrayList<SoundInfo> arrayListGraffitiInfo, ExportConfiguration exportConfiguration, float scale, ExportListener exportListener, boolean waterShow, ArrayList effect,ArrayList<DewatermarkObject> dewatermark,ArrayList mix,int color,IShortParamData iShortParamData,float waterTextSize) {

        // The titling flag from intentConfiguration, not mCheckedPosition, becomes
        // sequentialLayout; mCheckedPosition is used only for the music step.
        ExportSceneApplier.applyExportSettings(video, editList, effect, i, intentConfiguration.enableTitlingAndSpecialEffectOuter, captionObjects, arrayList, dewatermark, mix, iShortParamData);
        // Cover
        CaptionLiteObject coverCaption = iShortParamData.getCoverCaption();
        if (coverCaption != null) {
            // Utils.getCover builds the cover caption from the source and scale; a null result
            // adds nothing.
            CaptionLiteObject liteObject = Utils.getCover(coverCaption, scale);
            if (liteObject != null) {
                video.addCaption(liteObject);
            }
        }

        /*************** Add Music at Once  Start***************************/
        ArrayList<Music> soundList = null;
        // soundList stays null when all three lists are null. Otherwise it holds the audio entries
        // first, then the sound infos, then the graffiti sounds. For example, 2 audio, 1 sound and
        // 0 graffiti give a list of 3 in that order.
        if (arrayListAudioInfo != null) {
            soundList = new ArrayList<>();
            for (AudioInfo audio : arrayListAudioInfo) {
                soundList.add(audio.getAudio());
            }
        }
        if (mSoundInfoList != null) {
            if (soundList == null) {
                soundList = new ArrayList<>();
            }
            for (SoundInfo soundInfo : mSoundInfoList) {
                soundList.add(soundInfo.getmMusic());
            }
        }
        if (arrayListGraffitiInfo != null) {
            if (soundList == null) {
                soundList = new ArrayList<>();
            }
            for (SoundInfo graffitiInfo : arrayListGraffitiInfo) {
                soundList.add(graffitiInfo.getmMusic());
            }
        }
        // The merged list and the background music are passed in one call.
        ExportHandler.addMusic(video, bgAudio, soundList, mCheckedPosition, iShortParamData);
        /*************** Add Music at Once End ***************************/

        // Prepare watermark
        outputPath = ExportHandler.addWatermark(context, waterShow, exportConfiguration, exportConfiguration.getVideoMinSide(), video, scale,waterTextSize);


        // Make processing config
        VideoConfig config = new VideoConfig();
        config.setVideoEncodingBitRate(exportConfiguration.getVideoBitratebps());
        config.setVideoFrameRate(exportConfiguration.exportVideoFrameRate);
        config.enableHWEncoder(hardwareCodecEnabled);
        config.enableHWDecoder(hardwareCodecEnabled);
        // -1 keeps the default background; any other int is passed as the color.
        if (color != -1) {
            config.setBackgroundColor(color);
        }

        config.setAspectRatio(exportConfiguration.getVideoMinSide(), scale);

        // Define output path
        String outputFile;
        ContentValues mContentValues = null;
        final boolean updateExistingMediaStoreItem;

        // On Android Q and later with saveToAlbum, the export writes into a new MediaStore row.
        // Otherwise it writes to a file under saveDir, which ExportEndCallback may register in the
        // album later.
        updateExistingMediaStoreItem = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && exportConfiguration.saveToAlbum;
        if (updateExistingMediaStoreItem) {
            // Width and height are read after setAspectRatio, so the row gets the dimensions
            // configured above.
            mContentValues = ExportUtils.createContentValue(config.getVideoWidth(), config.getVideoHeight(), 0, exportConfiguration.getArtist(), PathUtils.createVideoDisplayName(), 0);
            mContentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, exportConfiguration.getRelative_path());
            // IS_PENDING 1 hides the row from other apps until ExportEndCallback sets it to 0 on
            // success or deletes it on failure.
            mContentValues.put(MediaStore.Video.Media.IS_PENDING, 1);
            Uri mediaStoreUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mContentValues);
            outputFile = mediaStoreUri.toString();
        } else {
            outputFile = PathUtils.getDstFilePath(exportConfiguration.saveDir);
        }

        // Report the export event and create the performance trace
        ViewUtils.traceAd(AdTraceNames.INSTANCE);
        // The trace is only created here; ExportEndCallback starts it when the export starts and
        // stops it at the end.
        final Trace trace = Trace.create("Video Editor Export");

        // Start export

        video.exportVideo(outputFile, config, new ExportEndCallback(this, trace, exportListener, updateExistingMediaStoreItem, outputFile, mContentValues, exportConfiguration));

        // This is the content URI string on the MediaStore path and the file path otherwise.
        return outputFile;
    }

}
