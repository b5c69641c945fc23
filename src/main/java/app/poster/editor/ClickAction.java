package app.poster.editor;

import kotlin.Unit;
import android.os.Bundle;

import com.inmobi.media.Ej;
import com.inmobi.media.zd;
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations;
import com.unity3d.services.core.network.domain.CleanupDirectory;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import com.dralatro.ui.screen.video.VidoPreviewActivity;
import com.dralatro.ui.screen.ws.BaseStatusSaverActivity;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import app.ads4.ResourceRegistry;
import app.callback2.FunctionProvider;
import app.editor.dialogs.WatermarkRemoveDialog;

/**
 * Each instance is one fixed two-argument function chosen by opId; ids outside 0 to 18 fall
 * through to the file handler in the default branch.
 */
public final class ClickAction implements FunctionProvider.TwoArgFunction {
    public final int opId;

    public ClickAction(int i) {
        this.opId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.opId;
        int i2 = -1;
        boolean z = false;
        int i3 = 1;
        Integer num = null;
        switch (i) {
            case 0:
                WatermarkRemoveDialog watermarkRemoveDialog = (WatermarkRemoveDialog) obj;
                ((Boolean) obj2).booleanValue();
                PosterEditorActivity.Parents parents = PosterEditorActivity.Companion;
                watermarkRemoveDialog.getClass();
                watermarkRemoveDialog.dismiss2();
                return Unit.INSTANCE;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MapTypes.MapEntry mapEntry = (MapTypes.MapEntry) obj2;
                // The running flag is returned unchanged, whatever the entry is.
                return Boolean.valueOf(booleanValue);
            case 2:
                return ((MapTypes.PersistentMap) obj).plus((MapTypes.MapEntry) obj2);
            case 3:
                return ((MapTypes.PersistentMap) obj).plus((MapTypes.MapEntry) obj2);
            case 4:
                File file = (File) obj;
                File file2 = (File) obj2;
                int i4 = BaseStatusSaverActivity.MODE_NONE;
                // getClass() throws on a null argument before any timestamp is read.
                file.getClass();
                file2.getClass();
                long lastModified = file.lastModified();
                long lastModified2 = file2.lastModified();
                long lastModified3 = file.lastModified();
                long lastModified4 = file2.lastModified();
                // The result is only ever 1 (first file older) or 0; equal and newer times both
                // give 0.
                if (lastModified3 < lastModified4) {
                    z = true;
                }
                return Integer.valueOf(z ? 1 : 0);
            case 5:
                return TimeoutConfigurations.a((JSONObject) obj, ((Integer) obj2).intValue());
            case 6:
                return Ej.a((String) obj, (Map) obj2);
            case 7:
                return zd.a((Bundle) obj, (String) obj2);
            case 8:
                int intValue = ((Integer) obj).intValue();
                MapTypes.MapEntry mapEntry2 = (MapTypes.MapEntry) obj2;
                // This counts entries without looking at them.
                return Integer.valueOf(intValue + 1);
            case 9:
                File file3 = (File) obj;
                File file4 = (File) obj2;
                ResourceRegistry resourceRegistry = ResourceRegistry.instance;
                file3.getClass();
                file4.getClass();
                // This returns 1 when the first file is older, 0 when they are equal and -1 when
                // it is newer, which puts newer files first. A missing file reports 0 and sorts as
                // oldest.
                if (file3.lastModified() <= file4.lastModified()) {
                    if (file3.lastModified() < file4.lastModified()) {
                        i2 = 1;
                    } else {
                        i2 = 0;
                    }
                }
                return Integer.valueOf(i2);
            case 10:
                File file5 = (File) obj;
                File file6 = (File) obj2;
                ResourceRegistry resourceRegistry2 = ResourceRegistry.instance;
                file5.getClass();
                file6.getClass();
                if (file5.lastModified() <= file6.lastModified()) {
                    if (file5.lastModified() < file6.lastModified()) {
                        i2 = 1;
                    } else {
                        i2 = 0;
                    }
                }
                return Integer.valueOf(i2);
            case 11:
                String str = (String) obj;
                String str2 = (String) obj2;
                str.getClass();
                str2.getClass();
                // A second name of "Camera" always yields 1, whatever the first name is. Other
                // names compare case-insensitively.
                if (!str2.equals("Camera")) {
                    return Integer.valueOf(str.compareToIgnoreCase(str2));
                }
                return Integer.valueOf(i3);
            case 12:
                return ConstructorHelper.StringUtils2.apply(obj, obj2);
            case 13:
                WatermarkRemoveDialog watermarkRemoveDialog2 = (WatermarkRemoveDialog) obj;
                ((Boolean) obj2).booleanValue();
                VidoPreviewActivity.Parents parents2 = VidoPreviewActivity.companion;
                watermarkRemoveDialog2.getClass();
                watermarkRemoveDialog2.dismiss2();
                return Unit.INSTANCE;
            case 14:
                MapTypes.MapEntry mapEntry7 = (MapTypes.MapEntry) obj2;
                // Counts leaves; a running count of zero yields the leaf itself
                if (mapEntry7 instanceof ListTypes.Leaf) {
                    if (obj instanceof Integer) {
                        num = (Integer) obj;
                    }
                    // A running value that is not an Integer counts as 1, so a second leaf after a
                    // first leaf yields 2.
                    if (num != null) {
                        i3 = num.intValue();
                    }
                    if (i3 == 0) {
                        return mapEntry7;
                    }
                    return Integer.valueOf(i3 + 1);
                }
                return obj;
            case 15:
                ListTypes.Leaf leaf = (ListTypes.Leaf) obj;
                MapTypes.MapEntry mapEntry3 = (MapTypes.MapEntry) obj2;
                if (leaf != null) {
                    return leaf;
                }
                // Only the first leaf found is kept; later entries are ignored, and the result
                // stays null until a leaf appears.
                if ((mapEntry3 instanceof ListTypes.Leaf) != false) {
                    return (ListTypes.Leaf) mapEntry3;
                }
                return null;
            case 16:
                ListTypes.Accumulator accumulator = (ListTypes.Accumulator) obj;
                MapTypes.MapEntry mapEntry4 = (MapTypes.MapEntry) obj2;
                if (mapEntry4 instanceof ListTypes.Leaf) {
                    ListTypes.Leaf leaf2 = (ListTypes.Leaf) mapEntry4;
                    MapTypes.PersistentMap persistentMap5 = accumulator.map;
                    Object value = leaf2.getValue();
                    Object[] objArr = accumulator.values;
                    int i5 = accumulator.index;
                    // Value and leaf are written at the same index before it advances, so both
                    // arrays stay aligned and need room for every leaf, or the write throws.
                    objArr[i5] = value;
                    ListTypes.Leaf[] leafArr = accumulator.leaves;
                    accumulator.index = i5 + 1;
                    leafArr[i5] = leaf2;
                }
                return accumulator;
            case 17:
                String str3 = (String) obj;
                MapTypes.MapEntry mapEntry5 = (MapTypes.MapEntry) obj2;
                str3.getClass();
                mapEntry5.getClass();
                // An empty running string means no separator before the first item, so "" then a
                // gives "a", and "a" then b gives "a, b".
                if (str3.length() == 0) {
                    return mapEntry5.toString();
                }
                return str3 + ", " + mapEntry5;
            case 18:
                MapTypes.PersistentMap persistentMap6 = (MapTypes.PersistentMap) obj;
                MapTypes.MapEntry mapEntry6 = (MapTypes.MapEntry) obj2;
                MapTypes.PersistentMap persistentMap7 = mapEntry6;
                persistentMap6.getClass();
                persistentMap7.getClass();
                // The key is removed first, so adding an entry whose key is already present
                // replaces it rather than leaving two.
                MapTypes.PersistentMap minusKey5 = persistentMap6.minusKey(mapEntry6.getKey());
                MapTypes.EmptyMarker obj5 = MapTypes.EmptyMarker.instance;
                // Adds the entry while keeping an existing binding as the outermost node
                if (minusKey5 != obj5) {
                    MapTypes.Key key3 = MapTypes.Binding.key;
                    MapTypes.Binding binding3 = (MapTypes.Binding) minusKey5.get(key3);
                    if (binding3 == null) {
                        persistentMap7 = new MapTypes.MapNode(minusKey5, mapEntry6);
                    } else {
                        MapTypes.PersistentMap minusKey6 = minusKey5.minusKey(key3);
                        // When the binding was the only other node, the result is just the new
                        // entry wrapped by that binding.
                        if (minusKey6 == obj5) {
                            persistentMap7 = new MapTypes.MapNode(persistentMap7, binding3);
                        } else {
                            persistentMap7 = new MapTypes.MapNode(new MapTypes.MapNode(minusKey6, mapEntry6), binding3);
                        }
                    }
                }
                return persistentMap7;
            default:
                return CleanupDirectory.handleFile((CommonValues.Pair) obj, (File) obj2);
        }
    }
}
