/*
 * Builds the list of saved media items for the given fragment as AdItem entries. On Android R and
 * later it reads video rows from MediaStore. On older versions it lists files from the app
 * directory and reads each file's dimensions with MediaMetadataRetriever. invoke creates a fresh
 * instance through create and runs invokeSuspend at once. The body has no suspension points, so it
 * returns the finished list directly. Every failure is swallowed, so the result can be empty but
 * is never null.
 */
package app.media.scan;

import CommonValues.UnitResult;
import kotlin.coroutines.Continuation;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import kotlinx.coroutines.CoroutineScope;
import app.callback.ViewUtils;

import app.callback2.TwoArgFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.ResultKt;

import app.connectivity.UiHelpersKt;

import app.ads4.ResourceRegistry;

import app.media3.StorageDirs;

import app.files.MediaTypeFilter;

import app.poster.editor.ClickAction;

import app.accessibility.ViewOrderComparator;

import items.AdItem;

import app.saved.SavedMedia;

import app.model.media.ImageSize;

public final class MediaScanCoroutine extends SuspendLambda implements TwoArgFunction {
    /**
     * Only used to get the Context on the MediaStore path; the older path never reads it.
     */
    public final VideoToolFragment fragment;

    public MediaScanCoroutine(VideoToolFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MediaScanCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call gets its own coroutine instance, so one invoke never shares state with
        // another.
        return ((MediaScanCoroutine) create((CoroutineScope) obj, (Continuation) continuation))
                .invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure; otherwise the value is ignored.
        ResultKt.throwOnFailure(obj);
        ArrayList list = new ArrayList<>();
        boolean isAndroidR = UiHelpersKt.isAndroidR();
        // Serves as the zero fallback for a null cursor's count and, on the older path, as the
        // file loop index.
        int i = 0;
        if (isAndroidR) {
            // Keeps the registry initialized before scanning.
            ResourceRegistry.INSTANCE.getClass();
            Context appContext = this.fragment.requireContext().getApplicationContext();
            ArrayList videos = new ArrayList<>();
            try {
                Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                // Matches the DCIM subfolder with or without a trailing slash, newest first, so
                // list order follows date_modified.
                Cursor query = appContext.getContentResolver().query(contentUri, null, "relative_path= 'DCIM/Vido/' OR relative_path= 'DCIM/Vido'", null, "date_modified DESC");
                // A null or empty cursor skips the loop; a non-null empty one is still closed in
                // the else branch.
                if ((query != null ? query.getCount() : i) > 0 && query != null) {
                    int idColumn = query.getColumnIndex("_id");
                    int widthColumn = query.getColumnIndex("width");
                    int heightColumn = query.getColumnIndex("height");
                    while (query.moveToNext()) {
                        long id = query.getLong(idColumn);
                        long width = query.getLong(widthColumn);
                        long height = query.getLong(heightColumn);
                        // Each item's content Uri is built from its row id under the same
                        // collection that was queried.
                        Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                        int videoType = AdItem.TYPE_VIDEO_CARD;
                        SavedMedia mediaItem = new SavedMedia(id, withAppendedId, width, height);
                        videos.add(new AdItem(videoType, 1, mediaItem));
                    }
                    // If an exception is thrown inside the loop, this close is skipped and the
                    // items read so far are kept.
                    query.close();
                } else if (query != null) {
                    query.close();
                }
            } catch (Exception unused) {
            }
            list.addAll(videos);
        } else {
            // Keeps the registry initialized before scanning.
            ResourceRegistry.INSTANCE.getClass();
            Integer defaultSize = 0;
            ArrayList images = new ArrayList<>();
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                // The array is sorted only when it is non-empty, and a null result from listFiles
                // yields no items.
                File[] files = StorageDirs.getAppDirectory().listFiles(new MediaTypeFilter(6));
                if (files != null && files.length != 0) {
                    ClickAction target = new ClickAction(9);
                    Arrays.sort(files, new ViewOrderComparator(target, 4));
                }
                if (files != null) {
                    int length = files.length;
                    for (; i < length; i++) {
                        File file = files[i];
                        String absolutePath = file.getAbsolutePath();
                        // Files in the listing that fail this check add nothing to the list.
                        if (ViewUtils.isMediaFile(absolutePath)) {
                            try {
                                mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
                                String extractMetadata = mediaMetadataRetriever.extractMetadata(18);
                                int width;
                                if (extractMetadata != null) {
                                    // If the text is not a number, parseInt throws and the outer
                                    // catch sends the file to the fallback entry.
                                    width = Integer.parseInt(extractMetadata);
                                } else {
                                    // Without width metadata the size defaults to 540 by 676,
                                    // which gives a ratio of 676 / 540 ≈ 1.252.
                                    width = 540;
                                }
                                String heightMetadata = mediaMetadataRetriever.extractMetadata(19);
                                int height;
                                if (heightMetadata != null) {
                                    height = Integer.parseInt(heightMetadata);
                                } else {
                                    height = 676;
                                }
                                int imageType = AdItem.TYPE_ASPECT_IMAGE_SIZED;
                                Integer boxedWidth = width;
                                Integer boxedHeight = height;
                                // This is floating-point division, so a width of 0 gives Infinity
                                // or NaN rather than an exception.
                                double ratio = (double) height / width;
                                try {
                                    Double boxedRatio = ratio;
                                    ImageSize scannedImage = new ImageSize(file, boxedWidth, boxedHeight, boxedRatio);
                                    images.add(new AdItem(imageType, 1, scannedImage));
                                    // On success this skips the fallback below, so each media file
                                    // adds exactly one item.
                                    continue;
                                } catch (Exception unused) {
                                }
                            } catch (Exception unused) {
                            }
                            // Metadata could not be read: fall back to a default size and ratio.
                            int imageType = AdItem.TYPE_ASPECT_IMAGE_SIZED;
                            // The fallback records a size of 0 by 0 with a ratio of 1.5.
                            Double defaultRatio = 1.5;
                            ImageSize scannedImage = new ImageSize(file, defaultSize, defaultSize, defaultRatio);
                            images.add(new AdItem(imageType, 1, scannedImage));
                        }
                    }
                }
            } catch (Exception unused) {
            }
            try {
                // One retriever is reused for every file and released once here, even after a
                // failed scan.
                mediaMetadataRetriever.release();
            } catch (Exception unused) {
            }
            list.addAll(images);
        }
        return list;
    }
}
