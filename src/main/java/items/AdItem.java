package items;

/**
 * One entry of a multi-type list: its view type, how many grid columns it spans, and the object it
 * shows. Native ad slots are entries whose type is one of the ad types.
 */
public class AdItem {
    public static final int TYPE_STAGGERED_CARD = 1;
    public static final int TYPE_PHOTO_TEMPLATE = 2;
    public static final int TYPE_PRO_BADGE = 3;
    public static final int TYPE_ASPECT_IMAGE = 4;
    public static final int TYPE_ASPECT_IMAGE_SIZED = 5;
    public static final int TYPE_VIDEO_PLACEHOLDER = 6;
    public static final int TYPE_VIDEO_CARD = 7;
    public static final int TYPE_CATEGORY = 8;
    public static final int TYPE_NATIVE_AD = 9;
    public static final int TYPE_NATIVE_AD_SMALL = 10;
    public static final int TYPE_MEDIA_SELECT = 11;
    public static final int TYPE_ALBUM = 12;
    public static final int TYPE_ALBUM_COUNT = 13;
    public static final int TYPE_CAMERA = 14;
    public static final int TYPE_QUOTE = 15;
    public static final int TYPE_SAVED_QUOTE = 16;
    public static final int TYPE_SAVED_QUOTE_DETAIL = 17;
    public static final int TYPE_FONT = 18;
    public static final int TYPE_STATUS = 19;
    public static final int TYPE_STATUS_12 = 20;
    public static final int TYPE_PROJECT = 21;
    public static final int TYPE_TEXT = 22;
    public static final int TYPE_IMAGE = 23;
    public static final int TYPE_IMAGE_TEXT = 24;
    public static final int VIEW_TYPE_MUSIC = 25;
    /** The ad slot types under the names the ad adapters use. */
    public static final int nativeGridType = TYPE_NATIVE_AD;
    public static final int nativeCardType = TYPE_NATIVE_AD_SMALL;
    public static final int VIEW_TYPE_AD = TYPE_NATIVE_AD;

    public final int type;
    public final int spanSize;
    public final Object data;

    public AdItem(int type, int spanSize, Object data) {
        this.type = type;
        this.spanSize = spanSize;
        this.data = data;
    }

    public AdItem(int type, int spanSize) {
        this(type, spanSize, null);
    }
}
