/*
 * Lists effect entries in a RecyclerView, showing each entry's cover, name, checked state and
 * download progress, and acts on taps. When an entry's local file exists, a tap either passes it
 * straight to the callback or, for freeze-frame types, first takes a snapshot from the thumb video
 * on a background pool and then registers the effect on the handler's thread. Entries without a
 * file are downloaded with DownloadTask. Progress is kept in a SparseArray keyed by the URL hash,
 * and on finish the archive is unzipped, registered with EffectManager and saved to EffectData.
 * The checked entry is tracked as an item index plus a sort index, so a check only shows while
 * that same sort is current.
 */
package com.dralatro.maker.publik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.dralatro.maker.api.BaseSdkEntry;
import com.dralatro.maker.publik.database.EffectData;
import com.dralatro.maker.publik.model.DownLoadInfo;
import com.dralatro.maker.publik.model.EffectFilterInfo;
import com.dralatro.maker.publik.ui.RoundProgressBar;
import com.dralatro.maker.publik.ui.VRoundRectSimpleDraweeView;
import app.download.BitmapUtils2;
import com.dralatro.maker.publik.utils.EffectManager;
import com.dralatro.maker.publik.utils.PathUtils;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.maker.publik.utils.glide.GlideUtils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.download.FileUtils2;
import app.download.TaskExecutor;
import app.download5.DownloadTask;
import app.download5.ErrorListener;
import app.http.CacheKeyHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class EffectsDataAdapter extends BaseRVAdapter<EffectsDataAdapter.EffectsHolder> {

    /**
     * Replaced as a whole by addAll. Adapter positions index straight into this list.
     */
    private ArrayList<EffectFilterInfo> mEffectList = new ArrayList<>();
    private ICallBack mCallback;
    /**
     * Stays -1 until setCurrentSortIndex is called. Each download records it, so progress
     * refreshes only reach rows of the sort on screen.
     */
    private int currentSortIndex = -1;//当前选择的分类的索引
    /**
     * Sort index that was current when lastCheck was set. The two are always compared together.
     */
    private int lastCheckedSortIndex = -1;
    /**
     * Created lazily by the first download. Keyed by Utils.getHash of the entry URL, and an entry
     * exists only while its download is running.
     */
    private SparseArray<DownLoadInfo> mDownloading = null;
    private int mColorSelected;
    private int mColorNormal;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the adapter. Snapshot
     * results are posted back through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private Activity mContext;

    /**
     * Reads the caption colors used for normal and selected rows.
     */
    public EffectsDataAdapter(Activity activity) {
        mContext = activity;
        Resources res = activity.getResources();
        mColorNormal = res.getColor(R.color.transparent_white);
        mColorSelected = res.getColor(R.color.colorAccent);
    }

    /**
     * Clears before adding, so a null or empty argument leaves the list empty. Either way the
     * whole list is redrawn.
     */
    public void addAll(ArrayList<EffectFilterInfo> data) {
        mEffectList.clear();
        if (null != data && data.size() > 0) {
            mEffectList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for any out-of-range position instead of throwing.
     */
    public EffectFilterInfo getItem(int position) {
        if (position < 0 || position > getItemCount() - 1) {
            return null;
        }
        return mEffectList.get(position);
    }

    public int getCheckedSortIndex() {
        return lastCheckedSortIndex;
    }

    public int getCurrentSortIndex() {
        return currentSortIndex;
    }

    @Override
    public int getItemCount() {
        return mEffectList.size();
    }

    @Override
    public void onBindViewHolder(EffectsHolder holder, int position) {
        // The image's tag holds the listener made in onCreateViewHolder. Updating its position
        // here keeps recycled views reporting the row they now show.
        EffectFilterInfo info = mEffectList.get(position);
        ((ViewClickListener) holder.mImageView.getTag()).setPosition(position);
        holder.mText.setText(info.getName());
        // For the time type, the cover string is parsed as an int resource. A non-numeric cover
        // would throw NumberFormatException.
        if (mContext.getString(R.string.effcet_time).equals(info.getType())) {
            GlideUtils.setCover(holder.mImageView, Integer.parseInt(info.getCover()));
        } else {
            GlideUtils.setCover(holder.mImageView, info.getCover());
        }
        updateCheckProgress(holder, position);
    }

    @Override
    public EffectsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.effect_item, parent, false
        );
        EffectsHolder holder = new EffectsHolder(view);
        // One listener per holder, kept as the image's tag so that onBindViewHolder can reach it.
        ViewClickListener listener = new ViewClickListener();
        holder.mImageView.setOnClickListener(listener);
        holder.mImageView.setTag(listener);
        return holder;
    }

    public void setCallback(ICallBack listener) {
        mCallback = listener;
    }

    public void setCurrentSortIndex(int index) {
        currentSortIndex = index;
    }

    // 选中指定滤镜id对应的项
    public void setEffectChecked(int coreFilterId) {
        // The first entry with a matching coreFilterId becomes checked, in the current sort. With
        // no match the check is left as it was, but the list is still redrawn.
        for (int i = 0; i < mEffectList.size(); i++) {
            if (mEffectList.get(i).getCoreFilterId() == coreFilterId) {
                lastCheckedSortIndex = currentSortIndex;
                lastCheck = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public class EffectsHolder extends RecyclerView.ViewHolder {
        VRoundRectSimpleDraweeView mImageView;
        TextView mText;
        ImageView ivDown;
        LinearLayout progressLayout;
        RoundProgressBar progressBar;

        public EffectsHolder(View itemView) {
            super(itemView);
            mText = Utils.$(itemView, R.id.tvItemCaption);
            mImageView = Utils.$(itemView, R.id.ivItemImage);
            ivDown = Utils.$(itemView, R.id.ivDown);
            progressLayout = Utils.$(itemView, R.id.progressLayout);
            progressBar = Utils.$(itemView, R.id.progressBar);
        }
    }

    public class ViewClickListener extends BaseItemClickListener {
        @Override
        public void onClick(View v) {
            // Tapping the row that is already checked in the same sort does nothing, unless
            // enableRepeatClick is set.
            if (lastCheck == position && lastCheckedSortIndex == getCurrentSortIndex() && !enableRepeatClick) {
                return;
            }
            // The previous row is redrawn only when it belongs to the current sort, since rows of
            // another sort are not shown.
            if (lastCheck != -1 && lastCheckedSortIndex == currentSortIndex) {
                notifyItemChanged(lastCheck);
            }
            lastCheck = position;
            lastCheckedSortIndex = getCurrentSortIndex();
            notifyItemChanged(position);  // 刷新当前新的被Click的视图. 应该是刷新到onBindViewHolder
            // Captures the sort and position at tap time, so the async completion can tell whether
            // the user has moved on since.
            final int currentSortIndex = getCurrentSortIndex();
            final EffectFilterInfo info = getItem(position);

            // Same hash that keys mDownloading and identifies the DownloadTask.
            final int hash = Utils.getHash(info.getUrl());
            // 判断是否已下载
            if (FileUtils2.isExist(info.getLocalPath())) {
                if (isFreeze(info.getType())) {
                    // Freeze entries require mCallback to be a FreezeCallback, otherwise this cast
                    // throws ClassCastException.
                    boolean freezeRevoke = ((FreezeCallback) mCallback).isRevokeFreeze(info);
                    if (freezeRevoke) {
                        mCallback.onItemClick(info);
                        return;
                    }
                    // 获取定格的视图
                    creatThumb(s -> {
                        // Results are dropped once the activity is destroyed. Posting moves
                        // registration and notify calls off the pool thread. log is false here, so
                        // EffectData is not rewritten.
                        if (mContext.isDestroyed()) return;
                        mHandler.post(() -> {
                            registerFilter(info, hash, currentSortIndex, position, s, false);
                        });

                    });


                } else {// 滤镜
                    mCallback.onItemClick(info);

                }
            } else {
                // The built-in slow and repeat time effects need no download and go straight to
                // the callback.
                if (info.getName().equals(mContext.getString(R.string.effect_time_slow)) ||
                        info.getName().equals(mContext.getString(R.string.effect_time_repeat))
                ) {
                    mCallback.onItemClick(info);
                } else {

                    down(v.getContext(), position, info);
                }
            }
        }
    }

    /**
     * Matches either of two literal type labels. A null type throws NullPointerException.
     */
    public static final boolean isFreeze(String type) {

        return type.equals("定格") || type.equals("Freeze-Frame");

    }

    // 注册滤镜
    private void registerFilter(final EffectFilterInfo info, long hash, int currentSortIndex, int index, String freeZePath, boolean log) {
        // Rebinds EffectManager to this entry and stores the freeze path on it. Only a fresh
        // download, where log is true, persists it to EffectData. The callback fires only if this
        // item is still the checked one. Example: tap item 3 in sort 1, then switch to sort 2
        // before it ends; lastCheckedSortIndex is 2, not 1, so no callback.
        EffectManager.getInstance().init(mContext, info);
        EffectManager.getInstance().add(info.getFile(), info.getCoreFilterId());
        // 记录定格路径
        info.setFreeZePath(freeZePath);
        if (log) EffectData.getInstance().replace(info);
        EffectManager.getInstance().addEffectFilter(info);
        setDownEnd((int) hash);
        if (lastCheckedSortIndex == currentSortIndex && lastCheck == index) {
            mCallback.onItemClick(info);
        }
    }

    /**
     * Sets progress to 100 through setDownProgress. Nothing happens when the hash has no entry.
     */
    private void setDownEnd(int hash) {
        setDownProgress(hash, 100);
    }

    private void setDownFailed(int hash) {
        // Progress 100 on a failed entry makes updateCheckProgress show the download icon again,
        // provided the entry has no local path. Callers remove the entry afterwards. The network
        // toast shows even when no entry is found.
        DownLoadInfo info = mDownloading.get(hash);
        if (info != null) {
            info.setProgress(100);
            if (info.getSortId() == currentSortIndex) {
                notifyItemChanged(info.getPosition());
            }
        }
        Utils.autoToastNomal(mContext, R.string.please_check_network);
    }

    private void setDownProgress(int hash, int progress) {
        // No-op before any download has created the map.
        if (mDownloading == null) {
            return;
        }
        DownLoadInfo info = mDownloading.get(hash);
        if (info != null) {
            info.setProgress(progress);
            // Redraws the row recorded at download start, and only while that sort is current.
            if (info.getSortId() == currentSortIndex) {
                notifyItemChanged(info.getPosition());
            }
        }
    }

    /**
     * Shows the progress ring while a download entry exists. The row is checked only when both
     * index and sort match. Example: no local path and progress 40 gives a hidden download icon
     * and a ring at 40. No local path and no entry gives the icon shown.
     */
    private void updateCheckProgress(EffectsHolder holder, int position) {
        EffectFilterInfo info = mEffectList.get(position);
        int hash = Utils.getHash(info.getUrl());
        DownLoadInfo downLoadInfo = (mDownloading != null) ? mDownloading.get(hash) : null;
        if (downLoadInfo != null) {
            holder.progressBar.setProgress(downLoadInfo.getProgress());
            holder.progressLayout.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setProgress(100);
            holder.progressLayout.setVisibility(View.GONE);
        }
        if (lastCheck != -1 && position == lastCheck && currentSortIndex == lastCheckedSortIndex) {
            holder.mImageView.setChecked(true);
            holder.mText.setTextColor(mColorSelected);
        } else {
            holder.mImageView.setChecked(false);
            holder.mText.setTextColor(mColorNormal);
        }
        boolean showDown = info.getLocalPath() == null && (downLoadInfo == null || downLoadInfo.getProgress() == 100);
        holder.ivDown.setVisibility(showDown ? View.VISIBLE : View.GONE);
    }

    public interface ICallBack {
        VirtualVideoView getPlayer();

        void onItemClick(EffectFilterInfo info);
    }

    /**
     * Needed whenever a freeze-frame entry is tapped, because those paths cast mCallback to this
     * type.
     */
    public interface FreezeCallback extends ICallBack {
        boolean isRevokeFreeze(EffectFilterInfo info);

        VirtualVideo getThumbVirtualVideo();

        int getSnapAtTime(); //单位ms
    }

    /**
     * Starts at most one task per URL hash, so a repeat tap during a download adds nothing. The
     * DownLoadInfo keeps the sort and position from tap time for later row refreshes.
     */
    private void down(Context context, int position, EffectFilterInfo info) {
        int currentSortIndex = getCurrentSortIndex();
        int hash = Utils.getHash(info.getUrl());
        if (mDownloading == null) {
            mDownloading = new SparseArray<>();
        }
        if (mDownloading.get(hash) == null) {
            DownloadTask task = new DownloadTask(context, hash, info.getFile(), getDstPath(info.getFile()));
            DownLoadInfo downLoadInfo = new DownLoadInfo(currentSortIndex, position, task);
            mDownloading.put(hash, downLoadInfo);
            task.start(new ErrorListener() {
                @Override
                public void Canceled(long id) {
                    // A cancel is reported like a failure. The entry is removed only afterwards,
                    // so setDownFailed can still find its row.
                    setDownFailed((int) id);
                    if (mDownloading != null)
                        mDownloading.remove((int) id);
                }

                @Override
                public void Finished(long hash, String filepath) {
                    // Takes the entry out first, so a duplicate or late Finished for the same hash
                    // finds none and returns.
                    DownLoadInfo downLoadInfo = null;
                    if (mDownloading != null) {
                        downLoadInfo = mDownloading.get((int) hash);
                        mDownloading.remove((int) hash);
                    }
                    if (downLoadInfo == null) {
                        return;
                    }
                    final int sortId = downLoadInfo.getSortId();
                    final int itemPosition = downLoadInfo.getPosition();
                    if (mContext.isDestroyed()) return;
                    try {
                        // Unzips into the filter folder, under a subfolder named by the hashCode
                        // of the downloaded file's path.
                        final String unzip = FileUtils2.unzip(filepath, new File(PathUtils.getFilterPath(), String.valueOf(filepath.hashCode()))
                                .getAbsolutePath());
                        boolean freeze = isFreeze(info.getType());
                        if (freeze) {
                            creatThumb(freezePath -> {
                                if (mContext.isDestroyed()) return;
                                mHandler.post(() -> {
                                    // The list may have been replaced by addAll during the
                                    // download. This looks up the current object with the same URL
                                    // so the shown row gets the local path.
                                    EffectFilterInfo actualEffectInfo = getActualEffectInfo(info);
                                    actualEffectInfo.setLocalPath(unzip);
                                    registerFilter(actualEffectInfo, hash, sortId, itemPosition, freezePath, true);
                                    if (sortId == getCurrentSortIndex()) {
                                        notifyItemChanged(position);
                                    }
                                });
                            });
                            return;
                        }
                        EffectFilterInfo actualEffectInfo = getActualEffectInfo(info);
                        actualEffectInfo.setLocalPath(unzip);
                        registerFilter(actualEffectInfo, hash, sortId, itemPosition, null, true);
                        if (sortId == getCurrentSortIndex()) {
                            notifyItemChanged(position);
                        }

                    } catch (IOException e) {
                        // On unzip failure, the original row is redrawn and the failure toast
                        // shown. The entry was already removed above.
                        e.printStackTrace();
                        if (sortId == getCurrentSortIndex()) {
                            notifyItemChanged(itemPosition);
                        }
                        setDownFailed((int) hash);
                    }
                }

                @Override
                public void onProgress(long hash, int progress) {
                    setDownProgress((int) hash, progress);
                }

                @Override
                public void onFailed(long hash, int errorCode) {
                    if (errorCode == -1) {
                        Utils.autoToastNomal(context, R.string.please_check_network);
                    }
                    // Treated the same as a cancel: failure display first, then removal.
                    setDownFailed((int) hash);
                    if (mDownloading != null)
                        mDownloading.remove((int) hash);
                }

            });
        } else {
            info.getFile();
        }
    }

    /**
     * Matches by URL with TextUtils.equals, so two null URLs also match. Falls back to the given
     * object.
     */
    private EffectFilterInfo getActualEffectInfo(EffectFilterInfo info) {
        ArrayList<EffectFilterInfo> list = mEffectList;
        for (EffectFilterInfo effectFilterInfo : list) {
            if (TextUtils.equals(effectFilterInfo.getUrl(), info.getUrl())) {
                return effectFilterInfo;
            }
        }
        return info;
    }

    private String getDstPath(String url) {
        // Download target sits in the filter folder, named by the CacheKeyHelper hash of the URL.
        return PathUtils.getFilterPath() + "/" + CacheKeyHelper.hashKey(url);
    }

    // 定格截图完成回调，截图失败时路径为null
    public interface IThumbCallBack {
        void onSuccess(String filePath);
    }

    private void creatThumb(IThumbCallBack iThumbCallBack) {
        // Runs on the large pool, and the callback is invoked on that pool thread, which is why
        // callers post to mHandler.
        TaskExecutor.executeOnLargePool(() -> {
            VirtualVideo videoTemp = ((FreezeCallback) mCallback).getThumbVirtualVideo();
            float seek = Utils.ms2s(((FreezeCallback) mCallback).getSnapAtTime());
            // The snap time is converted from ms to seconds and never below 0.1 s. Example: 0 ms
            // becomes 0.1 s.
            seek = Math.max(0.1f, seek);
            float aspectRatio = 1;
            try {
                // Adding 0.f forces float division. If the player call throws, the ratio stays 1
                // and gives a square frame.
                aspectRatio = (float) mCallback.getPlayer().getVideoWidth() / (mCallback.getPlayer().getVideoHeight() + 0.f);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int minSide = BaseSdkEntry.getSdkService().exportConfig.getVideoMinSide();
            int width, height;
            // Landscape: example minSide 720 with a 1920x1080 player gives ratio 1.78, width 720,
            // height 405. Otherwise, 1080x1920 gives ratio 0.5625, width 405, height 720.
            if (aspectRatio > 1) {
                width = minSide;
                height = (int) (width / aspectRatio);
            } else {
                width = (int) (minSide * aspectRatio);
                height = (int) (width / aspectRatio);
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);


            String freezePath = null;
            // A synchronous snapshot into the bitmap. The path stays null unless both the snapshot
            // and the JPEG save succeed.
            boolean snapshot = videoTemp.snapshotSync(mContext, seek, bitmap, true);

            if (snapshot) {
                String ffilePath = PathUtils.getTempFileNameForSdcard("temp_ding_ge", "jpg");
                try {
                    BitmapUtils2.saveBitmap(bitmap, 100, ffilePath);
                    freezePath = ffilePath;
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
            // The bitmap is recycled once saved or failed, and the callback always runs, getting
            // null on failure.
            bitmap.recycle();
            iThumbCallBack.onSuccess(freezePath);
        });
    }
}
