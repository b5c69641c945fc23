package com.dralatro.maker.publik;

import android.app.Activity;
import android.content.Intent;

import com.dralatro.maker.publik.model.ExtPicInfo;

/** Opens the text-picture editor on a text picture; its result comes back under requestCode. */
public class VPhotoActivity {

    /** The text picture handed to the editor and returned by it. */
    public static final String EXTRA_V_PIC_INFO = "extra_v_pic_info";
    private static final String TEXT_EDITOR = "com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity";

    private VPhotoActivity() {
    }

    public static void editTextPic(Activity activity, ExtPicInfo info, int requestCode) {
        Intent intent = new Intent().setClassName(activity, TEXT_EDITOR);
        intent.putExtra(EXTRA_V_PIC_INFO, info);
        activity.startActivityForResult(intent, requestCode);
    }
}
