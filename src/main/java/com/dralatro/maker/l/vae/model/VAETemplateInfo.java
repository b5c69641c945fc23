package com.dralatro.maker.l.vae.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.Music;
import com.core.models.AEFragmentInfo;
import com.core.models.BlendEffectObject;
import com.core.models.MediaObject;
import com.dralatro.maker.l.vae.VAETemplateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An AE template as read from its folder (see VAETemplateUtils.getConfig): the composition file,
 * frame rate, music, text layers, pre-processing steps, background media and blend effects, plus
 * what the preview fills in later (the loaded fragment, media counts and the picked media).
 */
public class VAETemplateInfo implements Parcelable {
    /** Edit layers whose name starts with this take their media from another layer. */
    private static final String FROM_PIC = "frompic";

    private String name;
    private String dataPath;
    private int frameRate = 30;
    private int renderType;
    private boolean swDecode;
    private Music music;
    private final ArrayList<VAEBackgroundMedia> background = new ArrayList<>();
    private final ArrayList<BlendEffectObject> blendEffectObject = new ArrayList<>();
    private final ArrayList<PreProcessInfo> processInfoList = new ArrayList<>();
    private final ArrayList<VAETextLayerInfo> textLayers = new ArrayList<>();
    private int picNum;
    private int textNum;
    private int videoNum;
    private int editLayerNum;
    private transient AEFragmentInfo aeFragmentInfo;
    private transient List<MediaObject> mediaObjects;

    public VAETemplateInfo(String name, String dataPath) {
        this.name = name;
        this.dataPath = dataPath;
    }

    protected VAETemplateInfo(Parcel in) {
        name = in.readString();
        dataPath = in.readString();
        frameRate = in.readInt();
        renderType = in.readInt();
        swDecode = in.readByte() != 0;
        music = in.readParcelable(Music.class.getClassLoader());
        in.readTypedList(background, VAEBackgroundMedia.CREATOR);
        in.readTypedList(processInfoList, PreProcessInfo.CREATOR);
        in.readTypedList(textLayers, VAETextLayerInfo.CREATOR);
        int effects = in.readInt();
        for (int i = 0; i < effects; i++) {
            BlendEffectObject effect = new BlendEffectObject(in.readString(),
                    BlendEffectObject.EffectObjectType.valueOf(in.readString()),
                    BlendEffectObject.EffectMaskClipType.valueOf(in.readString()));
            effect.setSameMediaPath(in.readByte() != 0);
            blendEffectObject.add(effect);
        }
        picNum = in.readInt();
        textNum = in.readInt();
        videoNum = in.readInt();
        editLayerNum = in.readInt();
    }

    public String getName() {
        return name;
    }

    /** Path of the template's AE composition file. */
    public String getDataPath() {
        return dataPath;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    /** True when the template's effects must be decoded in software. */
    public boolean isSwDecode() {
        return swDecode;
    }

    public void setSwDecode(boolean swDecode) {
        this.swDecode = swDecode;
    }

    /** The template's own music, or null. */
    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public ArrayList<VAEBackgroundMedia> getBackground() {
        return background;
    }

    public ArrayList<BlendEffectObject> getBlendEffectObject() {
        return blendEffectObject;
    }

    public ArrayList<PreProcessInfo> getProcessInfoList() {
        return processInfoList;
    }

    public ArrayList<VAETextLayerInfo> getTextLayers() {
        return textLayers;
    }

    /**
     * The text layer info for the named layer. A layer without its own entry gets one with no
     * default text and the default font, so callers always have an info to edit. Once the
     * composition is loaded, the info takes the shape of the layer's place in it.
     */
    public VAETextLayerInfo getTargetAETextLayer(String layerName) {
        VAETextLayerInfo target = new VAETextLayerInfo(layerName, "", null);
        for (VAETextLayerInfo info : textLayers) {
            if (info.getName() != null && info.getName().equals(layerName)) {
                target = info;
                break;
            }
        }
        AEFragmentInfo.LayerInfo place = aeFragmentInfo == null ? null : VAETemplateUtils.getLayer(aeFragmentInfo.getLayers(), layerName);
        if (place != null) {
            target.setAspectRatio(place.getAspectRatio());
        }
        return target;
    }

    /** The numbers of picture, text and video slots the user's media is sorted into. */
    public void setMediaNum(int picNum, int textNum, int videoNum) {
        this.picNum = picNum;
        this.textNum = textNum;
        this.videoNum = videoNum;
    }

    public int getPicNum() {
        return picNum;
    }

    public int getTextNum() {
        return textNum;
    }

    public int getVideoNum() {
        return videoNum;
    }

    /** How many media slots the main fragment has. */
    public int getEditLayerNum() {
        return editLayerNum;
    }

    public void setEditLayerNum(int editLayerNum) {
        this.editLayerNum = editLayerNum;
    }

    /** The media for the slots of the main fragment, in slot order. */
    public void setMediaObjects(List<MediaObject> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }

    public AEFragmentInfo getAEFragmentInfo() {
        return aeFragmentInfo;
    }

    /**
     * Keeps the loaded fragment. Unless keepLayerMedia is set, the media given to setMediaObjects
     * go into the fragment's edit layers in order; layers named "fromPic…" are skipped, since a
     * pre-processing step fills them.
     */
    public void setAEFragmentInfo(boolean keepLayerMedia, AEFragmentInfo aeFragmentInfo) {
        this.aeFragmentInfo = aeFragmentInfo;
        if (keepLayerMedia || aeFragmentInfo == null || mediaObjects == null) {
            return;
        }
        int index = 0;
        for (AEFragmentInfo.LayerInfo layer : aeFragmentInfo.getLayers()) {
            if (layer.getLayerType() != AEFragmentInfo.LayerType.EDIT) {
                continue;
            }
            if (layer.getName().toLowerCase(Locale.getDefault()).startsWith(FROM_PIC)) {
                continue;
            }
            if (index >= mediaObjects.size()) {
                break;
            }
            layer.setMediaObject(mediaObjects.get(index));
            index++;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(dataPath);
        dest.writeInt(frameRate);
        dest.writeInt(renderType);
        dest.writeByte((byte) (swDecode ? 1 : 0));
        dest.writeParcelable(music, flags);
        dest.writeTypedList(background);
        dest.writeTypedList(processInfoList);
        dest.writeTypedList(textLayers);
        dest.writeInt(blendEffectObject.size());
        for (BlendEffectObject effect : blendEffectObject) {
            dest.writeString(effect.getMediaPath());
            dest.writeString(effect.getEffectObjectType().name());
            dest.writeString(effect.getMaskClipType().name());
            dest.writeByte((byte) (effect.isSameMediaPath() ? 1 : 0));
        }
        dest.writeInt(picNum);
        dest.writeInt(textNum);
        dest.writeInt(videoNum);
        dest.writeInt(editLayerNum);
    }

    public static final Creator<VAETemplateInfo> CREATOR = new Creator<VAETemplateInfo>() {
        @Override
        public VAETemplateInfo createFromParcel(Parcel in) {
            return new VAETemplateInfo(in);
        }

        @Override
        public VAETemplateInfo[] newArray(int size) {
            return new VAETemplateInfo[size];
        }
    };
}
