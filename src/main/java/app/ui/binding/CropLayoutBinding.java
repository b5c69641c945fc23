package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.core.VirtualVideoView;
import com.core.base.lib.ui.PreviewFrameLayout;
import com.dralatro.maker.l.crop.CropViewTool;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;

import errors.ErrorReporter;
import lrhyrgktmfthgxnihstianiiiejxgvjs.msjuzgtnxqwanvhjknvsanleiztmdmpb_2;
import lrhyrgktmfthgxnihstianiiiejxgvjs.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2;

/**
 * Binding for the crop screen layout. Every view in it is looked up and must exist, but only some
 * are kept as fields; the rest only have to be present for inflate to succeed.
 */
public final class CropLayoutBinding implements tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2 {
    public final AppCompatImageView cancelButton;

    public final PreviewFrameLayout cropFramePreview;

    public final CropViewTool cropView;

    public final SeekBar timeSeekBar;

    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final AppCompatImageView sureButton;

    public final TextView playTimeText;
    public final ImageView playButton;

    public final RelativeLayout timeLayout;

    public final RelativeLayout resetButton;

    /**
     * Several arguments share a type (RelativeLayout, AssetImageView, AppCompatTextView,
     * TextView), so a reordered argument list still compiles. The order here must match the call
     * in inflate exactly, or fields silently point at the wrong views.
     */
    private CropLayoutBinding(LinearLayout linearLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ImageView imageView, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, CropViewTool cropViewTool, AssetImageView assetImageView, AssetImageView assetImageView2, AssetImageView assetImageView3, AssetImageView assetImageView4, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, ProgressBar progressBar, RecyclerView recyclerView, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, PreviewFrameLayout previewFrameLayout, SeekBar seekBar, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, TextView textView, TextView textView2, TextView textView3, RelativeLayout relativeLayout13, VirtualVideoView virtualVideoView) {
        // Only the views assigned below are stored; the other arguments are not kept.
        this.rootView = linearLayout;
        this.playButton = imageView;
        this.resetButton = relativeLayout3;
        this.cropView = cropViewTool;
        this.cancelButton = appCompatImageView;
        this.sureButton = appCompatImageView2;
        this.rotateMirrorLayout = linearLayout3;
        this.recyclerView = recyclerView;
        this.timeLayout = relativeLayout7;
        this.cropFramePreview = previewFrameLayout;
        this.timeSeekBar = seekBar;
        this.playTimeText = textView2;
        this.totalTimeText = textView3;
        this.mediaPlayer = virtualVideoView;
    }

    /**
     * Inflates the layout without a parent, so the caller must attach getRoot() to a hierarchy
     * itself. Returns null, after reporting, if any one of the looked-up views is absent.
     */
    public static CropLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the XML root are not applied when
        // inflating, so the container that receives the root decides its size.
        View view = inflater.inflate(R.layout.activity_crop_layout, null, false);
        // Starts as the first lookup's id, so a failure on the outermost check needs no else
        // branch of its own and still reports the right name.
        int id = R.id.btn_flip_horizontal;
        // Lookups are nested in a fixed order, and a null result at any level skips every later
        // lookup. Adding a required view means adding a level here, its else branch, and a
        // constructor argument.
        RelativeLayout flipHorizontalButton = (RelativeLayout) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.btn_flip_horizontal, view);
        if (flipHorizontalButton != null) {
            RelativeLayout flipVerticalButton = (RelativeLayout) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.btn_flip_vertical, view);
            if (flipVerticalButton != null) {
                ImageView playButton = (ImageView) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.btnPlay, view);
                if (playButton != null) {
                    RelativeLayout resetButton = (RelativeLayout) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.btn_reset, view);
                    if (resetButton != null) {
                        RelativeLayout rotateButton = (RelativeLayout) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.btn_rotate, view);
                        if (rotateButton != null) {
                            CropViewTool cropView = (CropViewTool) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.cvVideoCrop, view);
                            if (cropView != null) {
                                AssetImageView flipIcon = (AssetImageView) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.icon_flip, view);
                                if (flipIcon != null) {
                                    AssetImageView flipVerticalIcon = (AssetImageView) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.icon_flip_vertical, view);
                                    if (flipVerticalIcon != null) {
                                        AssetImageView resetIcon = (AssetImageView) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.icon_reset, view);
                                        if (resetIcon != null) {
                                            AssetImageView rotateIcon = (AssetImageView) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.icon_rotate, view);
                                            if (rotateIcon != null) {
                                                AppCompatImageView cancelButton = (AppCompatImageView) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.ivCancel, view);
                                                if (cancelButton != null) {
                                                    AppCompatImageView sureButton = (AppCompatImageView) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.ivSure, view);
                                                    if (sureButton != null) {
                                                        LinearLayout rotateMirrorLayout = (LinearLayout) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.llRotateMirror, view);
                                                        if (rotateMirrorLayout != null) {
                                                            LinearLayout proportionLayout = (LinearLayout) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.mProportionLayout, view);
                                                            if (proportionLayout != null) {
                                                                LinearLayout rcLayout = (LinearLayout) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.mRCLayout, view);
                                                                if (rcLayout != null) {
                                                                    ProgressBar loadingBar = (ProgressBar) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.pbLoading, view);
                                                                    if (loadingBar != null) {
                                                                        RecyclerView recyclerView = (RecyclerView) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.recyclerView, view);
                                                                        if (recyclerView != null) {
                                                                            RelativeLayout bottomMenuLayout = (RelativeLayout) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.rlBottomMenu, view);
                                                                            if (bottomMenuLayout != null) {
                                                                                RelativeLayout timeLayout = (RelativeLayout) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.rlTime, view);
                                                                                if (timeLayout != null) {
                                                                                    PreviewFrameLayout cropFramePreview = (PreviewFrameLayout) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.rlVideoCropFramePreview, view);
                                                                                    if (cropFramePreview != null) {
                                                                                        SeekBar timeSeekBar = (SeekBar) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.seekBarTime, view);
                                                                                        if (timeSeekBar != null) {
                                                                                            AppCompatTextView flipTextView = (AppCompatTextView) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.text_flip, view);
                                                                                            if (flipTextView != null) {
                                                                                                AppCompatTextView flipVerticalTextView = (AppCompatTextView) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.text_flip_vertical, view);
                                                                                                if (flipVerticalTextView != null) {
                                                                                                    AppCompatTextView resetTextView = (AppCompatTextView) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.text_reset, view);
                                                                                                    if (resetTextView != null) {
                                                                                                        AppCompatTextView rotateTextView = (AppCompatTextView) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.text_rotate, view);
                                                                                                        if (rotateTextView != null) {
                                                                                                            TextView bottomTitleText = (TextView) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.tvBottomTitle, view);
                                                                                                            if (bottomTitleText != null) {
                                                                                                                TextView playTimeText = (TextView) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.tvPlayTime, view);
                                                                                                                if (playTimeText != null) {
                                                                                                                    TextView totalTimeText = (TextView) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.tvTotalTime, view);
                                                                                                                    if (totalTimeText != null) {
                                                                                                                        RelativeLayout videoRelativeLayout = (RelativeLayout) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.video_relative, view);
                                                                                                                        if (videoRelativeLayout != null) {
                                                                                                                            VirtualVideoView mediaPlayer = (VirtualVideoView) msjuzgtnxqwanvhjknvsanleiztmdmpb_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(R.id.vvMediaPlayer, view);
                                                                                                                            if (mediaPlayer != null) {
                                                                                                                                // The root is cast to LinearLayout, so the layout's
                                                                                                                                // top element must stay a LinearLayout or this
                                                                                                                                // throws ClassCastException instead of returning
                                                                                                                                // null.
                                                                                                                                return new CropLayoutBinding((LinearLayout) view, flipHorizontalButton, flipVerticalButton, playButton, resetButton, rotateButton, cropView, flipIcon, flipVerticalIcon, resetIcon, rotateIcon, cancelButton, sureButton, rotateMirrorLayout, proportionLayout, rcLayout, loadingBar, recyclerView, bottomMenuLayout, timeLayout, cropFramePreview, timeSeekBar, flipTextView, flipVerticalTextView, resetTextView, rotateTextView, bottomTitleText, playTimeText, totalTimeText, videoRelativeLayout, mediaPlayer);
                                                                                                                            } else {
                                                                                                                                // Each else branch records the id whose lookup came
                                                                                                                                // back null. Only the first missing view in lookup
                                                                                                                                // order is named; views after it are never checked.
                                                                                                                                id = R.id.vvMediaPlayer;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            id = R.id.video_relative;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        id = R.id.tvTotalTime;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    id = R.id.tvPlayTime;
                                                                                                                }
                                                                                                            } else {
                                                                                                                id = R.id.tvBottomTitle;
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = R.id.text_rotate;
                                                                                                        }
                                                                                                    } else {
                                                                                                        id = R.id.text_reset;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = R.id.text_flip_vertical;
                                                                                                }
                                                                                            } else {
                                                                                                id = R.id.text_flip;
                                                                                            }
                                                                                        } else {
                                                                                            id = R.id.seekBarTime;
                                                                                        }
                                                                                    } else {
                                                                                        id = R.id.rlVideoCropFramePreview;
                                                                                    }
                                                                                } else {
                                                                                    id = R.id.rlTime;
                                                                                }
                                                                            } else {
                                                                                id = R.id.rlBottomMenu;
                                                                            }
                                                                        } else {
                                                                            id = R.id.recyclerView;
                                                                        }
                                                                    } else {
                                                                        id = R.id.pbLoading;
                                                                    }
                                                                } else {
                                                                    id = R.id.mRCLayout;
                                                                }
                                                            } else {
                                                                id = R.id.mProportionLayout;
                                                            }
                                                        } else {
                                                            id = R.id.llRotateMirror;
                                                        }
                                                    } else {
                                                        id = R.id.ivSure;
                                                    }
                                                } else {
                                                    id = R.id.ivCancel;
                                                }
                                            } else {
                                                id = R.id.icon_rotate;
                                            }
                                        } else {
                                            id = R.id.icon_reset;
                                        }
                                    } else {
                                        id = R.id.icon_flip_vertical;
                                    }
                                } else {
                                    id = R.id.icon_flip;
                                }
                            } else {
                                id = R.id.cvVideoCrop;
                            }
                        } else {
                            id = R.id.btn_rotate;
                        }
                    } else {
                        id = R.id.btn_reset;
                    }
                } else {
                    id = R.id.btnPlay;
                }
            } else {
                id = R.id.btn_flip_vertical;
            }
        }
        // Report the first required view that was not found in the layout
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Callers get null rather than an exception when the layout is missing a view, so they
        // must check before using the binding.
        return null;
    }

    /**
     * Declared below the methods, but still final and assigned only in the constructor.
     */
    public final LinearLayout rotateMirrorLayout;

    public final TextView totalTimeText;

    public final VirtualVideoView mediaPlayer;

    /**
     * Returns the same LinearLayout that inflate created, not a copy or a child.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
