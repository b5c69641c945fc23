/*
 * Builds the list of saved quote images for the quotes list screen and returns it as AdItem rows.
 * It runs as a coroutine body that never suspends: invoke makes a fresh copy through create and
 * runs invokeSuspend with Unit. On devices where UiHelpersKt.isAndroidR holds, it asks MediaStore
 * for images under the folder that QuoteSaveAction writes to, newest first. On other devices it
 * lists the files in the "Quotes" folder from UiHelpersKt.getOrCreateDir. Both branches fill a
 * local list before copying it into the result.
 */
package app.delayed.reveal;

import kotlin.Unit;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import kotlinx.coroutines.CoroutineScope;

import app.callback2.TwoArgFunction;

import com.dralatro.ui.screen.quotes.QuotesListFragment;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.intrinsics.CoroutineSingletons;

import items.AdItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.saved.SavedMedia;

import kotlin.ResultKt;

import app.connectivity.UiHelpersKt;


import app.accessibility.ViewOrderComparator;

import app.poster.editor.ClickAction;

import analytics.Analytics;

/**
 * Holds only the fragment, so each create call can build an independent copy that gets its own
 * continuation.
 */
public final class QuoteImagesLoader extends SuspendLambda implements TwoArgFunction {
    public final QuotesListFragment activity;

    public QuoteImagesLoader(QuotesListFragment quotesListFragment, Continuation continuation) {
        super(2, continuation);
        this.activity = quotesListFragment;
    }

    @Override // app.callback2.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw.
        return ((QuoteImagesLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // lambdas.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new QuoteImagesLoader(this.activity, continuation);
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the incoming value carries a failure, so a failed resume never builds a
        // list.
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        if (UiHelpersKt.isAndroidR()) {
            Context context = this.activity.getBaseActivity();
            ArrayList arrayList2 = new ArrayList();
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // The selection accepts relative_path with or without a trailing slash, which
                // covers the "DCIM/Lumora/Quotes/" path that QuoteSaveAction stores. The rows come
                // back ordered by date_modified, newest first.
                Cursor query = context.getContentResolver().query(contentUri, null, "relative_path= 'DCIM/Lumora/Quotes/' OR relative_path= 'DCIM/Lumora/Quotes'", null, "date_modified DESC");
                try {
                // A null cursor or a cursor with zero rows adds nothing, so the result is an empty
                // list.
                if ((query != null ? query.getCount() : 0) > 0 && query != null) {
                    // Column indexes are looked up once, before the loop, and reused for every
                    // row.
                    int columnIndex = query.getColumnIndex("_id");
                    int columnIndex2 = query.getColumnIndex("width");
                    int columnIndex3 = query.getColumnIndex("height");
                    while (query.moveToNext()) {
                        long j = query.getLong(columnIndex);
                        long j2 = query.getLong(columnIndex2);
                        long j3 = query.getLong(columnIndex3);
                        // Turns the row id into a content URI, for example id 42 gives the images
                        // collection URI ending in "/42".
                        Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, j);
                        int mediaId = AdItem.TYPE_SAVED_QUOTE_DETAIL;
                        SavedMedia mediaItem = new SavedMedia(j, withAppendedId, j2, j3);
                        // Each row becomes a detail-type item with the SavedMedia as its payload.
                        arrayList2.add(new AdItem(mediaId, 1, mediaItem));
                    }
                }
                } finally {
                    if (query != null) {
                        query.close();
                    }
                }
            } catch (Exception e) {
                // ignored: the list keeps the entries read so far
            } finally {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception releaseError) {
                }
            }
            // If the query throws partway through, the rows already added are still copied into
            // the result.
            arrayList.addAll(arrayList2);
        } else {
            ArrayList mutableCollection = new ArrayList();
            File[] fileArr = null;
            try {
                try {
                    File orCreateDir = UiHelpersKt.getOrCreateDir("Quotes");
                    if (orCreateDir != null) {
                        // Only regular files are kept; subfolders are dropped.
                        fileArr = orCreateDir.listFiles(File::isFile);
                        if (fileArr != null && fileArr.length != 0) {
                            // Sorting is skipped for an empty array. If the sort throws, the array
                            // keeps its listing order and its files are still added below.
                            Arrays.sort(fileArr, new ViewOrderComparator(new ClickAction(10), 5));
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Analytics analytics2 = Analytics.instance;
                    // A failure is printed and sent to Analytics, and fileArr stays null if it
                    // failed before or during the listing, which gives an empty result.
                    Analytics.logError(analytics2, e2);
                }
                if (fileArr != null) {
                    for (File file : fileArr) {
                        int fileId = AdItem.TYPE_SAVED_QUOTE;
                        mutableCollection.add(new AdItem(fileId, 1, file));
                    }
                }
            } catch (Exception e3) {
                // ignored: the list keeps the entries read so far
            }
            arrayList.addAll(mutableCollection);
        }
        return arrayList;
    }
}
