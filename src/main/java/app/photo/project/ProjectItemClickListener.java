/*
 * Reacts to clicks on child views of project list items, with the action code fixed at
 * construction choosing what happens. Action 0 shows a ChooserSheet wired to a
 * ProjectActionHandler for the clicked position; every other value looks the item up and opens it
 * in the editor with its numeric id and file. Only the position is used; the host and view
 * arguments are ignored.
 */
package app.photo.project;

import android.view.View;

import app.colorpicker.dialog.ChooserSheet;

import app.photo.PhotoTemplateInfoItem;

import com.chad.library.adapter4.BaseQuickAdapter;



import com.dralatro.ui.screen.photo.project.PhotoProjectActivity;

import java.io.File;


public final class ProjectItemClickListener implements BaseQuickAdapter.OnItemChildClickListener<Object> {

    public final int action;
    public final PhotoProjectActivity activity;

    public ProjectItemClickListener(PhotoProjectActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, ?> host, View view, int position) {
        // Action 0 opens the chooser sheet for the item; any other action opens the item in the editor.
        switch (action) {
            case 0:
                PhotoProjectActivity projectActivity = activity;
                int i = PhotoProjectActivity.defaultMode;
                new ChooserSheet(
                    new ProjectActionHandler(
                        projectActivity,
                        position,
                        0))
                .show(projectActivity.getSupportFragmentManager(), "ModalBottomSheet");
                break;
            default:
                projectActivity = activity;
                i = PhotoProjectActivity.defaultMode;
                // A position outside the current list gives null, and the click is then ignored.
                PhotoTemplateInfoItem item = (PhotoTemplateInfoItem) kotlin.collections.CollectionsKt.getOrNull(projectActivity.getAdapter().getItems(), position);
                if (item != null) {
                    // toIntOrNull gives null for an id that is not a decimal integer: "42" becomes
                    // 42, while "abc" becomes null and the editor gets -1.
                    Integer id = kotlin.text.StringsKt.toIntOrNull(item.getId());
                    projectActivity.openEditor(id != null ? id : -1, new File(item.getPath()));
                }
                break;
        }
    }
}
