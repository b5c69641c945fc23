/*
 * Carries a clip's editing state as one Parcelable object, so the state stays with the clip and
 * survives being written to a Parcel. The three float pairs are plain public fields that callers
 * read and write directly. The crop mode, picture info, reverse pack, media params and animation
 * sit behind getters and setters. An instance starts either from explicit values or from a
 * MediaObject's trim range, and the copy constructor shares the nested objects rather than copying
 * them.
 */
package com.dralatro.maker.publik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.models.MediaObject;
import com.dralatro.maker.publik.utils.IMediaParamImp;

/**
 * The editing state a clip carries as its media tag: the source range it was trimmed from
 * (TStart..TEnd), the trimmed range (nStart..nEnd) and the range within the reversed copy
 * (rStart..rEnd), all in seconds; its crop mode, its look, its animation and its reverse pack.
 */
public class VideoOb implements Parcelable {

    public float TStart;
    public float TEnd;
    public float nStart;
    public float nEnd;
    public float rStart;
    public float rEnd;
    /** 1 when the clip is a picture made from an ExtPicInfo. */
    public int isExtPic;
    private ExtPicInfo extpic;
    private int cropMode;
    private IMediaParamImp mediaParamImp;
    private VideoObjectPack videoObjectPack;
    private AnimInfo animInfo;
    private MediaAnimParam animParam;

    /**
     * Stores each value as given; the reverse pack, media params, animation info and animation
     * param start null here and are set later through their setters.
     */
    public VideoOb(float TStart, float TEnd, float nStart, float nEnd, float rStart, float rEnd, int isExtPic,
                   ExtPicInfo extpic, int cropMode) {
        this.TStart = TStart;
        this.TEnd = TEnd;
        this.nStart = nStart;
        this.nEnd = nEnd;
        this.rStart = rStart;
        this.rEnd = rEnd;
        this.isExtPic = isExtPic;
        this.extpic = extpic;
        this.cropMode = cropMode;
    }

    /** The state of a clip as it stands: all ranges are its trim range. */
    public VideoOb(MediaObject media) {
        // For a clip trimmed to 2.0..5.0, all three pairs become 2.0 and 5.0, isExtPic is 0 and
        // extpic is null.
        this(media.getTrimStart(), media.getTrimEnd(), media.getTrimStart(), media.getTrimEnd(),
                media.getTrimStart(), media.getTrimEnd(), 0, null, 1);
    }

    /** A copy of another clip's state; the pack, params and animation are shared. */
    public VideoOb(VideoOb other) {
        this(other.TStart, other.TEnd, other.nStart, other.nEnd, other.rStart, other.rEnd,
                other.isExtPic, other.extpic, other.cropMode);
        // Assigned after this(...) because the chained constructor leaves them null. Since these
        // objects are shared, a change made to one in place shows in both VideoObs.
        this.mediaParamImp = other.mediaParamImp;
        this.videoObjectPack = other.videoObjectPack;
        this.animInfo = other.animInfo;
        this.animParam = other.animParam;
    }

    /** The state of the whole media at path. */
    public static VideoOb createVideoOb(String path) {
        return new VideoOb(new MediaObject(path));
    }

    /**
     * Reads in exactly the order writeToParcel writes: six floats, isExtPic, cropMode, then the
     * five nested objects. cropMode comes before extpic here, unlike in the constructor's argument
     * order.
     */
    protected VideoOb(Parcel in) {
        TStart = in.readFloat();
        TEnd = in.readFloat();
        nStart = in.readFloat();
        nEnd = in.readFloat();
        rStart = in.readFloat();
        rEnd = in.readFloat();
        isExtPic = in.readInt();
        cropMode = in.readInt();
        // A null written by writeParcelable reads back as null, so an unset pack, params or
        // animation stays unset after the round trip.
        extpic = in.readParcelable(ExtPicInfo.class.getClassLoader());
        videoObjectPack = in.readParcelable(VideoObjectPack.class.getClassLoader());
        mediaParamImp = in.readParcelable(IMediaParamImp.class.getClassLoader());
        animInfo = in.readParcelable(AnimInfo.class.getClassLoader());
        animParam = in.readParcelable(MediaAnimParam.class.getClassLoader());
    }

    /**
     * A field added or moved here must be read at the same place in the Parcel constructor, or
     * every later value is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(TStart);
        dest.writeFloat(TEnd);
        dest.writeFloat(nStart);
        dest.writeFloat(nEnd);
        dest.writeFloat(rStart);
        dest.writeFloat(rEnd);
        dest.writeInt(isExtPic);
        dest.writeInt(cropMode);
        dest.writeParcelable(extpic, flags);
        dest.writeParcelable(videoObjectPack, flags);
        dest.writeParcelable(mediaParamImp, flags);
        dest.writeParcelable(animInfo, flags);
        dest.writeParcelable(animParam, flags);
    }

    public int getCropMode() {
        return cropMode;
    }

    public void setCropMode(int cropMode) {
        this.cropMode = cropMode;
    }

    public ExtPicInfo getExtpic() {
        return extpic;
    }

    public IMediaParamImp getMediaParamImp() {
        return mediaParamImp;
    }

    public void setMediaParamImp(IMediaParamImp mediaParamImp) {
        this.mediaParamImp = mediaParamImp;
    }

    public VideoObjectPack getVideoObjectPack() {
        return videoObjectPack;
    }

    public void setVideoObjectPack(VideoObjectPack videoObjectPack) {
        this.videoObjectPack = videoObjectPack;
    }

    public AnimInfo getAnimInfo() {
        return animInfo;
    }

    public void setAnimInfo(AnimInfo animInfo) {
        this.animInfo = animInfo;
    }

    public MediaAnimParam getAnimParam() {
        return animParam;
    }

    public void setAnimParam(MediaAnimParam animParam) {
        this.animParam = animParam;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel needs this public static CREATOR to rebuild a VideoOb when it is read back as a
     * nested Parcelable.
     */
    public static final Creator<VideoOb> CREATOR = new Creator<VideoOb>() {
        @Override
        public VideoOb createFromParcel(Parcel in) {
            return new VideoOb(in);
        }

        @Override
        public VideoOb[] newArray(int size) {
            return new VideoOb[size];
        }
    };
}
