/*
 * Handles clicks on a quote card in one of two ways, chosen by which constructor built it. Mode 0
 * saves the rendered quote as a watermarked JPEG, and mode 1 switches the quote to its next font
 * style. Saving captures the rlsLayout view and adds a watermark. When isAndroidR is true, it
 * inserts a MediaStore row under a DCIM Quotes folder and passes the bitmap to an ImageSaveTask on
 * the main thread; otherwise it saves through BitmapShareUtils and posts a quotes-save event. Font
 * switching advances the quote's counter and applies the style at that index from the host's font
 * list.
 */
package app.ads.grid;

import kotlin.Unit;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import app.poster.editor.ImageSaveTask;

import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.ads4.BitmapShareUtils;
import app.ads4.MappingFunction;
import analytics.ShareAnalytics;
import app.connectivity.UiHelpersKt;
import org.greenrobot.eventbus.EventBus;
import app.events.AppEvent;
import app.events.EventData;
import app.quotes.Quote;
import app.ui.binding.QuoteActionsBinding;
import app.data.font.LabeledValue;

public final class SaveQuoteClickListener implements View.OnClickListener {
    /**
     * 0 means save and 1 means font switching; the two constructors differ only in parameter
     * order, and that order alone sets this value.
     */
    public final int mode;
    public final QuoteActionsBinding binding;
    public final Quote quote;
    public final MediaListAdapter host;

    public SaveQuoteClickListener(MediaListAdapter host, QuoteActionsBinding binding, Quote quote) {
        this.mode = 0;
        this.host = host;
        this.binding = binding;
        this.quote = quote;
    }

    public SaveQuoteClickListener(Quote quote, QuoteActionsBinding binding, MediaListAdapter host) {
        this.mode = 1;
        this.quote = quote;
        this.binding = binding;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        int i = this.mode;
        MediaListAdapter host = this.host;
        QuoteActionsBinding binding = this.binding;
        Quote quote = this.quote;
        switch (i) {
            case 0:
                ShareAnalytics.QuoteShare.INSTANCE.getClass();
                // Records the save in analytics, with Home as the source, before the view is
                // captured.
                ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.QUOTE_SAVE, null, null, null, null, null, null, "Home", null, 382);
                Bitmap addWatermark = BitmapShareUtils.addWatermark(host.activity, BitmapShareUtils.captureView(binding.rlsLayout));
                BaseActivity baseActivity = (BaseActivity) host.activity;
                StringBuilder sb = new StringBuilder("Quote");
                // The name joins the current milliseconds and the quote id, as in
                // Quote<millis>_42.jpg, so saves of one quote made at different milliseconds get
                // distinct names.
                sb.append(System.currentTimeMillis());
                sb.append('_');
                sb.append(quote.getId());
                sb.append(".jpg");
                String sb2 = sb.toString();
                addWatermark.getClass();
                MappingFunction mappingFunction = new MappingFunction(17);
                // The relative path ends with a separator and is stored as the MediaStore
                // relative_path, so the image lands in a Quotes folder under DCIM.
                String str = Environment.DIRECTORY_DCIM + File.separator + "Lumora" + File.separator + "Quotes" + File.separator;
                if (UiHelpersKt.isAndroidR()) {
                    Uri contentUri = MediaStore.Images.Media.getContentUri("external_primary");
                    ContentValues contentValues = new ContentValues();
                    // The row carries the display name, JPEG type, pixel size and folder; the
                    // inserted Uri and bitmap then go to ImageSaveTask.
                    contentValues.put("_display_name", sb2);
                    contentValues.put("mime_type", "image/jpeg");
                    contentValues.put("width", Integer.valueOf(addWatermark.getWidth()));
                    contentValues.put("height", Integer.valueOf(addWatermark.getHeight()));
                    contentValues.put("relative_path", str);
                    try {
                        // never taken; lets the IOException handler below compile
                        if (false) {
                            throw (IOException) null;
                        }
                        Uri insert = baseActivity.getContentResolver().insert(contentUri, contentValues);
                        // When insert yields null, no task is scheduled and the click ends without
                        // any message.
                        if (insert != null) {
                            UiHelpersKt.runOnMainThread(new ImageSaveTask(baseActivity, insert, addWatermark, mappingFunction, 1));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Unit unitResult = Unit.INSTANCE;
                    }
                } else {
                    File file = new File(UiHelpersKt.getOrCreateDir("Quotes"), sb2);
                    BitmapShareUtils.saveImageToGallery(baseActivity, addWatermark, sb2);
                    file.getAbsolutePath();
                    // The QUOTES_SAVE event is posted only on this branch, after the gallery save
                    // call returns.
                    EventBus.getDefault().post(new EventData(AppEvent.QUOTES_SAVE));
                    Unit unitResult = Unit.INSTANCE;
                }
                return;
            default:
                // The counter advances before it is read, so each click shows the next style.
                quote.advanceCounter();
                ArrayList arrayList = (ArrayList) host.fontStyles.getValue();
                int counter = quote.getCounter();
                arrayList.getClass();
                // The counter must be a valid index into the font list, or get throws
                // IndexOutOfBoundsException.
                binding.quotes.setFontStyle((LabeledValue) arrayList.get(counter));
                return;
        }
    }
}
