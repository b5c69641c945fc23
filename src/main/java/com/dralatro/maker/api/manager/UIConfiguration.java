/*
 * Keeps five final on/off switches copied from the Builder's public fields. writeToParcel writes
 * them as one byte each, and the Parcel constructor reads them back in the same order.
 */
package com.dralatro.maker.api.manager;

import android.os.Parcel;
import android.os.Parcelable;

/** What the editor screen offers: drafts, the wizard, album picking, auto repeat, titling/effects. */
public class UIConfiguration implements Parcelable {

    public static class Builder {
        public boolean enableDraft = false;
        public boolean enableWizard = false;
        public boolean useCustomAlbum = false;
        /**
         * The last two switches default to true and the rest to false, so new Builder().build()
         * turns on only auto repeat and titling/effects.
         */
        public boolean enableAutoRepeat = true;
        public boolean enableTitlingAndSpecialEffectOuter = true;

        public Builder() {
        }

        public UIConfiguration build() {
            // build passes 0 for the flags argument, which the constructor does not read.
            return new UIConfiguration(this, 0);
        }
    }

    public final boolean enableDraft;
    public final boolean enableWizard;
    public final boolean useCustomAlbum;
    public final boolean enableAutoRepeat;
    public final boolean enableTitlingAndSpecialEffectOuter;

    /** A configuration from the builder; flags is not read. */
    public UIConfiguration(Builder builder, int flags) {
        this.enableDraft = builder.enableDraft;
        this.enableWizard = builder.enableWizard;
        this.useCustomAlbum = builder.useCustomAlbum;
        this.enableAutoRepeat = builder.enableAutoRepeat;
        this.enableTitlingAndSpecialEffectOuter = builder.enableTitlingAndSpecialEffectOuter;
    }

    protected UIConfiguration(Parcel in) {
        // The five bytes are read in the order writeToParcel writes them; any byte other than zero
        // counts as true.
        enableDraft = in.readByte() != 0;
        enableWizard = in.readByte() != 0;
        useCustomAlbum = in.readByte() != 0;
        enableAutoRepeat = in.readByte() != 0;
        enableTitlingAndSpecialEffectOuter = in.readByte() != 0;
    }

    public boolean isEnableDraft() {
        return enableDraft;
    }

    public boolean isEnableWizard() {
        return enableWizard;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new switch has to be added here and in the Parcel constructor at the same position, or
        // every later value would be read wrongly.
        dest.writeByte((byte) (enableDraft ? 1 : 0));
        dest.writeByte((byte) (enableWizard ? 1 : 0));
        dest.writeByte((byte) (useCustomAlbum ? 1 : 0));
        dest.writeByte((byte) (enableAutoRepeat ? 1 : 0));
        dest.writeByte((byte) (enableTitlingAndSpecialEffectOuter ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UIConfiguration> CREATOR = new Creator<UIConfiguration>() {
        @Override
        public UIConfiguration createFromParcel(Parcel in) {
            return new UIConfiguration(in);
        }

        @Override
        public UIConfiguration[] newArray(int size) {
            return new UIConfiguration[size];
        }
    };
}
