/*
 * Holds the settings of one theme effect resource and builds a model from them for a project.
 * buildModel and buildAltModel each choose a builder from filter and mediaType: a numbered PNG
 * frame sequence into an SEO, a video or single image blended as screen or chroma through
 * BlendVisualM, an acv resource, and, in buildAltModel only, a masked video. buildModel looks for
 * frames named with a plain index, such as fx3.png, while buildAltModel uses a five-digit index,
 * such as fx00003.png; buildEditModel calls the first and buildExportModel the second. Both return
 * null when the needed file, size or video info is missing. Both may rewrite duration, and
 * buildAltModel may also rewrite offset, so later calls see the new values.
 */
package com.core.models.effect;

import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.BlendVisualM;
import com.alvaza.internal.editor.modal.ExportConfig;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.SEO;

import java.io.File;
import java.util.Locale;

@SuppressWarnings("unused")
class ThemeEffectInfo {
    private final String tag = "ThemeEffectInfo";

    /**
     * path is a directory for frame and image builds, but the media file itself for video, mask
     * and acv builds.
     */
    private String path, fileNamePrefix, filter;

    private boolean autoFit, reverse;

    /**
     * A trim range that is applied through setCrop only when rangeEnd is greater than rangeStart;
     * the default 0, 0 applies none.
     */
    private int rangeStart, rangeEnd;
    /**
     * offset is the start handed to setOffset and duration the span after it; a duration of 0
     * makes frame builds derive one from imageCount.
     */
    private int imageCount, duration, offset;

    private String mediaType, maskPath;

    /**
     * Key color used only by chroma builds; it defaults to green.
     */
    private int chromaColor = Color.GREEN;

    /**
     * A value of -1 turns each off: a frameOffset below 0 skips the toBytes step of a non-reversed
     * frame sequence, and an endLimit below 0 skips setEndFrame, which is reached only when
     * frameOffset is set.
     */
    private int frameOffset = -1, endLimit = -1;

    public void setEndLimit(int endLimit) {
        this.endLimit = endLimit;
    }

    public M buildModel(MediaProject project) {
        // A png filter or an image mediaType, each compared ignoring case, selects a frame
        // sequence.
        if ("png".equalsIgnoreCase(getFilter()) ||
                "image".equalsIgnoreCase(mediaType)) {
            // Only frame 0 is checked: it must exist and decode to a positive size, and imageCount
            // must be above 0, which also keeps the division below from dividing by zero.
            File file = new File(path, String.format(Locale.ROOT, "%s%d.png", fileNamePrefix, 0));
            if (file.exists() && imageCount > 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds makes decodeFile read only the width and height into options,
                // without decoding the pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                if (options.outWidth > 0 && options.outHeight > 0) {
                    // A zero duration is replaced by 100 per frame, and the field is changed too;
                    // each frame then gets an equal share. With 5 frames and duration 0, duration
                    // becomes 500 and the frames start at 0, 100, 200, 300 and 400. With duration
                    // 1000 and 3 frames, integer division gives 333.
                    long interval = duration == 0 ? (duration = imageCount * 100) : duration;
                    interval = interval / imageCount;
                    final SEO model = new SEO(options.outWidth, options.outHeight);
                    // The start is the larger of the project's getRotation() value and offset, and
                    // it is kept when the end is replaced below.
                    int begin = Math.max(project.getRotation(), offset);
                    model.setOffset(begin, begin + duration);
                    for (int i = 0; i < imageCount; i++)
                        model.addFrame(interval * i, new File(path, String.format(Locale.ROOT, "%s%d.png", fileNamePrefix, i)).getAbsolutePath());
                    model.setTotalDuration(duration);
                    // A reversed sequence ends at the negated project total duration and calls
                    // toBytes(0) after setOffset. Otherwise a frameOffset of 0 or more calls
                    // toBytes first, then sets the same negated end, and applies endLimit last
                    // when it is set. With neither, the end stays begin plus duration.
                    if (reverse) {
                        model.setOffset(begin, -project.getTotalDuration());
                        model.toBytes(0);
                    } else {
                        if (frameOffset >= 0) {
                            model.toBytes(frameOffset);
                            model.setOffset(begin, -project.getTotalDuration());
                            if (endLimit >= 0)
                                model.setEndFrame(endLimit);
                        }
                    }
                    return model;
                }
            }
        } else if ("screen".equalsIgnoreCase(getFilter()) ||
                "chroma".equalsIgnoreCase(getFilter())) {
            if ("video".equalsIgnoreCase(mediaType)) {
                ExportConfig info = new ExportConfig();
                // getVideoInfo fills info with the crop size. Only a positive return value leads
                // to a model, and that value is passed as the model's length and as a floor for
                // setDuration.
                int tid = EnhanceVideoEditor.getVideoInfo(path, info, null);
                if (tid > 0) {
                    BlendVisualM model;
                    // Chroma uses the five-argument constructor plus the chromaColor key; screen
                    // uses the four-argument one.
                    if ("chroma".equalsIgnoreCase(getFilter())) {
                        model = new BlendVisualM(path, tid, info.getCropWidth(),
                                info.getCropHeight(), 8);
                        model.setColorKey(chromaColor);

                    } else
                        model = new BlendVisualM(path, tid, info.getCropWidth(), info.getCropHeight());
                    model.setAutoFit(autoFit);
                    model.setDuration(Math.max(duration, tid));
                    if (rangeEnd > rangeStart)
                        model.setCrop(rangeStart, rangeEnd);
                    // A positive duration gives offset to offset plus duration. Otherwise the end
                    // is the negated project total when reversed, or else offset plus duration, so
                    // offset 200 with duration 0 gives 200 to 200.
                    if (duration > 0) {
                        model.setOffset(offset, offset + duration);
                    } else {
                        model.setOffset(offset, reverse ? -project.getTotalDuration() : offset + duration);
                    }

                    return model;
                }
            } else if ("image".equalsIgnoreCase(mediaType)) {
                File file = new File(path, String.format(Locale.ROOT, "%s%d.png", fileNamePrefix, 0));
                // This branch needs exactly one frame; Math.max keeps the model length at least 1
                // when duration is 0 or less.
                if (file.exists() && imageCount == 1) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    if (options.outWidth > 0 && options.outHeight > 0) {
                        String imagePath = new File(path, String.format(Locale.ROOT, "%s%d.png", fileNamePrefix, 0)).getAbsolutePath();
                        BlendVisualM model;
                        if ("chroma".equalsIgnoreCase(getFilter())) {
                            model = new BlendVisualM(imagePath, Math.max(duration, 1), options.outWidth, options.outHeight, 8);
                            model.setColorKey(chromaColor);
                        } else
                            model = new BlendVisualM(imagePath, Math.max(duration, 1), options.outWidth, options.outHeight);

                        if (duration > 0)
                            model.setOffset(offset, offset + duration);
                        else
                            model.setOffset(offset, reverse ? -project.getTotalDuration() : offset + duration);
                        return model;
                    }
                }
            }

        } else if ("acv".equalsIgnoreCase(getFilter())) {
            // acv needs a positive duration and spans offset to offset plus duration; otherwise
            // the method returns null.
            if (getDuration() > 0) {
                BlendVisualM model = new BlendVisualM(path, getDuration(), 0, 0, 65536, null);
                model.setOffset(offset, offset + getDuration());
                return model;
            }
        }

        return null;
    }


    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    /**
     * Follows buildModel, but with five-digit frame names and these differences: the video branch
     * sets the crop before autoFit and has no positive-duration split, the image branch always
     * uses the reversed-or-plus-duration end, and a mask filter is handled.
     */
    public M buildAltModel(MediaProject project) {

        if ("png".equalsIgnoreCase(getFilter()) ||
                "image".equalsIgnoreCase(mediaType)) {
            // The index is zero padded to five digits, so prefix fx with index 12 gives
            // fx00012.png.
            File file = new File(path, String.format(Locale.ROOT, "%s%05d.png", fileNamePrefix, 0));
            if (file.exists() && imageCount > 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                if (options.outWidth > 0 && options.outHeight > 0) {
                    // As in buildModel, a zero duration becomes 100 per frame and is stored back
                    // in the field.
                    long interval = duration == 0 ? (duration = imageCount * 100) : duration;
                    interval = interval / imageCount;
                    final SEO model = new SEO(options.outWidth, options.outHeight);
                    int begin = Math.max(project.getRotation(), offset);
                    model.setOffset(begin, begin + duration);
                    for (int i = 0; i < imageCount; i++)
                        model.addFrame(interval * i,
                                new File(path, String.format(Locale.ROOT, "%s%05d.png", fileNamePrefix, i)).getAbsolutePath());
                    model.setTotalDuration(duration);
                    if (reverse) {
                        model.setOffset(begin, -project.getTotalDuration());
                        model.toBytes(0);
                    } else if (frameOffset >= 0) {
                        model.toBytes(frameOffset);
                        model.setOffset(begin, -project.getTotalDuration());
                        if (endLimit >= 0)
                            model.setEndFrame(endLimit);
                    }
                    return model;
                }
            }
        } else if ("screen".equalsIgnoreCase(getFilter()) ||
                "chroma".equalsIgnoreCase(getFilter())) {
            if ("video".equalsIgnoreCase(mediaType)) {
                ExportConfig info = new ExportConfig();
                int tid = EnhanceVideoEditor.getVideoInfo(path, info, null);
                if (tid > 0) {
                    BlendVisualM model;
                    if ("chroma".equalsIgnoreCase(getFilter())) {
                        model = new BlendVisualM(path, tid, info.getCropWidth(),
                                info.getCropHeight(), 8);
                        model.setColorKey(chromaColor);

                    } else
                        model = new BlendVisualM(path, tid, info.getCropWidth(), info.getCropHeight());
                    if (rangeEnd > rangeStart)
                        model.setCrop(rangeStart, rangeEnd);

                    model.setAutoFit(autoFit);
                    model.setDuration(Math.max(duration, tid));
                    // an offset that overflows past offset + duration is reset to 0
                    model.setOffset(offset > offset + duration ? (offset = 0) : offset,
                            reverse ? -project.getTotalDuration() : offset + duration);
                    return model;
                }
            } else if ("image".equalsIgnoreCase(mediaType)) {
                File file = new File(path, String.format(Locale.ROOT, "%s%05d.png", fileNamePrefix, 0));
                if (file.exists() && imageCount == 1) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    if (options.outWidth > 0 && options.outHeight > 0) {
                        String imagePath = new File(path, String.format(Locale.ROOT, "%s%05d.png", fileNamePrefix, 0)).getAbsolutePath();
                        BlendVisualM model;
                        if ("chroma".equalsIgnoreCase(getFilter())) {
                            model = new BlendVisualM(imagePath, Math.max(duration, 1), options.outWidth, options.outHeight, 8);
                            model.setColorKey(chromaColor);
                        } else
                            model = new BlendVisualM(imagePath, Math.max(duration, 1), options.outWidth, options.outHeight);

                        // The end is the negated project total when reversed, otherwise offset
                        // plus duration, even when duration is 0.
                        model.setOffset(offset, reverse ? -project.getTotalDuration() : (offset + duration));
                        return model;
                    }
                }
            }
        } else if ("mask".equalsIgnoreCase(getFilter())) {
            // The mask build always reads path as a video and hands maskPath to the blend
            // constructor.
            ExportConfig info = new ExportConfig();
            int tid = EnhanceVideoEditor.getVideoInfo(path, info, null);
            if (tid > 0) {
                BlendVisualM model = new BlendVisualM(path, tid, info.getCropWidth(), info.getCropHeight(),
                        4, maskPath);
                model.setAutoFit(autoFit);
                model.setDuration(Math.max(duration, tid));
                if (rangeEnd > rangeStart)
                    model.setCrop(rangeStart, rangeEnd);
                // The model is returned only when offset is at most end: offset 500 with duration
                // 2000 gives 500 to 2500, while offset 500 with duration -1000 gives end -500 and
                // the method returns null.
                int end = reverse ? -project.getTotalDuration() : offset + duration;
                if (offset <= end) {
                    model.setOffset(offset, end);
                    return model;
                }
            }
        } else if ("acv".equalsIgnoreCase(getFilter())) {
            if (getDuration() > 0) {
                BlendVisualM model = new BlendVisualM(path, getDuration(), 0, 0, 65536, null);
                model.setOffset(offset, offset + getDuration());
                return model;
            }
        }

        return null;
    }


    /**
     * Returns mediaType, not filter; EffectTrack compares it with "buildin", the same value
     * getBuildinGray tests.
     */
    public String getFilterName() {
        return mediaType;
    }

    public void setFrameOffset(int frameOffset) {
        this.frameOffset = frameOffset;
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setFileNamePrefix(String fileNamePrefix) {
        this.fileNamePrefix = fileNamePrefix;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Returns 1 only when mediaType is buildin and filter is gray, both ignoring case, and 0
     * otherwise.
     */
    public int getBuildinGray() {
        if ("buildin".equalsIgnoreCase(mediaType) &&
                "gray".equalsIgnoreCase(filter))
            return 1;
        return 0;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setRange(int start, int end) {
        this.rangeStart = start;
        this.rangeEnd = end;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setChromaColor(int chromaColor) {
        this.chromaColor = chromaColor;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getFilter() {
        return filter;
    }

    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }

    // The theme parser names these members by other names.
    public void setFilterName(String filter) {
        setFilter(filter);
    }

    /**
     * setStartTime sets offset, setLastRepeat sets frameOffset, setRepeat sets autoFit,
     * setForceSwDecoder sets reverse and setTrim sets the range.
     */
    public void setStartTime(int offset) {
        setOffset(offset);
    }

    public void setImageName(String fileNamePrefix) {
        setFileNamePrefix(fileNamePrefix);
    }

    public void setLastRepeat(int frameOffset) {
        setFrameOffset(frameOffset);
    }

    public void setRepeat(boolean autoFit) {
        setAutoFit(autoFit);
    }

    public void setForceSwDecoder(boolean reverse) {
        setReverse(reverse);
    }

    public void setTrim(int start, int end) {
        setRange(start, end);
    }

    /**
     * Returns filter, not mediaType.
     */
    public String getType() {
        return getFilter();
    }

    public M buildEditModel(MediaProject project) {
        return buildModel(project);
    }

    public M buildExportModel(MediaProject project) {
        return buildAltModel(project);
    }
}
