/*
 * Shows a contact screen with white status and navigation bars, a toolbar whose back arrow is
 * tinted with the text color, and click handlers on the email and phone views. The layout binding
 * is built lazily on the first getBinding call and reused after that. onCreate sets the bar
 * colors, installs the binding's root as the content view and configures the toolbar. onPostCreate
 * then attaches the two listeners once the views exist.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import databinding.ContactUsBinding;

import androidx.core.graphics.drawable.DrawableCompat;
import drawable.DrawableTint;

import ui.NavigationBarColor;
import ui.StatusBarColor;
import ui.ToolbarActivity;

import kotlin.jvm.internal.Intrinsics;

import content.CompressTask;
import androidx.core.content.ContextCompat;

import callbacks.CompressPresenter;
import callbacks.ContactUsBindingInitializer;
import callbacks.PhoneClickListener;

public final class ContactUsActivity extends ToolbarActivity {
    public static final int defaultFlag;
    public final Lazy binding = LazyKt.lazy(new ContactUsBindingInitializer(this));

    static {
        defaultFlag = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setUpUi(StatusBarColor.WHITE,
                NavigationBarColor.WHITE);
        super.onCreate(bundle);
        setContentView(getBinding().root);

        Drawable drawable = ContextCompat.getDrawable(this,
                R.drawable.ic_back_black);
        // Throws if the back-arrow resource cannot be loaded, so that failure shows up here rather
        // than during tinting.
        Intrinsics.checkNotNull(drawable);

        // Tint the back arrow with the text color
        DrawableTint.setTint(DrawableCompat.wrap(drawable),
                CompressTask.getColor(this, R.color.textColor));

        getBinding().toolbar.setNavigationIcon(drawable);
        // Raises the toolbar above its sibling views so the back arrow is drawn on top.
        getBinding().toolbar.bringToFront();

        Toolbar toolbar = getBinding().toolbar;
        setUpBackButton(toolbar, "");
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);

        getBinding().emailView.setOnClickListener(new CompressPresenter(this));

        getBinding().phoneView.setOnClickListener(new PhoneClickListener(this));
    }

    public final ContactUsBinding getBinding() {
        return (ContactUsBinding) binding.getValue();
    }
}
