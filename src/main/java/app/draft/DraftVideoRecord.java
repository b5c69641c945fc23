package app.draft;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.dralatro.maker.publik.model.ShortVideoInfoImp;
import com.dralatro.maker.publik.utils.DraftFileUtils;
import com.dralatro.maker.publik.utils.ParcelableUtils;


public final class DraftVideoRecord {

    public int id;

    public final long createdTime;

    public long updatedTime;

    public String name;

    public final int version;

    public final int kind;

    public ShortVideoInfoImp shortInfo;

    public boolean dirty;

    public String data;

    /**
     * Each mask bit replaces one argument with 0: 1 createdTime, 2 updatedTime, 8 version, 16
     * kind; name and data always pass through.
     */
    public DraftVideoRecord(long createdTime, long updatedTime, String name, int version, int kind, String data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : createdTime, (mask & 2) != 0 ? 0 : updatedTime, name, (mask & 8) != 0 ? 0 : version, (mask & 16) != 0 ? 0 : kind, data);
    }

    /**
     * Rebuilds shortInfo from data each call; a null parse result leaves shortInfo null.
     */
    public final void parseShortInfo() {
        ShortVideoInfoImp jsonToShortInfo;
        String str = this.data;

        // From version 1 on the data is read with DraftFileUtils, before that as a parcel.
        if (this.version >= 1) {
            jsonToShortInfo = DraftFileUtils.toShortInfo(str);
        } else {
            jsonToShortInfo = ParcelableUtils.toParcelObj(str, ShortVideoInfoImp.CREATOR);
        }
        // The parsed info takes this record's id, so id must be set before calling.
        this.shortInfo = jsonToShortInfo;
        if (jsonToShortInfo != null && jsonToShortInfo != null) {
            jsonToShortInfo.setId(this.id);
        }
    }


    public DraftVideoRecord(long createdTime, long updatedTime, String name, int version, int kind, String data) {

        this.createdTime = createdTime;
        this.updatedTime = updatedTime;
        this.name = name;
        this.version = version;
        this.kind = kind;
        this.data = data;
    }
}
