package com.dralatro.maker.publik.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a transition of the edit was made from, kept as the transition's tag: the file's path
 * (or the transition's name), its category, the engine filter id of a shader transition, the
 * built-in type's name, and whether it was picked at random.
 */
public class TransitionTagInfo implements Parcelable {

    private String path;
    private int sortId;
    private int coreFilterId = -1;
    private String builtin;
    private boolean isRandom;

    public TransitionTagInfo() {
    }

    protected TransitionTagInfo(Parcel in) {
        path = in.readString();
        sortId = in.readInt();
        coreFilterId = in.readInt();
        builtin = in.readString();
        isRandom = in.readByte() != 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getCoreFilterId() {
        return coreFilterId;
    }

    public void setCoreFilterId(int coreFilterId) {
        this.coreFilterId = coreFilterId;
    }

    public String getBuiltin() {
        return builtin;
    }

    public void setBuiltin(String builtin) {
        this.builtin = builtin;
    }

    public boolean isRandom() {
        return isRandom;
    }

    public void setRandom(boolean random) {
        isRandom = random;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(sortId);
        dest.writeInt(coreFilterId);
        dest.writeString(builtin);
        dest.writeByte((byte) (isRandom ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransitionTagInfo> CREATOR = new Creator<TransitionTagInfo>() {
        @Override
        public TransitionTagInfo createFromParcel(Parcel in) {
            return new TransitionTagInfo(in);
        }

        @Override
        public TransitionTagInfo[] newArray(int size) {
            return new TransitionTagInfo[size];
        }
    };
}
