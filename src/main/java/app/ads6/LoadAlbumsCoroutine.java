/*
 * Loads the device's media albums in one coroutine step and posts them to the owning LoadTask. The
 * media kind picks a MediaStore table and projection. The query rows become media items, which are
 * grouped by bucket name and ordered by a comparator, with an album holding every item put first.
 * It writes the static MediaQueryHelper.albumNameColumn before querying. A failure or a null
 * cursor ends in an empty list rather than an exception, and the cursor is closed on both paths.
 */
package app.ads6;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.particle.ly.lyrical.status.maker.lib.imagepicker.MediaType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.accessibility.ViewOrderComparator;
import app.callback.PackageUtils;
import app.callback2.FunctionProvider;
import app.common.CommonValues;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dispatch6.ProviderSupplier;
import app.dispatch6.MapEntryFormatter;
import app.loader.CancelListener;
import app.loader.CursorIterable;
import app.loader.CursorMapper;
import app.loader.LoadRequest;
import app.loader.MediaLoader;
import app.model.MediaModels;
import app.vido.dispatch.DispatchLambda;
import app.poster.editor.ClickAction;
import app.ui.callbacks.exporter;
import app.util.CollectionUtils;
import media.picker.MediaQueryHelper;

public final class LoadAlbumsCoroutine extends SuspendLambda implements FunctionProvider.TwoArgFunction {
    /**
     * Task whose sessions field receives the finished album list; the coroutine itself returns
     * only Unit.
     */
    public final LoadTask repository;
    /**
     * Copied into each new instance by create, so a restarted coroutine queries the same media
     * kind.
     */
    public final int mediaKind;

    public LoadAlbumsCoroutine(LoadTask repository, int mediaKind, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.mediaKind = mediaKind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh coroutine with the same task and media kind; the incoming scope argument
        // is not kept.
        return new LoadAlbumsCoroutine(this.repository, this.mediaKind, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once with Unit as the resume value; invokeSuspend has no suspension
        // point, so the whole load completes on the calling thread.
        return ((LoadAlbumsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List albumList;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        LoadTask loadTask = this.repository;
        // Calling getClass on a null reference throws NullPointerException, so these calls act as
        // non-null checks.
        loadTask.getClass();
        int i = this.mediaKind;
        // 30 selects all media, 32 videos only, anything else images only
        MediaType mediaType = i != 30 ? i != 32 ? MediaType.IMAGE : MediaType.VIDEO : MediaType.ALL;
        MediaQueryHelper.MediaItemFactory mediaItemFactory = MediaQueryHelper.companion;
        App.appInitializer.getClass();
        Context appContext = App.Companion.getAppContext();
        mediaItemFactory.getClass();
        mediaType.getClass();
        Cursor query = null;
        try {
            // Base projection shared by every media type; duration is added only for tables that
            // contain video, and the album name column is appended after the switch.
            ArrayList arrayList = CollectionUtils.newArrayList(new String[]{"bucket_id", "_id", "_data", "date_added", "mime_type"});
            Uri fileUri = null;
            switch (mediaType) {
                case ALL:
                    fileUri = MediaStore.Files.getContentUri("external");
                    fileUri.getClass();
                    // Writes a static field, so the value is shared by every load and is read back
                    // just below the switch.
                    MediaQueryHelper.albumNameColumn = "bucket_display_name";
                    arrayList.add("duration");
                    break;
                case IMAGE:
                    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    contentUri.getClass();
                    MediaQueryHelper.albumNameColumn = "bucket_display_name";
                    fileUri = contentUri;
                    break;
                case VIDEO:
                    Uri contentUri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    contentUri2.getClass();
                    MediaQueryHelper.albumNameColumn = "bucket_display_name";
                    arrayList.add("duration");
                    fileUri = contentUri2;
                    break;
                default:
                    throw new CommonValues.UnmatchedBranchException();
            }
            String albumName = MediaQueryHelper.albumNameColumn;
            // A null column name raises an exception, which the catch below turns into an empty
            // album list.
            if (albumName == null) {
                ConstructorHelper.StringUtils2.throwParameterIsNull("albumName");
                throw null;
            }
            arrayList.add(albumName);
            // Rows of zero size are excluded; for the combined Files table, media_type 1 and 3
            // limit rows to images and videos, while the Images and Video tables need no such
            // filter.
            String selection = mediaType == MediaType.ALL ? "_size > 0 and (media_type=1 OR media_type=3)" : "_size > 0";
            // Newest first by date added, with date modified breaking ties.
            query = appContext.getContentResolver().query(fileUri, (String[]) arrayList.toArray(new String[0]), selection, null, "date_added  DESC,date_modified  DESC");
            // ContentResolver.query can return null, and that case yields the shared empty list
            // instead of albums.
            if (query != null) {
                // Wraps the cursor in reader, mapper and iterable layers, attaches a function
                // built from mediaType, then collects the resulting media items into allItems.
                ProviderSupplier wrapper = new ProviderSupplier(query, 21);
                exporter.CursorReader cursorReader = new exporter.CursorReader(wrapper, 1);
                CursorMapper cursorMapper = new CursorMapper(wrapper, cursorReader);
                CursorIterable iterable = new CursorIterable(cursorMapper);
                DispatchLambda switchFunction = new DispatchLambda(mediaType, 3);
                MediaLoader mediaLoader = new MediaLoader(iterable, switchFunction);
                List allItems = CancelListener.collect(new LoadRequest(mediaLoader, false, new MapEntryFormatter(15)));
                // Group the items by album name, then sort the buckets into albums
                CollectionUtils.Grouping grouped = CollectionUtils.HttpRequestUtil.groupBy(allItems);
                // LinkedHashMap keeps buckets in the order their first item appears in
                // grouped.items.
                LinkedHashMap groupedMap = new LinkedHashMap();
                for (Object element : grouped.items) {
                    String groupKey = ((MediaModels.MediaItem) element).bucketName;
                    Object orDefault = groupedMap.get(groupKey);
                    if (orDefault == null) {
                        orDefault = new ArrayList();
                        groupedMap.put(groupKey, orDefault);
                    }
                    ((List) orDefault).add(element);
                }
                // The TreeMap re-sorts the buckets by key with this comparator; keys it rates
                // equal share one entry, with the later list replacing the earlier.
                ClickAction comparator = new ClickAction(11);
                ViewOrderComparator comparator2 = new ViewOrderComparator(comparator, 6);
                TreeMap treeMap = new TreeMap(comparator2);
                treeMap.putAll(groupedMap);
                // Sized to the bucket count, since each bucket becomes exactly one album.
                ArrayList arrayList2 = new ArrayList(treeMap.size());
                for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
                    MediaQueryHelper.companion.getClass();
                    // Every bucket holds at least one item, because a list is created only when an
                    // item is about to be added, so get(0) cannot fail; the cover is that first
                    // item's path.
                    String coverPath = ((MediaModels.MediaItem) ((List) entry.getValue()).get(0)).path;
                    // The album's name argument is the group key, which is the album name.
                    String albumName2 = (String) entry.getKey();
                    List items = (List) entry.getValue();
                    arrayList2.add(new MediaModels.AlbumGroup(coverPath, albumName2, items));
                }
                List albumList2 = CollectionUtils.HttpRequestUtil.asList(arrayList2);
                // Localized title for the combined album.
                String string = appContext.getString(R.string.all);
                string.getClass();
                // The first entry is the album holding every item
                albumList = CollectionUtils.listOf(new MediaModels.AlbumGroup[]{new MediaModels.AlbumGroup("", string, allItems)});
                albumList.addAll(albumList2);
            } else {
                albumList = CollectionUtils.PresenterFactory.EMPTY;
            }
            // Closed here on success; the catch closes it on failure.
            if (query != null) {
                query.close();
            }
        } catch (Exception unused) {
            if (query != null) {
                query.close();
            }
            // Any exception during the query or mapping leaves observers with an empty list, never
            // an error.
            albumList = new ArrayList();
        }
        // Copies the list so the sessions always get a new mutable list, even when the result is the
        // shared empty list.
        ArrayList list = new ArrayList(albumList);
        // The result is delivered through sessions rather than returned from the coroutine.
        loadTask.sessions.postValue(list);
        return Unit.INSTANCE;
    }
}
