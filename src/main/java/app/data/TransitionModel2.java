/*
 * Loads transition resources for the "transition" category and maps display names of transition
 * types to TransitionType values. loadTypeData walks a list of EffectTypeDataInfo by index. For
 * the type at that index it asks the base loader for category info through a TransitionCallback,
 * and it delivers the list once the index passes the end. The pendingDownloads map is shared with
 * TransitionDownloadListener, which removes ids from it.
 */
package app.data;

import android.text.TextUtils;

import com.core.models.TransitionType;
import com.dralatro.maker.publik.model.EffectTypeDataInfo;

import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;

public final class TransitionModel2 extends BaseResourceLoader {

    public final AppSettings.MvpView client;
    public final String category = "transition";
    /**
     * Keyed by download id; TransitionDownloadListener removes an entry when that download
     * finishes, fails or is cancelled.
     */
    public final HashMap pendingDownloads = new HashMap();
    public final String logTag = "TransitionModel";
    /**
     * The two name arrays are parallel: the entries at the same index in either language name the
     * same transition.
     */
    public final String[] typeNamesZh;
    public final String[] typeNamesEn;

    public TransitionModel2(AppSettings.MvpView client) {
        super(client);
        this.client = client;
        typeNamesZh = new String[]{"交叠", "闪黑", "闪白", "上移", "下移", "左移", "右移"};
        typeNamesEn = new String[]{"Overlap", "B fade", "W flash", "Up", "Down", "Left", "Right"};
    }

    public final void loadTypeData(ArrayList dataSource, int index, DataCallback callback) {
        // An index at or past the end, including any index on an empty list, ends the walk and
        // hands the whole list back.
        if (index >= dataSource.size()) {
            callback.dataFetch(dataSource);
            return;
        }
        String typeId = ((EffectTypeDataInfo) dataSource.get(index)).getType().getId();
        loadCategoryInfo(category, typeId, true, new TransitionCallback(this, dataSource, index, callback));
    }

    public final TransitionType toTransitionType(String typeName) {
        if (TextUtils.isEmpty(typeName)) {
            return null;
        }
        // Matching is exact and case-sensitive, so "Up" maps to TRANSITION_TO_UP but "up" or an
        // unknown name returns null, as do null and empty names.
        if (!typeName.equals(typeNamesZh[0]) && !typeName.equals(typeNamesEn[0])) {
            if (!typeName.equals(typeNamesZh[1]) && !typeName.equals(typeNamesEn[1])) {
                if (!typeName.equals(typeNamesZh[2]) && !typeName.equals(typeNamesEn[2])) {
                    if (!typeName.equals(typeNamesZh[3]) && !typeName.equals(typeNamesEn[3])) {
                        if (!typeName.equals(typeNamesZh[4]) && !typeName.equals(typeNamesEn[4])) {
                            if (!typeName.equals(typeNamesZh[5]) && !typeName.equals(typeNamesEn[5])) {
                                if (!typeName.equals(typeNamesZh[6]) && !typeName.equals(typeNamesEn[6])) {
                                    return null;
                                }
                                return TransitionType.TRANSITION_TO_RIGHT;
                            }
                            return TransitionType.TRANSITION_TO_LEFT;
                        }
                        return TransitionType.TRANSITION_TO_DOWN;
                    }
                    return TransitionType.TRANSITION_TO_UP;
                }
                return TransitionType.TRANSITION_BLINK_WHITE;
            }
            return TransitionType.TRANSITION_BLINK_BLACK;
        }
        return TransitionType.TRANSITION_OVERLAP;
    }
}
