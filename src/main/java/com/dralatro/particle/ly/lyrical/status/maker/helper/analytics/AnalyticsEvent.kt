/*
 * Defines the fixed set of analytics events the app can name, each constant carrying a snake_case
 * eventName string, grouped by feature area such as templates, tools, saved media, projects,
 * quotes, deep links and ad networks. The enum also implements Android's Parcelable so that a
 * constant can travel inside a Bundle or Intent extra. Writing stores only the constant's name
 * string, and reading looks that string up again with valueOf. Both sides must therefore agree on
 * constant names, not on eventName values or on declaration order. The CREATOR field exposes
 * AnalyticsEventCreator as the static factory the Android framework looks for when unparceling.
 */
package com.dralatro.particle.ly.lyrical.status.maker.helper.analytics

import android.os.Parcel
import android.os.Parcelable

/**
 * eventName is the only string the constants expose as a property; the Kotlin constant name, not
 * eventName, is what goes into a Parcel.
 */
enum class AnalyticsEvent(val eventName: String, shortName: String) : Parcelable {
    // Video template
    VIDEO_CATEGORY_OPEN("video_category_open", "vco"),
    VIDEO_TEMPLATE_DETAIL_OPEN("video_template_detail_open", "vtdo"),
    VIDEO_TEMPLATE_DETAIL_CREATE_CLICK("video_template_detail_create_click", "vtdcc"),
    VIDEO_TEMPLATE_DETAIL_SHARE_CLICK("video_template_detail_share_click", "vtdsc"),
    VIDEO_TEMPLATE_DOWNLOAD_START("video_template_download_start", "vtds"),
    VIDEO_TEMPLATE_DOWNLOAD_COMPLETED("video_template_download_completed", "vtdc"),
    VIDEO_TEMPLATE_DOWNLOAD_FAIL("video_template_download_fail", "vtdf"),
    VIDEO_TEMPLATE_UNZIP_ERROR("video_template_unzip_error", "vtue"),
    VIDEO_TEMPLATE_DECRYPT_ERROR("video_template_decrypt_error", "vtde"),
    VIDEO_TEMPLATE_MUSIC_RESET("video_template_music_reset", "vtmr"),
    VIDEO_TEMPLATE_MUSIC_CHANGE("video_template_music_change", "vtmc"),
    VIDEO_TEMPLATE_EXPORT_START("video_template_export_start", "vtes"),
    VIDEO_TEMPLATE_EXPORT_SUCCESS("video_template_export_success", "vtes"),
    VIDEO_TEMPLATE_EXPORT_CANCEL("video_template_export_cancel", "vtec"),
    VIDEO_TEMPLATE_EXPORT_ERROR("video_template_export_error", "vtee"),
    VIDEO_TEMPLATE_EXPORTED_RE_EDIT("video_template_exported_re_edit", "vtere"),
    VIDEO_TEMPLATE_EXPORTED_RE_CREATE("video_template_exported_re_create", "vterc"),
    VIDEO_TEMPLATE_EXPORTED_EDIT_IN_VE("video_template_exported_edit_in_ve", "vteeive"),
    VIDEO_TEMPLATE_EXPORTED_SHARE("video_template_exported_share", "vtes"),
    ALL_MEDIA_SHARE("all_media_share", "ams"),


    // Photo template
    PHOTO_TEMPLATE_DETAIL_OPEN("photo_template_detail_open", "ptdo"),
    PHOTO_TEMPLATE_CREATE_CLICK("photo_template_create_click", "ptcc"),
    PHOTO_TEMPLATE_SAVE_CLICK("photo_template_save_click", "ptsac"),
    PHOTO_TEMPLATE_SHARE_CLICK("photo_template_share_click", "ptshc"),
    PHOTO_TEMPLATE_DOWNLOAD_START("photo_template_download_start", "ptds"),
    PHOTO_TEMPLATE_DOWNLOAD_COMPLETED("photo_template_download_completed", "ptdc"),
    PHOTO_TEMPLATE_DOWNLOAD_FAIL("photo_template_download_fail", "ptdf"),
    PHOTO_TEMPLATE_UNZIP_ERROR("photo_template_unzip_error", "ptue"),
    PHOTO_TEMPLATE_DECRYPT_ERROR("photo_template_decrypt_error", "ptde"),
    PHOTO_TEMPLATE_EXPORTED("photo_template_exported", "pte"),
    PHOTO_TEMPLATE_SAVE_AS_DRAFT("photo_template_save_as_draft", "ptsad"),
    PHOTO_TEMPLATE_EXPORTED_SHARE("photo_template_exported_share", "ptes"),


    // Tools
    TOOLS_OPEN("tools_open", "to"),
    TOOLS_VIDEO_CROP_EXPORT_START("tools_video_crop_export_start", "tvcest"),
    TOOLS_VIDEO_CROP_EXPORT_SUCCESS("tools_video_crop_export_success", "tvcesu"),
    TOOLS_VIDEO_CROP_EXPORT_CANCEL("tools_video_crop_export_cancel", "tvcec"),
    TOOLS_VIDEO_CROP_EXPORT_ERROR("tools_video_crop_export_error", "tvcee"),
    TOOLS_VIDEO_TRIM_EXPORT_START("tools_video_trim_export_start", "tvtest"),
    TOOLS_VIDEO_TRIM_EXPORT_SUCCESS("tools_video_trim_export_success", "tvtesu"),
    TOOLS_VIDEO_TRIM_EXPORT_CANCEL("tools_video_trim_export_cancel", "tvtec"),
    TOOLS_VIDEO_TRIM_EXPORT_ERROR("tools_video_trim_export_error", "tvtee"),
    TOOLS_VIDEO_COMPRESS_EXPORT_START("tools_video_compress_export_start", "tvcoest"),
    TOOLS_VIDEO_COMPRESS_EXPORT_SUCCESS("tools_video_compress_export_success", "tvcoesu"),
    TOOLS_VIDEO_COMPRESS_EXPORT_ERROR("tools_video_compress_export_error", "tvcoee"),
    TOOLS_IMAGE_CROP_EXPORT_SUCCESS("tools_image_crop_export_success", "ticesu"),
    TOOLS_IMAGE_CROP_EXPORT_ERROR("tools_image_crop_export_error", "ticee"),
    TOOLS_EXPORTED_SHARE("tools_exported_share", "tes"),


    // Saved
    SAVED_VIDEO_OPEN("saved_video_open", "svo"),
    SAVED_VIDEO_DELETED("saved_video_deleted", "svd"),
    SAVED_VIDEO_SHARE("saved_video_share", "svs"),
    SAVED_PHOTO_OPEN("saved_photo_open", "spo"),
    SAVED_PHOTO_DELETED("saved_photo_deleted", "spd"),
    SAVED_PHOTO_SHARE("saved_photo_share", "sps"),
    SHARE_SCREEN_OPEN("share_screen_open", "sso"),


    // Video project
    VIDEO_PROJECT_NEW_BUTTON_CLICK("video_project_new_btn_click", "vpnbc"),
    VIDEO_PROJECT_OPEN("video_project_open", "vpo"),
    VIDEO_PROJECT_DELETE("video_project_delete", "vpd"),
    VIDEO_PROJECT_OPTION_CLICK("video_project_option_click", "vpoc"),
    VIDEO_PROJECT_EXPORT_START("video_project_export_start", "vpest"),
    VIDEO_PROJECT_EXPORT_SUCCESS("video_project_export_success", "vpesu"),
    VIDEO_PROJECT_EXPORT_CANCEL("video_project_export_cancel", "vpec"),
    VIDEO_PROJECT_EXPORT_ERROR("video_project_export_error", "vpee"),


    // Photo project
    PHOTO_PROJECT_NEW_BUTTON_CLICK("photo_project_new_btn_click", "ppnbc"),
    PHOTO_PROJECT_OPTION_CLICK("photo_project_option_click", "ppoc"),
    PHOTO_PROJECT_OPEN("photo_project_open", "ppo"),
    PHOTO_PROJECT_DELETE("photo_project_delete", "ppd"),


    // Status
    STATUS_WAPP_SAVE("status_wapp_save", "swasa"),
    STATUS_WAPP_W_SHARE("status_wapp_w_share", "swawsh"),
    STATUS_WAPP_MORE_SHARE("status_wapp_more_share", "swamsh"),

    // Quote
    QUOTE_SAVE("quote_save", "qsa"),
    QUOTE_SHARE("quote_share", "qsh"),
    QUOTE_CREATE_CLICK("quote_create_click", "qcc"),
    QUOTE_COPY("quote_copy", "qc"),


    // Inapp review
    IN_APP_REVIEW_COMPLETE("in_app_review_complete", "iarc"),
    IN_APP_REVIEW_ERROR("in_app_review_error", "iare"),


    SEARCH("search", "search"),


    HOME_VBANNER_CLICK("home_vbanner_click", "hvbc"),


    DEEPLINK_OPEN("deeplink_open", "dlo"),
    DEEPLINK_OPEN_ERROR("deeplink_open_error", "dloe"),
    DEEPLINK_SHARE("deeplink_share", "dls"),


    // Report
    REPORT_SUBMIT("report_submit", "rs"),


    HTTP_FAIL("http_fail", "hf"),
    INSTALL_REFERRER("install_referrer", "ir"),
    WATERMARK_REMOVE("watermark_remove", "wr"),
    UNLOCK_PRO_TEMPLATE("unlock_pro_template", "upt"),


    //admob
    AD_INTERSTITIAL_ADMOB_LOAD_START("ad_interstitial_admob_load_start", "aialst"),
    AD_INTERSTITIAL_ADMOB_LOAD_SUCCESS("ad_interstitial_admob_load_success", "aialsu"),
    AD_INTERSTITIAL_ADMOB_LOAD_FAIL("ad_interstitial_admob_load_fail", "aialf"),
    AD_INTERSTITIAL_ADMOB_SHOW_FAIL("ad_interstitial_admob_show_fail", "aiasf"),
    AD_INTERSTITIAL_ADMOB_SHOW_SHOWED("ad_interstitial_admob_show_showed", "aiass"),

    AD_APP_OPEN_ADMOB_LOAD_START("ad_app_open_admob_load_start", "aaoalst"),
    AD_APP_OPEN_ADMOB_LOAD_SUCCESS("ad_app_open_admob_load_success", "aaoalsu"),
    AD_APP_OPEN_ADMOB_LOAD_FAIL("ad_app_open_admob_load_fail", "aaoalf"),
    AD_APP_OPEN_ADMOB_SHOW_FAIL("ad_app_open_admob_show_fail", "aaoasf"),
    AD_APP_OPEN_ADMOB_SHOW_SHOWED("ad_app_open_admob_show_showed", "aaoass"),

    AD_NATIVE_ADMOB_LOAD_START("ad_native_admob_load_start", "analst"),
    AD_NATIVE_ADMOB_LOAD_SUCCESS("ad_native_admob_load_success", "analsu"),
    AD_NATIVE_ADMOB_LOAD_FAIL("ad_native_admob_load_fail", "analf"),

    AD_BANNER_ADMOB_LOAD_START("ad_banner_admob_load_start", "abalst"),
    AD_BANNER_ADMOB_LOAD_SUCCESS("ad_banner_admob_load_success", "abalsu"),
    AD_BANNER_ADMOB_LOAD_FAIL("ad_banner_admob_load_fail", "abalf"),

    AD_REWARD_ADMOB_LOAD_START("ad_reward_admob_load_start", "aralst"),
    AD_REWARD_ADMOB_LOAD_SUCCESS("ad_reward_admob_load_success", "aralsu"),
    AD_REWARD_ADMOB_LOAD_FAIL("ad_reward_admob_load_fail", "aralf"),
    AD_REWARD_ADMOB_SHOW("ad_reward_admob_show", "aras"),
    AD_REWARD_ADMOB_REWARD("ad_reward_admob_reward", "arar"),

    // Unity
    AD_INTERSTITIAL_UNITY_SHOW_DISMISS("ad_interstitial_unity_show_dismiss", "aiusd"),
    AD_REWARD_UNITY_LOAD_START("ad_reward_unity_load_start", "arulst"),
    AD_REWARD_UNITY_LOAD_SUCCESS("ad_reward_unity_load_success", "arulsu"),
    AD_REWARD_UNITY_LOAD_FAIL("ad_reward_unity_load_fail", "arulf"),
    AD_REWARD_UNITY_SHOW("ad_reward_unity_show", "arus"),
    /**
     * The semicolon closes the constant list; it is required because the enum declares members
     * after its entries.
     */
    AD_REWARD_UNITY_REWARD("ad_reward_unity_reward", "arur");


    /**
     * Rebuilds a constant from the single string that writeToParcel wrote; it holds no state, so
     * the one instance stored in CREATOR can serve every read.
     */
    class AnalyticsEventCreator : Parcelable.Creator<AnalyticsEvent> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param parcel The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): AnalyticsEvent {
            // The string read back is the constant name, e.g. "VIDEO_PROJECT_NEW_BUTTON_CLICK"
            // rather than "video_project_new_btn_click". A null read fails with
            // NullPointerException at the !! operator. A string matching no constant makes valueOf
            // throw IllegalArgumentException, so renaming or removing a constant breaks any parcel
            // that still holds the old name.
            return valueOf(parcel.readString()!!)
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<AnalyticsEvent?> {
            // The nullable element type matches the newArray contract: the caller gets size slots,
            // all null, e.g. size 3 gives [null, null, null].
            return arrayOfNulls(size)
        }
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        // Zero because the parcel holds only one string and no file descriptor.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags  Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is written, one string per constant, so declaration order and ordinal play
        // no part in parceling and constants can be reordered without affecting existing parcels.
        // createFromParcel must read back exactly this one string and nothing more.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsEvent> = AnalyticsEventCreator()
    }
}
