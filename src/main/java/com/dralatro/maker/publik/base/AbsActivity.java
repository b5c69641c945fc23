/*
 * Decides once in onCreate whether English is used. It exposes that choice through isEn and passes
 * it to ModeDataUtils.checkLanguageType.
 */
package com.dralatro.maker.publik.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.media.LocaleHelper;

import com.dralatro.maker.publik.utils.ModeDataUtils;

public abstract class AbsActivity extends FragmentActivity implements ILanguage {

    /**
     * False until onCreate has run.
     */
    private boolean isEn = false;

    @Override
    public boolean isEn() {
        return isEn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isEn = LocaleHelper.shouldUseEnglish(this);
        ModeDataUtils.checkLanguageType(isEn);
    }
}
