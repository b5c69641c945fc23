/*
 * Shows a list of video projects under a tab indicator, lets the user enter an edit mode to select
 * and delete projects, and reloads the list each time the screen resumes. The binding, adapter and
 * view model are built lazily on first access, and onCreate wires click listeners, the tab
 * navigator and the project observer onto them. Edit mode is state held on the adapter.
 * setEditMode switches the option bar and cancel text with it, and a back press leaves edit mode
 * before it closes the screen.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import dialogs.DialogUtils;

import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;

import themes.ThemeUtils;

import adapters.VideoProjectAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.List;

import models.ProjectItem;

import databinding.VideoProjectBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import navigator.CommonNavigator;

import viewext.ViewUtils;

import entries.ListEntry;

import viewmodels.VideoProjectViewModel;

import base.BaseActivity;
import base.StatusBarStyle;
import base.Theme;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import callbacks.AdapterInitializer;
import callbacks.BindingInitializer;
import callbacks.CancelClickListener;
import callbacks.ChangeObserver;
import callbacks.CloseClickListener;
import callbacks.ConfirmListener;
import callbacks.CreateClickListener;
import callbacks.DeleteAction;
import callbacks.DeleteClickListener;
import callbacks.EditClickListener;
import callbacks.ExtrasProducer;
import callbacks.ItemCallback;
import callbacks.ProjectChangeHandler;
import callbacks.SelectionListener;
import callbacks.StoreProducer;
import callbacks.TabAdapter;
import callbacks.ViewModelFactory;

public final class VideoProjectActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Built on the first getAdapter call; the RecyclerView, the edit-mode flag and the selection
     * callbacks all share this single adapter instance.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(new AdapterInitializer(this));
    public final Lazy binding$delegate = LazyKt.lazy(new BindingInitializer(this));
    /**
     * Resolved through this activity's ViewModelStore, so the view model is only reachable once
     * the activity is attached, as it is from onCreate onward.
     */
    public final ViewModelLazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VideoProjectViewModel.class), new StoreProducer(this), new ViewModelFactory(this), new ExtrasProducer(null, this));

    public final VideoProjectBinding getBinding() {
        return (VideoProjectBinding) this.binding$delegate.getValue();
    }

    public final VideoProjectAdapter getAdapter() {
        return (VideoProjectAdapter) this.adapter$delegate.getValue();
    }

    public final VideoProjectViewModel getViewModel() {
        return (VideoProjectViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Theme and status-bar style are picked from the night-mode check and applied before
        // super.onCreate runs.
        if (ThemeUtils.isNightMode(this)) {
            setUpUi(Theme.NIGHT, StatusBarStyle.NIGHT);
        } else {
            setUpUi(Theme.WHITE, StatusBarStyle.WHITE);
        }
        super.onCreate(savedInstanceState);
        setContentView(getBinding().rootView);
        getBinding().btnClose.setOnClickListener(new CloseClickListener(this));
        getBinding().btnCreate.setOnClickListener(new CreateClickListener(this));
        // Colour 0 makes the indicator background fully transparent.
        getBinding().indicator.setBackgroundColor(0);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.65f);
        navigator.setAdapter(new TabAdapter(this));
        getBinding().indicator.setNavigator(navigator);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(getAdapter());
        LiveData projects = getViewModel().projects;
        ProjectChangeHandler projectChangeHandler = new ProjectChangeHandler(this);
        // Bound to this activity's lifecycle, so each new project list reaches the handler only
        // while the screen is started, and the observer is removed on destroy.
        projects.observe(this, new ChangeObserver(projectChangeHandler));
        getAdapter().itemCallback = new ItemCallback(this);
        getAdapter().selectionListener = new SelectionListener(this);
        getBinding().aivEdit.setOnClickListener(new EditClickListener(this));
        getBinding().txtCancel.setOnClickListener(new CancelClickListener(this));
        getBinding().btnDelete.setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * Turns edit mode on or off in the views and in the adapter, then redraws the whole list.
     */
    public final void setEditMode(boolean editMode) {
        LinearLayout linearLayout = getBinding().llOption;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "llOption");
        ViewUtils.setVisible(linearLayout, editMode);
        TextView textView = getBinding().txtCancel;
        Intrinsics.checkNotNullExpressionValue(textView, "txtCancel");
        ViewUtils.setVisible(textView, editMode);
        AssetImageView assetImageView = getBinding().aivEdit;
        Intrinsics.checkNotNullExpressionValue(assetImageView, "aivEdit");
        ViewUtils.setEnabled(assetImageView, editMode);
        // The adapter reads this flag when binding rows, so it must be set before the
        // notifyDataSetChanged call below.
        getAdapter().editMode = editMode;
        // Leaving edit mode clears the selected flag of each ProjectItem entry, so the next edit
        // session starts with nothing selected. Entries holding other value types are left
        // untouched.
        if (!editMode) {
            List data = getAdapter().data;
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            for (ListEntry entry : (List<ListEntry>) data) {
                Object value = entry.value;
                if (value instanceof ProjectItem) {
                    ProjectItem projectItem = null;
                    if (value != null) {
                        if (!(value instanceof ProjectItem)) {
                            value = null;
                        }
                        projectItem = (ProjectItem) value;
                    }
                    if (projectItem == null) {
                        continue;
                    }
                    projectItem.selected = false;
                }
            }
        }
        // A full refresh is needed because the edit-mode change and the cleared selections can
        // touch every visible row.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, so projects changed on another screen appear on return. Results
        // arrive through the projects observer set up in onCreate.
        getViewModel().refresh();
    }

    /**
     * isCurrentProject only picks the wording: true gives "this project", false gives "selected
     * project". DeleteAction runs only when the user confirms, and "No" has no listener.
     */
    public final void showDeleteDialog(boolean isCurrentProject) {
        DeleteAction deleteAction = new DeleteAction(this);
        DialogUtils.showConfirmDialog(this, "Delete", "Are you sure to delete " + (isCurrentProject ? "this" : "selected") + " project?", "Yes", new ConfirmListener(deleteAction), "No", null, 64);
    }

    @Override
    public final void onBackPressed() {
        // In edit mode a back press only exits edit mode and clears selections. The activity
        // closes on a later back press.
        if (getAdapter().editMode) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }
}
