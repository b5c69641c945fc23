/*
 * Shows status media items in a swipeable pager with download and share buttons. onCreate applies
 * the bar style, sets the lazily built binding as content, reads "selectedValue" and "pos" from
 * the intent extras, sets up the toolbar with a white-tinted back icon, and then starts loading
 * through loadItems with a LoadCallback tied to this activity. setupPager attaches the adapter and
 * click listeners, and selectedValue decides whether the download area is shown.
 * getCurrentItemPath reads the items list at the pager's current index.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.ws;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import bfksloijraszxpgkwrjhiogzfxcdgkbw.FrameCheckListener;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import dujboahmhwtueqmuuzrnrsyzzbwubpmq.ActivityStatusSaverViewBinding;

import eqwapnzjgaoobgncehlykfeutsxmmyai.CompressPresenter;
import androidx.core.graphics.drawable.DrawableCompat;

import gkdqxjlzmyqoymkgwdgdnetbwmbdxtji.SdkService;

import iaqmytjtknsiqjdvvyrsqlxhzswgkyoc.StatusItem;

import java.util.ArrayList;

import androidx.appcompat.app.ActionBar;

import lnnhzbbuwqqdktfpnrxrknuwpyrwhmfo.BarStyle;
import lnnhzbbuwqqdktfpnrxrknuwpyrwhmfo.IconTint;

import mkehmzevouewxubwhdtgxekmnkuttzvs.ActivityBindingFactory;
import mkehmzevouewxubwhdtgxekmnkuttzvs.CompressParams;
import mkehmzevouewxubwhdtgxekmnkuttzvs.DownloadClickListener;
import mkehmzevouewxubwhdtgxekmnkuttzvs.LoadCallback;
import mkehmzevouewxubwhdtgxekmnkuttzvs.MediaMetadataReader;
import mkehmzevouewxubwhdtgxekmnkuttzvs.PagerChangeListener;
import mkehmzevouewxubwhdtgxekmnkuttzvs.ShareClickListener;

import sedijesdsxynswjwxvpfopgqeilyemss.CompressTask;
import androidx.core.content.ContextCompat;

public final class StatusSaverViewActivity extends CompressParams {
    public static final int DEFAULT_INDEX = 0;
    /**
     * The binding is built by ActivityBindingFactory on the first getBinding call, and every later
     * call returns that same instance.
     */
    public final Lazy lazyBinding = LazyKt.lazy(new ActivityBindingFactory(this));
    public final ArrayList<StatusItem> items = new ArrayList<>();
    public FrameCheckListener pagerAdapter;
    /**
     * Both fields stay 0 when the intent carries no extras.
     */
    public int selectedValue, position;

    public final void setupPager() {
        // The adapter gets a new empty list plus selectedValue, not the items field.
        this.pagerAdapter = new FrameCheckListener(this,
                new ArrayList(), selectedValue);
        getBinding().viewPager.setAdapter(pagerAdapter);
        getBinding().viewPager
                .addOnPageChangeListener(new PagerChangeListener(this));
        // A selectedValue of 0 hides the download area, and any other value shows it.
        if (selectedValue == 0) {
            SdkService.hideDownloads(getBinding().clDownload);
        } else {
            SdkService.showDownloads(getBinding().clDownload);
        }
        getBinding().btnDownload
                .setOnClickListener(new DownloadClickListener(this));
        getBinding().btnShare
                .setOnClickListener(new ShareClickListener(this));
        getBinding().clDownload
                .setOnClickListener(new MediaMetadataReader(this));
    }

    public final ActivityStatusSaverViewBinding getBinding() {
        return (ActivityStatusSaverViewBinding) lazyBinding.getValue();
    }

    public final Object getCurrentItemPath() {
        // This throws IndexOutOfBoundsException when items has no entry at the current page, for
        // example while items is still empty.
        return items.get(getBinding().viewPager
                .getCurrentItem()).path;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setUpUi(BarStyle.BLACK, IconTint.WHITE);
        super.onCreate(savedInstanceState);
        setContentView(getBinding().rootView);
        final Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // A missing key gives 0, which equals DEFAULT_INDEX for position.
            selectedValue = extra.getInt("selectedValue", 0);
            position = extra.getInt("pos", DEFAULT_INDEX);
        }
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_back_black);
        CompressPresenter.setNavigationTint(DrawableCompat.wrap(icon), CompressTask.getColor(this, R.color.white));
        getBinding().toolbar.setNavigationIcon(icon);
        getBinding().toolbar.bringToFront();
        setSupportActionBar(getBinding().toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // The toolbar is installed as the action bar and then hidden, and it still gets home-as-up
        // enabled below.
        if (actionBar != null) actionBar.hide();
        final ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) actionBar1.setDisplayHomeAsUpEnabled(true);
        // Loading starts last, once the content view and toolbar are set up.
        loadItems(selectedValue, new LoadCallback(this));
    }
}
