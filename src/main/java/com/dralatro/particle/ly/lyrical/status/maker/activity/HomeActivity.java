/*
 * Shows the saved projects as a list and lets the user open one in the video editor, rename,
 * duplicate or delete it, or start new work from the media picker. Binding, adapter and
 * HomeViewModel sit in holders read through getters. onCreate wires the views, each onResume
 * reloads projects, and the projects LiveData observer pushes every list into the adapter and
 * picks between the list and the empty view. A select mode, switched by setOptionsVisible and
 * mirrored in the adapter, turns row taps into toggles of each project's selected flag. Deletion
 * goes through confirmDelete, and only its Yes answer runs DeleteCallback.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.magicindicator.MagicIndicator;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;
import com.dralatro.ve.activity.VideoEditActivity;
import com.dralatro.ve.ip.SelectMediaActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivityHomeBinding;
import unnamed.AdapterItem;
import unnamed.BaseActivity;
import unnamed.DialogRenameBinding;
import unnamed.DialogUtils;
import unnamed.FontCache;
import unnamed.HomeViewModel;
import unnamed.HomeViewModelFactory;
import unnamed.Project;
import unnamed.ProjectAdapter;
import unnamed.ProjectOptionsDialog;
import unnamed.ThemeUtils;
import unnamed.ViewExtKt;
import unnamed.c82;
import unnamed.d74;
import unnamed.fv2;
import unnamed.hu2;
import unnamed.i82;
import unnamed.il5;
import unnamed.is;
import unnamed.j42;
import unnamed.l42;
import unnamed.lf0;
import unnamed.lw2;
import unnamed.ma4;
import unnamed.mf0;
import unnamed.mh2;
import unnamed.oh2;
import unnamed.pe0;
import unnamed.pk5;
import unnamed.ro2;
import unnamed.xo2;
import unnamed.xu2;
import unnamed.yr4;
import unnamed.z43;

public final class HomeActivity extends BaseActivity {
    /**
     * All three holders are read only through getBinding, getAdapter and getViewModel, which call
     * getValue() and cast. Binding and adapter come from providers handed to fv2.a, and the view
     * model comes from a ViewModelLazy.
     */
    public final xu2 binding;
    public final xu2 adapter;
    public final xu2 viewModel;

    public HomeActivity() {
        final class AdapterProvider extends hu2 implements j42 {
            AdapterProvider() {
                super(0);
            }

            @Override
            public final ProjectAdapter invoke() {
                HomeActivity activity = HomeActivity.this;
                // The adapter starts with an empty list; rows arrive later from the projects
                // LiveData observer, and c82.e(this) supplies the request manager the adapter is
                // given.
                ArrayList list = new ArrayList<>();
                i82 requestManager = c82.e(HomeActivity.this);
                ro2.e(requestManager, "with(...)");
                return new ProjectAdapter(activity, list, 0, requestManager, null, null, 52, null);
            }
        }
        this.adapter = fv2.a(new AdapterProvider());
        final class BindingProvider extends hu2 implements j42 {
            BindingProvider() {
                super(0);
            }

            @Override
            public final ActivityHomeBinding invoke() {
                return ActivityHomeBinding.inflate(HomeActivity.this.getLayoutInflater());
            }
        }
        this.binding = fv2.a(new BindingProvider());
        final class ViewModelFactoryProvider extends hu2 implements j42 {
            ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                return new HomeViewModelFactory(HomeActivity.this.getAppContainer().getProjectRepository());
            }
        }
        ViewModelFactoryProvider local = new ViewModelFactoryProvider();
        // ViewModelLazy builds HomeViewModel on first getValue, keyed in this activity's
        // ViewModelStore. The factory provider defers getAppContainer() until then, and
        // ViewModelExtrasProvider gets a null producer, so the default creation extras are used.
        this.viewModel = new ViewModelLazy(d74.b(HomeViewModel.class), new ViewModelStoreProvider(this), local, new ViewModelExtrasProvider(null, this));
    }

    public final ProjectAdapter getAdapter() {
        return (ProjectAdapter) this.adapter.getValue();
    }

    public final ActivityHomeBinding getBinding() {
        return (ActivityHomeBinding) this.binding.getValue();
    }

    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModel.getValue();
    }

    /**
     * While the adapter is in select mode, back leaves select mode and clears every selection
     * instead of closing the screen; btnBack routes here too.
     */
    @Override
    public void onBackPressed() {
        if (this.getAdapter().isSelectMode()) {
            this.setOptionsVisible(false);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ThemeUtils.isNightMode(this)) {
            this.setSystemBarModes(BaseActivity.StatusBarMode.NIGHT, BaseActivity.NavigationBarMode.NIGHT);
        } else {
            this.setSystemBarModes(BaseActivity.StatusBarMode.WHITE, BaseActivity.NavigationBarMode.WHITE);
        }

        super.onCreate(savedInstanceState);
        this.setContentView(this.getBinding().getRoot());
        this.getBinding().btnBack.setOnClickListener(view -> onCreate$lambda$0(this, view));
        this.getBinding().btnAdd.setOnClickListener(view -> onCreate$lambda$1(this, view));
        this.getBinding().miTab.setBackgroundColor(0);
        // The navigator's adapter returns 1 from a(), and its c ignores index and always labels
        // the title Local Project. Title colours, shadow and line indicator all take their colours
        // from the theme's appTextColor and appTextShadowColor attributes.
        lf0 commonNavigator = new lf0(this);
        commonNavigator.setScrollPivotX(0.65F);
        commonNavigator.setAdapter(new mf0() {
            @Override
            public int a() {
                return 1;
            }

            @Override
            public oh2 c(Context context, final int index) {
                yr4 simplePagerTitleView = new yr4(context);
                simplePagerTitleView.setText((CharSequence) "Local Project");
                simplePagerTitleView.setNormalColor(ThemeUtils.getAttrColor(HomeActivity.this, R.attr.appTextColor));
                simplePagerTitleView.setSelectedColor(ThemeUtils.getAttrColor(HomeActivity.this, R.attr.appTextColor));
                simplePagerTitleView.setTypeface(ma4.g((Context) HomeActivity.this, R.font.googlesans_bold));
                simplePagerTitleView.setShadowLayer(1.0F, 2.0F, 2.0F, ThemeUtils.getAttrColor(HomeActivity.this, R.attr.appTextShadowColor));
                return (oh2) simplePagerTitleView;
            }

            @Override
            public mh2 b(Context context) {
                lw2 linePagerIndicator = new lw2(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(pk5.a(context, 2.5D));
                linePagerIndicator.setLineWidth(pk5.a(context, 20.0D));
                linePagerIndicator.setRoundRadius(pk5.a(context, 3.0D));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
                linePagerIndicator.setColors(ThemeUtils.getAttrColor(HomeActivity.this, R.attr.appTextColor));
                return (mh2) linePagerIndicator;
            }
        });
        this.getBinding().miTab.setNavigator(commonNavigator);
        this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.getBinding().recyclerView.setAdapter(this.getAdapter());
        LiveData projects = this.getViewModel().getProjects();
        final class ListChangeObserver extends hu2 implements l42 {
            ListChangeObserver() {
                super(1);
            }

            /**
             * The new list goes to the adapter through F0 first, so the later checks read the
             * adapter's g() after the update. The tab strip and edit icon hide when the list is
             * empty; the list shows when g() is 1 or more and nView when it is 0.
             */
            public final void onListChanged(ArrayList items) {
                HomeActivity.this.getAdapter().F0(items);
                MagicIndicator miTab = HomeActivity.this.getBinding().miTab;
                ro2.e(miTab, "miTab");
                ViewExtKt.hideIf(miTab, items.isEmpty());
                AssetImageView aivEdit = HomeActivity.this.getBinding().aivEdit;
                ro2.e(aivEdit, "aivEdit");
                ViewExtKt.hideIf(aivEdit, items.isEmpty());
                RecyclerView recyclerView = HomeActivity.this.getBinding().recyclerView;
                ro2.e(recyclerView, "recyclerView");
                ViewExtKt.showIf(recyclerView, HomeActivity.this.getAdapter().g() >= 1);
                FrameLayout nView = HomeActivity.this.getBinding().nView;
                ro2.e(nView, "nView");
                ViewExtKt.showIf(nView, HomeActivity.this.getAdapter().g() == 0);
            }

            @Override
            public Object invoke(Object value) {
                this.onListChanged((ArrayList) value);
                return il5.a;
            }
        }

        // Observed with this activity as lifecycle owner, so updates reach the views only while it
        // is active, and each loadProjects call from onResume feeds this observer.
        projects.observe(this, new LiveDataObserverWrapper((l42) (new ListChangeObserver())));
        // The handler given to M0 enters select mode or marks a row. The handler given to K0 opens
        // the options dialog, toggles selection or opens the editor, depending on the view hit and
        // on select mode.
        this.getAdapter().M0((quickAdapter, view, position) -> setContentView$lambda$4(this, quickAdapter, view, position));
        this.getAdapter().K0((quickAdapter, view, position) -> setContentView$lambda$5(this, quickAdapter, view, position));
        this.getBinding().aivEdit.setOnClickListener(view -> setContentView$lambda$6(this, view));
        this.getBinding().txtCancel.setOnClickListener(view -> setContentView$lambda$7(this, view));
        // Delete passes single as false, so the confirmation asks about the selected projects and
        // DeleteCallback removes every row flagged selected.
        this.getBinding().btnDelete.setOnClickListener(view -> setContentView$lambda$8(this, view));
    }

    /**
     * Reloads each time the screen returns to the foreground, so the list is rebuilt after the
     * user comes back from the picker, editor or result screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.getViewModel().loadProjects(true);
    }

    public static final void onCreate$lambda$0(HomeActivity this$0, View it) {
        ro2.f(this$0, "this$0");
        this$0.onBackPressed();
    }

    /**
     * The picker's String result is routed by EditResultToResultCallback to ResultActivity.
     */
    public static final void onCreate$lambda$1(HomeActivity this$0, View it) {
        ro2.f(this$0, "this$0");
        SelectMediaActivity.companion.start(this$0, (l42) (new EditResultToResultCallback(this$0)));
    }

    /**
     * Outside select mode, this only turns select mode on, without marking the touched project.
     * Inside select mode, it marks the project selected and calls m(position) on the adapter.
     * Missing items return early, and an xo2 is printed and swallowed; every path returns true.
     */
    public static final boolean setContentView$lambda$4(HomeActivity this$0, is quickAdapter, View view, int position) {
        ro2.f(this$0, "this$0");

        try {
            AdapterItem item = (AdapterItem) this$0.getAdapter().b0(position);
            if (item == null) {
                return true;
            }

            Object obj = item.getContent();
            // Rows whose content is not a Project give null here, so only Projects get marked
            // while the adapter is still told about the position.
            Project project = (Project) (obj instanceof Project ? obj : null);
            if (!this$0.getAdapter().isSelectMode()) {
                this$0.setOptionsVisible(true);
            } else {
                if (project != null) {
                    // This only ever sets true; clearing happens through the row-tap toggle or
                    // when setOptionsVisible(false) ends select mode.
                    project.setSelected(true);
                }

                this$0.getAdapter().m(position);
            }
        } catch (xo2 e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Rows without a Project are ignored. Branch order matters: a hit on aivMore opens the options
     * dialog even in select mode. Otherwise, select mode flips the project's selected flag, and
     * outside it the project's path goes to VideoEditActivity.
     */
    public static final void setContentView$lambda$5(HomeActivity this$0, is quickAdapter, View view, int position) {
        ro2.f(this$0, "this$0");

        try {
            AdapterItem item = (AdapterItem) this$0.getAdapter().b0(position);
            if (item == null) {
                return;
            }

            Object obj = item.getContent();
            Project project = (Project) (obj instanceof Project ? obj : null);
            if (project == null) {
                return;
            }

            // The menu callback captures this project and its adapter position, which later drive
            // rename, duplicate or single delete.
            if (view.getId() == R.id.aivMore) {
                (new ProjectOptionsDialog(project, (l42) (new ProjectMenuCallback(this$0, project, position)))).O(this$0.getSupportFragmentManager(), "poption");
            } else if (this$0.getAdapter().isSelectMode()) {
                // XOR with true negates the flag, so false becomes true and true becomes false,
                // then m(position) is called for that row.
                project.setSelected(true ^ project.isSelected());
                this$0.getAdapter().m(position);
            } else {
                // VideoEditResultCallback receives the editor's String result and opens
                // ResultActivity for it.
                VideoEditActivity.Companion.start$default(VideoEditActivity.companion, this$0, project.getPath(), (l42) (new VideoEditResultCallback(this$0)),
                 null, 8, null);
            }
        } catch (xo2 e) {
            e.printStackTrace();
        }
    }

    public static final void setContentView$lambda$6(HomeActivity this$0, View it) {
        ro2.f(this$0, "this$0");
        this$0.setOptionsVisible(true);
    }

    public static final void setContentView$lambda$7(HomeActivity this$0, View it) {
        ro2.f(this$0, "this$0");
        this$0.setOptionsVisible(false);
    }

    public static final void setContentView$lambda$8(HomeActivity this$0, View it) {
        ro2.f(this$0, "this$0");
        this$0.updateSelectionMode(false);
    }

    /**
     * Does nothing beyond the dialog's own button handling, which closes it.
     */
    public static final void onRenameCancelClick(DialogInterface dialog, int which) {
    }

    /**
     * The field's text becomes the project's name, the adapter's m is called with the position
     * captured when the dialog opened, and the changed project goes to the view model's
     * updateProject. Dismissal is the last step.
     */
    public static final void onRenameSaveClick(DialogRenameBinding dialogRenameBinding, Project project, HomeActivity this$0, int position,
            AlertDialog alertDialog, View view) {
        ro2.f(dialogRenameBinding, "$dialogRenameBinding");
        ro2.f(project, "$project");
        ro2.f(this$0, "this$0");
        ro2.f(alertDialog, "$alertDialog");
        EditText editText = dialogRenameBinding.tilName.getEditText();
        project.setName(String.valueOf(editText != null ? editText.getText() : null));
        this$0.getAdapter().m(position);
        this$0.getViewModel().updateProject(project);
        alertDialog.dismiss();
    }

    // the positive button's real click handling is attached after show()
    public static final void onRenameOkClick(DialogInterface dialog, int which) {
    }

    public static final void updateSelectionModeOf(HomeActivity activity, boolean single) {
        activity.updateSelectionMode(single);
    }

    /**
     * DeleteCallback reaches its enclosing activity's adapter and view model through these static
     * accessors.
     */
    public static final ProjectAdapter getAdapterOf(HomeActivity activity) {
        return activity.getAdapter();
    }

    public static final HomeViewModel getViewModelOf(HomeActivity activity) {
        return activity.getViewModel();
    }

    public static final void showRenameDialogOf(HomeActivity activity, Project project, int position) {
        activity.showRenameDialog(project, position);
    }

    /**
     * Runs the deletion callback only when the user picks Yes, since No is given no listener.
     */
    public static final void confirmDelete$lambda$0(j42 callback, DialogInterface dialog, int which) {
        ro2.f(callback, "$callback");
        callback.invoke();
    }

    /**
     * Bit 1 of mask forces single to false. For example, mask 1 calls updateSelectionMode(false)
     * whatever single was, while mask 0 passes single through. marker is ignored.
     */
    public static void updateSelectionMode$default(HomeActivity activity, boolean single, int mask, Object marker) {
        activity.updateSelectionMode((mask & 1) != 0 ? false : single);
    }

    /**
     * Builds and shows a rename dialog prefilled with the project's name. All view lookups,
     * styling and the real save listener come after show(), because an AlertDialog's title and
     * button views are created only when it is shown; before that, getButton and the window
     * lookups return null.
     */
    public final void showRenameDialog(final Project project, final int position) {
        DialogRenameBinding dialogRenameBinding = DialogRenameBinding.inflate(this.getLayoutInflater());
        ro2.e(dialogRenameBinding, "inflate(...)");
        AlertDialog alertDialog = (new z43((Context) this, R.style.MaterialAlertDialog_rounded)).setView((View) dialogRenameBinding.getRoot()).create();
        ro2.e(alertDialog, "create(...)");
        alertDialog.setTitle(((CharSequence) "Enter project name"));
        alertDialog.setCancelable(true);
        // Both listeners here are empty: Cancel just lets the dialog close, and OK's behaviour is
        // attached further down once its button exists.
        alertDialog.setButton(-1, (CharSequence) this.getString(R.string.ok), (dialog, which) -> onRenameOkClick(dialog, which));
        alertDialog.setButton(-2, (CharSequence) this.getString(R.string.cancel), (dialog, which) -> onRenameCancelClick(dialog, which));
        alertDialog.show();
        // allow the soft keyboard to open for the name field
        Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.clearFlags(131080);
        }

        dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setSoftInputMode(5);
        }

        // Every lookup re-reads getWindow() and tolerates a null window or a missing view; each
        // styling step below skips a null, so a dialog without a message view still works.
        Window window = alertDialog.getWindow();
        TextView alertTitle = null;
        TextView textView = null;
        if (window != null) {
            textView = (TextView) window.findViewById(android.R.id.message);
        }

        TextView tvMessage = textView;
        window = alertDialog.getWindow();
        if (window != null) {
            alertTitle = (TextView) window.findViewById(R.id.alertTitle);
        }

        TextView tvTitle = alertTitle;
        window = alertDialog.getWindow();
        Button foundButton;
        if (window != null) {
            foundButton = (Button) window.findViewById(android.R.id.button1);
        } else {
            foundButton = null;
        }

        Button btnOk = foundButton;
        window = alertDialog.getWindow();
        if (window != null) {
            foundButton = (Button) window.findViewById(android.R.id.button2);
        } else {
            foundButton = null;
        }

        Button btnCancel = foundButton;
        // Medium goes to the message; bold goes to the title and both buttons, all taken from
        // FontCache.
        Typeface gmsMeduim = FontCache.getInstance().getTypeface(R.font.google_sans_medium);
        Typeface gmsBold = FontCache.getInstance().getTypeface(R.font.googlesans_bold);
        if (tvMessage != null) {
            tvMessage.setTypeface(gmsMeduim);
        }

        if (tvTitle != null) {
            tvTitle.setTypeface(gmsBold);
        }

        if (btnOk != null) {
            btnOk.setTypeface(gmsBold);
        }

        if (btnCancel != null) {
            btnCancel.setTypeface(gmsBold);
        }

        if (tvMessage != null) {
            // getDimension returns pixels while setTextSize expects sp, so dividing by
            // scaledDensity converts back. For example, a 32 px dimension at scaledDensity 2.0 is
            // set as 16 sp.
            tvMessage.setTextSize(this.getResources().getDimension(R.dimen.font_16) / this.getResources().getDisplayMetrics().scaledDensity);
        }

        if (tvTitle != null) {
            tvTitle.setTextSize(this.getResources().getDimension(R.dimen.font_18) / this.getResources().getDisplayMetrics().scaledDensity);
        }

        if (btnOk != null) {
            btnOk.setTextSize(this.getResources().getDimension(R.dimen.font_14) / this.getResources().getDisplayMetrics().scaledDensity);
        }

        if (btnCancel != null) {
            btnCancel.setTextSize(this.getResources().getDimension(R.dimen.font_14) / this.getResources().getDisplayMetrics().scaledDensity);
        }

        // The positive button fetched here receives both the name watcher and the save listener.
        Button positiveButton = alertDialog.getButton(-1);
        TextView negativeButton = alertDialog.getButton(-2);
        if (negativeButton != null) {
            negativeButton.setTextColor(-12303292);
        }

        // The prefill happens before the watcher is attached, so only the user's edits change OK's
        // enabled state: clearing the field disables it and typing re-enables it.
        TextView editText = dialogRenameBinding.tilName.getEditText();
        if (editText != null) {
            editText.setText(project.getName());
        }

        editText = dialogRenameBinding.tilName.getEditText();
        if (editText != null) {
            editText.addTextChangedListener(new ProjectNameWatcher(positiveButton));
        }

        if (positiveButton != null) {
            // A listener set directly on the shown button overrides the dialog's automatic dismiss
            // on click, which is why onRenameSaveClick dismisses the dialog itself.
            positiveButton.setOnClickListener(view -> onRenameSaveClick(dialogRenameBinding, project, this, position, alertDialog, view));
        }

        dialogRenameBinding.tilName.requestFocus();
    }

    /**
     * Single switch for select mode. true shows the option bar and Cancel, hides the edit icon and
     * puts the adapter in select mode; false flips those and clears the selected flag of every
     * Project row, so no stale selection carries into the next select mode. Either branch ends by
     * calling the adapter's l().
     */
    public final void setOptionsVisible(boolean visible) {
        LinearLayout llOption = this.getBinding().llOption;
        ro2.e(llOption, "llOption");
        ViewExtKt.showIf(llOption, visible);
        TextView txtCancel = this.getBinding().txtCancel;
        ro2.e(txtCancel, "txtCancel");
        ViewExtKt.showIf(txtCancel, visible);
        AssetImageView aivEdit = this.getBinding().aivEdit;
        ro2.e(aivEdit, "aivEdit");
        ViewExtKt.hideIf(aivEdit, visible);
        this.getAdapter().setSelectMode(visible);
        if (!visible) {
            List items = this.getAdapter().V();
            ro2.e(items, "getData(...)");
            Iterator iterator = items.iterator();

            // Rows whose content is not a Project, or is null, are skipped. The only exit is the
            // exhausted iterator, which calls l() and returns.
            while(true) {
                Object content;
                AdapterItem item;
                do {
                    do {
                        if (!iterator.hasNext()) {
                            this.getAdapter().l();
                            return;
                        }

                        item = (AdapterItem)iterator.next();
                    } while(!(item.getContent() instanceof Project));

                    content = item.getContent();
                } while(content == null);

                Project project = (Project)(content instanceof Project ? content : null);
                if (project != null) {
                    Project selectedProject = project;
                    selectedProject.setSelected(false);
                }
            }
        } else {
            this.getAdapter().l();
        }
    }

    /**
     * Only asks for confirmation; single picks the wording "this" or "selected". DeleteCallback
     * runs after Yes and acts on every project flagged selected, whatever single is.
     */
    public final void updateSelectionMode(final boolean single) {
        final class DeleteCallback extends hu2 implements j42 {
            DeleteCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.deleteSelectedProjects();
                return il5.a;
            }

            /**
             * Works in two passes: first it collects each selected Project and its index, then it
             * removes rows through E0 and hands the projects to deleteProjects. For example,
             * selected rows 1 and 3 give positions [3, 1]; removing 3 first leaves row 1 in place,
             * whereas removing 1 first would shift the old row 3 to 2.
             */
            public final void deleteSelectedProjects() {
                // Nothing changes this flag, so the final nView check reduces to g() being 0.
                boolean keepEmptyView = false;
                try {
                    ArrayList selectedProjects = new ArrayList<>();
                    ArrayList selectedPositions = new ArrayList<>();
                    List data = HomeActivity.getAdapterOf(HomeActivity.this).V();
                    ro2.e(data, "getData(...)");
                    Iterator iterator = ((Iterable) data).iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            pe0.m();
                        }
                        AdapterItem item = (AdapterItem) next;
                        if (item.getContent() instanceof Project) {
                            Object content = item.getContent();
                            if (content != null) {
                                if (!(content instanceof Project)) {
                                    content = null;
                                }
                                Project project = (Project) content;
                                if (project != null && project.isSelected()) {
                                    selectedProjects.add(project);
                                    // newest first, so removing keeps the remaining positions valid
                                    selectedPositions.add(0, Integer.valueOf(index));
                                }
                            }
                        }
                        index = nextIndex;
                    }
                    HomeActivity activity = HomeActivity.this;
                    Iterator positionIterator = selectedPositions.iterator();
                    while (positionIterator.hasNext()) {
                        int position = ((Number) positionIterator.next()).intValue();
                        HomeActivity.getAdapterOf(activity).E0(position);
                    }
                    // An exception anywhere in this try is swallowed and skips the remaining
                    // steps, including this call; the reset below runs regardless.
                    HomeActivity.getViewModelOf(HomeActivity.this).deleteProjects(selectedProjects);
                } catch (Exception e) {
                }

                // Leaving select mode clears leftover selected flags. The views are then set from
                // g() after removal: tab strip and edit icon when above 0, the list at 1 or more,
                // and nView at 0.
                HomeActivity.this.setOptionsVisible(false);
                MagicIndicator miTab = HomeActivity.this.getBinding().miTab;
                ro2.e(miTab, "miTab");
                ViewExtKt.showIf((View)miTab, HomeActivity.getAdapterOf(HomeActivity.this).g() > 0);
                AssetImageView aivEdit = HomeActivity.this.getBinding().aivEdit;
                ro2.e(aivEdit, "aivEdit");
                ViewExtKt.showIf((View)aivEdit, HomeActivity.getAdapterOf(HomeActivity.this).g() > 0);
                TextView txtCancel = HomeActivity.this.getBinding().txtCancel;
                ro2.e(txtCancel, "txtCancel");
                ViewExtKt.hide((View)txtCancel);
                LinearLayout llOption = HomeActivity.this.getBinding().llOption;
                ro2.e(llOption, "llOption");
                ViewExtKt.hide((View)llOption);
                RecyclerView recyclerView = HomeActivity.this.getBinding().recyclerView;
                ro2.e(recyclerView, "recyclerView");
                ViewExtKt.showIf((View)recyclerView, HomeActivity.getAdapterOf(HomeActivity.this).g() >= 1);
                FrameLayout nView = HomeActivity.this.getBinding().nView;
                ro2.e(nView, "nView");
                ViewExtKt.showIf((View)nView, HomeActivity.getAdapterOf(HomeActivity.this).g() == 0 ? true : keepEmptyView);
            }
        }

        this.confirmDelete(single, (j42)(new DeleteCallback()));
    }

    /**
     * The message reads "Are you sure to delete this project?" when single is true, else "Are you
     * sure to delete selected project?". Only Yes carries a listener, which runs callback.
     */
    public final void confirmDelete(boolean single, j42 callback) {
        StringBuilder builder = (new StringBuilder()).append("Are you sure to delete ");
        String target;
        if (single) {
            target = "this";
        } else {
            target = "selected";
        }

        String message = builder.append(target).append(" project?").toString();
        DialogUtils.showDialog$default((Context)this, "Delete", message, "Yes", (dialog, which) -> confirmDelete$lambda$0(callback, dialog, which), "No", null, false, 64, null);
    }
}
