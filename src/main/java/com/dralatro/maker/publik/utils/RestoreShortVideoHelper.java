/*
 * Runs after a saved short video has been loaded, re-linking deserialized captions, transitions,
 * effects and animations to ids issued by the running managers. Captions missing both bytes and a
 * path are applied again. Each scene's transition tag, which may arrive as a Gson map or a string,
 * is resolved to a filter id or the transition is dropped. Each media item's effects are looked up
 * in EffectData and registered with EffectManager, and downloaded animations are registered or
 * given their known id. Last, the project-level effects get their filter ids from EffectManager.
 */
package com.dralatro.maker.publik.utils;

import android.content.Context;
import android.text.TextUtils;

import com.core.models.EffectInfo;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.core.models.Transition;
import com.core.models.caption.CaptionLiteObject;
import com.core.models.caption.CaptionObject;
import com.google.gson.internal.LinkedTreeMap;
import com.dralatro.maker.publik.adapter.EffectsDataAdapter;
import com.dralatro.maker.publik.database.EffectData;
import com.dralatro.maker.publik.model.AnimInfo;
import com.dralatro.maker.publik.model.EffectFilterInfo;
import com.dralatro.maker.publik.model.EffectsTag;
import com.dralatro.maker.publik.model.ShortVideoInfoImp;
import com.dralatro.maker.publik.model.TransitionTagInfo;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.mvp.model.AnimationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import exceptions.MediaException;

public class RestoreShortVideoHelper {
    private static final String TAG = "RestoreShortVideoHelper";
    /**
     * Acts only on an EffectsTag with a non-empty URL, and sets whatever id
     * EffectManager.getFilterId returns for that URL. Map tags and any other tags are left
     * unchanged.
     */
    private void restoreEffectId(EffectInfo effectInfo){
        Object tag = effectInfo.getTag();
        if(tag instanceof EffectsTag){
            EffectsTag effectsTag = (EffectsTag) tag;
            if (!TextUtils.isEmpty(effectsTag.getUrl())) {
                effectInfo.setFilterId(EffectManager.getInstance().getFilterId(effectsTag.getUrl()));
            }
        }
    }
    public void restoreData(Context context, ShortVideoInfoImp imp) {
        ArrayList<WordInfo> wordInfoList = imp.getWordInfoList();
        for (WordInfo info : wordInfoList) {
            CaptionObject captionObject = info.getCaptionObject();
            ArrayList<CaptionLiteObject> caplist = captionObject.getList();
            // apply(false) runs once for each entry with neither bytes nor a path, so a caption
            // with two such entries is applied twice.
            if (null != caplist && caplist.size() > 0) {
                for (CaptionLiteObject object : caplist) {
                    if(object.getBytes()==null&&
                            TextUtils.isEmpty(object.getPath())){
                        try {
                            captionObject.apply(false);
                        } catch (MediaException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        List<Scene> sceneList = imp.getSceneList();
        if (null != sceneList && sceneList.size() > 0) {
            for (Scene scene : sceneList) {
                Transition transition  = scene.getTransition();
                if(transition!=null){
                    Object xObject = transition.getTag();
                    // Gson turns a tag of unknown type into a LinkedTreeMap, so the fields are
                    // read by their serialized names.
                    if(xObject instanceof LinkedTreeMap){
                        LinkedTreeMap Ltm = (LinkedTreeMap) xObject;
                        // String concatenation turns a missing "mPath" into the text "null", which
                        // getFilterId then looks up like any other path.
                        String gpupath =  ""+Ltm.get("mPath");
                        int gpuFilter = TransitionManager.getInstance().getFilterId(gpupath);
                        // When the id is -1, the map tag and the transition are left as they are.
                        if(-1!=gpuFilter){
                            transition.setFilterId(gpuFilter);
                            try {
                                TransitionTagInfo gpuTagInfo = new TransitionTagInfo();
                                // Gson stores JSON numbers in maps as Double, so mSortId is parsed
                                // as a double and truncated; for example 3.0 becomes 3. If the key
                                // is missing, "null" fails to parse and the whole transition is
                                // removed from the scene.
                                gpuTagInfo.setSortId((int) Double.parseDouble(""+Ltm.get("mSortId")));
                                gpuTagInfo.setPath(gpupath);
                                gpuTagInfo.setCoreFilterId(gpuFilter);
                                transition.setTag(gpuTagInfo);
                            }catch (Exception e){
                                e.printStackTrace();
                                scene.setTransition(null);
                            }
                        }
                    }else if(xObject instanceof String){
                        String gpupath = (String)xObject;
                        int id = TransitionManager.getInstance().getFilterId(gpupath);
                            if(-1!=id){
                                transition.setFilterId(id);
                            }else if(gpupath.startsWith("asset://transition/")){
                                scene.setTransition(null);//native
                            }
                    }

                }
                List<MediaObject> allMedia = scene.getAllMedia();
                int mediaSize = allMedia.size();
                for (int i = 0; i < mediaSize; i++) {
                    MediaObject mediaObject = allMedia.get(i);
                    ArrayList<EffectInfo> effectInfos = mediaObject.getEffectInfos();
                    if (effectInfos != null) {
                        int size = effectInfos.size();
                        if (size > 0) {
                            for (int j = 0; j < size; j++) {
                                EffectInfo effectInfo = effectInfos.get(j);
                                Object tag = effectInfo.getTag();
                                // A Map tag here is raw Gson output; a draft read as a parcel gives the EffectsTag.
                                if (tag instanceof Map || tag instanceof EffectsTag) {
                                    String url = EffectsTag.getUrl(tag);
                                    if (!TextUtils.isEmpty(url)) {
                                        EffectFilterInfo queryOne = EffectData.getInstance().quweryOne(url);
                                        // Only rows whose type isFreeze accepts are registered and
                                        // re-tagged here, with a fresh EffectsTag holding the
                                        // stored coreFilterId. All other cases fall back to
                                        // restoreEffectId, which skips map tags.
                                        if (null != queryOne && EffectsDataAdapter.isFreeze(queryOne.getType())) {
                                            EffectManager.getInstance().init(context, queryOne);
                                            EffectManager.getInstance().add(queryOne.getFile(), queryOne.getCoreFilterId());
                                            EffectsTag effectsTag = new EffectsTag(queryOne.getUrl(), queryOne.getName(), queryOne.getType(), queryOne.getCoreFilterId());
                                            effectInfo.setTag(effectsTag);
                                            effectInfo.setFilterId(queryOne.getCoreFilterId());
                                        } else {
                                            restoreEffectId(effectInfo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                for(MediaObject mediaObject : allMedia){
                    if(mediaObject.getTag() instanceof VideoOb){
                        AnimInfo animInfo = ((VideoOb) mediaObject.getTag()).getAnimInfo();
                        if(animInfo!=null&&animInfo.isDownloaded()){
                            AnimationModel animationModel = new AnimationModel();
                            // An id of -1 means the animation file is not registered yet, so
                            // registered is called with animInfo. The id read back from animInfo
                            // is then passed to setAnimation.
                            int animId  = animationModel.getId(animInfo.getInternetFile());
                            if(animId == -1)animationModel.registered(animInfo);
                            else animInfo.setAnimId(animId);
                            mediaObject.setAnimation(1, animInfo.getAnimId(), animInfo.isApplyScreen(), animInfo.getAnimDuration());
                        }
                    }
                }
            }
        }
        // Project-level effects only get an id from EffectManager; no EffectData lookup or
        // registration runs for them.
        List<EffectInfo> effectInfos = imp.getEffectInfos();
        if (null != effectInfos) {
            int size = effectInfos.size();
            for (int i = 0; i < size; i++) {
                EffectInfo effectInfo = effectInfos.get(i);
                restoreEffectId(effectInfo);
            }
        }
    }
}
