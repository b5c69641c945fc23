/*
 * Describes a video template (size, frame rate, speed, paths, music, media lists), binds user
 * media to its timeline layers, and supports Parcel. applyEditInfo stores a TimelineItem and
 * passes its items to applyLayers. applyLayers splits out NONE_EDIT items as top layers, sorts the
 * rest by sort value, and fills them in order from mediaMap, mediaObjects or mediaNames. Any
 * editable layer left without media goes to assignPath, which resolves a path from defaultMedia
 * and templatePath, while top layers are matched against imagePaths by findFilePath. assignPath
 * reads editInfo, so editInfo has to be set before layers are applied.
 */
package com.dralatro.maker.vido.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dralatro.core.core.Music;
import com.dralatro.core.core.models.BlendEffectObject;
import com.dralatro.core.core.models.MediaObject;
import com.dralatro.core.core.models.TimelineItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import unnamed.FileUtils;

public class VidoTemplateInfo implements Parcelable {

    public boolean autoFit;
    public int frameRate;      //模板帧率
    public String name;
    public ArrayList<BlendEffectObject> blendEffects;
    public String templatePath;//模板所在路径
    public String coverPath;   //封面图片路径
    public ArrayList<String> imagePaths;
    public int width;          //模板宽
    public int height;         //模板高
    public Music music;
    public float speed;
    public String cachePath;
    public String outputPath;
    public int startOffset;
    public int endOffset;
    public int totalDuration;
    public TimelineItem editInfo;

    public ArrayList<BackgroundMedia> backgroundMedia;
    /**
     * Chooses the media source for applyLayers: true means mediaMap looked up by item name, false
     * means mediaObjects by position. setMediaMap sets it and setMediaObjects clears it, so
     * whichever of the two runs last decides.
     */
    public boolean useMediaMap;
    public List<MediaObject> mediaObjects;
    public HashMap<String, MediaObject> mediaMap;
    public List<String> mediaNames;
    public List<DefaultMedia> defaultMedia;
    public String author;      //作者
    public String version;
    public List<VidoTextLayerInfo> textLayers;
    public int index;

    /**
     * Defaults are speed 1.0, 30 fps, autoFit off and empty lists; textLayers stays null until
     * setTextLayers is called.
     */
    public VidoTemplateInfo() {
        this.speed = 1.0f;
        this.autoFit = false;
        this.frameRate = 30;
        this.blendEffects = new ArrayList<>();
        this.imagePaths = new ArrayList<>();
        this.backgroundMedia = new ArrayList<>();
        this.useMediaMap = false;
        this.mediaObjects = new ArrayList<>();
        this.mediaMap = new HashMap<>();
        this.mediaNames = new ArrayList<>();
        this.defaultMedia = new ArrayList<>();
        this.index = 0;
    }

    /**
     * The defaults below are overwritten by the reads that follow, which must match
     * writeToParcel's order exactly. mediaMap and editInfo are not in the parcel, so a rebuilt
     * copy has an empty map and no editInfo.
     */
    public VidoTemplateInfo(Parcel in) {
        this.autoFit = false;
        this.frameRate = 30;
        this.blendEffects = new ArrayList<>();
        this.imagePaths = new ArrayList<>();
        this.backgroundMedia = new ArrayList<>();
        this.useMediaMap = false;
        this.mediaObjects = new ArrayList<>();
        this.mediaMap = new HashMap<>();
        this.mediaNames = new ArrayList<>();
        this.defaultMedia = new ArrayList<>();
        this.index = 0;
        this.autoFit = in.readByte() == 1;
        this.frameRate = in.readInt();
        this.speed = in.readFloat();
        this.name = in.readString();
        this.blendEffects = in.createTypedArrayList(BlendEffectObject.CREATOR);
        this.templatePath = in.readString();
        this.coverPath = in.readString();
        this.imagePaths = in.createStringArrayList();
        this.width = in.readInt();
        this.height = in.readInt();
        this.cachePath = in.readString();
        this.outputPath = in.readString();
        this.startOffset = in.readInt();
        this.endOffset = in.readInt();
        this.totalDuration = in.readInt();
        this.music = in.readParcelable(Music.class.getClassLoader());
        this.backgroundMedia = in.createTypedArrayList(BackgroundMedia.CREATOR);
        this.useMediaMap = in.readByte() != 0;
        this.mediaObjects = in.createTypedArrayList(MediaObject.CREATOR);
        this.mediaNames = in.createStringArrayList();
        this.defaultMedia = in.createTypedArrayList(DefaultMedia.CREATOR);
        this.author = in.readString();
        this.version = in.readString();
        this.textLayers = in.createTypedArrayList(VidoTextLayerInfo.CREATOR);
        this.index = in.readInt();
    }

    public static final Creator<VidoTemplateInfo> CREATOR = new Creator<VidoTemplateInfo>() {
        @Override
        public VidoTemplateInfo createFromParcel(Parcel in) {
            return new VidoTemplateInfo(in);
        }

        @Override
        public VidoTemplateInfo[] newArray(int size) {
            return new VidoTemplateInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the contract read back by the Parcel constructor; adding or moving a
     * field needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (autoFit ? 1 : 0));
        dest.writeInt(frameRate);
        dest.writeFloat(speed);
        dest.writeString(name);
        dest.writeTypedList(blendEffects);
        dest.writeString(templatePath);
        dest.writeString(coverPath);
        dest.writeStringList(imagePaths);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(cachePath);
        dest.writeString(outputPath);
        dest.writeInt(startOffset);
        dest.writeInt(endOffset);
        dest.writeInt(totalDuration);
        dest.writeParcelable(music, flags);
        dest.writeTypedList(backgroundMedia);
        dest.writeByte((byte) (useMediaMap ? 1 : 0));
        dest.writeTypedList(mediaObjects);
        dest.writeStringList(mediaNames);
        dest.writeTypedList(defaultMedia);
        dest.writeString(author);
        dest.writeString(version);
        dest.writeTypedList(textLayers);
        dest.writeInt(index);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTemplatePath(String dir) {
        this.templatePath = dir;
    }

    /**
     * Copies into the existing list instead of keeping the caller's reference; null or an empty
     * list just leaves it cleared.
     */
    public void setImagePaths(ArrayList<String> paths) {
        this.imagePaths.clear();
        if (null != paths && paths.size() > 0) {
            this.imagePaths.addAll(paths);
        }
    }

    /**
     * Unlike the other list setters there is no null check, so the argument must be non-null; an
     * empty list simply removes all defaults.
     */
    public void setDefaultMedia(List<DefaultMedia> defaultMedia) {
        this.defaultMedia.clear();
        this.defaultMedia.addAll(defaultMedia);
    }

    public void setName(String name) {
        this.name = name;
    }

    public Music getMusic() {
        return this.music;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBackgroundMediaList(ArrayList<BackgroundMedia> backgroundMediaList) {
        this.backgroundMedia.clear();
        if (null != backgroundMediaList && backgroundMediaList.size() > 0) {
            this.backgroundMedia.addAll(backgroundMediaList);
        }
    }

    public void setMediaNames(List<String> names) {
        this.mediaNames.clear();
        if (null != names && names.size() > 0) {
            this.mediaNames.addAll(names);
        }
    }

    public String getTemplatePath() {
        return this.templatePath;
    }

    /**
     * Returns the first layer whose name equals the given one exactly; an empty name, no text
     * layers or no match gives null.
     */
    public VidoTextLayerInfo findTextLayer(String name) {
        if (!TextUtils.isEmpty(name) && null != this.textLayers && this.textLayers.size() > 0) {
            int len = this.textLayers.size();
            for (int i = 0; i < len; i++) {
                VidoTextLayerInfo text = this.textLayers.get(i);
                if (null != text && text.getName().equals(name)) {
                    return text;
                }
            }
        }
        return null;
    }

    public int getFrameRate() {
        return this.frameRate;
    }

    public final void applyLayers(final List<TimelineItem.Item> items) {
        // Split the items into two parts: the uneditable topLayers and the
        // other bottomLayers.
        List<TimelineItem.Item> topLayer = new ArrayList<>();
        List<TimelineItem.Item> bottomLayer = new ArrayList<>();

        // NONE_EDIT items keep their incoming order and are never filled from the media sources;
        // everything else is a candidate slot.
        for (TimelineItem.Item item : items) {
            if (item.getLayerType() == TimelineItem.LayerType.NONE_EDIT) {
                topLayer.add(item);
                continue;
            }
            bottomLayer.add(item);
        }

        // NOTE: Now we should sort "bottomLayers" only.
        Collections.sort(bottomLayer, new Comparator<TimelineItem.Item>() {
            @Override
            public int compare(final TimelineItem.Item item1, final TimelineItem.Item item2) {
                // Ascending by sort value using Float.compareTo; Collections.sort is stable, so
                // items with equal values keep their list order.
                Float f1 = item1.getSortValue();
                return (f1.compareTo(item2.getSortValue()));
            }
        });

        // Fill the bottomLayers with the inserted media, falling back to media names
        boolean isMediaObject = true;
        int numMedias;
        // numMedias caps how many sorted slots get user media. If the chosen source is empty,
        // mediaNames is used instead; e.g. no media objects and two names means slots 0 and 1 get
        // those paths and the rest fall to assignPath.
        if (this.useMediaMap) {
            numMedias = this.mediaMap.size();
            if (numMedias <= 0) {
                isMediaObject = false;
                numMedias = this.mediaNames.size();
            }
        } else {
            numMedias = this.mediaObjects.size();
            if (numMedias <= 0) {
                isMediaObject = false;
                numMedias = this.mediaNames.size();
            }
        }

        for (int i = 0; i < bottomLayer.size(); ++i) {
            TimelineItem.Item item = bottomLayer.get(i);
            if (i < numMedias) {
                if (isMediaObject) {
                    MediaObject obj;
                    if (this.useMediaMap) {
                        // Lookup is by the item's name, yet only the first numMedias slots are
                        // tried: with a two-entry map, a matching item in slot 2 still falls to
                        // assignPath.
                        obj = this.mediaMap.get(item.getName());
                    } else {
                        obj = this.mediaObjects.get(i);
                    }

                    if (null == obj) {
                        this.assignPath(item);
                    } else {
                        item.setMediaObject(obj);
                    }
                } else {
                    // An empty name at this position is treated as no media.
                    String path = this.mediaNames.get(i);
                    if (!TextUtils.isEmpty(path)) {
                        item.setPath(path);
                    } else {
                        this.assignPath(item);
                    }
                }
            } else {
                this.assignPath(item);
            }
        }

        // Here Handle the uneditable topLayer
        final int n = Math.min(topLayer.size(), this.imagePaths.size());
        // Only as many top layers as there are image paths are filled; e.g. three top layers and
        // two paths leaves the third untouched. findFilePath may return null, which is then set as
        // the path.
        for (int i = 0; i < n; ++i) {
            TimelineItem.Item item = topLayer.get(i);
            item.setPath (this.findFilePath(item.getName()));
        }
    }

    public int getTotalDuration() {
        return this.totalDuration;
    }

    /**
     * Returns the first image path containing the name as a substring, so list order matters: for
     * name img1 with paths /t/img10.png then /t/img1.png, the first is returned. No match gives
     * null.
     */
    public final String findFilePath(final String name) {
        final int n = this.imagePaths.size();
        for (int i = 0; i < n; ++i) {
            final String filePath = this.imagePaths.get(i);
            if (filePath.contains(name)) {
                return filePath;
            }
        }
        return null;
    }

    /**
     * For smart templates all three media sources are emptied; setMediaMap runs last, leaving
     * useMediaMap true with an empty map, so applyLayers falls back to the equally empty
     * mediaNames and every editable layer goes through assignPath.
     */
    public VidoTemplateInfo applyEditInfo(boolean isSmartTemplate, TimelineItem editInfo) {

        editInfo.setReplace(isSmartTemplate);

        if (isSmartTemplate) {
            this.setMediaObjects(null);
            this.setMediaNames(null);
            this.setMediaMap(null);
        }

        // editInfo is stored before applyLayers because assignPath reads its items when a default
        // media is a resource path.
        this.editInfo = editInfo;
        applyLayers(editInfo.getItems());
        return this;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    /**
     * Uses the first default media whose name equals the item's ref name and leaves the item
     * unchanged if none matches. templatePath must be non-null, as it is passed to File before the
     * loop.
     */
    public final void assignPath(TimelineItem.Item item) {
        String imagePath = new File(this.templatePath).getParent();
        for (DefaultMedia media : this.defaultMedia) {
            if (item.getRefName().equals(media.getName())) {

                String path = media.getPath();
                // For file paths every occurrence of images/ is removed, e.g. images/bg.jpg
                // becomes bg.jpg, which the branch below resolves against the template directory.
                if (!FileUtils.isResourcePath(path) && path.contains("images/")) {
                    path = path.replace("images/", "");
                }

                if (FileUtils.isResourcePath(path)) {
                    item.setPath(path);
                    // A resource path is also copied to every timeline item whose name contains
                    // filterpic, editable or not.
                    List<TimelineItem.Item> items = this.editInfo.getItems();
                    for (int i = 0; i < items.size(); i++) {
                        TimelineItem.Item item1 = items.get(i);
                        if (item1.getName().contains("filterpic")) {//针对滤镜 特殊处理
                            item1.setPath(path);
                        }
                    }

                } else {
                    // Otherwise the default media file is taken from the template's directory,
                    // e.g. templatePath "/a/t/config.json" gives "/a/t/<default media path>".
                    item.setPath(new File(imagePath, path).getAbsolutePath());
                }
                return;
            }
        }
    }

    public void setBlendEffects(ArrayList<BlendEffectObject> blendEffectList) {
        this.blendEffects.clear();
        if (null != blendEffectList && blendEffectList.size() > 0) {
            this.blendEffects.addAll(blendEffectList);
        }
    }

    /**
     * Switches to map mode even when given null, which just empties the map.
     */
    public void setMediaMap(HashMap<String, MediaObject> mediaMap) {
        this.useMediaMap = true;
        this.mediaMap.clear();
        if (null != mediaMap) {
            this.mediaMap.putAll(mediaMap);
        }
    }

    /**
     * Switches to list mode; null or empty leaves the list cleared.
     */
    public void setMediaObjects(List<MediaObject> mediaObjects) {
        this.useMediaMap = false;
        this.mediaObjects.clear();
        if (null != mediaObjects && mediaObjects.size() > 0) {
            this.mediaObjects.addAll(mediaObjects);
        }
    }

    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }

    public ArrayList<BlendEffectObject> getBlendEffects() {
        return blendEffects;
    }


    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getCoverPath() {
        return coverPath;
    }


    public void setHeight(int height) {
        this.height = height;
    }


    /**
     * Keeps the caller's list itself rather than copying it, so later changes to that list are
     * seen by findTextLayer.
     */
    public void setTextLayers(List<VidoTextLayerInfo> layers) {
        textLayers = layers;
    }

    public boolean isAutoFit() {
        return autoFit;
    }

    public TimelineItem getEditInfo() {
        return editInfo;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, so changes made by the caller alter this template.
     */
    public List<BackgroundMedia> getBackgroundMedia() {
        return this.backgroundMedia;
    }

    public int getStartOffset() {
        return this.startOffset;
    }

    public void setCachePath(String path) {
        cachePath = path;
    }
}
