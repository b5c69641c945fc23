/*
 * Describes crop aspect-ratio presets and builds two fixed lists of them for display. Each
 * CropRatio is an immutable value holding an optional icon resource, a localized title, the ratio
 * as a quotient and as its two terms, a pixel size and an index. CropRatioPresets reads strings
 * through the supplied Context and converts dp sizes with DimensionUtils.dpToPx. It wraps every
 * preset in an AdItem whose row type depends on whether the preset has an icon. The full list
 * gives each preset a distinct index, while the auto list builds every preset through the mask
 * constructor, so each of its indices is 0.
 */
package app.clip;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;

import app.util.DimensionUtils;
import items.AdItem;

/**
 * All fields are final and set once by the primary constructor, so a preset cannot change after it
 * is built; a different ratio needs a new CropRatio.
 */
public final class CropRatio {

    /**
     * Built with a null marker through the public CropRatioPresets overload; the builder methods
     * are static, so they can also be called on the class itself.
     */
    public static final CropRatioPresets Companion = new CropRatioPresets(null);

    /**
     * Drawable resource id, or null for presets without an icon; both builders choose the AdItem
     * row type from whether this is null.
     */
    public final Integer iconRes;
    public final String title;
    /**
     * Stored quotient ratioWidth / ratioHeight, not computed from them, so all three must be kept
     * in step by hand: 16 / 9 gives 1.7777778f and 4 / 5 gives 0.8f. Entries built from
     * R.string.proportion_ori, R.string.crop_free and R.string.auto hold 0 here and in both terms.
     */
    public final float aspectRatio;
    /**
     * Terms of the ratio as floats, which allows non-integer terms such as 2.35 and 1 for the
     * 2.35:1 preset.
     */
    public final float ratioWidth;
    public final float ratioHeight;
    /**
     * Pixel size returned by DimensionUtils.dpToPx for the dp values passed in the builders; the
     * shape loosely follows the ratio, for example 70 by 40 dp for 16:9.
     */
    public final int width;
    public final int height;
    /**
     * In the full list each preset has a distinct value, with negatives for 9:16 (-2) and 16:9
     * (-1); in the auto list every preset carries 0.
     */
    public final int index;


    /**
     * Stores the arguments without any check, so a null title, a zero ratio or an aspectRatio that
     * does not match its terms is kept as given.
     */
    public CropRatio(Integer icon, String title, float aspectRatio, float ratioWidth, float ratioHeight, int width, int height, int index) {
    this.iconRes = icon;
    this.title = title;
    this.aspectRatio = aspectRatio;
    this.ratioWidth = ratioWidth;
    this.ratioHeight = ratioHeight;
    this.width = width;
    this.height = height;
    this.index = index;
    }

    // Default-argument constructor: bit 0x80 of the mask makes index default to 0
    public CropRatio(Integer iconRes, String title, float aspectRatio, float ratioWidth, float ratioHeight, int width, int height, int index, int defaultConstructorMarker, DefaultConstructorMarker constructorMarker) {
        // createAutoCropRatios passes a mask of 128, and (128 & 128) != 0, so index becomes 0
        // whatever value is supplied; a mask of 0 keeps the given index. The marker argument is
        // never read.
        this(iconRes, title, aspectRatio, ratioWidth, ratioHeight, width, height, (defaultConstructorMarker & 128) != 0 ? 0 : index);

    }


    /**
     * Holds the two preset-list builders and keeps no state, so each call creates fresh CropRatio
     * and AdItem objects.
     */
    public static final class CropRatioPresets {
        public CropRatioPresets(DefaultConstructorMarker constructorMarker) {
            // The marker argument is ignored, so the null passed when Companion is created is
            // enough.
            this();
        }

        /**
         * Builds the full list in this order: original, free, 9:16, 1:1, 4:5, 16:9, 3:4, 4:3,
         * 2.35:1, 3:2, 2:3, 21:9, 2:1 and 1.85:1. Every string lookup goes through
         * context.getResources(), so a null context throws NullPointerException. Reordering the
         * add calls changes the order callers receive.
         */
        public static ArrayList createAllCropRatios(Context context) {
            // Raw ArrayList at the return type; fourteen entries are added, each as new
            // AdItem(rowType, 1, ratio).
            ArrayList<AdItem> cropItems = new ArrayList<>();
            // Row type follows the icon. Entries with an icon use AdItem.TYPE_IMAGE_TEXT and entries
            // with a null icon use AdItem.TYPE_TEXT. Keep that pairing when adding presets, in
            // both lists.
            int addItemHolder = AdItem.TYPE_IMAGE_TEXT;
            Integer icon = Integer.valueOf(R.drawable.icon_ratiooriginal);
            String title = context.getResources().getString(R.string.proportion_ori);
            int width = DimensionUtils.dpToPx(context, 60.0f);
            int height = DimensionUtils.dpToPx(context, 60.0f);
            // Zero in all three ratio fields sets this entry apart from the fixed ratios that
            // follow; index 0 is passed directly, not through the mask.
            CropRatio ratio = new CropRatio(icon, title, 0.0f, 0.0f, 0.0f, width, height, 0);
            cropItems.add(new AdItem(addItemHolder, 1, ratio));
            Integer cropIconFree = Integer.valueOf(R.drawable.crop_free_p);
            String cropFree = context.getResources().getString(R.string.crop_free);
            int width2 = DimensionUtils.dpToPx(context, 60.0f);
            int height2 = DimensionUtils.dpToPx(context, 60.0f);
            // Same all-zero ratio fields as the first entry, told apart from it by index 1 and its
            // own icon and title.
            CropRatio cropRatioFree = new CropRatio(cropIconFree, cropFree, 0.0f, 0.0f, 0.0f, width2, height2, 1);
            cropItems.add(new AdItem(addItemHolder, 1, cropRatioFree));
            // This icon is reused by the 1:1 and 4:5 entries that follow, so all three get the
            // image-text row type.
            Integer cropRatioIconInstagram = Integer.valueOf(R.drawable.icon_ratio_instagram);
            String crop_9_16 = context.getResources().getString(R.string.crop_9_16);
            int width_9_16 = DimensionUtils.dpToPx(context, 48.0f);
            int height_9_16 = DimensionUtils.dpToPx(context, 75.0f);
            // 0.5625f is exactly 9 / 16; the 48 by 75 dp size differs from the 43 by 75 dp that
            // the auto list uses for the same ratio.
            CropRatio ratio_9_16 = new CropRatio(cropRatioIconInstagram, crop_9_16, 0.5625f, 9.0f, 16.0f, width_9_16, height_9_16, -2);
            cropItems.add(new AdItem(addItemHolder, 1, ratio_9_16));
            String crop_1_1 = context.getResources().getString(R.string.crop_1_1);
            int width_1_1 = DimensionUtils.dpToPx(context, 60.0f);
            int height_1_1 = DimensionUtils.dpToPx(context, 60.0f);
            CropRatio ratio_1_1 = new CropRatio(cropRatioIconInstagram, crop_1_1, 1.0f, 1.0f, 1.0f, width_1_1, height_1_1, 2);
            cropItems.add(new AdItem(addItemHolder, 1, ratio_1_1));
            String crop_4_5 = context.getResources().getString(R.string.crop_4_5);
            int width_4_5 = DimensionUtils.dpToPx(context, 51.0f);
            int height_4_5 = DimensionUtils.dpToPx(context, 64.0f);
            CropRatio ratio_4_5 = new CropRatio(cropRatioIconInstagram, crop_4_5, 0.8f, 4.0f, 5.0f, width_4_5, height_4_5, 6);
            cropItems.add(new AdItem(addItemHolder, 1, ratio_4_5));
            // Every following entry with a null icon is added with this row type.
            int itemHolderCrop2 = AdItem.TYPE_TEXT;
            String crop_16_9 = context.getResources().getString(R.string.crop_16_9);
            int width_16_9 = DimensionUtils.dpToPx(context, 70.0f);
            int height_16_9 = DimensionUtils.dpToPx(context, 40.0f);
            // 1.7777778f is 16 / 9 rounded to float precision.
            CropRatio ratio_16_9 = new CropRatio(null, crop_16_9, 1.7777778f, 16.0f, 9.0f, width_16_9, height_16_9, -1);
            cropItems.add(new AdItem(itemHolderCrop2, 1, ratio_16_9));
            String crop_3_4 = context.getResources().getString(R.string.crop_3_4);
            int width_3_4 = DimensionUtils.dpToPx(context, 45.0f);
            int height_3_4 = DimensionUtils.dpToPx(context, 57.0f);
            CropRatio ratio_3_4 = new CropRatio(null, crop_3_4, 0.75f, 3.0f, 4.0f, width_3_4, height_3_4, 4);
            cropItems.add(new AdItem(itemHolderCrop2, 1, ratio_3_4));
            Integer cropRatioIconFacebook = Integer.valueOf(R.drawable.icon_ratio_facebook);
            String crop_4_3 = context.getResources().getString(R.string.crop_4_3);
            int width_4_3 = DimensionUtils.dpToPx(context, 57.0f);
            int height_4_3 = DimensionUtils.dpToPx(context, 45.0f);
            // 1.3333334f is 4 / 3 rounded to float precision; this is the only entry using this
            // icon.
            CropRatio ratio_4_3 = new CropRatio(cropRatioIconFacebook, crop_4_3, 1.3333334f, 4.0f, 3.0f, width_4_3, height_4_3, 3);
            cropItems.add(new AdItem(addItemHolder, 1, ratio_4_3));
            String crop_235_1 = context.getResources().getString(R.string.crop_235_1);
            int width_235_1 = DimensionUtils.dpToPx(context, 70.0f);
            int height_235_1 = DimensionUtils.dpToPx(context, 30.0f);
            // 2.35f / 1.0f gives the quotient 2.35f directly; the 70 by 30 dp size is the flattest
            // in the list.
            CropRatio ratio_235_1 = new CropRatio(null, crop_235_1, 2.35f, 2.35f, 1.0f, width_235_1, height_235_1, 8);
            cropItems.add(new AdItem(itemHolderCrop2, 1, ratio_235_1));
            String crop_3_2 = context.getResources().getString(R.string.crop_3_2);
            int width_3_2 = DimensionUtils.dpToPx(context, 60.0f);
            int height_3_2 = DimensionUtils.dpToPx(context, 40.0f);
            CropRatio ratio_3_2 = new CropRatio(null, crop_3_2, 1.5f, 3.0f, 2.0f, width_3_2, height_3_2, 10);
            cropItems.add(new AdItem(itemHolderCrop2, 1, ratio_3_2));
            String crop_2_3 = context.getResources().getString(R.string.crop_2_3);
            int width_2_3 = DimensionUtils.dpToPx(context, 40.0f);
            int height_2_3 = DimensionUtils.dpToPx(context, 60.0f);
            CropRatio ratio_2_3 = new CropRatio(null, crop_2_3, 0.6666667f, 2.0f, 3.0f, width_2_3, height_2_3, 9);
            cropItems.add(new AdItem(itemHolderCrop2, 1, ratio_2_3));
            String crop_21_9 = context.getResources().getString(R.string.crop_21_9);
            int width_21_9 = DimensionUtils.dpToPx(context, 60.0f);
            int height_21_9 = DimensionUtils.dpToPx(context, 40.0f);
            // 2.3333333f is 21 / 9 rounded; the 60 by 40 dp size matches the 3:2 entry, so these
            // two share pixel dimensions although their ratios differ.
            CropRatio ratio_21_9 = new CropRatio(null, crop_21_9, 2.3333333f, 21.0f, 9.0f, width_21_9, height_21_9, 11);
            cropItems.add(new AdItem(itemHolderCrop2, 1, ratio_21_9));
            Integer cropRatioIconTwitter = Integer.valueOf(R.drawable.icon_ratio_twitter);
            String crop_2_1 = context.getResources().getString(R.string.crop_2_1);
            int width_2_1 = DimensionUtils.dpToPx(context, 72.0f);
            int height_2_1 = DimensionUtils.dpToPx(context, 36.0f);
            // The third icon in the list, used only by this 2:1 entry.
            CropRatio ratio_2_1 = new CropRatio(cropRatioIconTwitter, crop_2_1, 2.0f, 2.0f, 1.0f, width_2_1, height_2_1, 13);
            cropItems.add(new AdItem(addItemHolder, 1, ratio_2_1));
            String crop_185_1 = context.getResources().getString(R.string.crop_185_1);
            int width_185_1 = DimensionUtils.dpToPx(context, 70.0f);
            int height_185_1 = DimensionUtils.dpToPx(context, 36.0f);
            // Index 12 here follows 13 on the previous entry, so indices do not track list
            // position.
            CropRatio ratio_185_1 = new CropRatio(null, crop_185_1, 1.85f, 1.85f, 1.0f, width_185_1, height_185_1, 12);
            cropItems.add(new AdItem(itemHolderCrop2, 1, ratio_185_1));
            return cropItems;
        }

        /**
         * Builds eleven entries: auto, 1:1, 4:5, 16:9, 9:16, 3:4, 4:3, 2:3, 3:2, 2:1 and 1:2.
         * Compared with the full list it has no free, 2.35:1, 21:9 or 1.85:1 entry and adds 1:2.
         * Because every index is 0, telling these entries apart needs the ratio fields or the list
         * position.
         */
        public static ArrayList createAutoCropRatios(Context context) {
            ArrayList<AdItem> autoCropItems = new ArrayList<>();
            int itemHolderCrop = AdItem.TYPE_IMAGE_TEXT;
            Integer cropRatioIcon1To1 = Integer.valueOf(R.drawable.icon_ratiooriginal);
            String title = context.getResources().getString(R.string.auto);
            int width = DimensionUtils.dpToPx(context, 60.0f);
            int height = DimensionUtils.dpToPx(context, 60.0f);
            // Passing index 0 with mask 128 gives the same result as the primary constructor with
            // index 0.
            CropRatio auto1To1 = new CropRatio(cropRatioIcon1To1, title, 0.0f, 0.0f, 0.0f, width, height, 0, 128,null);
            autoCropItems.add(new AdItem(itemHolderCrop, 1, auto1To1));
            // Shared by the 1:1 and 4:5 entries; unlike the full list, 9:16 does not use this icon
            // here.
            Integer cropRatioIcon1To1Instagram = Integer.valueOf(R.drawable.icon_ratio_instagram);
            String crop_1_1 = context.getResources().getString(R.string.crop_1_1);
            int width_1_1 = DimensionUtils.dpToPx(context, 60.0f);
            int height_1_1 = DimensionUtils.dpToPx(context, 60.0f);
            CropRatio ratio_1_1 = new CropRatio(cropRatioIcon1To1Instagram, crop_1_1, 1.0f, 1.0f, 1.0f, width_1_1, height_1_1, 0, 128,null);
            autoCropItems.add(new AdItem(itemHolderCrop, 1, ratio_1_1));
            String crop_4_5 = context.getResources().getString(R.string.crop_4_5);
            int width_4_5 = DimensionUtils.dpToPx(context, 51.0f);
            int height_4_5 = DimensionUtils.dpToPx(context, 64.0f);
            CropRatio ratio_4_5 = new CropRatio(cropRatioIcon1To1Instagram, crop_4_5, 0.8f, 4.0f, 5.0f, width_4_5, height_4_5, 0, 128,null);
            autoCropItems.add(new AdItem(itemHolderCrop, 1, ratio_4_5));
            // Used for every entry below whose icon is null.
            int itemHolderCrop16To9 = AdItem.TYPE_TEXT;
            String crop_16_9 = context.getResources().getString(R.string.crop_16_9);
            int width_16_9 = DimensionUtils.dpToPx(context, 70.0f);
            int height_16_9 = DimensionUtils.dpToPx(context, 40.0f);
            CropRatio ratio_16_9 = new CropRatio(null, crop_16_9, 1.7777778f, 16.0f, 9.0f, width_16_9, height_16_9, 0, 128,null);
            autoCropItems.add(new AdItem(itemHolderCrop16To9, 1, ratio_16_9));
            String crop_9_16 = context.getResources().getString(R.string.crop_9_16);
            int width_9_16 = DimensionUtils.dpToPx(context, 43.0f);
            int height_9_16 = DimensionUtils.dpToPx(context, 75.0f);
            // With a null icon, 9:16 gets the text row here, whereas the full list gives it an
            // icon and the image-text row.
            CropRatio ratio_9_16 = new CropRatio(null, crop_9_16, 0.5625f, 9.0f, 16.0f, width_9_16, height_9_16, 0, 128,null);
            autoCropItems.add(new AdItem(itemHolderCrop16To9, 1, ratio_9_16));
            String crop_3_4 = context.getResources().getString(R.string.crop_3_4);
            int width_3_4 = DimensionUtils.dpToPx(context, 45.0f);
            int height_3_4 = DimensionUtils.dpToPx(context, 57.0f);
            CropRatio ratio_3_4 = new CropRatio(null, crop_3_4, 0.75f, 3.0f, 4.0f, width_3_4, height_3_4, 0, 128,null);
            autoCropItems.add(new AdItem(itemHolderCrop16To9, 1, ratio_3_4));
            Integer cropRatioIcon4To3Facebook = Integer.valueOf(R.drawable.icon_ratio_facebook);
            String crop_4_3 = context.getResources().getString(R.string.crop_4_3);
            int width_4_3 = DimensionUtils.dpToPx(context, 57.0f);
            int height_4_3 = DimensionUtils.dpToPx(context, 45.0f);
            CropRatio ratio_4_3 = new CropRatio(cropRatioIcon4To3Facebook, crop_4_3, 1.3333334f, 4.0f, 3.0f, width_4_3, height_4_3, 0, 128,null);
            autoCropItems.add(new AdItem(itemHolderCrop, 1, ratio_4_3));
            String crop_2_3 = context.getResources().getString(R.string.crop_2_3);
            int width_2_3 = DimensionUtils.dpToPx(context, 40.0f);
            int height_2_3 = DimensionUtils.dpToPx(context, 60.0f);
            CropRatio ratio_2_3 = new CropRatio(null, crop_2_3, 0.6666667f, 2.0f, 3.0f, width_2_3, height_2_3, 0, 128,null);
            autoCropItems.add(new AdItem(itemHolderCrop16To9, 1, ratio_2_3));
            String crop_3_2 = context.getResources().getString(R.string.crop_3_2);
            int width_3_2 = DimensionUtils.dpToPx(context, 60.0f);
            int height_3_2 = DimensionUtils.dpToPx(context, 40.0f);
            CropRatio ratio_3_2 = new CropRatio(null, crop_3_2, 1.5f, 3.0f, 2.0f, width_3_2, height_3_2, 0, 128,null);
            autoCropItems.add(new AdItem(itemHolderCrop16To9, 1, ratio_3_2));
            Integer cropRatioIcon2To1Twitter = Integer.valueOf(R.drawable.icon_ratio_twitter);
            String crop_2_1 = context.getResources().getString(R.string.crop_2_1);
            int width_2_1 = DimensionUtils.dpToPx(context, 72.0f);
            int height_2_1 = DimensionUtils.dpToPx(context, 36.0f);
            // The 72 by 36 dp size here is swapped for the 1:2 entry below.
            CropRatio ratio_2_1 = new CropRatio(cropRatioIcon2To1Twitter, crop_2_1, 2.0f, 2.0f, 1.0f, width_2_1, height_2_1, 0, 128,null);
            autoCropItems.add(new AdItem(itemHolderCrop, 1, ratio_2_1));
            String crop_1_2 = context.getResources().getString(R.string.crop_1_2);
            int width_1_2 = DimensionUtils.dpToPx(context, 36.0f);
            int height_1_2 = DimensionUtils.dpToPx(context, 72.0f);
            // 1:2 appears only in this list; 0.5f is 1 / 2, and its 36 by 72 dp size is the 2:1
            // size with width and height exchanged.
            CropRatio ratio_1_2 = new CropRatio(null, crop_1_2, 0.5f, 1.0f, 2.0f, width_1_2, height_1_2, 0, 128,null);
            autoCropItems.add(new AdItem(itemHolderCrop16To9, 1, ratio_1_2));
            return autoCropItems;
        }

        /**
         * The private constructor is reached only through the DefaultConstructorMarker overload, which is
         * how Companion is created.
         */
        private CropRatioPresets() {}

    }

}
