/*
 * Shows a bottom sheet whose four switches reflect boolean element-handling settings read from the
 * hosting activity, and whose three clickable views open further actions. The constructor stores
 * the activity and callback, onCreateView inflates the binding, and onViewCreated reads each
 * setting, sets its switch and attaches a listener. Each listener gets this fragment plus an
 * index, so one listener class serves several controls. The report view stays visible only when
 * the launching intent carries a non-empty "tid" extra.
 */
package app.poster.editor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callback2.OneArgFunction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import app.ui.binding2.EditorOptionBinding;


import settings.PosterMakerSettings;

import app.view.touch.ImageSaver;

import app.connectivity.UiHelpersKt;

public final class PosterTextStyleSheet extends BottomSheetDialogFragment {

    static {
        // The Companion instance is created when the class loads and is not stored anywhere.
        new Companion(null);
    }

    public final OneArgFunction listener;

    public final PosterEditorActivity activity;

    /**
     * Null until onCreateView runs, so onViewCreated depends on the framework calling onCreateView
     * first.
     */
    public EditorOptionBinding binding;

    /**
     * The listener may be null when the default-argument overload below drops it.
     */
    public PosterTextStyleSheet(PosterEditorActivity activity, OneArgFunction listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EditorOptionBinding.inflate(inflater, container);
        // The inflated root becomes the fragment's view and is later passed to onViewCreated.
        return binding.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PosterMakerSettings settings = ImageSaver.getSettings(activity);
        // Each switch reads a delegated property with the matching entry of delegatedProperties (0
        // to 3 here). That same index is passed to its ElementOptionListener, so the three numbers
        // for one switch must stay in step.
        binding.elementSnapSwitch.setChecked((Boolean) settings.elementSnap.getValue(settings, PosterMakerSettings.delegatedProperties[0]));
        binding.elementSnapSwitch.setOnCheckedChangeListener(new ElementOptionListener(this, 0));

        settings = ImageSaver.getSettings(activity);
        binding.autoSelectSwitch.setChecked((Boolean) settings.autoElementSelect.getValue(settings, PosterMakerSettings.delegatedProperties[1]));
        binding.autoSelectSwitch.setOnCheckedChangeListener(new ElementOptionListener(this, 1));

        settings = ImageSaver.getSettings(activity);
        binding.overlapSelectSwitch.setChecked((Boolean) settings.overlapElementSelect.getValue(settings, PosterMakerSettings.delegatedProperties[2]));
        binding.overlapSelectSwitch.setOnCheckedChangeListener(new ElementOptionListener(this, 2));

        settings = ImageSaver.getSettings(activity);
        binding.autoUnSelectSwitch.setChecked((Boolean) settings.elementUnselectOnOutSideTouch.getValue(settings, PosterMakerSettings.delegatedProperties[3]));
        binding.autoUnSelectSwitch.setOnCheckedChangeListener(new ElementOptionListener(this, 3));

        // Indices 0, 1 and 2 tell the shared ToolClickListener which control was tapped.
        binding.saveProjectButton.setOnClickListener(new ToolClickListener(this, 0));
        binding.reportView.setOnClickListener(new ToolClickListener(this, 1));

        binding.buttonAt1.setOnClickListener(new ToolClickListener(this, 2));
        // An absent extra and an empty string both hide the report view. For example, "" hides it
        // and "abc" shows it.
        UiHelpersKt.setHidden(binding.reportView, activity.getIntent().getStringExtra("tid") == null || activity.getIntent().getStringExtra("tid").isEmpty());
    }

    // Overload for omitted default arguments: bit 2 of the mask drops the listener.
    public PosterTextStyleSheet(PosterEditorActivity activity, OneArgFunction listener, int mask, DefaultConstructorMarker marker) {
        this(activity, (mask & 2) != 0 ? null : listener);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

}
