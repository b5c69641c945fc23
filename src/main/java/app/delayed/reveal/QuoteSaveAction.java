/*
 * Runs one of three quote-editor actions, picked by index: 0 inflates the editor binding, 1 saves
 * the quote card as a JPEG, and any other value shares it. The save path writes to MediaStore
 * under DCIM/Lumora/Quotes/ on devices where UiHelpersKt.isAndroidR holds. On other devices it
 * saves to the gallery and builds a FileProvider URI for the file. It then opens the saved image,
 * records an analytics event and posts a QUOTES_SAVE event.
 */
package app.delayed.reveal;

import kotlin.Unit;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ui.screen.quotes.QuoteCreateActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;


import app.connectivity.UiHelpersKt;

import app.ads4.BitmapShareUtils;

import app.ui.binding.EditorModules.QuoteCreateBinding;

import app.callback2.NoArgFunction;

import analytics.ShareAnalytics;

import org.greenrobot.eventbus.EventBus;
import app.events.AppEvent;
import app.events.EventData;

public final class QuoteSaveAction implements NoArgFunction {
    public final int index;
    public final QuoteCreateActivity activity;

    public QuoteSaveAction(QuoteCreateActivity quoteCreateActivity, int i) {
        this.index = i;
        this.activity = quoteCreateActivity;
    }

    @Override // app.callback2.NoArgFunction
    public final Object invoke() {
        int i = this.index;
        QuoteCreateActivity quoteCreateActivity = this.activity;
        switch (i) {
            case 0:
                return QuoteCreateBinding.inflate(quoteCreateActivity.getLayoutInflater());
            case 1:
                // Hides the text cursor before the card is captured, so the bitmap does not show
                // it. Both save branches turn it back on afterwards.
                quoteCreateActivity.getBinding().quotes.setCursorVisible(false);
                // The file name is built from the current time in milliseconds, for example 123
                // gives "Quote123.jpg".
                String str3 = "Quote" + System.currentTimeMillis() + ".jpg";
                quoteCreateActivity.showPlaceholder();
                if (UiHelpersKt.isAndroidR()) {
                    Bitmap bitmap = BitmapShareUtils.captureView(quoteCreateActivity.getBinding().rlsQ);
                    Uri contentUri = MediaStore.Images.Media.getContentUri("external_primary");
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", str3);
                    contentValues.put("mime_type", "image/jpeg");
                    contentValues.put("width", Integer.valueOf(bitmap.getWidth()));
                    contentValues.put("height", Integer.valueOf(bitmap.getHeight()));
                    StringBuilder sb = new StringBuilder();
                    sb.append(Environment.DIRECTORY_DCIM);
                    String str4 = File.separator;
                    sb.append(str4);
                    sb.append("Lumora");
                    sb.append(str4);
                    sb.append("Quotes");
                    sb.append(str4);
                    // This builds "DCIM/Lumora/Quotes/", the same path that QuoteImagesLoader's
                    // query selects.
                    contentValues.put("relative_path", sb.toString());
                    try {
                        Uri insert = quoteCreateActivity.getContentResolver().insert(contentUri, contentValues);
                        // If the insert returns null, nothing is written or opened, but the view
                        // is still restored below.
                        if (insert != null) {
                            OutputStream openOutputStream = quoteCreateActivity.getContentResolver().openOutputStream(insert);
                            try {
                                if (openOutputStream != null) {
                                    // The image is written as a JPEG at quality 100, and it is
                                    // opened only when compress reports success.
                                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, openOutputStream)) {
                                        quoteCreateActivity.openImage(insert, null);
                                    }
                                }
                                Unit unitValue = Unit.INSTANCE;
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } catch (Throwable th2) {
                                    // On any failure the stream is closed with the error passed
                                    // along, and the error is then thrown again.
                                    UiHelpersKt.closeFinally(openOutputStream, th);
                                    throw th2;
                                }
                            }
                            UiHelpersKt.closeFinally(openOutputStream, null);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Unit unitValue2 = Unit.INSTANCE;
                    }
                    quoteCreateActivity.showLoadingView();
                    quoteCreateActivity.getBinding().quotes.setCursorVisible(true);
                } else {
                    BitmapShareUtils.saveImageToGallery(quoteCreateActivity, BitmapShareUtils.captureView(quoteCreateActivity.getBinding().rlsQ), str3);
                    quoteCreateActivity.showLoadingView();
                    quoteCreateActivity.getBinding().quotes.setCursorVisible(true);
                    // Rebuilds the path that saveImageToGallery is given the same name for, so the
                    // viewer gets the saved file.
                    File file = new File(UiHelpersKt.getOrCreateDir("Quotes"), str3);
                    // The FileProvider authority is the package name plus ".provider".
                    Uri uriForFile = FileProvider.getUriForFile(quoteCreateActivity, quoteCreateActivity.getPackageName() + ".provider", file);
                    quoteCreateActivity.openImage(uriForFile, file);
                    quoteCreateActivity.getBinding().quotes.setCursorVisible(true);
                }
                ShareAnalytics.QuoteShare.INSTANCE.getClass();
                // Records QUOTE_SAVE with "Create" among its arguments, so the save can be told
                // apart by where it came from.
                ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.QUOTE_SAVE, null, null, null, null, null, null, "Create", null, 382);
                // The saved-quotes list reads its rows again, as after a save from a quote row.
                EventBus.getDefault().post(new EventData(AppEvent.QUOTES_SAVE));
                return Unit.INSTANCE;
            default:
                quoteCreateActivity.showPlaceholder();
                // Shares the card view, passing FALSE as the flag, between the placeholder and
                // loading view calls.
                BitmapShareUtils.shareView(quoteCreateActivity, quoteCreateActivity.getBinding().rlsQ, Boolean.FALSE);
                quoteCreateActivity.showLoadingView();
                quoteCreateActivity.getBinding().quotes.setCursorVisible(true);
                return Unit.INSTANCE;
        }
    }
}
