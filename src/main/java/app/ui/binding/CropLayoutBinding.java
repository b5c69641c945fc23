/*
 * Inflates the crop screen layout, looks up thirty child views by id in one fixed order, and wraps
 * the fourteen it keeps in a binding whose public fields callers use directly. The constructor is
 * private and inflate is the only caller shown, so an instance exists only after every lookup has
 * returned non-null. Otherwise inflate names the first missing id through ErrorReporter and
 * returns null. The local id and the nested if/else chain work together: each else branch
 * overwrites id on the way out, so the single report after the chain names the view that stopped
 * the lookups.
 */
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
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the crop screen layout. Every view in it is looked up and must exist, but only some
 * are kept as fields; the rest only have to be present for inflate to succeed.
 */
public final class CropLayoutBinding implements ViewBinding {
    /**
     * Holds the view found under R.id.ivCancel, passed to the constructor as its first
     * AppCompatImageView argument; the second one becomes sureButton, so swapping them in either
     * place swaps the two buttons without a compile error.
     */
    public final AppCompatImageView cancelButton;

    /**
     * Holds the view found under R.id.rlVideoCropFramePreview, the only PreviewFrameLayout
     * argument, so this field cannot be mixed up with another by argument order.
     */
    public final PreviewFrameLayout cropFramePreview;

    /**
     * Holds the view found under R.id.cvVideoCrop; its CropViewTool type is unique among the
     * arguments, which pins it to one constructor slot.
     */
    public final CropViewTool cropView;

    /**
     * Holds the view found under R.id.seekBarTime, the only SeekBar the layout is required to
     * have.
     */
    public final SeekBar timeSeekBar;

    /**
     * Holds the inflated root itself rather than a looked-up child, so it is never null once
     * inflate returns a binding and is the same object getRoot returns.
     */
    public final LinearLayout rootView;

    /**
     * Holds the view found under R.id.recyclerView; the constructor parameter shares this field's
     * name, which is why the assignment needs the this. prefix.
     */
    public final RecyclerView recyclerView;

    /**
     * Holds the view found under R.id.ivSure, the second AppCompatImageView argument of the
     * constructor.
     */
    public final AppCompatImageView sureButton;

    /**
     * Holds the view found under R.id.tvPlayTime. It is the second of three TextView arguments;
     * the first, tvBottomTitle, is looked up but not stored.
     */
    public final TextView playTimeText;
    /**
     * Holds the view found under R.id.btnPlay, typed as a plain ImageView rather than
     * AppCompatImageView, so callers get only the ImageView methods.
     */
    public final ImageView playButton;

    /**
     * Holds the view found under R.id.rlTime, which is the seventh RelativeLayout-typed argument
     * slot, relativeLayout7, right after the unstored rlBottomMenu.
     */
    public final RelativeLayout timeLayout;

    /**
     * Holds the view found under R.id.btn_reset, which is typed as a RelativeLayout, so it acts as
     * a clickable container rather than a Button.
     */
    public final RelativeLayout resetButton;

    /**
     * Several arguments share a type (RelativeLayout, AssetImageView, AppCompatTextView,
     * TextView), so a reordered argument list still compiles. The order here must match the call
     * in inflate exactly, or fields silently point at the wrong views.
     */
    private CropLayoutBinding(LinearLayout linearLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ImageView imageView, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, CropViewTool cropViewTool, AssetImageView assetImageView, AssetImageView assetImageView2, AssetImageView assetImageView3, AssetImageView assetImageView4, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, ProgressBar progressBar, RecyclerView recyclerView, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, PreviewFrameLayout previewFrameLayout, SeekBar seekBar, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, TextView textView, TextView textView2, TextView textView3, RelativeLayout relativeLayout13, VirtualVideoView virtualVideoView) {
        // Only the views assigned below are stored; the other arguments are not kept.
        this.rootView = linearLayout;
        // Worked mapping: the fourth argument of the inflate call is playButton, which lands on
        // the imageView parameter here; the first is the root and the second and third are the
        // flip buttons, which are not stored.
        this.playButton = imageView;
        // relativeLayout3 is the fifth argument, resetButton; relativeLayout and relativeLayout2
        // are the two flip buttons and relativeLayout4 is the rotate button, none of which are
        // kept.
        this.resetButton = relativeLayout3;
        this.cropView = cropViewTool;
        this.cancelButton = appCompatImageView;
        this.sureButton = appCompatImageView2;
        // A final field must be assigned exactly once in every constructor, so this line is
        // required even though the field is declared after inflate.
        this.rotateMirrorLayout = linearLayout3;
        this.recyclerView = recyclerView;
        // relativeLayout7 receives rlTime; relativeLayout6 just before it holds rlBottomMenu and
        // is dropped, so shifting these two slots would store the bottom menu as timeLayout.
        this.timeLayout = relativeLayout7;
        this.cropFramePreview = previewFrameLayout;
        this.timeSeekBar = seekBar;
        // textView2 is tvPlayTime and textView3 below is tvTotalTime; textView, the bottom title,
        // is the one TextView argument left unstored.
        this.playTimeText = textView2;
        this.totalTimeText = textView3;
        // The last constructor argument, the VirtualVideoView, is also the last lookup in inflate,
        // so the media player is only bound when every other view was found.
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
        RelativeLayout flipHorizontalButton = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.btn_flip_horizontal);
        // Unlike every inner level, this outermost test has no else branch; when it fails, control
        // falls straight to the report with id still holding its starting value.
        if (flipHorizontalButton != null) {
            // The flip buttons are required here but are not kept as fields, so removing one from
            // the layout makes inflate return null even though no caller reads it.
            RelativeLayout flipVerticalButton = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.btn_flip_vertical);
            if (flipVerticalButton != null) {
                ImageView playButton = (ImageView) ViewBindings.findChildViewById(view, R.id.btnPlay);
                if (playButton != null) {
                    // Each lookup casts its result to the expected class; a view that has the id
                    // but a different class throws ClassCastException instead of taking the null
                    // path.
                    RelativeLayout resetButton = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.btn_reset);
                    if (resetButton != null) {
                        RelativeLayout rotateButton = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.btn_rotate);
                        if (rotateButton != null) {
                            // CropViewTool and several other types come from the app's own
                            // packages, so a layout that renames or changes the class of these
                            // views fails at this cast.
                            CropViewTool cropView = (CropViewTool) ViewBindings.findChildViewById(view, R.id.cvVideoCrop);
                            if (cropView != null) {
                                // The four AssetImageView lookups share one type, so only the id
                                // passed to findChildViewById keeps each icon distinct; they are
                                // all passed on and none is stored.
                                AssetImageView flipIcon = (AssetImageView) ViewBindings.findChildViewById(view, R.id.icon_flip);
                                if (flipIcon != null) {
                                    AssetImageView flipVerticalIcon = (AssetImageView) ViewBindings.findChildViewById(view, R.id.icon_flip_vertical);
                                    if (flipVerticalIcon != null) {
                                        AssetImageView resetIcon = (AssetImageView) ViewBindings.findChildViewById(view, R.id.icon_reset);
                                        if (resetIcon != null) {
                                            AssetImageView rotateIcon = (AssetImageView) ViewBindings.findChildViewById(view, R.id.icon_rotate);
                                            if (rotateIcon != null) {
                                                // These two AppCompatImageView lookups become
                                                // cancelButton and sureButton, the only image
                                                // buttons the binding exposes besides playButton.
                                                AppCompatImageView cancelButton = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivCancel);
                                                if (cancelButton != null) {
                                                    AppCompatImageView sureButton = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivSure);
                                                    if (sureButton != null) {
                                                        // rotateMirrorLayout is stored, while
                                                        // proportionLayout and rcLayout below are only
                                                        // checked for presence.
                                                        LinearLayout rotateMirrorLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llRotateMirror);
                                                        if (rotateMirrorLayout != null) {
                                                            LinearLayout proportionLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.mProportionLayout);
                                                            if (proportionLayout != null) {
                                                                LinearLayout rcLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.mRCLayout);
                                                                if (rcLayout != null) {
                                                                    // The loading ProgressBar must exist for inflate to
                                                                    // succeed, but the binding keeps no reference to it.
                                                                    ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pbLoading);
                                                                    if (loadingBar != null) {
                                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                                                                        if (recyclerView != null) {
                                                                            // rlBottomMenu is required but dropped in the
                                                                            // constructor; rlTime, looked up next, is the one
                                                                            // that becomes timeLayout.
                                                                            RelativeLayout bottomMenuLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlBottomMenu);
                                                                            if (bottomMenuLayout != null) {
                                                                                RelativeLayout timeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTime);
                                                                                if (timeLayout != null) {
                                                                                    PreviewFrameLayout cropFramePreview = (PreviewFrameLayout) ViewBindings.findChildViewById(view, R.id.rlVideoCropFramePreview);
                                                                                    if (cropFramePreview != null) {
                                                                                        SeekBar timeSeekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.seekBarTime);
                                                                                        if (timeSeekBar != null) {
                                                                                            // The four AppCompatTextView labels for flip, flip
                                                                                            // vertical, reset and rotate are all required, yet
                                                                                            // none of them reaches a field.
                                                                                            AppCompatTextView flipTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_flip);
                                                                                            if (flipTextView != null) {
                                                                                                AppCompatTextView flipVerticalTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_flip_vertical);
                                                                                                if (flipVerticalTextView != null) {
                                                                                                    AppCompatTextView resetTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_reset);
                                                                                                    if (resetTextView != null) {
                                                                                                        AppCompatTextView rotateTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_rotate);
                                                                                                        if (rotateTextView != null) {
                                                                                                            // Three TextView lookups follow in a row; their
                                                                                                            // order here matches the textView, textView2 and
                                                                                                            // textView3 parameters, and only the last two are
                                                                                                            // stored.
                                                                                                            TextView bottomTitleText = (TextView) ViewBindings.findChildViewById(view, R.id.tvBottomTitle);
                                                                                                            if (bottomTitleText != null) {
                                                                                                                TextView playTimeText = (TextView) ViewBindings.findChildViewById(view, R.id.tvPlayTime);
                                                                                                                if (playTimeText != null) {
                                                                                                                    TextView totalTimeText = (TextView) ViewBindings.findChildViewById(view, R.id.tvTotalTime);
                                                                                                                    if (totalTimeText != null) {
                                                                                                                        // video_relative is required but unstored, while
                                                                                                                        // vvMediaPlayer nested inside it here becomes the
                                                                                                                        // mediaPlayer field.
                                                                                                                        RelativeLayout videoRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.video_relative);
                                                                                                                        if (videoRelativeLayout != null) {
                                                                                                                            VirtualVideoView mediaPlayer = (VirtualVideoView) ViewBindings.findChildViewById(view, R.id.vvMediaPlayer);
                                                                                                                            // Reaching this test means all twenty-nine earlier
                                                                                                                            // lookups succeeded, so this branch is the only path
                                                                                                                            // that builds a binding.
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
                                                                                                                            // Worked example: if video_relative is absent, its
                                                                                                                            // lookup returns null, this branch sets id,
                                                                                                                            // vvMediaPlayer is never looked up, and the report
                                                                                                                            // names video_relative.
                                                                                                                            id = R.id.video_relative;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        id = R.id.tvTotalTime;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    // If tvPlayTime is missing, this assignment is what
                                                                                                                    // the report reads; tvTotalTime and the views after
                                                                                                                    // it are never checked.
                                                                                                                    id = R.id.tvPlayTime;
                                                                                                                }
                                                                                                            } else {
                                                                                                                id = R.id.tvBottomTitle;
                                                                                                            }
                                                                                                        } else {
                                                                                                            // Every else branch only sets id and then leaves its
                                                                                                            // level, so all failures end at the single report
                                                                                                            // below the chain.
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
                                                                                            // Setting id here overrides the starting value,
                                                                                            // which is why only the outermost failure relies on
                                                                                            // the initial assignment.
                                                                                            id = R.id.seekBarTime;
                                                                                        }
                                                                                    } else {
                                                                                        id = R.id.rlVideoCropFramePreview;
                                                                                    }
                                                                                } else {
                                                                                    // The id recorded here matches the lookup in the if
                                                                                    // just above, so moving a lookup to another level
                                                                                    // means moving its else branch with it.
                                                                                    id = R.id.rlTime;
                                                                                }
                                                                            } else {
                                                                                id = R.id.rlBottomMenu;
                                                                            }
                                                                        } else {
                                                                            // A missing R.id.recyclerView ends the chain here,
                                                                            // before the bottom menu and time views are looked
                                                                            // up.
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
                                                            // If llRotateMirror is absent, the proportion and RC
                                                            // layouts are never looked up, so the report cannot
                                                            // list them too.
                                                            id = R.id.llRotateMirror;
                                                        }
                                                    } else {
                                                        id = R.id.ivSure;
                                                    }
                                                } else {
                                                    // A missing ivCancel also stops the lookup of
                                                    // ivSure, so only the cancel id appears in the
                                                    // message.
                                                    id = R.id.ivCancel;
                                                }
                                            } else {
                                                id = R.id.icon_rotate;
                                            }
                                        } else {
                                            id = R.id.icon_reset;
                                        }
                                    } else {
                                        // The icon branches each name their own id, so a missing
                                        // icon is reported by name rather than as a general icon
                                        // failure.
                                        id = R.id.icon_flip_vertical;
                                    }
                                } else {
                                    id = R.id.icon_flip;
                                }
                            } else {
                                id = R.id.cvVideoCrop;
                            }
                        } else {
                            // A missing btn_rotate is reported before cvVideoCrop is looked up, so
                            // the crop view's presence is unknown at that point.
                            id = R.id.btn_rotate;
                        }
                    } else {
                        id = R.id.btn_reset;
                    }
                } else {
                    // If btnPlay is missing, this assignment replaces the flip id left by earlier
                    // levels, so the report names btnPlay.
                    id = R.id.btnPlay;
                }
            } else {
                // This is the deepest else that touches the flip buttons; a missing
                // btn_flip_horizontal has no else and uses the starting value instead.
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

    /**
     * Holds the view found under R.id.tvTotalTime, the third TextView argument, textView3.
     */
    public final TextView totalTimeText;

    /**
     * Holds the view found under R.id.vvMediaPlayer; it is the last field assigned in the
     * constructor and the last view looked up in inflate.
     */
    public final VirtualVideoView mediaPlayer;

    /**
     * Returns the same LinearLayout that inflate created, not a copy or a child.
     */
    @Override
    public final View getRoot() {
        // Declared as View to satisfy ViewBinding, so callers that need LinearLayout methods read
        // the rootView field instead of casting this result.
        return rootView;
    }
}
