/*
 * Handles the option picked in the ProjectOptionsDialog opened from a row's aivMore view, acting
 * on the project and position captured then. RENAME opens the rename dialog, DUPLICATE asks the
 * view model to copy the project, and DELETE starts the single-project delete; other options do
 * nothing.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import unnamed.Project;
import unnamed.ProjectOptionsDialog;
import unnamed.hu2;
import unnamed.il5;
import unnamed.l42;
import unnamed.ro2;

public final class ProjectMenuCallback extends hu2 implements l42 {
    public final HomeActivity activity;
    public final Project project;
    public final int position;

    public ProjectMenuCallback(HomeActivity activity, Project project, int position) {
        super(1);
        this.activity = activity;
        this.project = project;
        this.position = position;
    }

    @Override
    public Object invoke(Object type) {
        this.onMenuAction((ProjectOptionsDialog.Option)type);
        return il5.a;
    }

    public final void onMenuAction(ProjectOptionsDialog.Option type) {
        ro2.f(type, "type");
        if (type == ProjectOptionsDialog.Option.RENAME) {
            activity.showRenameDialog(this.project, position);
        } else if (type == ProjectOptionsDialog.Option.DUPLICATE) {
            activity.getViewModel().duplicateProject(this.project);
        } else if (type == ProjectOptionsDialog.Option.DELETE) {
            // DeleteCallback removes rows by scanning for the selected flag, so it must be set
            // before confirmation is requested.
            this.project.setSelected(true);
            activity.updateSelectionMode(true);
        }

    }
}
