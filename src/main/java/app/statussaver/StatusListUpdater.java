/*
 * The caller passes the loaded list as the first argument and a Boolean as the second. The list
 * replaces the fragment's items, and then one of three branches runs: empty with the flag, empty
 * without it, or non-empty. Each branch re-reads fragment.binding before touching a view, because
 * the binding can be null. The empty-with-flag branch also opens a StatusFolderPicker. The
 * non-empty branch first checks the fragment's lifecycle and then builds the recycler view lazily
 * before handing it the items.
 */
package app.statussaver;

import kotlin.Unit;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.callback2.TwoArgFunction;
import app.dispatch2.ArgDispatcher;
import app.editor.dialogs.StatusFolderPicker;
import app.search.adapter.AdapterBase;
import app.ui.binding.WhatsappNewStatusBinding;

import com.dralatro.ui.screen.ws.BaseStatusSaverActivity;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Receives a freshly loaded status list and a flag, copies the list into the fragment and switches
 * the screen between the permission prompt, the empty message and the list. Every path returns
 * Unit.INSTANCE.
 */
public final class StatusListUpdater implements TwoArgFunction {
    public final StatusSaverFragment fragment;
    public final BaseStatusSaverActivity activity;

    public StatusListUpdater(StatusSaverFragment fragment, BaseStatusSaverActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an ArrayList, or the cast throws. The second must be a
        // non-null Boolean, or unboxing throws.
        Collection items = (ArrayList) obj;
        boolean isScoped = ((Boolean) obj2).booleanValue();
        StatusSaverFragment statusSaverFragment = this.fragment;
        // The fragment's list is cleared before the copy, so it holds only the latest load and not
        // an accumulation of earlier ones.
        statusSaverFragment.items.clear();
        statusSaverFragment.items.addAll(items);
        if (items.isEmpty()) {
            if (isScoped) {
                WhatsappNewStatusBinding bindingVar = statusSaverFragment.binding;
                View view = null;
                // This variable first holds storagePermText and is later reused for grantButton.
                // Both views are made visible, and any exception from setVisibility is swallowed.
                View grantButton = bindingVar != null ? bindingVar.storagePermText : null;
                if (grantButton != null) {
                    try {
                        grantButton.setVisibility(View.VISIBLE);
                    } catch (Exception unused) {
                    }
                }
                WhatsappNewStatusBinding bindingVar2 = this.fragment.binding;
                if (bindingVar2 != null) {
                    grantButton = bindingVar2.grantButton;
                } else {
                    grantButton = null;
                }
                if (grantButton != null) {
                    try {
                        grantButton.setVisibility(View.VISIBLE);
                    } catch (Exception unused2) {
                    }
                }
                WhatsappNewStatusBinding bindingVar3 = this.fragment.binding;
                View view2 = bindingVar3 != null ? bindingVar3.errorText : null;
                if (view2 != null) {
                    // errorText is hidden so that the permission views are the only message on
                    // screen.
                    view2.setVisibility(View.GONE);
                }
                // The picker gets the fragment and the activity's stored statusFolderPath, and the
                // fragment wrapped in an ArgDispatcher as its third argument.
                new StatusFolderPicker(this.fragment, this.activity.statusFolderPath, new ArgDispatcher(this.fragment, 16)).show();
                // errorText is looked up through a fresh binding read and hidden once more after
                // the picker is shown.
                WhatsappNewStatusBinding bindingVar4 = this.fragment.binding;
                if (bindingVar4 != null) {
                    view = bindingVar4.errorText;
                }
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            } else {
                // Without the flag, an empty list only shows errorText, with the message for the
                // current status source.
                WhatsappNewStatusBinding bindingVar5 = statusSaverFragment.binding;
                View grantButton2 = bindingVar5 != null ? bindingVar5.storagePermText : null;
                if (grantButton2 != null) {
                    grantButton2.setVisibility(View.GONE);
                }
                WhatsappNewStatusBinding bindingVar6 = this.fragment.binding;
                if (bindingVar6 != null) {
                    grantButton2 = bindingVar6.grantButton;
                } else {
                    grantButton2 = null;
                }
                if (grantButton2 != null) {
                    grantButton2.setVisibility(View.GONE);
                }
                WhatsappNewStatusBinding bindingVar7 = this.fragment.binding;
                TextView errorTextView = bindingVar7 != null ? bindingVar7.errorText : null;
                if (errorTextView != null) {
                    // A statusSourceId of 0 selects "No status available". Any other value, for
                    // example 1, selects the saved-status message.
                    errorTextView.setText(statusSaverFragment.statusSourceId == 0 ? "No status available" : "No saved status available");
                    try {
                        errorTextView.setVisibility(View.VISIBLE);
                    } catch (Exception unused3) {
                    }
                }
            }
        } else {
            // All three prompt views are hidden before the lifecycle checks. They therefore end up
            // hidden even when the method returns early below.
            WhatsappNewStatusBinding bindingVar8 = statusSaverFragment.binding;
            View grantButton3 = bindingVar8 != null ? bindingVar8.storagePermText : null;
            if (grantButton3 != null) {
                grantButton3.setVisibility(View.GONE);
            }
            WhatsappNewStatusBinding bindingVar9 = this.fragment.binding;
            if (bindingVar9 != null) {
                grantButton3 = bindingVar9.grantButton;
            } else {
                grantButton3 = null;
            }
            if (grantButton3 != null) {
                grantButton3.setVisibility(View.GONE);
            }
            WhatsappNewStatusBinding bindingVar10 = this.fragment.binding;
            if (bindingVar10 != null) {
                grantButton3 = bindingVar10.errorText;
            } else {
                grantButton3 = null;
            }
            if (grantButton3 != null) {
                grantButton3.setVisibility(View.GONE);
            }
            // When the fragment is being removed, is detached or has no live activity, the method
            // stops here and the recycler view is never touched. The items copied above stay in
            // the fragment.
            if (this.fragment.isRemoving()) {
                return Unit.INSTANCE;
            }
            if (this.fragment.isDetached()) {
                return Unit.INSTANCE;
            }
            if (this.fragment.getActivity() == null) {
                return Unit.INSTANCE;
            }
            // getActivity() is read a second time so the same check can also reject an activity
            // that is already destroyed.
            Activity activity = this.fragment.getActivity();
            if (activity == null || activity.isDestroyed()) {
                return Unit.INSTANCE;
            }
            try {
                if (statusSaverFragment.items.size() > 0) {
                    WhatsappNewStatusBinding bindingVar11 = this.fragment.binding;
                    if (bindingVar11 != null) {
                        grantButton3 = bindingVar11.errorText;
                    } else {
                        grantButton3 = null;
                    }
                    if (grantButton3 != null) {
                        grantButton3.setVisibility(View.GONE);
                    }
                    // The adapter is created only on the first non-empty load. Later loads reuse
                    // it.
                    if (this.fragment.adapter == null) {
                        this.fragment.setupRecyclerView();
                    }
                    AdapterBase adapterBase = this.fragment.adapter;
                    // setupRecyclerView is expected to assign fragment.adapter. This null check
                    // skips setItems if it did not.
                    if (adapterBase != null) {
                        // The adapter receives the fragment's own items list, not the caller's
                        // list.
                        adapterBase.setItems(statusSaverFragment.items);
                    }
                } else {
                    // The same choice of message as in the empty branch above, driven by
                    // statusSourceId.
                    int statusSourceId = statusSaverFragment.statusSourceId;
                    WhatsappNewStatusBinding bindingVar12 = this.fragment.binding;
                    TextView textView = bindingVar12 != null ? bindingVar12.errorText : null;
                    if (statusSourceId == 0) {
                        if (textView != null) {
                            textView.setText("No status available");
                        }
                    } else if (textView != null) {
                        textView.setText("No saved status available");
                    }
                    WhatsappNewStatusBinding bindingVar13 = this.fragment.binding;
                    // The assignment inside the condition both fetches errorText and tests it, so
                    // setVisibility runs only when the binding and the view exist.
                    if (!(bindingVar13 == null || (grantButton3 = bindingVar13.errorText) == null)) {
                        try {
                            grantButton3.setVisibility(View.VISIBLE);
                        } catch (Exception unused4) {
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while updating the list or its views is printed and swallowed, and
                // the method still returns Unit.INSTANCE.
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
