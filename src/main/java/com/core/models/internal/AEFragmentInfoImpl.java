/*
 * Holds the layer and timing data of one animation composition, with its size read from the
 * composition bounds and its duration and frame rate read from the composition. setLayers gives
 * each layer of unknown type an edit or non-edit type from its name, then sorts the layers by
 * start time. splitLayers must run after setLayers: it builds the edit and non-edit lists that
 * findLayer, getEditLayers and getNoneEditLayers read. copy gives a deep copy in which the split
 * lists point at the copied layers.
 */
package com.core.models.internal;

import com.core.models.AEFragmentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.animation.Composition;

public class AEFragmentInfoImpl implements AEFragmentInfo {
    /**
     * Lowercased once here because layer names are lowercased before they are compared, so
     * "Replaceable_01" matches as "replaceable_01".
     */
    private final static String replaceableTag = "Replaceable".toLowerCase();
    private final static String fromPicTag = "fromPic".toLowerCase();
    /**
     * Stores only LayerInfoImpl instances, because setLayers adds them from a List<LayerInfoImpl>;
     * splitLayers casts on that basis.
     */
    private List<LayerInfo> layers = new ArrayList<>();
    /**
     * Filled only by splitLayers; layers still of UNKNOWN type go into neither list.
     */
    private List<LayerInfoImpl> editLayers = new ArrayList<>();
    private List<LayerInfoImpl> noneEditLayers = new ArrayList<>();
    private String imagesFolder;
    private Composition composition;
    private boolean useAllScene;
    private float trimStart = 0, trimEnd = 0;
    private int renderType = 0, width, height;
    /**
     * 2：只编辑拥有Replaceable或fromPic标签的图层
     * 1:只跳过候带background和背景图层
     */
    public int mode;
    /**
     * The longer side of the output the fragment is drawn into.
     */
    public int maxSide;

    public String getImagesFolder() {
        return imagesFolder;
    }


    /**
     * Clears the current layers first, so a null or empty argument leaves the fragment with no
     * layers. The mode comes from this argument, not from the mode field.
     */
    public void setLayers(List<LayerInfoImpl> layersInfo, int mode) {
        layers.clear();
        if (layersInfo == null || layersInfo.size() <= 0)
            return;
        for (LayerInfo layerInfo : layersInfo) {
            // Layers that already have a type keep it; only UNKNOWN layers are classified here.
            if (layerInfo.getLayerType() == LayerType.UNKNOWN) {
                String name = layerInfo.getName().toLowerCase();
                if (mode >= 2) {
                    // The tag must begin the name, while fromPic may appear anywhere:
                    // "replaceable_bg" and "img_frompic" become EDIT, and "bg_replaceable" becomes
                    // NONE_EDIT.
                    if (name.startsWith(replaceableTag) || name.contains(fromPicTag)) {
                        layerInfo.setLayerType(LayerType.EDIT);
                    } else {
                        layerInfo.setLayerType(LayerType.NONE_EDIT);
                    }
                } else {
                    // Any other mode skips only background layers, so "Background Layer" is
                    // NONE_EDIT and "Logo" is EDIT.
                    if (name.contains("background".toLowerCase()) || name.contains("背景".toLowerCase())) {
                        layerInfo.setLayerType(LayerType.NONE_EDIT);
                    } else {
                        layerInfo.setLayerType(LayerType.EDIT);
                    }
                }
            }
        }


        // Sorts the caller's list in place by the start of each layer's earliest time line, using
        // LayerInfoImpl.compareTo. Layers with no time lines compare as equal to every other
        // layer.
        Collections.sort(layersInfo);
        layers.addAll(layersInfo);
    }

    /**
     * Used only by copy. It sets just the shared composition and the size taken from it; copy
     * fills in the rest.
     */
    private AEFragmentInfoImpl(AEFragmentInfoImpl self) {
        this.composition = self.composition;
        this.width = this.composition.bounds.width();
        this.height = this.composition.bounds.height();

    }

    public float getAspectRatio() {
        // Gives width over height, for example 1920 / 1080 ≈ 1.78. A zero height gives Infinity or
        // NaN.
        return width / (float) height;
    }

    @Override
    public AEFragmentInfo copy() {
        // Carries over the trim range, the scene flag, the images folder and the render type. The
        // mode and maxSide fields are not set on the copy.
        AEFragmentInfoImpl info = new AEFragmentInfoImpl(this);
        info.trimStart = trimStart;
        info.trimEnd = trimEnd;
        info.useAllScene = useAllScene;
        info.imagesFolder = imagesFolder;
        info.renderType = renderType;

        if (layers != null) {
            int sz = layers.size();
            if (sz > 0) {
                for (int i = 0; i < sz; i++) {
                    info.layers.add(layers.get(i).copy());
                }
            }
        }
        if (editLayers != null) {
            int sz = editLayers.size();
            if (sz > 0) {
                for (int i = 0; i < sz; i++) {
                    // indexOf finds the layer's position in the original list. The copy at the
                    // same position is reused, so the copied edit list refers to the same objects
                    // as the copied layers list. A layer that is not found there is duplicated on
                    // its own.
                    int idx = layers.indexOf(editLayers.get(i));
                    LayerInfo copied = idx >= 0 ? info.layers.get(idx) : null;
                    info.editLayers.add(copied instanceof LayerInfoImpl ? (LayerInfoImpl) copied : editLayers.get(i).duplicate());
                }
            }
        }
        if (noneEditLayers != null) {
            int sz = noneEditLayers.size();
            if (sz > 0) {
                for (int i = 0; i < sz; i++) {
                    int idx = layers.indexOf(noneEditLayers.get(i));
                    LayerInfo copied = idx >= 0 ? info.layers.get(idx) : null;
                    info.noneEditLayers.add(copied instanceof LayerInfoImpl ? (LayerInfoImpl) copied : noneEditLayers.get(i).duplicate());
                }
            }
        }
        return info;
    }

    public int getRenderType() {
        return renderType;
    }

    @Override
    public float getDuration() {
        float v = composition.getDurationMs();
        // Converts the composition's milliseconds to seconds, so 2500 ms becomes 2.5.
        return v / 1000;
    }

    @Override
    public float getFPS() {
        return composition.frameRate;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public List<LayerInfo> getLayers() {
        // Returns a new list each time, so adding or removing items does not change the fragment,
        // although the layer objects are the same ones.
        ArrayList<LayerInfo> list = new ArrayList<>();
        list.addAll(layers);
        return list;
    }

    @Override
    public float getTrimEnd() {
        return trimEnd;
    }

    @Override
    public float getTrimStart() {
        return trimStart;
    }

    @Override
    public String getVersion() {
        // Always returns an empty string.
        return "";
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public boolean isUseAllScene() {
        return useAllScene;
    }

    public AEFragmentInfoImpl(Composition composition) {
        this.composition = composition;
        this.width = composition.bounds.width();
        this.height = composition.bounds.height();
    }

    public Composition getComposition() {
        return composition;
    }

    public void splitLayers() {
        editLayers.clear();
        noneEditLayers.clear();

        // Rebuilds both lists from the current layer types. Call it again after setLayers or after
        // any layer's type changes, or the lists will be stale.
        for (LayerInfo layer : layers) {
            if (layer.getLayerType() == LayerType.NONE_EDIT) {
                noneEditLayers.add((LayerInfoImpl) layer);
            } else if (layer.getLayerType() == LayerType.EDIT) {
                editLayers.add((LayerInfoImpl) layer);
            }
        }
    }

    @Override
    public void setImagesFolder(String imagesFolder) {
        this.imagesFolder = imagesFolder;
    }

    @Override
    public void setRenderType(int type) {
        // Accepts only 0 or 1; any other value leaves the current render type as it was.
        if (type == 0 || type == 1) {
            renderType = type;
        }
    }

    @Override
    public void setTrimEnd(float trimEnd) {
        this.trimEnd = trimEnd;
    }

    @Override
    public void setTrimStart(float trimStart) {
        this.trimStart = trimStart;
    }

    @Override
    public AEFragmentInfo setUseAllScene(boolean useAllScene) {
        // Returns this so calls can be chained.
        this.useAllScene = useAllScene;
        return this;
    }

    public List<LayerInfoImpl> getNoneEditLayers() {
        return new ArrayList<>(noneEditLayers);
    }

    public List<LayerInfoImpl> getEditLayers() {
        return new ArrayList<>(editLayers);
    }


    /**
     * Searches only the split lists, so it returns null until splitLayers has run and for every
     * layer left UNKNOWN. When both lists hold the refId, the non-editable match is returned.
     */
    public LayerInfo findLayer(String refId) {
        LayerInfo found = null;
        for (LayerInfo layerInfo : editLayers) {
            if (layerInfo.getRefId().equals(refId)) {
                found = layerInfo;
                break;
            }
        }
        // A match among the non-editable layers takes precedence
        for (LayerInfo layerInfo : noneEditLayers) {
            if (layerInfo.getRefId().equals(refId))
                return layerInfo;
        }
        return found;
    }

    /**
     * Same as findLayer, under another name.
     */
    public LayerInfo This(String refId) {
        return findLayer(refId);
    }
}
