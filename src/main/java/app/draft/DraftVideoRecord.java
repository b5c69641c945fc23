package app.draft;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.dralatro.maker.publik.model.ShortVideoInfoImp;
import com.dralatro.maker.publik.utils.DraftFileUtils;
import com.dralatro.maker.publik.utils.ParcelableUtils;


public final class DraftVideoRecord {

    public int draftId;

    public final long createTime;

    public long modifyTime;

    public String draftPath;

    public final int version;

    public final int sourceType;

    public ShortVideoInfoImp shortVideoInfo;

    public boolean dirty;

    public String draftJson;

    /**
     * Each mask bit replaces one argument with 0: 1 createTime, 2 modifyTime, 8 version, 16
     * sourceType; draftPath and draftJson always pass through.
     */
    public DraftVideoRecord(long createTime, long modifyTime, String draftPath, int version, int sourceType, String draftJson, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : createTime, (mask & 2) != 0 ? 0 : modifyTime, draftPath, (mask & 8) != 0 ? 0 : version, (mask & 16) != 0 ? 0 : sourceType, draftJson);
    }

    /**
     * Rebuilds shortVideoInfo from draftJson each call; a null parse result leaves it null.
     */
    public final void parseShortInfo() {
        ShortVideoInfoImp jsonToShortInfo;
        String str = this.draftJson;

        // From version 1 on the data is read with DraftFileUtils, before that as a parcel.
        if (this.version >= 1) {
            jsonToShortInfo = DraftFileUtils.toShortInfo(str);
        } else {
            jsonToShortInfo = ParcelableUtils.toParcelObj(str, ShortVideoInfoImp.CREATOR);
        }
        // The parsed info takes this record's id, so draftId must be set before calling.
        this.shortVideoInfo = jsonToShortInfo;
        if (jsonToShortInfo != null && jsonToShortInfo != null) {
            jsonToShortInfo.setId(this.draftId);
        }
    }


    public DraftVideoRecord(long createTime, long modifyTime, String draftPath, int version, int sourceType, String draftJson) {

        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.draftPath = draftPath;
        this.version = version;
        this.sourceType = sourceType;
        this.draftJson = draftJson;
    }
}
