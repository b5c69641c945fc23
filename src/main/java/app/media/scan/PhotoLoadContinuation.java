/*
 * Queries the device's external image store for images whose relative path is one fixed folder
 * under DCIM, written with or without a trailing slash, newest modified first, and wraps each row
 * as a list item. This runs as the body of a two-argument coroutine lambda. create builds a fresh
 * instance bound to the same fragment, and invoke chains create into invokeSuspend. The query runs
 * straight through and never suspends. Any exception during the query is swallowed, so the caller
 * gets an empty list or the items read before the failure.
 */
package app.media.scan;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.callback2.TwoArgFunction;

import items.AdItem;

import java.util.ArrayList;

import app.saved.SavedMedia;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class PhotoLoadContinuation extends SuspendLambda implements TwoArgFunction {
    public final PhotoToolFragment contextProvider;

    public PhotoLoadContinuation(PhotoToolFragment photoToolFragment, Continuation continuation) {
        // Arity 2 matches the coroutine scope and continuation that invoke receives.
        super(2, continuation);
        this.contextProvider = photoToolFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PhotoLoadContinuation(this.contextProvider, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body starts with Unit because it has no earlier result to resume from.
        return ((PhotoLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Collects the saved photos from the media store, newest first.
    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed result holds a failure, it is rethrown here before any query work.
        ResultKt.throwOnFailure(obj);
        ArrayList<AdItem> result = new ArrayList<>();
        Context context = this.contextProvider.getBaseActivity();
        ArrayList<AdItem> photos = new ArrayList<>();
        try {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = context.getContentResolver()
                    .query(uri, null, "relative_path= 'DCIM/Vido/Photo/' OR relative_path= 'DCIM/Vido/Photo'", null,
                    "date_modified DESC");
            // Only a non-empty cursor goes through the loop; an empty cursor is closed in the else
            // branch, and a null cursor leaves the list empty.
            if ((cursor != null ? cursor.getCount() : 0) > 0 && cursor != null) {
                int idColumn = cursor.getColumnIndex("_id");
                int widthColumn = cursor.getColumnIndex("width");
                int heightColumn = cursor.getColumnIndex("height");
                int dataColumn = cursor.getColumnIndex("_data");
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idColumn);
                    long width = cursor.getLong(widthColumn);
                    long height = cursor.getLong(heightColumn);
                    String path = cursor.getString(dataColumn);
                    // The item URI is the collection URI with the row id appended, so id 42 gives
                    // the base URI followed by "/42".
                    Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    SavedMedia mediaItem = new SavedMedia(id, contentUri, width, height);
                    mediaItem.path = path;
                    photos.add(new AdItem(AdItem.TYPE_ASPECT_IMAGE, 1, mediaItem));
                }
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {}
        // Copying after the try keeps any items read before an exception.
        result.addAll(photos);
        return result;
    }
}
