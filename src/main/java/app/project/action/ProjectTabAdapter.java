/*
 * Supplies the styled tab title and the underline indicator views for the project screen's
 * navigator, both colored from the activity's theme attributes so they follow the current theme.
 */
package app.project.action;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.screen.video.project.VideoProjectActivity;

import app.connectivity.UiHelpersKt;

import app.util.DimensionUtils;

import androidx.core.content.res.ResourcesCompat;

import navigator.NavigatorAdapter;

import titles.TitleView;

import indicators.LineIndicator;

public final class ProjectTabAdapter extends NavigatorAdapter {
    /**
     * Used as the source of theme colors and fonts, so both views take the activity's theme even
     * when they are built with another context.
     */
    public final VideoProjectActivity activity;

    @Override 
    public final TitleView getTitleView(Context context) {
        TitleView titleView = new TitleView(context);
        titleView.setText("Local Project");
        VideoProjectActivity videoProjectActivity = this.activity;
        titleView.setNormalColor(UiHelpersKt.getThemeColor(videoProjectActivity, R.attr.appTextColor));
        // Normal and selected colors read the same attribute, so the tab text looks the same
        // whether or not it is selected.
        titleView.setSelectedColor(UiHelpersKt.getThemeColor(videoProjectActivity, R.attr.appTextColor));
        titleView.setTypeface(ResourcesCompat.getFont(videoProjectActivity, R.font.googlesans_bold));
        // Draws a shadow with radius 1 and offset 2,2 in the theme's shadow color.
        titleView.setShadowLayer(1.0f, 2.0f, 2.0f, UiHelpersKt.getThemeColor(videoProjectActivity, R.attr.appTextShadowColor));
        return titleView;
    }

    @Override
    public final LineIndicator getIndicator(Context context) {
        LineIndicator lineIndicator = new LineIndicator(context);
        lineIndicator.setMode(2);
        // Sizes are given in dp and converted for the device density: 2.5 tall, 20 wide, with
        // corners rounded by 3.
        lineIndicator.setLineHeight(DimensionUtils.dpToPx(context, 2.5));
        lineIndicator.setLineWidth(DimensionUtils.dpToPx(context, 20.0));
        lineIndicator.setRoundRadius(DimensionUtils.dpToPx(context, 3.0));
        lineIndicator.setStartInterpolator(new AccelerateInterpolator());
        lineIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        lineIndicator.setColors(UiHelpersKt.getThemeColor(this.activity, R.attr.appTextColor));
        return lineIndicator;
    }

    public ProjectTabAdapter(VideoProjectActivity videoProjectActivity) {
        this.activity = videoProjectActivity;
    }
}
