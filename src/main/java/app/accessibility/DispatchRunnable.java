package app.accessibility;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.editor.handler.UnreachableGuard;
import app.subtitle.edit.LookupFilterFragment;

import audio.AudioAttributes;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.inmobi.media.A2;
import com.inmobi.media.ub;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import com.dralatro.ve.activity.VideoEditActivity;

import java.lang.ref.Reference;

import ui.ToastHelper;
import util.Listeners;
import util.LogUtil;

/**
 * One Runnable reused for many posted actions: type picks how target is cast and what value means.
 * A target that does not match its type throws ClassCastException when run.
 */
public final class DispatchRunnable implements Runnable {

    public final int type;

    public final Object target;
    public final int value;


    public DispatchRunnable(Object target, int value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Any type outside 0 to 8 falls to the default branch, which treats target as a
        // SideSheetBehavior.
        switch (type) {
            case 0:
                {
                    MaterialButton button = (MaterialButton) target;
                    int[] stateSet = MaterialButton.gfbokczkbrewcmaqtjntrzljvtdzpwra;
                    // MaterialButton takes the icon size in pixels.
                    button.setIconSize(value);
                    return;
                }
            case 1:
                {
                    player.AudioFocusManager manager = ((player.AudioFocusManager.AudioFocusListener) target).manager;
                    // focus change: -3 duck, -2 transient loss, -1 loss, 1 gain
                    if (value != -3 && value != -2) {
                        if (value != -1) {
                            if (value != 1) {
                                // Any other focus change value goes to the guard, and no state
                                // changes.
                                UnreachableGuard.onUnexpected();
                            } else {
                                manager.setFocusState(1);
                                manager.executePlayerCommand(1);
                            }
                        } else {
                            // On permanent loss, command -1 is sent before focus is given up.
                            manager.executePlayerCommand(-1);
                            manager.abandonAudioFocus();
                        }
                    } else {
                        // Only the duck case (-3) reaches the content-type check. -2 always
                        // pauses.
                        if (value != -2) {
                            AudioAttributes attributes = manager.audioAttributes;
                            // content type 1 pauses instead of ducking
                            if (attributes == null || attributes.contentType != 1) {
                                manager.setFocusState(3);
                                return;
                            }
                        }
                        // Reached by -2, or by -3 when the content type is 1: pause with command
                        // 0, then record state 2.
                        manager.executePlayerCommand(0);
                        manager.setFocusState(2);
                    }
                    return;
                }
            case 2:
                A2.a((A2) target, value);
                return;
            case 3:
                ub.a((ub) target, value);
                return;
            // Same focus codes as case 1, but with state numbers one higher. -3 ducks with no
            // content-type check, loss also records a state, and unknown values are only logged.
            case 4:
                {
                    playback.AudioFocusManager manager = ((playback.AudioFocusManager.AudioFocusListener) target).manager;
                    // focus change: -3 duck, -2 transient loss, -1 loss, 1 gain
                    if (value != -3 && value != -2) {
                        if (value != -1) {
                            if (value != 1) {
                                LogUtil.warn(value, "Unknown focus change type: ");
                            } else {
                                manager.setFocusState(2);
                                manager.executePlayerCommand(1);
                            }
                        } else {
                            manager.executePlayerCommand(-1);
                            manager.abandonAudioFocus();
                            manager.setFocusState(1);
                        }
                    } else if (value != -2) {
                        manager.setFocusState(4);
                    } else {
                        manager.executePlayerCommand(0);
                        manager.setFocusState(3);
                    }
                    return;
                }
            // value is the horizontal offset. The vertical scroll is reset to 0.
            case 5:
                ((VideoEditActivity) target).getBinding().previewTrackScroll.scrollTo(value, 0);
                return;
            case 6:
                {
                    Activity activity = (Activity) target;
                    // Nothing is shown once the activity is destroyed. value is passed as a string
                    // resource id, and the toast uses the application context.
                    if (!activity.isDestroyed()) {
                        Toast toast = Toast.makeText(activity.getApplicationContext(), value, Toast.LENGTH_SHORT);
                        ToastHelper.currentToast = toast;
                        if (toast != null) {
                            toast.show();
                        }
                    }
                    return;
                }
            case 7:
                {
                    RangeSeekBar strengthBar = ((LookupFilterFragment) target).strengthBar;
                    strengthBar.setProgress(value);
                    return;
                }
            // Hands value to the listener unchanged.
            case 8:
                ((Listeners.IntListener) target).onValue(value);
                return;
            default:
                {
                    SideSheetBehavior behavior = (SideSheetBehavior) target;
                    Reference viewRef = behavior.viewRef;
                    View view;
                    // The view is held only through a Reference. If it was never set or has been
                    // cleared, nothing settles. value is the state passed to startSettling.
                    if (viewRef != null) {
                        view = (View) viewRef.get();
                    } else {
                        view = null;
                    }
                    if (view != null) {
                        behavior.startSettling(view, value, false);
                    }
                    return;
                }
        }
    }

}
