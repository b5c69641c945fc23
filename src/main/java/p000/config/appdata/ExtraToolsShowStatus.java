/*
 * Gson model for four on/off switches for video and image tools, each read from the JSON key named
 * on its field. showHomeIcon combines them so one check tells whether any tool is enabled. The
 * setters let code change single switches after parsing.
 */
package p000.config.appdata;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;


public final class ExtraToolsShowStatus {
  @SerializedName("cropVideo") private boolean cropVideo;
  @SerializedName("trimVideo") private boolean trimVideo;
  @SerializedName("compressVideo") private boolean compressVideo;
  @SerializedName("cropImage") private boolean cropImage;

  /**
   * Passes mask 15, which has bits 0 to 3 set, so every flag is reset to false and the default
   * object has all tools off.
   */
  public ExtraToolsShowStatus() {
    this(false, false, false, false, 15, null);
  }

  public ExtraToolsShowStatus(boolean cropVideo, boolean trimVideo, boolean compressVideo, boolean cropImage) {
    this.cropVideo = cropVideo;
    this.trimVideo = trimVideo;
    this.compressVideo = compressVideo;
    this.cropImage = cropImage;
  }

  // Each set bit in mask resets the matching flag to false
  public ExtraToolsShowStatus(boolean cropVideo, boolean trimVideo, boolean compressVideo, boolean cropImage, int mask, DefaultConstructorMarker marker) {
    // Example: mask 5 (bits 0 and 2) with all arguments true gives cropVideo and compressVideo
    // false, and trimVideo and cropImage true. The marker argument is not read.
    cropVideo = (mask & 1) == 0 ? cropVideo : false;
    trimVideo = (mask & 2) == 0 ? trimVideo : false;
    compressVideo = (mask & 4) == 0 ? compressVideo : false;
    cropImage = (mask & 8) == 0 ? cropImage : false;
    this.cropVideo = cropVideo;
    this.trimVideo = trimVideo;
    this.compressVideo = compressVideo;
    this.cropImage = cropImage;
  }

  public final boolean getCompressVideo() {
    return this.compressVideo;
  }

  public final boolean getCropImage() {
    return this.cropImage;
  }

  public final boolean getCropVideo() {
    return this.cropVideo;
  }

  public final boolean getTrimVideo() {
    return this.trimVideo;
  }

  public final void setCompressVideo(boolean compressVideo) {
    this.compressVideo = compressVideo;
  }

  public final void setCropImage(boolean cropImage) {
    this.cropImage = cropImage;
  }

  public final void setCropVideo(boolean cropVideo) {
    this.cropVideo = cropVideo;
  }

  public final void setTrimVideo(boolean trimVideo) {
    this.trimVideo = trimVideo;
  }

  /**
   * Returns true when at least one of the four tools is enabled, and false only when all four are
   * off, as in the no-argument default.
   */
  public final boolean showHomeIcon() {
    return this.cropVideo || this.trimVideo || this.compressVideo || this.cropImage;
  }
}
