/*
 * Renders one caption as a custom View: a background image (a decoded file, or a transparent 400 x
 * 60 placeholder) with text painted in plain, outlined, shadowed or layered "flower" styles,
 * placed at a centre point, scaled and rotated inside a bounding area. When useTextBitmap is set,
 * setSameParamWithText nine-slices the background, grows it to fit the wrapped text and bakes the
 * text into renderedBitmap; otherwise the image is drawn at frameWidth x frameHeight and
 * drawShadow paints the text over it when drawing. Geometry changes reach the view through
 * setupBitmap, which gets the rotated bounding box from computeBounds, builds transformMatrix and
 * lays the view out with setBounds. For special captions, frameHandler and frameRunnable take
 * turns on the main looper, each loading the next frame image and scheduling the next tick.
 * renderCaption serves both onDraw (preview) and the export states chosen by SaveState, and frees
 * the intermediate bitmaps of its previous call.
 */
package app.caption;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.core.models.caption.CaptionObject;
import com.core.models.caption.FrameInfo;
import com.core.models.caption.TimeArray;

import app.download.ScreenUtils;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.audio.EngineManager;

import app.media4.GeometryUtils;

public class CaptionView extends View {
    /**
     * Fixed 1000 ms timeline length: the three-segment time mapping places the closing segment
     * against it, and totalDuration starts at it until setFrameData replaces it with the end of
     * the last TimeArray.
     */
    public final int maxDuration = 1000;
    /**
     * Animation clock in milliseconds, advanced by frameInterval on each frameRunnable tick and
     * reset to 0 by setFrameData.
     */
    public int elapsedTime = 0;
    /**
     * Delay between ticks, also the step added to elapsedTime; setFrameData takes it from the time
     * gap between the first two frames, or 100 when fewer than two exist.
     */
    public int frameInterval = 0;
    public Runnable frameRunnable;
    public Handler frameHandler;
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * When non-null in flower mode, the final fill uses a mirror-tiled BitmapShader of this image
     * instead of the gradient.
     */
    public Bitmap textureBitmap;
    /**
     * Caption centre in parent coordinates; setCenter stores the caller's Point itself, and
     * setBounds and setSameParamWithText edit its x and y in place, so the caller's object moves
     * with the caption.
     */
    public Point center = new Point(0, 0);
    /**
     * Size of the area the caption is kept inside; setSameParamWithText also derives the text wrap
     * width from its x.
     */
    public Point boundSize;
    /**
     * Fractions of the background that frame the text band; getPaddedRect turns them into pixel
     * insets, where right and bottom are measured from the far edges.
     */
    public RectF marginRect;
    /**
     * Image currently drawn: the decoded frame, the placeholder, or, for text bitmaps, the grown
     * and scaled background with the text already painted in.
     */
    public Bitmap renderedBitmap;
    /**
     * Background as loaded by setImagePath; setSameParamWithText always slices from it, so
     * repeated relayouts start from the same image rather than from the previous grown result.
     */
    public Bitmap sourceBitmap;
    /**
     * Centre of the unrotated box handed to computeBounds.
     */
    public Point centerPoint;
    public CharSequence text = "添加字幕";
    public final TextPaint textPaint = new TextPaint();
    /**
     * Only read when setImagePath builds the placeholder: true gives it a visible 5 px border,
     * false a transparent one.
     */
    public boolean controlEnabled = false;
    /**
     * true wraps at the bound width and nudges the box back inside the bounds; false uses a much
     * wider wrap width and recentres horizontally instead.
     */
    public boolean autoWrap;
    public int textColor;
    public int shadowColor = 0x80000000;
    public float shadowWidth = 2;
    public int textAlpha = 255;
    public int strokeAlpha = 255;
    /**
     * Corners of the rotated box, shifted by computeBounds so the box's middle sits at the middle
     * of its bounding box; getListPoint moves them into parent coordinates.
     */
    public Point cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft;
    /**
     * One list reused by every getListPoint call.
     */
    public final ArrayList<PointF> cornerPoints = new ArrayList<>();
    /**
     * Shift computeBounds applied to the corners; setupBitmap adds it to transformMatrix and
     * drawShadow to its overlay, so both land in the same box.
     */
    public int centerOffsetX;
    public int centerOffsetY;
    /**
     * Width and height of the rotated bounding box, not of any bitmap; setBounds lays the view out
     * at this size.
     */
    public int bitmapWidth, bitmapHeight;
    /**
     * Rotation in degrees, as passed to Matrix.postRotate.
     */
    public float rotateAngle;
    public int strokeColor = 0;
    public boolean bold = false, italic = false, shadow = false;
    public float strokeWidth;
    /**
     * Flower mode replaces the plain shadow and outline passes with the border, extrude and
     * outline passes in drawText.
     */
    public boolean flower = false, blurEnabled = false, extrude = false;
    public final TextPaint flowerTextPaint = new TextPaint();
    /**
     * Colours and stops of the vertical fill gradient used when no textureBitmap is set; positions
     * default to {0, 1} the first time they are needed.
     */
    public int[] gradientColors;
    public float[] gradientPositions;
    /**
     * Zero turns each off: the border is a wide stroke drawn first, the outline a narrower stroke
     * drawn above the extruded layers.
     */
    public int outlineColor, borderColor;
    /**
     * Extrusion draws extrudeLayers offset copies in extrudeColor, each optionally ringed by
     * shadowStrokeColor.
     */
    public int extrudeColor, shadowStrokeColor, extrudeLayers;
    /**
     * Two factors, x then y, multiplied by half the text size to get each layer's offset.
     */
    public float[] extrudeOffsets;
    /**
     * Display scale, clamped by setDisf to 0.45 to 10.8.
     */
    public float scale = 1.0f;
    /**
     * Set from setFrameData's scale argument; setSameParamWithText divides the wrap width by it.
     */
    public float wrapScale;
    public String fontPath;
    /**
     * Alignment handed to every StaticLayout in drawText.
     */
    public Layout.Alignment textAlignment;
    /**
     * Top-left of the view in parent coordinates, as set by setBounds.
     */
    public int offsetX;
    public int offsetY;
    public CaptionObject.CaptionType captionType;
    /**
     * Scale, rotation about the scaled box centre, then the centerOffset shift; maps the full-size
     * bitmap into the view in preview.
     */
    public Matrix transformMatrix;
    /**
     * Chooses which parts are drawn: background, text, or both, and whether the result is turned
     * onto the view or returned.
     */
    public SaveState saveState;
    /**
     * 背景颜色
     */
    public int bgColor;
    /**
     * 是否用文字文图
     */
    public boolean useTextBitmap = false;

    /**
     * 是否固定布局
     */
    public boolean fixedLayout = false;
    /**
     * Animation frames with a time and an image path; setFrameData fills it from the caller's
     * list.
     */
    public ArrayList<FrameInfo> frameList;
    /**
     * Two entries mean intro then loop, three add a closing segment; any other count loops over
     * totalDuration.
     */
    public ArrayList<TimeArray> timeArrayList;
    /**
     * End of the last TimeArray, or 0 without any; the fallback wrap length in frameRunnable.
     */
    public int totalDuration;
    /**
     * Passed by setInputText to setSameParamWithText; held false during construction so the first
     * text layout does not move the given centre.
     */
    public boolean updateTextBitmap;
    public String imagePath = null;
    /**
     * Parent size drawText last fitted the text to; a different size triggers a refit, and
     * setInputText zeroes it to force one.
     */
    public Point lastCenter;
    /**
     * Full-size bitmaps made by renderCaption, freed at the start of its next call.
     */
    public ArrayList<Bitmap> cachedBitmaps;
    /**
     * Text overlays made by drawShadow, freed with cachedBitmaps.
     */
    public ArrayList<Bitmap> shadowBitmaps;
    public Matrix tempMatrix;
    /**
     * Drawn size of the frame image when useTextBitmap is false, taken from frameSize in
     * setFrameData.
     */
    public int frameWidth;
    public int frameHeight;
    /**
     * Nine-slice insets in pixels, computed from paddingRectF and the background size in
     * setImagePath.
     */
    public Rect paddingRect;
    public RectF paddingRectF;
    /**
     * Number of newline-separated paragraphs, counted before wrapping.
     */
    public int lineCount;

    /**
     * Builds the caption in an order later steps rely on: frame data and timeline first (for
     * special captions this already queues the first frame message), then the background image so
     * sourceBitmap and paddingRect exist, then the font so text is measured with it, then centre,
     * geometry and rotation, and the text last.
     */
    public CaptionView(Context context, float rotateAngle, String inputText, int textColor,
                       String fontPath, float scale, Point boundSize, Point center,
                       int textSizePixels, int strokeColor, String imagePath, int lineCount,
                       RectF marginRect, boolean useTextBitmap, boolean fixedLayout,
                       List<FrameInfo> frames, ArrayList<TimeArray> timeArrays,
                       CaptionObject.CaptionType captionType, PointF boundRatioOffset,
                       RectF paddingRectF, Layout.Alignment alignType,
                       Rect frameSize, int colorAlpha, int strokeAlpha,
                       float strokeWidth, boolean isBold, boolean isItalic,
                       boolean shadow, int shadowColor, float shadowWidth,
                       int bgColor, boolean autoWrap, int framePos) {
        super(context);
        this.saveState = SaveState.STATE_PREVIEW;
        this.autoWrap = true;
        this.textAlignment = Layout.Alignment.ALIGN_CENTER;
        this.marginRect = new RectF(0.01f, 0.01f, 0.99f, 0.99f);
        this.frameList = new ArrayList<>();
        this.timeArrayList = new ArrayList<>();
        this.totalDuration = maxDuration;
        this.wrapScale = 1.0f;
        // Advances the animation clock and posts the image path of the matching frame.
        this.frameRunnable = new Runnable() {
            @Override
            public void run() {
                // Drops any other pending copy so only one tick is queued; the handler posts the
                // next one after each frame is shown.
                frameHandler.removeCallbacks(this);
                elapsedTime += frameInterval;
                // current is mapped from the ever-growing clock onto the segment timeline below.
                int current = elapsedTime;
                if (null != timeArrayList) {
                    // Intro then loop: past the intro, current is reduced by whole loop lengths
                    // until it fits one loop, then placed after the intro. Example: intro 400,
                    // loop 300, clock 1000 gives 1000, 700, 400, 100, so current becomes 500; a
                    // result at or past totalDuration wraps modulo it.
                    if (2 == timeArrayList.size()) {
                        int time1 = timeArrayList.get(0).getDuration();
                        if (current > time1) {
                            int time2 = timeArrayList.get(1).getDuration();
                            int count = 0;
                            while (true) {
                                int time = (current - count * time2);
                                if (time <= time2) {
                                    time = time1 + time;
                                    if (time >= totalDuration) {
                                        time = time % totalDuration;
                                    }
                                    current = time;
                                    break;
                                }
                                count++;
                            }
                        }
                    } else if (3 == timeArrayList.size()) {
                        int time1 = timeArrayList.get(0).getDuration();
                        TimeArray timeArray = timeArrayList.get(2);
                        if (current > time1) {
                            // Until the closing segment's share of the fixed 1000 ms, loop after
                            // the intro. Example: intro 200, loop 300, closing segment 200 long;
                            // clock 700 is at most 800, 700 - 200 = 500 exceeds 300, 200 fits, so
                            // current becomes 400.
                            if (current <= maxDuration - timeArray.getDuration()) {
                                int time2 = timeArrayList.get(1).getDuration();
                                int count = 0;
                                while (true) {
                                    int time = (current - time1 - count * time2);
                                    if (time <= time2) {
                                        current = time + time1;
                                        break;
                                    }
                                    count++;
                                }
                            } else {
                                // Past that point, play the closing segment from its begin: clock
                                // 900 with begin 500 maps to 900 - 800 + 500 = 600.
                                current = (current - (maxDuration - timeArray.getDuration()))
                                        + timeArray.getBegin();
                            }
                        }
                    } else {
                        // Any other segment count wraps the clock by totalDuration: total 1000,
                        // clock 2500 gives 1500, then 500. Exactly 2000 maps to 1000, since the
                        // test is <=.
                        if (totalDuration > 0 && current > totalDuration) {
                            int count = 1;
                            while (true) {
                                int time = (current - count * totalDuration);
                                if (time <= totalDuration) {
                                    current = time;
                                    break;
                                }
                                count++;
                            }
                        }
                    }
                    FrameInfo frame = null;
                    if (null != frameList && frameList.size() > 0) {
                        // fps holds the time gap between the first two frames; with a single frame
                        // the lookup throws and 100 is kept.
                        int fps = 100;
                        try {
                            fps = frameList.get(1).time - frameList.get(0).time;
                        } catch (Exception ignored) {
                        }
                        if (timeArrayList.size() == 3) {
                            // During the intro, pick the frame whose time is nearest current among
                            // the first intro/fps frames; <= makes the later of two equally near
                            // frames win. An intro shorter than one step searches no frames and
                            // leaves frame null.
                            int frameCount = timeArrayList.get(0).getDuration() / fps;
                            int time = timeArrayList.get(0).getDuration();
                            if (current <= time) {
                                int tl = Math.abs(frameList.get(0).time - current);
                                for (int i = 0; i < frameCount; i++) {
                                    FrameInfo frameInfo = frameList.get(i);
                                    int time2 = Math.abs(frameInfo.time - current);
                                    if (time2 <= tl) {
                                        tl = time2;
                                        frame = frameInfo;
                                    }
                                }
                            } else {
                                TimeArray timeArray = timeArrayList.get(1);
                                // After the intro, index by position within the loop. Example:
                                // intro 200, step 50, loop 300 beginning at 200, current 400 gives
                                // (200 % 300) / 50 = 4 plus 200 / 50 = 4, so frame 8.
                                int frameIndex = (current - time) % timeArray.getDuration() / fps;
                                frame = frameList.get(frameIndex + timeArray.getBegin() / fps);
                            }
                        } else if (timeArrayList.size() == 2) {
                            int frameCount = timeArrayList.get(0).getDuration();
                            int count = (frameCount / fps);
                            if (current <= frameCount) {
                                int tl = Math.abs(frameList.get(0).time - current);
                                for (int i = 0; i < count; i++) {
                                    FrameInfo frameInfo = frameList.get(i);
                                    int time2 = Math.abs(frameInfo.time - current);
                                    if (time2 <= tl) {
                                        tl = time2;
                                        frame = frameInfo;
                                    }
                                }
                            } else {
                                TimeArray timeArray = timeArrayList.get(1);
                                int a = (current - frameCount) % timeArray.getDuration() / fps;
                                // Kept within frameList, so a loop beginning or length past the
                                // last frame shows the last frame.
                                a = Math.max(0, Math.min(a + timeArray.getBegin() / fps, frameList.size() - 1));
                                frame = frameList.get(a);
                            }
                        } else {
                            // With no segments, or any other count, the nearest frame over the
                            // whole list is used.
                            int frameCount = frameList.size();
                            int tl = Math.abs(frameList.get(0).time - current);
                            for (int i = 0; i < frameCount; i++) {
                                FrameInfo frameInfo = frameList.get(i);
                                int time2 = Math.abs(frameInfo.time - current);
                                if (time2 <= tl) {
                                    tl = time2;
                                    frame = frameInfo;
                                }
                            }
                        }
                    }
                    // Only the handler posts frameRunnable again, so when no frame is chosen
                    // nothing is sent and ticking stops here.
                    if (null != frame) {
                        // A frame path still waiting is dropped so only the newest one is
                        // delivered.
                        frameHandler.removeMessages(125);
                        frameHandler.obtainMessage(125, frame.path).sendToTarget();
                    }
                }
            }
        };
        // Runs on the main thread: loads the frame image, rebuilds geometry, redraws, then
        // schedules the next tick after frameInterval, so message and runnable alternate as one
        // loop.
        this.frameHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 125) {
                    return;
                }
                String path = (String) msg.obj;
                setImagePath(path);
                updateBitmap();
                invalidate();
                frameHandler.removeCallbacks(frameRunnable);
                frameHandler.postDelayed(frameRunnable, frameInterval);
            }
        };
        this.imagePath = null;
        this.lastCenter = new Point();
        this.cachedBitmaps = new ArrayList<>();
        this.shadowBitmaps = new ArrayList<>();
        this.tempMatrix = new Matrix();
        this.frameWidth = 100;
        this.frameHeight = 50;
        this.paddingRect = new Rect(1, 1, 2, 2);
        this.paddingRectF = new RectF(0.1f, 0.1f, 0.99f, 0.99f);
        this.lineCount = 1;
        this.fontPath = null;
        this.autoWrap = autoWrap;
        this.bgColor = bgColor;
        this.shadowColor = shadowColor;
        this.shadowWidth = shadowWidth;
        this.useTextBitmap = useTextBitmap;
        this.fixedLayout = fixedLayout;
        this.textAlignment = alignType;
        this.captionType = captionType;
        this.strokeColor = strokeColor;
        this.boundSize = boundSize;
        this.scale = scale;
        this.textColor = textColor;
        this.textAlpha = colorAlpha;
        this.strokeAlpha = strokeAlpha;
        this.strokeWidth = strokeWidth;
        this.bold = isBold;
        this.italic = isItalic;
        this.shadow = shadow;
        textPaint.setTextSize(textSizePixels);
        textPaint.setAntiAlias(true);
        bitmapPaint.setAntiAlias(true);
        // isInit true skips the reload and tick cancel meant for later calls; the scale argument
        // becomes wrapScale here.
        setFrameData(true, marginRect, frames, timeArrays, useTextBitmap,
                fixedLayout, boundRatioOffset, paddingRectF, frameSize, scale,
                this.autoWrap, framePos);
        // A null or empty imagePath here replaces whatever setFrameData loaded with the
        // placeholder, since the path differs from the stored one.
        setImagePath(imagePath);
        // Loaded before the text is set so the first layout measures with this font.
        loadTypeface(fontPath, false);
        setCenter(center);
        updateBitmap();
        // Stores the angle and recomputes geometry for the current image.
        setRotateInvalidate(rotateAngle);
        // With false, the first setSameParamWithText pass leaves the given centre untouched; later
        // setInputText calls may move it.
        updateTextBitmap = false;
        setInputText(inputText);
        updateTextBitmap = true;
        flowerTextPaint.setAntiAlias(true);
        flowerTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Only the full constructor creates frameHandler, frameRunnable, lastCenter, cachedBitmaps,
     * shadowBitmaps and the image state that the drawing and animation methods read.
     */
    public CaptionView(Context context) {
        super(context);
    }

    public CaptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CaptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Stores the angle only; geometry is rebuilt by the caller, as setRotateInvalidate does.
     */
    private void setRotate(float rotateAngle) {
        if (this.rotateAngle != rotateAngle) {
            this.rotateAngle = rotateAngle;
        }
    }

    /**
     * Rebuilds renderedBitmap for text-bitmap captions: picks a text size that fits the
     * background's text band, wraps the text, grows the nine-sliced background by however much the
     * widest line and the stacked lines overflow it, scales it, paints the text in, and recomputes
     * geometry. With updateText true it also moves center so the box stays inside boundSize. Needs
     * sourceBitmap, boundSize and marginRect set.
     */
    private void setSameParamWithText(boolean updateText) {
        int bitmapWidth = sourceBitmap.getWidth();
        int bitmapHeight = sourceBitmap.getHeight();
        Rect paddingRect = getPaddedRect(1.0f);
        int topPadding = paddingRect.top;
        int bottomPadding = paddingRect.bottom;
        int paddingHeight = (int) Math.ceil(marginRect.height() * (float) bitmapHeight);
        // A band taller than 40 px is trimmed back to 40 by adding half the excess to each
        // padding, the odd pixel going to the bottom: a band of 51 adds 5 on top and 6 below.
        if (paddingHeight > 40) {
            topPadding = paddingRect.top + (paddingHeight - 40) / 2;
            bottomPadding = paddingRect.bottom + (paddingHeight - 40) - (paddingHeight - 40) / 2;
        }
        int usableTextWidth;
        // With autoWrap, the wrap width is the bound width less both side paddings and 56 px more;
        // bound 1080 with paddings of 100 each gives 824.
        if (autoWrap) {
            usableTextWidth = boundSize.x - paddingRect.left - paddingRect.right - 56;
        } else {
            // Without autoWrap it starts from five bound widths times scale, widened further for
            // texts over 40 characters (80 characters doubles it).
            float maxWidth = boundSize.x * 5 * scale;
            float textRatio = Math.max(1.0f, text.length() / 40.0f);
            usableTextWidth = (int) ((double) (textRatio * maxWidth) - paddingRect.left - paddingRect.right - 56.0);
        }
        // Divided by wrapScale and never below 10 px.
        usableTextWidth = Math.max(10, (int) (usableTextWidth / wrapScale));
        // Holds the inner width of the background between its side paddings; line overflow is
        // measured against it.
        int usableTextHeight = bitmapWidth - paddingRect.left - paddingRect.right;
        int availableHeight = bitmapHeight - topPadding - bottomPadding;
        // minHeight ends as the larger of availableHeight and 33, so a very short band still sizes
        // text for 33 px.
        int minHeight = 33;
        if (availableHeight >= minHeight) {
            minHeight = 0;
        }
        minHeight = (minHeight == 0 ? availableHeight : minHeight);
        // This measuring paint copies the settings drawText will use, so measured widths match
        // what gets painted.
        Paint textmPaint = new TextPaint();
        if (flower) {
            textmPaint.setTypeface(flowerTextPaint.getTypeface());
            textmPaint.setColor(textColor);
            if (borderColor != 0) {
                textmPaint.setStrokeWidth(flowerTextPaint.getTextSize() / 4f);
            } else if (outlineColor != 0) {
                textmPaint.setStrokeWidth(flowerTextPaint.getTextSize() / 13f);
            } else {
                textmPaint.setStrokeWidth(2f);
            }
            textmPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textmPaint.setFakeBoldText(true);
        } else {
            textmPaint.setTypeface(textPaint.getTypeface());
            textmPaint.setColor(textColor);
            textmPaint.setAlpha(textAlpha);
            textmPaint.setTextSkewX(italic ? -0.3f : 0.0f);
            textmPaint.setStrokeWidth(0);
            textmPaint.setStyle(Paint.Style.FILL);
            textmPaint.setFakeBoldText(false);
            // A distinct outline colour switches the measuring paint to the stroke settings, which
            // are wider than the fill.
            if (strokeColor != 0 && strokeColor != textColor) {
                textmPaint.setColor(strokeColor);
                textmPaint.setAlpha(strokeAlpha);
                textmPaint.setTextSkewX(italic ? -0.3f : 0.0f);
                textmPaint.setStyle(Paint.Style.STROKE);
                textmPaint.setStrokeWidth(strokeWidth);
                textmPaint.setFakeBoldText(true);
            }
        }
        Rect textBounds = new Rect();
        // The padded copy with three trailing spaces is what gets counted, measured and wrapped.
        String inputText = getText().toString() + "   ";
        boolean updateLineCount = true;
        if (!TextUtils.isEmpty(inputText)) {
            boolean hasLongLine = false;
            for (String line : inputText.split("\n")) {
                if (!TextUtils.isEmpty(line) && line.length() > 1) {
                    hasLongLine = true;
                    break;
                }
            }
            if (!hasLongLine && useTextBitmap) {
                updateLineCount = false;
            }
        }
        // lineCount follows newline-separated paragraphs, not wrapped lines.
        if (updateLineCount) {
            int count = TextUtils.isEmpty(inputText) ? 1 : inputText.split("\n").length;
            int newLineCount = Math.max(1, count);
            if (lineCount != newLineCount) {
                lineCount = newLineCount;
            }
        }
        float finallyTextSize = 0;
        // The size rises one unit at a time from 0 until the two-character sample is taller than
        // minHeight, then steps back one, leaving the largest whole size whose sample still fits.
        do {
            textmPaint.setTextSize(finallyTextSize);
            textmPaint.getTextBounds("旁j", 0, 2, textBounds);
            if (textBounds.height() > minHeight) {
                break;
            }
            finallyTextSize++;
        } while (true);

        textmPaint.setTextSize(finallyTextSize - 1);
        textmPaint.getTextBounds("旁j", 0, 2, textBounds);
        // Wrapped lines go into a SparseArray under a counter that also steps between paragraphs;
        // valueAt reads keys in ascending order, so lines keep their order.
        SparseArray<String> linesSparse = new SparseArray<>();
        ArrayList<String> lines = new ArrayList<>();
        if (!TextUtils.isEmpty(inputText)) {
            String[] paragraphs = inputText.split("\n");
            int i1 = 1;
            for (String currentText : paragraphs) {
                int textLength = currentText.length();
                int startIdx = 0;
                int lineStart = 0;
                // The candidate line grows one character at a time; on overflow it ends before the
                // last character and j steps back so that character starts the next line. Example:
                // width 100 and characters 30 wide each: j = 4 measures 120, so three characters
                // stay and the fourth begins the next line.
                for (int j = 1; j <= textLength; j++) {
                    Rect boundsz = new Rect();
                    textmPaint.getTextBounds(currentText, startIdx, j, boundsz);
                    if (boundsz.width() > usableTextWidth) {
                        startIdx = j - 1;
                        linesSparse.put(i1, currentText.substring(lineStart, startIdx));
                        j = j - 1;
                        i1++;
                        // A cut at the very first character ends the paragraph.
                        if (j <= 0) {
                            break;
                        }
                        lineStart = startIdx;
                    }
                    // The remainder after the last cut becomes the paragraph's final line.
                    if (j == textLength) {
                        linesSparse.put(i1, currentText.substring(lineStart));
                    }
                }
                i1++;
            }
            for (int j = 0; j < linesSparse.size(); j++) {
                lines.add(linesSparse.valueAt(j));
            }
            linesSparse.clear();
        }
        Rect r = new Rect();
        int usableTextHeight1 = 0;
        String usableText = inputText;
        // The widest wrapped line sets the width overflow; its text is kept for the non-wrapping
        // widening below.
        for (int i2 = 0, size = lines.size(); i2 < size; i2++) {
            String text = lines.get(i2);
            textmPaint.getTextBounds(text, 0, text.length(), r);
            if (r.width() > usableTextHeight1) {
                usableTextHeight1 = r.width();
                usableText = text;
            }
        }
        if (fixedLayout) {
            Rect r1 = new Rect();
            textmPaint.getTextBounds(inputText, 0, inputText.length(), r1);
            if (usableTextHeight1 > usableTextHeight) {
                usableTextHeight1 -= usableTextHeight;
            } else {
                usableTextHeight1 = 0;
            }
            if (r1.height() > availableHeight) {
                availableHeight = r1.height() - availableHeight;
            } else {
                availableHeight = 0;
            }
        } else {
            if (usableTextHeight1 > usableTextHeight) {
                usableTextHeight1 -= usableTextHeight;
            } else {
                usableTextHeight1 = 0;
            }
            int totalTextHeight = textBounds.height();
            int totalHeight = totalTextHeight * Math.max(1, lines.size());
            if (totalHeight > availableHeight) {
                availableHeight = (totalHeight - availableHeight);
            } else {
                availableHeight = 0;
            }
            // Without autoWrap, 30 * scale times the widest line's length / 8, held between 1 and
            // 2, is added: a 12-character line adds 45 * scale.
            if (!autoWrap) {
                usableTextHeight1 += (30 * scale) * Math.min(2, Math.max(usableText.length() / 8f, 1));
            }
        }
        SaveState saveState = this.saveState;
        Bitmap srcBitmap = sourceBitmap;

        Rect paddingRect1 = this.paddingRect;
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // SAVE_TEXT leaves the background transparent; the other states start from sourceBitmap.
        if (saveState == SaveState.STATE_SAVE || saveState == SaveState.STATE_PREVIEW || saveState == SaveState.STATE_SAVE_BG) {
            canvas.drawBitmap(srcBitmap, null, new Rect(0, 0, bitmapWidth, bitmapHeight), null);
        }
        // Cut the background into nine slices and stretch the middle ones to fit the text.
        Bitmap p1 = Bitmap.createBitmap(bitmap, 0, 0, paddingRect1.left, paddingRect1.top);
        // Slices follow paddingRect from setImagePath, not the text margins; each inset and the
        // middle need at least one pixel, since createBitmap rejects empty sizes and the tiling
        // below divides by slice sizes.
        Bitmap p2 = Bitmap.createBitmap(bitmap, paddingRect1.left, 0, bitmapWidth - paddingRect1.left - paddingRect1.right, paddingRect1.top);
        Bitmap p3 = Bitmap.createBitmap(bitmap, bitmapWidth - paddingRect1.right, 0, paddingRect1.right, paddingRect1.top);
        Bitmap p4 = Bitmap.createBitmap(bitmap, 0, paddingRect1.top, paddingRect1.left, bitmapHeight - paddingRect1.top - paddingRect1.bottom);
        Bitmap p5 = Bitmap.createBitmap(bitmap, paddingRect1.left, paddingRect1.top, bitmapWidth - paddingRect1.left - paddingRect1.right, bitmapHeight - paddingRect1.top - paddingRect1.bottom);
        Bitmap p6 = Bitmap.createBitmap(bitmap, bitmapWidth - paddingRect1.right, paddingRect1.top, paddingRect1.right, bitmapHeight - paddingRect1.top - paddingRect1.bottom);
        Bitmap p7 = Bitmap.createBitmap(bitmap, 0, bitmapHeight - paddingRect1.bottom, paddingRect1.left, paddingRect1.bottom);
        Bitmap p8 = Bitmap.createBitmap(bitmap, paddingRect1.left, bitmapHeight - paddingRect1.bottom, bitmapWidth - paddingRect1.left - paddingRect1.right, paddingRect1.bottom);
        Bitmap p9 = Bitmap.createBitmap(bitmap, bitmapWidth - paddingRect1.right, bitmapHeight - paddingRect1.bottom, paddingRect1.right, paddingRect1.bottom);
        // Only the slices are needed from here on.
        bitmap.recycle();
        int b2w = usableTextHeight1;
        int b2h = availableHeight;
        // The top edge is widened by b2w by tiling copies side by side rather than scaling; (width
        // + b2w) / width + 1 copies always cover it, so 320 px with 60 extra uses 2.
        int ceil = (p2.getWidth() + b2w) / p2.getWidth() + 1;
        Bitmap p22 = Bitmap.createBitmap(p2.getWidth() + b2w, p2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(p22);
        for (int j = 0; j < ceil; j++) {
            canvas1.drawBitmap(p2, j * p2.getWidth(), 0, null);
        }
        p2.recycle();
        ceil = p4.getWidth() / p4.getWidth();
        // Side edges are lengthened by b2h the same way, tiled downward.
        int b4h = (p4.getHeight() + b2h) / p4.getHeight() + 1;
        Bitmap p42 = Bitmap.createBitmap(p4.getWidth(), p4.getHeight() + b2h, Bitmap.Config.ARGB_8888);
        Canvas canvas4 = new Canvas(p42);
        for (int j = 0; j < ceil; j++) {
            for (int i = 0; i < b4h; i++) {
                canvas4.drawBitmap(p4, j * p4.getWidth(), i * p4.getHeight(), null);
            }
        }
        p4.recycle();
        ceil = p6.getWidth() / p6.getWidth() + 1;
        b4h = (p6.getHeight() + b2h) / p6.getHeight() + 1;
        Bitmap p62 = Bitmap.createBitmap(p6.getWidth(), p6.getHeight() + b2h, Bitmap.Config.ARGB_8888);
        Canvas canvas6 = new Canvas(p62);
        for (int j = 0; j < ceil; j++) {
            for (int i = 0; i < b4h; i++) {
                canvas6.drawBitmap(p6, j * p6.getWidth(), i * p6.getHeight(), null);
            }
        }
        p6.recycle();
        // The middle slice is tiled in both directions to grow by b2w across and b2h down.
        ceil = (p5.getWidth() + b2w) / p5.getWidth() + 1;
        b4h = (p5.getHeight() + b2h) / p5.getHeight() + 1;
        Bitmap p52 = Bitmap.createBitmap(p5.getWidth() + b2w, p5.getHeight() + b2h, Bitmap.Config.ARGB_8888);
        Canvas canvas5 = new Canvas(p52);
        for (int j = 0; j < ceil; j++) {
            for (int i = 0; i < b4h; i++) {
                canvas5.drawBitmap(p5, j * p5.getWidth(), i * p5.getHeight(), null);
            }
        }
        p5.recycle();
        ceil = (p8.getWidth() + b2w) / p8.getWidth() + 1;
        b4h = p8.getHeight() / p8.getHeight();
        Bitmap p82 = Bitmap.createBitmap(p8.getWidth() + b2w, p8.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas8 = new Canvas(p82);
        for (int j = 0; j < ceil; j++) {
            canvas8.drawBitmap(p8, j * p8.getWidth(), 0, null);
        }
        p8.recycle();
        // The assembled bitmap is the source size plus b2w across and b2h down, with the corner
        // slices unchanged.
        bitmap = Bitmap.createBitmap(p1.getWidth() + p22.getWidth() + p3.getWidth(), p1.getHeight() + p42.getHeight() + p7.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap);
        canvas2.drawBitmap(p52, p1.getWidth(), p1.getHeight(), null);
        canvas2.drawBitmap(p22, p1.getWidth(), 0, null);
        canvas2.drawBitmap(p42, 0, p1.getHeight(), null);
        canvas2.drawBitmap(p62, p1.getWidth() + p22.getWidth(), p1.getHeight(), null);
        canvas2.drawBitmap(p82, p1.getWidth(), p1.getHeight() + p42.getHeight(), null);
        canvas2.drawBitmap(p1, 0, 0, null);
        canvas2.drawBitmap(p3, p1.getWidth() + p22.getWidth(), 0, null);
        canvas2.drawBitmap(p7, 0, p1.getHeight() + p42.getHeight(), null);
        canvas2.drawBitmap(p9, p1.getWidth() + p22.getWidth(), p1.getHeight() + p42.getHeight(), null);
        p1.recycle();
        p22.recycle();
        p3.recycle();
        p42.recycle();
        p52.recycle();
        p62.recycle();
        p7.recycle();
        p82.recycle();
        p9.recycle();
        // Scaled to display size, never below 2 x 2.
        int bitmapvw = Math.max(2, (int) (bitmap.getWidth() * scale));
        int bitmapvh = Math.max(2, (int) (bitmap.getHeight() * scale));
        if (bitmapvw > 0 && bitmapvh > 0) {
            Bitmap b = Bitmap.createBitmap(bitmapvw, bitmapvh, Bitmap.Config.ARGB_8888);
            Canvas canvasb = new Canvas(b);
            canvasb.drawBitmap(bitmap, null, new Rect(0, 0, bitmapvw, bitmapvh), null);
            SaveState saveState1 = this.saveState;
            // Text is painted in every state except SAVE_BG, or when no state is set.
            if (null != saveState1 && saveState1 != SaveState.STATE_SAVE_BG) {
                // Side insets scale with the bitmap, while top and bottom use the band paddings
                // computed at source size.
                Rect paddingRect2 = getPaddedRect(scale);
                Rect paddingRect3 = new Rect();
                paddingRect3.left = paddingRect2.left;
                paddingRect3.top = topPadding;
                paddingRect3.right = bitmapvw - paddingRect2.right;
                paddingRect3.bottom = bitmapvh - bottomPadding;
                Canvas canvas3 = new Canvas(b);
                canvas3.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                drawText(canvas3, new Point(canvas3.getWidth(), canvas3.getHeight()), paddingRect3);
                canvas3.save();
            }
            this.renderedBitmap = b;
            // Sets this.bitmapWidth and bitmapHeight to the rotated bounding box, whose halves
            // drive the clamping below.
            computeBounds(rotateAngle, bitmapvw, bitmapvh);
            int c = this.bitmapWidth / 2;
            int d = this.bitmapHeight / 2;
            // The box is kept 14 dp (via ScreenUtils.dpToPx) from the left and 5 px plus half its
            // height from the top. Example: half-width 300 and a 40 px margin move center.x 200 to
            // 340; without autoWrap it jumps to the bound middle instead.
            if (updateText) {
                int e = ScreenUtils.dpToPx(14.0F);
                if (e + c > center.x) {
                    if (autoWrap) {
                        center.x = e + c;
                    } else {
                        center.x = boundSize.x / 2;
                    }
                }
                if (d > center.y) {
                    center.y = d + 5;
                }
                // Fixed layouts skip the right and bottom clamps; otherwise a right edge past the
                // bound is pulled to 5 px inside: bound 1080, half-width 300, center.x 900 becomes
                // 775.
                if (!fixedLayout) {
                    if (center.x + c > boundSize.x) {
                        if (autoWrap) {
                            center.x = boundSize.x - c - 5;
                        } else {
                            center.x = boundSize.x / 2;
                        }
                    }
                    if (center.y + d > boundSize.y) {
                        center.y = boundSize.y - d - 5;
                    }
                }
            }
            // Scale 1 because b is already at display size.
            setupBitmap(renderedBitmap, center, rotateAngle, 1);
            bitmap.recycle();
        }
    }

    /**
     * Replaces layout parameters and the frame timeline, then shows frame framePos. The caller's
     * list objects are not kept; their elements are added to the view's own lists. totalDuration
     * becomes the end of the last TimeArray, or 0 without any. Special captions set frameInterval
     * and send the first frame message, which starts the frame loop; other types only load that
     * frame. framePos must index frameList whenever frames are given, and a special caption needs
     * at least one frame.
     */
    public final void setFrameData(boolean isInit, RectF marginRect, List<FrameInfo> frameList,
                                   ArrayList<TimeArray> timeArrayList, boolean useTextBitmap,
                                   boolean fixedLayout, PointF boundRatioData,
                                   RectF paddingRectF, Rect frameSize, float scale,
                                   boolean autoWrap, int framePos) {
        setAutoWrap(autoWrap);
        this.wrapScale = scale;
        this.useTextBitmap = useTextBitmap;
        this.fixedLayout = fixedLayout;
        this.marginRect = marginRect;
        // paddingRectF is stored as a new RectF, while marginRect keeps the caller's object.
        this.paddingRectF = new RectF(paddingRectF);
        this.frameWidth = frameSize.width();
        this.frameHeight = frameSize.height();
        if (null == this.frameList) {
            this.frameList = new ArrayList<>();
        } else {
            this.frameList.clear();
        }
        if (null != frameList) {
            for (int i = 0, size = frameList.size(); i < size; i++) {
                this.frameList.add(frameList.get(i));
            }
        }
        if (null == this.timeArrayList) {
            this.timeArrayList = new ArrayList<>();
        } else {
            this.timeArrayList.clear();
        }
        if (null != timeArrayList) {
            for (int i = 0, size = timeArrayList.size(); i < size; i++) {
                this.timeArrayList.add(timeArrayList.get(i));
            }
        }
        if (null != timeArrayList && timeArrayList.size() > 0) {
            this.totalDuration = ((TimeArray) CollectionsKt.last(timeArrayList)).getEnd();
        } else {
            this.totalDuration = 0;
        }
        // On later calls, show the chosen frame now and cancel a pending tick; during construction
        // the constructor loads the image and geometry itself.
        if (!isInit) {
            if (null != this.frameList && this.frameList.size() > 0) {
                setImagePath(this.frameList.get(framePos).path);
                updateBitmap();
                invalidate();
            }
            frameHandler.removeCallbacks(frameRunnable);
        }
        // Every new timeline restarts from time 0.
        elapsedTime = 0;
        if (captionType == CaptionObject.CaptionType.special) {
            updateBitmap();
            invalidate();
            try {
                // With fewer than two frames, ticks fall back to 100 ms.
                this.frameInterval = this.frameList.get(1).time - this.frameList.get(0).time;
            } catch (Exception e) {
                e.printStackTrace();
                this.frameInterval = 100;
            }
            // Handled on the main looper after this returns; the handler loads the path and starts
            // ticking.
            frameHandler.obtainMessage(125, this.frameList.get(framePos).path).sendToTarget();
        } else {
            if (this.frameList.size() > 0) {
                // Text-bitmap captions only swap the background here; the grown bitmap is rebuilt
                // the next time setSameParamWithText runs.
                if (useTextBitmap) {
                    setImagePath(this.frameList.get(framePos).path);
                } else {
                    setImagePath(this.frameList.get(framePos).path);
                    updateBitmap();
                    invalidate();
                }
            }
        }
    }

    public void setAutoWrap(boolean autoWrap) {
        this.autoWrap = autoWrap;
    }

    /**
     * Text bitmaps must be rebuilt because their text is painted into the bitmap; frame captions
     * repaint text in drawShadow, so redrawing is enough.
     */
    public final void refreshLayout() {
        if (useTextBitmap) {
            setSameParamWithText(false);
        }
        invalidate();
    }

    /**
     * Paints the caption text into layoutRect on canvas, each pass vertically centred. Special
     * captions get an optional stroke pass; other types an optional offset shadow pass and an
     * optional outline pass. Then comes either the layered flower passes or one plain fill. Both
     * paints are refitted to the layout only when parentSize changes, and they are shared and
     * mutated per pass, so each pass sets every attribute it relies on. setSameParamWithText calls
     * it to bake text into the bitmap, drawShadow to overlay it.
     */
    public final void drawText(Canvas canvas, Point parentSize, Rect layoutRect) {
        final int layoutWidth = layoutRect.width();
        final int layoutHeight = layoutRect.height();
        final int pw = parentSize.x;
        final int ph = parentSize.y;
        // Refitting is tied to parentSize; setInputText zeroes lastCenter so new text is refitted
        // even at the same size.
        if (!lastCenter.equals(pw, ph)) {
            lastCenter.set(parentSize.x, parentSize.y);
            GeometryUtils.fitTextSize(layoutWidth, layoutHeight, text, textPaint, textAlignment);
            GeometryUtils.fitTextSize(layoutWidth, layoutHeight, text, flowerTextPaint, textAlignment);
        }

        textPaint.getTextSize();
        // When the canvas is already clipped to layoutRect, drawing starts at its origin;
        // otherwise the canvas is shifted into it and restored at the end.
        boolean sameLayout = canvas.getClipBounds().equals(layoutRect);
        if (!sameLayout) {
            canvas.save();
            canvas.translate(layoutRect.left, layoutRect.top);
        }

        if (captionType == CaptionObject.CaptionType.special) {
            // Special captions get an outline only for a positive stroke width, drawn filled and
            // stroked with fake bold.
            if (strokeWidth > 0.0F) {
                textPaint.setColor(strokeColor);
                textPaint.setStrokeWidth(strokeWidth);
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                textPaint.setFakeBoldText(true);
                int strokeSaveCount = canvas.save();
                StaticLayout strokeLayout = new StaticLayout(text, textPaint, layoutWidth, textAlignment, 1.0F, 0.0F, false);
                // Centres the layout vertically: a 100 px rect holding 60 px of text shifts down
                // 20.
                canvas.translate(0, (layoutHeight - strokeLayout.getHeight()) / 2f);
                strokeLayout.draw(canvas);
                canvas.restoreToCount(strokeSaveCount);
            }
        } else {
            int saveCount;
            // Plain shadow pass, skipped in flower mode, drawn in shadowColor at textAlpha.
            if (shadow && !flower) {
                textPaint.setColor(shadowColor);
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                textPaint.setTextSkewX(italic ? -0.3F : 0.0F);
                // setColor also replaces alpha, so alpha is set after the colour in every pass.
                textPaint.setAlpha(textAlpha);
                textPaint.setStrokeWidth(bold ? 1.0f : 0);
                // Stroke width: with a shadow colour, the outline width (+1 when bold); with none,
                // shadowWidth + 1 for bold, or a plain fill for regular text.
                if (shadowColor != 0) {
                    textPaint.setStrokeWidth(bold ? strokeWidth + 1 : strokeWidth);
                } else if (bold) {
                    textPaint.setStrokeWidth(shadowWidth + 1);
                } else {
                    textPaint.setStyle(Paint.Style.FILL);
                    textPaint.setStrokeWidth(shadowWidth);
                }
                saveCount = canvas.save();
                StaticLayout shadowLayout = new StaticLayout(text, textPaint, layoutWidth, textAlignment, 1.0F, 0.0F, false);
                // The shadow sits shadowWidth to the right of and below the centred text.
                canvas.translate(shadowWidth, (layoutHeight - shadowLayout.getHeight()) / 2f + shadowWidth);
                shadowLayout.draw(canvas);
                canvas.restoreToCount(saveCount);
            }

            // Outline pass in strokeColor at strokeAlpha, skipped in flower mode or when the
            // colour is 0.
            if (!flower && 0 != strokeColor) {
                textPaint.setColor(strokeColor);
                textPaint.setAlpha(strokeAlpha);
                textPaint.setTextSkewX(italic ? -0.3F : 0.0F);
                textPaint.setStrokeWidth(bold ? strokeWidth + 1.0f : strokeWidth);
                textPaint.setFakeBoldText(true);
                textPaint.setStyle(Paint.Style.STROKE);
                saveCount = canvas.save();
                StaticLayout strokeLayout = new StaticLayout(text, textPaint, layoutWidth, textAlignment, 1.0F, 0.0F, false);
                canvas.translate(0, (layoutHeight - strokeLayout.getHeight()) / 2f);
                strokeLayout.draw(canvas);
                canvas.restoreToCount(saveCount);
            }
        }

        int bitmapHeight = 0;
        float realFlowerTextSize;
        // Flower passes, drawn back to front: border, extruded layers, outline, then the gradient
        // or texture fill.
        if (flower) {
            flowerTextPaint.setShader(null);
            realFlowerTextSize = flowerTextPaint.getTextSize();
            flowerTextPaint.setFakeBoldText(true);
            // The fill counts as styled when a texture is set or any gradient colour is non-zero;
            // this picks the thicker outline below.
            boolean useFlowerStyle = null != textureBitmap;
            if (!useFlowerStyle && null != gradientColors) {
                for (int color : gradientColors) {
                    if (color != 0) {
                        useFlowerStyle = true;
                        break;
                    }
                }
            }
            if (borderColor != 0) {
                if (blurEnabled) {
                    // Border width scales with text size: at size 40, blur gives a radius of 2 and
                    // a 10 px stroke, no blur an 8 px stroke.
                    flowerTextPaint.setMaskFilter(new BlurMaskFilter(realFlowerTextSize / 20.0F, BlurMaskFilter.Blur.NORMAL));
                    flowerTextPaint.setStrokeWidth(realFlowerTextSize / 4.0F);
                } else {
                    flowerTextPaint.setStrokeWidth(realFlowerTextSize / 5.0F);
                }

                flowerTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                flowerTextPaint.setColor(borderColor);
                canvas.save();
                StaticLayout layout = new StaticLayout(text, flowerTextPaint, layoutWidth, textAlignment, 1.0F, 0.0F, false);
                canvas.translate(0, (layoutHeight - layout.getHeight()) / 2);
                layout.draw(canvas);
                canvas.restore();
                bitmapHeight = layout.getHeight();
            }

            StaticLayout fillLayout;
            // Extrusion clears blur and shader so the layers are flat colour.
            if (extrude) {
                flowerTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                flowerTextPaint.setMaskFilter(null);
                flowerTextPaint.setShader(null);
                flowerTextPaint.setStrokeWidth(2);
                // Per-layer offset: size 40 with offsets 0.1 and 0.1 gives 2 px, so three layers
                // sit at 6, 4 and 2 px.
                float offsetX = (extrudeOffsets[0] * realFlowerTextSize) / 2;
                float offsetY = (extrudeOffsets[1] * realFlowerTextSize) / 2;

                // The farthest layer is drawn first so nearer layers cover it.
                for (int i = extrudeLayers; i > 0; i--) {
                    canvas.save();
                    fillLayout = new StaticLayout(text, flowerTextPaint, layoutWidth,
                            textAlignment, 1.0F, 0.0F, false);
                    canvas.translate(offsetX * i, offsetY * i + (layoutHeight - fillLayout.getHeight()) / 2f);
                    // A ring in shadowStrokeColor goes under each layer, size / 12 wide with an
                    // outline, 4 px without.
                    if (0 != shadowStrokeColor) {
                        if (outlineColor != 0) {
                            flowerTextPaint.setStrokeWidth(realFlowerTextSize / 12.0F);
                        } else {
                            flowerTextPaint.setStrokeWidth(4);
                        }

                        flowerTextPaint.setColor(shadowStrokeColor);
                        StaticLayout shadowLayout = new StaticLayout(text, flowerTextPaint,
                                layoutWidth, textAlignment, 1.0F, 0.0F, false);
                        shadowLayout.draw(canvas);
                    }

                    flowerTextPaint.setStrokeWidth(2);
                    flowerTextPaint.setColor(extrudeColor);
                    fillLayout.draw(canvas);
                    canvas.restore();
                }
            }

            if (outlineColor != 0) {
                flowerTextPaint.setMaskFilter(null);
                // A styled fill gets a filled outline size / 12 wide; otherwise a thin size / 40
                // stroke.
                if (useFlowerStyle) {
                    flowerTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    flowerTextPaint.setStrokeWidth(realFlowerTextSize / 12.0F);
                } else {
                    flowerTextPaint.setStyle(Paint.Style.STROKE);
                    flowerTextPaint.setStrokeWidth(realFlowerTextSize / 40.0F);
                }

                flowerTextPaint.setColor(outlineColor);
                canvas.save();
                StaticLayout outlineLayout = new StaticLayout(text, flowerTextPaint,
                        layoutWidth, textAlignment, 1.0F, 0.0F, false);
                canvas.translate(0, (layoutHeight - outlineLayout.getHeight()) / 2);
                outlineLayout.draw(canvas);
                canvas.restore();
                bitmapHeight = outlineLayout.getHeight();
            }

            // The gradient spans the border or outline layout's height; with neither, a fill
            // layout is measured for it.
            if (bitmapHeight == 0) {
                fillLayout = new StaticLayout(text, flowerTextPaint, layoutWidth,
                        textAlignment, 1.0F, 0.0F, false);
                bitmapHeight = fillLayout.getHeight();
            }

            flowerTextPaint.setMaskFilter(null);
            flowerTextPaint.setStrokeWidth(2);
            // The final fill takes its colours from the shader, either the mirrored texture or the
            // vertical gradient.
            if (null != textureBitmap) {
                flowerTextPaint.setShader(new BitmapShader(textureBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
            } else {
                // Stored on the field, so later gradients keep these two stops until
                // setFlowerStyle or setFlowerColor replaces them.
                if (null == gradientPositions) {
                    gradientPositions = new float[]{0.0f, 1.0f};
                }

                // gradientColors must be set whenever no texture is, since LinearGradient needs a
                // colour array.
                flowerTextPaint.setShader(new LinearGradient(0.0F, 0.0F, 0.0F, bitmapHeight, gradientColors, gradientPositions, Shader.TileMode.CLAMP));
            }

            flowerTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            fillLayout = new StaticLayout(text, flowerTextPaint, layoutWidth,
                    textAlignment, 1.0F, 0.0F, false);
            canvas.translate(0, (layoutHeight - fillLayout.getHeight()) / 2f);
            fillLayout.draw(canvas);
        } else {
            // Plain fill: bold is faked with a 1 px fill-and-stroke, italic with a -0.3 skew.
            if (bold) {
                textPaint.setStrokeWidth(1);
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            } else {
                textPaint.setStrokeWidth(0);
                textPaint.setStyle(Paint.Style.FILL);
            }

            textPaint.setColor(textColor);
            textPaint.setAlpha(textAlpha);
            textPaint.setTextSkewX(italic ? -0.3F : 0.0F);
            textPaint.setFakeBoldText(false);
            int canvaCount = canvas.save();
            StaticLayout inputLayout = new StaticLayout(text, textPaint, layoutWidth, textAlignment, 1.0F, 0.0F, false);
            canvas.translate(0, (layoutHeight - inputLayout.getHeight()) / 2f);
            inputLayout.draw(canvas);
            canvas.restoreToCount(canvaCount);
        }

        if (!sameLayout) {
            canvas.restore();
        }

    }

    /**
     * Preview path: passes no guideRect, which renderCaption reads only in the other states.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        renderCaption(canvas, null);
    }

    /**
     * Places the view with top-left (x, y) and the given size, pulling it back when it lies wholly
     * outside the bound area, then recomputes center from the final rect and calls layout. Without
     * boundSize nothing is clamped.
     */
    public final void setBounds(int bitmapWidth, int bitmapHeight, int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
        int r = x + bitmapWidth;
        int b = y + bitmapHeight;
        if (null != boundSize) {
            // Example with autoWrap: width 200 at x = -300 ends at -100, so x becomes -200 and
            // center.x -100; without autoWrap x becomes -100, half off the left edge.
            if (r < 0) {
                if (autoWrap) {
                    this.offsetX = x = 0 - bitmapWidth;
                } else {
                    this.offsetX = x = (0 - bitmapWidth) / 2;
                }
            }
            if (b < 0) {
                this.offsetY = y = b - bitmapHeight;
            }
            // A box starting past the right edge is pulled to start at the edge, or at the bound
            // middle without autoWrap.
            if (x > boundSize.x) {
                if (autoWrap) {
                    this.offsetX = x = boundSize.x;
                } else {
                    this.offsetX = x = boundSize.x / 2;
                }
            }
            if (y > boundSize.y) {
                this.offsetY = y = boundSize.y;
            }
        }

        // Right and bottom are recomputed from the clamped corner so the rect and center match the
        // final position.
        r = x + bitmapWidth;
        b = y + bitmapHeight;
        Rect bounds = new Rect(offsetX, offsetY, r, b);
        center.x = bounds.centerX();
        center.y = bounds.centerY();
        layout(offsetX, offsetY, r, b);
    }

    /**
     * Takes the four corners of a width x height box, passes each with the box centre and
     * rotateAngle to GeometryUtils.rotatePoint, and stores the results, their axis-aligned
     * bounding size in bitmapWidth and bitmapHeight, and the shift that moves the diagonals'
     * crossing to the middle of that bounding box. If the corners come back turned about the
     * centre, a 100 x 50 box at 90 degrees gives a 50 x 100 bounding size.
     */
    public final void computeBounds(float rotateAngle, int finallyWidth, int finallyHeight) {
        Point a = new Point(0, 0);
        Point b = new Point(finallyWidth, 0);
        Point c = new Point(finallyWidth, finallyHeight);
        Point d = new Point(0, finallyHeight);
        Point center = new Point(finallyWidth / 2, finallyHeight / 2);
        centerPoint = center;

        this.cornerTopLeft = GeometryUtils.rotatePoint(center, a, rotateAngle);
        this.cornerTopRight = GeometryUtils.rotatePoint(center, b, rotateAngle);
        this.cornerBottomRight = GeometryUtils.rotatePoint(center, c, rotateAngle);
        this.cornerBottomLeft = GeometryUtils.rotatePoint(center, d, rotateAngle);

        int maxX = this.cornerTopLeft.x;
        if (cornerTopRight.x > maxX) {
            maxX = cornerTopRight.x;
        }
        if (cornerBottomRight.x > maxX) {
            maxX = cornerBottomRight.x;
        }
        if (this.cornerBottomLeft.x > maxX) {
            maxX = this.cornerBottomLeft.x;
        }
        int minX = cornerTopRight.x < cornerTopLeft.x ? cornerTopRight.x : cornerTopLeft.x;
        if (cornerBottomRight.x < minX) {
            minX = cornerBottomRight.x;
        }
        if (cornerBottomLeft.x < minX) {
            minX = cornerBottomLeft.x;
        }

        // Bounding size from the extremes of all four corners.
        int width = maxX - minX;
        int maxY = this.cornerTopLeft.y;
        if (cornerTopRight.y > maxY) {
            maxY = cornerTopRight.y;
        }
        if (cornerBottomRight.y > maxY) {
            maxY = cornerBottomRight.y;
        }
        if (this.cornerBottomLeft.y > maxY) {
            maxY = this.cornerBottomLeft.y;
        }
        int minY = cornerTopRight.y < cornerTopLeft.y ? cornerTopRight.y : cornerTopLeft.y;
        if (cornerBottomRight.y < minY) {
            minY = cornerBottomRight.y;
        }
        if (cornerBottomLeft.y < minY) {
            minY = cornerBottomLeft.y;
        }

        int height = maxY - minY;
        // Crossing of the two diagonals as GeometryUtils.intersect returns it; shifting every
        // corner by the difference places it at (width / 2, height / 2).
        Point topyCenter = GeometryUtils.intersect(cornerBottomLeft, cornerTopRight, cornerTopLeft, cornerBottomRight);
        int offsetTopyX = (width / 2) - topyCenter.x;
        int offsetTopyY = (height / 2) - topyCenter.y;

        // Kept so setupBitmap and drawShadow can apply the same shift to what they draw.
        centerOffsetX = offsetTopyX;
        centerOffsetY = offsetTopyY;
        this.cornerTopLeft.x += offsetTopyX;
        this.cornerTopRight.x += offsetTopyX;
        this.cornerBottomRight.x += offsetTopyX;
        this.cornerBottomLeft.x += offsetTopyX;
        this.cornerTopLeft.y += offsetTopyY;
        this.cornerTopRight.y += offsetTopyY;
        this.cornerBottomRight.y += offsetTopyY;
        this.cornerBottomLeft.y += offsetTopyY;
        this.bitmapWidth = width;
        this.bitmapHeight = height;
    }

    /**
     * Returns the corners in parent coordinates in the order top-left, bottom-left, bottom-right,
     * top-right. The same list is cleared and refilled on each call, so a caller holding an
     * earlier result sees it change.
     */
    public List<PointF> getListPoint() {
        this.cornerPoints.clear();
        PointF point1 = new PointF(this.cornerTopLeft);
        point1.offset(offsetX, offsetY);
        PointF point2 = new PointF(this.cornerBottomLeft);
        point2.offset(offsetX, offsetY);
        PointF point3 = new PointF(this.cornerBottomRight);
        point3.offset(offsetX, offsetY);
        PointF point4 = new PointF(this.cornerTopRight);
        point4.offset(offsetX, offsetY);
        this.cornerPoints.add(point1);
        this.cornerPoints.add(point2);
        this.cornerPoints.add(point3);
        this.cornerPoints.add(point4);
        return this.cornerPoints;
    }

    /**
     * Recomputes geometry for bitmap around centerPoint. The drawn size is frameWidth x
     * frameHeight for frame images or the bitmap's own size for text bitmaps, each times scale;
     * computeBounds turns it, transformMatrix maps the bitmap into the rotated bounding box, and
     * setBounds lays the view out centred on centerPoint.
     */
    public final void setupBitmap(Bitmap bitmap, Point centerPoint, float rotateAngle, float scale) {
        this.renderedBitmap = bitmap;
        this.center = centerPoint;
        this.rotateAngle = rotateAngle;
        int realWidth;
        int realHeight = 50;
        try {
            if (!this.useTextBitmap) {
                realWidth = (int) (this.frameWidth * scale);
                realHeight = (int) (this.frameHeight * scale);
            } else {
                realWidth = (int) (renderedBitmap.getWidth() * scale);
                int bitmapHeight = this.renderedBitmap.getHeight();
                realHeight = (int) (bitmapHeight * scale);
            }
        } catch (Exception ignored) {
            // If the text bitmap cannot be read, for example when it is null, the size falls back
            // to 100 x 50.
            realWidth = 100;
        }
        this.computeBounds(rotateAngle, realWidth, realHeight);
        this.transformMatrix = new Matrix();
        // Scale comes first, so the rotation pivot is the centre of the scaled box; the
        // centerOffset shift then moves the result into the bounding box.
        this.transformMatrix.setScale(scale, scale);
        this.transformMatrix.postRotate(rotateAngle % 360.0F, realWidth / 2, realHeight / 2);
        this.transformMatrix.postTranslate(this.centerOffsetX, this.centerOffsetY);
        // The view takes the bounding size, not the unrotated one.
        realWidth = this.bitmapWidth;
        realHeight = this.bitmapHeight;
        this.setBounds(realWidth, realHeight, this.center.x - realWidth / 2, this.center.y - realHeight / 2);
    }

    /**
     * Sets both paints' typeface from fontPath, caching loaded fonts in EngineManager.resultMap, a
     * static map shared by every caption, so each path is read once. A null path or missing file
     * falls back to default typefaces (bold for flowerTextPaint), clears fontPath and caches
     * nothing, so a later call tries again. Any exception falls back through setDefualtTtf. With
     * updateText true, text bitmaps are rebuilt and the view redrawn.
     */
    public final void loadTypeface(String fontPath, boolean updateText) {
        Typeface ttf = null;
        Paint headTitlePaint = this.flowerTextPaint;
        TextPaint textPaint = this.textPaint;
        try {
            this.fontPath = fontPath;
            HashMap pathToTypefaceMap = EngineManager.resultMap;
            if (!pathToTypefaceMap.containsKey(fontPath)) {
                if (!TextUtils.isEmpty(fontPath) && new File(fontPath).exists()) {
                    pathToTypefaceMap.put(fontPath, Typeface.createFromFile(fontPath));
                    ttf = (Typeface) pathToTypefaceMap.get(fontPath);
                }
            } else {
                ttf = (Typeface) pathToTypefaceMap.get(fontPath);
            }
            // The same typeface goes to both paints, so plain and flower text always share a font.
            if (null != ttf) {
                textPaint.setTypeface(ttf);
                headTitlePaint.setTypeface(ttf);
            } else {
                this.fontPath = null;
                textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                headTitlePaint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
            }
            if (updateText) {
                if (useTextBitmap) {
                    setSameParamWithText(false);
                }
                invalidate();
            }
        } catch (Exception e) {
            // A font file that fails to load leaves the defaults in place, as in the missing-file
            // case.
            this.fontPath = null;
            setDefualtTtf(updateText);
            e.printStackTrace();
        }
    }

    /**
     * Resets both paints to the default typefaces, regular for textPaint and bold for
     * flowerTextPaint, and clears fontPath.
     */
    public void setDefualtTtf(boolean updateText) {
        this.fontPath = null;
        Typeface textTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        textPaint.setTypeface(textTypeface);
        Typeface headTypeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        flowerTextPaint.setTypeface(headTypeface);
        if (updateText) {
            if (useTextBitmap) {
                setSameParamWithText(false);
            }
            this.invalidate();
        }
    }

    /**
     * Pixel insets of marginRect on sourceBitmap, optionally at a scaled size; right and bottom
     * are distances from the far edges. Example: marginRect (0.25, 0.25, 0.75, 0.75) on 400 x 60
     * gives (100, 15, 100, 15), and scale 2 gives (200, 30, 200, 30).
     */
    public final Rect getPaddedRect(float scale) {
        int bitmapWidth = sourceBitmap.getWidth();
        int bitmapHeight = sourceBitmap.getHeight();
        if (scale != 1.0F) {
            bitmapWidth = (int) (bitmapWidth * scale);
            bitmapHeight = (int) (bitmapHeight * scale);
        }
        return new Rect((int) ((float) bitmapWidth * this.marginRect.left), (int) ((float) bitmapHeight * this.marginRect.top), (int) ((float) bitmapWidth * (1.0F - this.marginRect.right)), (int) ((float) bitmapHeight * (1.0F - this.marginRect.bottom)));
    }

    public int getBGColor() {
        return bgColor;
    }

    public boolean getBold() {
        return bold;
    }

    public Point getCenter() {
        return center;
    }

    public float getDisf() {
        return scale;
    }

    public boolean getItalic() {
        return italic;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public boolean getShadow() {
        return shadow;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getShadowWidth() {
        return shadowWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public String getTTFlocal() {
        return fontPath;
    }

    public CharSequence getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Falls back to 28 when the paint is missing or reading fails.
     */
    public float getTextSize() {
        if (textPaint != null) {
            try {
                return textPaint.getTextSize();
            } catch (Exception e) {
                e.printStackTrace();
                return 28;
            }
        }
        return 28;
    }

    /**
     * bgColor is only read by renderCaption; refreshLayout redraws so it shows.
     */
    public void setBGColor(int bgColor) {
        this.bgColor = bgColor;
        refreshLayout();
    }

    public void setBold(boolean bold) {
        this.bold = bold;
        if (useTextBitmap) {
            setSameParamWithText(false);
        }
        invalidate();
    }

    /**
     * Keeps the current object when the coordinates match, and does not rebuild geometry.
     */
    public void setCenter(Point center) {
        if (!center.equals(this.center.x, this.center.y)) {
            this.center = center;
        }
    }

    /**
     * Always adopts the given Point and rebuilds geometry around it.
     */
    public void setCenterUpdate(Point center) {
        this.center = center;
        updateBitmap();
        invalidate();
    }

    /**
     * Takes effect on the next setSameParamWithText or renderCaption; nothing is rebuilt here.
     */
    public void setSaveState(SaveState saveState) {
        this.saveState = saveState;
    }

    /**
     * Cancels the pending frame tick and records the flag; the flag only changes the placeholder
     * the next time setImagePath builds one.
     */
    public void setControl(boolean controlState) {
        frameHandler.removeCallbacks(frameRunnable);
        this.controlEnabled = controlState;
        invalidate();
    }

    /**
     * Clamps to 0.45 to 10.8 (12 becomes 10.8) and rebuilds only when the value changes: text
     * bitmaps are regenerated at the new size, frame images get new geometry.
     */
    public void setDisf(float scale) {
        if (scale <= 0.45F) {
            scale = 0.45F;
        } else if (scale >= 10.8F) {
            scale = 10.8F;
        }
        if (this.scale != scale) {
            this.scale = scale;
            if (useTextBitmap) {
                setSameParamWithText(false);
                invalidate();
            } else {
                updateBitmap();
                invalidate();
            }
        }
    }

    /**
     * Turning flower mode off keeps the flower settings, so turning it back on restores them.
     */
    public void setFlower(boolean flower) {
        this.flower = flower;
        invalidate();
        refreshLayout();
    }

    /**
     * Ignored outside flower mode; inside it, a two-stop gradient of one colour gives a solid
     * fill.
     */
    public void setFlowerColor(int color) {
        if (flower) {
            gradientColors = new int[]{color, color};
            gradientPositions = new float[]{0.0f, 1.0f};
            invalidate();
            refreshLayout();
        }
    }

    /**
     * Stores the text, forces drawText to refit it, and rebuilds the text bitmap, first with
     * updateTextBitmap deciding whether the centre may move and again through refreshLayout
     * without moving it.
     */
    public void setInputText(CharSequence text) {
        this.text = text;
        this.lastCenter.set(0, 0);
        if (useTextBitmap) {
            setSameParamWithText(updateTextBitmap);
        }
        invalidate();
        refreshLayout();
    }

    /**
     * refreshLayout rebuilds only text bitmaps; frame-image captions show the new value when
     * drawShadow next paints the text.
     */
    public void setInputTextColor(int textColor) {
        this.textColor = textColor;
        refreshLayout();
    }

    public void setInputTextColorAlpha(int colorAlpha) {
        this.textAlpha = colorAlpha;
        refreshLayout();
    }

    public void setInputTextStrokeAlpha(int strokeAlpha) {
        this.strokeAlpha = strokeAlpha;
        refreshLayout();
    }

    public void setInputTextStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        refreshLayout();
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
        if (useTextBitmap) {
            setSameParamWithText(false);
        }
        invalidate();
    }

    /**
     * Stores the angle, then rebuilds geometry so the transform and view bounds follow it.
     */
    public void setRotateInvalidate(float rotateAngle) {
        this.setRotate(rotateAngle);
        updateBitmap();
        invalidate();
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
        refreshLayout();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        refreshLayout();
    }

    public void setShadowWidth(float shadowWidth) {
        this.shadowWidth = shadowWidth;
        refreshLayout();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        refreshLayout();
    }

    /**
     * Loads the font and rebuilds the text, unlike the constructor's call which leaves that to
     * setInputText.
     */
    public void setTTFLocal(String fontPath) {
        this.loadTypeface(fontPath, true);
    }

    public void setTextAlginTypeInvalidate(Layout.Alignment align) {
        textAlignment = align;
        refreshLayout();
    }

    /**
     * Draws the caption for the current SaveState into a new full-size bitmap: renderedBitmap over
     * bgColor, except in SAVE_TEXT, which draws no colour and only text bitmaps. In STATE_PREVIEW
     * that bitmap goes onto canvas through transformMatrix and null is returned. In the other
     * states it is drawn into a new bitmap of the unrotated box size, which is returned and
     * centred in the view through guideRect, so guideRect must be non-null there. Returns null
     * when renderedBitmap is missing or recycled.
     */
    public final Bitmap renderCaption(Canvas canvas, Rect guideRect) {
        // Bitmaps from the previous call are freed first; the returned bitmap is never cached, so
        // the caller owns it.
        recycleBitmaps();

        Bitmap renderedBitmap = null;
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setColor(Color.WHITE);
        if (null != canvas) {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
        if (null == this.renderedBitmap || this.renderedBitmap.isRecycled()) {
            return null;
        }

        int bitmapWidth, bitmapHeight;
        // Text bitmaps are drawn at their own size, frame images at frameWidth x frameHeight, each
        // at least 2 x 2.
        if (useTextBitmap) {
            bitmapWidth = this.renderedBitmap.getWidth();
            bitmapHeight = this.renderedBitmap.getHeight();
        } else {
            bitmapWidth = frameWidth;
            bitmapHeight = frameHeight;
        }

        bitmapWidth = Math.max(2, bitmapWidth);
        bitmapHeight = Math.max(2, bitmapHeight);
        Bitmap fullBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas();
        canvas1.setBitmap(fullBitmap);
        canvas1.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // SAVE and the preview and background states fill with bgColor under the image.
        if (saveState == SaveState.STATE_SAVE) {
            canvas1.drawColor(bgColor);
            canvas1.drawBitmap(this.renderedBitmap, null, new Rect(0, 0, bitmapWidth, bitmapHeight), null);
        } else if (saveState == SaveState.STATE_SAVE_TEXT) {
            if (useTextBitmap) {
                canvas1.drawBitmap(this.renderedBitmap, null, new Rect(0, 0, bitmapWidth, bitmapHeight), null);
            }
        } else {
            canvas1.drawColor(bgColor);
            canvas1.drawBitmap(this.renderedBitmap, null, new Rect(0, 0, bitmapWidth, bitmapHeight), null);
        }

        Bitmap resultBitmap;
        // Without marginRect nothing reaches canvas and null is returned, though the full-size
        // bitmap is still cached for freeing.
        if (null != marginRect) {
            int left = (int) (bitmapWidth * (float) marginRect.left);
            int top = (int) (bitmapHeight * marginRect.top);
            int right = (int) (bitmapWidth * (marginRect.right));
            int bottom = (int) (bitmapHeight * (marginRect.bottom));

            Point pointA = new Point(left, top);
            Point pointB = new Point(right, top);
            Point pointC = new Point(right, bottom);
            Point pointD = new Point(left, bottom);
            Point intersection = GeometryUtils.intersect(pointD, pointB, pointA, pointC);
            int translateX = intersection.x;
            int translateY = intersection.y;
            canvas1.translate(translateX, translateY);

            // Re-lays out the view around center with the current bounding size before drawing.
            setBounds(this.bitmapWidth, this.bitmapHeight,
                    center.x - this.bitmapWidth / 2,
                    center.y - this.bitmapHeight / 2);

            // Export states draw unturned into a new bitmap instead of onto canvas.
            if (saveState != SaveState.STATE_PREVIEW) {
                tempMatrix.reset();
                // Turning the stored corners back by -rotateAngle about the view centre recovers
                // the unrotated box; its top-left to bottom-right span sets the result size.
                tempMatrix.setRotate(-rotateAngle % 360.0F,
                        getWidth() / 2, getHeight() / 2);

                float[] topLeft = new float[2];
                float[] bottomRight = new float[2];
                tempMatrix.mapPoints(topLeft, new float[]{cornerTopLeft.x, cornerTopLeft.y});
                tempMatrix.mapPoints(bottomRight, new float[]{cornerBottomRight.x, cornerBottomRight.y});

                Rect rotatedRect = new Rect((int) topLeft[0], (int) topLeft[1], (int) bottomRight[0], (int) bottomRight[1]
                );
                bitmapWidth = Math.max(2, rotatedRect.width());
                bitmapHeight = Math.max(2, rotatedRect.height());
                resultBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

                Canvas resultCanvas = new Canvas(resultBitmap);
                resultCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                tempMatrix.reset();
                tempMatrix.set(transformMatrix);
                // setRotate replaces the matrix contents, so the bitmap is drawn unturned from the
                // origin, scaled by the factor below.
                tempMatrix.setRotate(0.0F, this.getWidth() / 2, this.getHeight() / 2);

                // Text bitmaps are already at display size; frame images still need scale.
                float scaleFactor = useTextBitmap ? 1.0f : this.scale;
                tempMatrix.postScale(scaleFactor, scaleFactor);
                resultCanvas.drawBitmap(fullBitmap, tempMatrix, this.bitmapPaint);

                if (!TextUtils.isEmpty(text)) {
                    this.drawShadow(resultCanvas, left, right, top, bottom);
                }

                renderedBitmap = resultBitmap;
                // guideRect centres the result within the view's width and height.
                int translateX2 = (this.getWidth() - bitmapWidth) / 2;
                int translateY2 = (this.getHeight() - bitmapHeight) / 2;
                guideRect.set(translateX2, translateY2,
                        bitmapWidth + translateX2, bitmapHeight + translateY2);
            } else {
                // Preview draws straight onto the view canvas, turned and placed by
                // transformMatrix.
                if (null != canvas) {
                    canvas.drawBitmap(fullBitmap, this.transformMatrix, this.bitmapPaint);
                    if (!TextUtils.isEmpty(text)) {
                        this.drawShadow(canvas, left, right, top, bottom);
                    }
                }
            }
        }

        this.cachedBitmaps.add(fullBitmap);
        return renderedBitmap;
    }

    /**
     * Frees and clears both bitmap lists; entries already recycled or null are skipped.
     */
    public final void recycleBitmaps() {
        ArrayList<Bitmap> cached = this.cachedBitmaps;
        int index;
        if (cached.size() > 0) {
            index = 0;
            for (int size = cached.size(); index < size; ++index) {
                Bitmap bitmap = cached.get(index);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            cached.clear();
        }

        ArrayList<Bitmap> shadows = this.shadowBitmaps;
        if (shadows.size() > 0) {
            index = 0;

            for (int size = shadows.size(); index < size; ++index) {
                Bitmap shadow = shadows.get(index);
                if (shadow != null && !shadow.isRecycled()) {
                    shadow.recycle();
                }
            }

            shadows.clear();
        }

    }

    /**
     * Overlays the text for frame-image captions only, where it is not baked into the bitmap:
     * drawText paints it into a new bitmap covering the scaled margin area plus 5 px on each side,
     * which is then drawn onto canvas. Skipped when saveState is null or STATE_SAVE_BG. In preview
     * the overlay is shifted by centerOffset and turned about the view centre to match
     * transformMatrix; in SAVE and SAVE_TEXT it is only shifted, matching the unturned export.
     */
    public final void drawShadow(Canvas canvas, int left, int right, int top, int bottom) {
        if (!useTextBitmap) {
            if (this.saveState == null || this.saveState == SaveState.STATE_SAVE_BG) {
                return;
            }
            float scale = this.scale;
            // Example: scale 2 with margins left 10, right 90, top 5, bottom 45 gives a start of
            // (15, 5) and a 170 x 90 overlay.
            int startX = (int) (left * scale) - 5;
            int startY = (int) (top * scale) - 5;
            int cw = (int) (right * scale) + 5 - startX;
            int ch = (int) (bottom * scale) + 5 - startY;
            Point pointA = new Point(0, 0);
            Point pointB = new Point(cw, 0);
            Point pointC = new Point(pointB.x, ch);
            Point pointD = new Point(0, ch);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(cw, 2), Math.max(2, ch), Bitmap.Config.ARGB_8888);
            Canvas shadowCanvas = new Canvas(bitmap);
            Rect tempRect = new Rect(0, 0, pointB.x - pointA.x, pointC.y - pointB.y);
            // pointD serves as parentSize, so drawText refits the text only when the overlay
            // height changes.
            this.drawText(shadowCanvas, pointD, tempRect);

            shadowCanvas.save();

            Matrix matrix = new Matrix();
            matrix.setScale(1.0F, 1.0F);
            // Only preview remains in this branch, since null and SAVE_BG returned above.
            if (SaveState.STATE_SAVE_TEXT != this.saveState && SaveState.STATE_SAVE != this.saveState) {
                if (SaveState.STATE_PREVIEW == this.saveState) {
                    matrix.postTranslate(this.centerOffsetX + startX,
                            this.centerOffsetY + startY);
                    matrix.postRotate(this.rotateAngle % 360.0F, this.getWidth() / 2, this.getHeight() / 2);
                }
            } else {
                matrix.postTranslate(startX, startY);
                matrix.postRotate(0.0F, this.getWidth() / 2, this.getHeight() / 2);
            }

            canvas.drawBitmap(bitmap, matrix, this.bitmapPaint);
            // Freed at the start of the next renderCaption.
            this.shadowBitmaps.add(bitmap);
        }
    }

    /**
     * Text bitmaps are already scaled when built, so only frame images pass scale.
     */
    public final void updateBitmap() {
        setupBitmap(renderedBitmap, center, rotateAngle, useTextBitmap ? 1 : scale);
    }

    /**
     * Swaps the background image: decodes the file at path, or builds a 400 x 60 transparent
     * rounded placeholder when the path is empty or decoding returns null. sourceBitmap is then
     * taken from the result and paddingRect recomputed for its size. Geometry is not updated here;
     * callers follow with updateBitmap or setSameParamWithText.
     */
    public final void setImagePath(String path) {
        // The same non-empty path does nothing; an empty path always reloads, giving a fresh
        // placeholder.
        if (TextUtils.equals(this.imagePath, path) && !TextUtils.isEmpty(imagePath)) {
            return;
        }
        this.imagePath = path;
        if (renderedBitmap != null && !renderedBitmap.isRecycled()) {
            this.renderedBitmap.recycle();
            this.renderedBitmap = null;
            // sourceBitmap is freed only together with a live renderedBitmap.
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
                sourceBitmap = null;
            }
        }

        if (!TextUtils.isEmpty(imagePath)) {
            renderedBitmap = BitmapFactory.decodeFile(imagePath);
        }

        if (renderedBitmap == null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.TRANSPARENT);
            gradientDrawable.setCornerRadius(5.0F);
            // The border shows only while controlEnabled is true at the moment the placeholder is
            // built.
            if (this.controlEnabled) {
                gradientDrawable.setStroke(5, Color.parseColor("#85B0E9"));
            } else {
                gradientDrawable.setStroke(5, Color.TRANSPARENT);
            }
            int bitmapW = 400;
            int bitmapH = 60;
            Bitmap.Config bitmapConfig;
            if (gradientDrawable.getOpacity() != -1) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            } else {
                bitmapConfig = Bitmap.Config.RGB_565;
            }
            renderedBitmap = Bitmap.createBitmap(400, 60, bitmapConfig);
            Canvas tempCanvas = new Canvas(renderedBitmap);
            gradientDrawable.setBounds(0, 0, bitmapW, bitmapH);
            gradientDrawable.draw(tempCanvas);
        }
        // Kept apart from renderedBitmap, which setSameParamWithText replaces with the grown
        // result.
        sourceBitmap = Bitmap.createBitmap(renderedBitmap);
        int bitmapWidth = sourceBitmap.getWidth();
        int bitmapHeight = sourceBitmap.getHeight();
        // Insets round up, so any non-zero fraction gives at least one pixel. Example:
        // paddingRectF (0.25, 0.25, 0.75, 0.75) on 400 x 60 gives (100, 15, 100, 15).
        this.paddingRect = new Rect((int) Math.ceil(paddingRectF.left * bitmapWidth),
                (int) Math.ceil(paddingRectF.top * bitmapHeight),
                (int) Math.ceil(bitmapWidth * (1.0f - paddingRectF.right)),
                (int) Math.ceil(bitmapHeight * (1.0f - paddingRectF.bottom)));
    }

    /**
     * Turns flower mode on with every flower setting at once, then redraws and rebuilds text
     * bitmaps. The arrays and texture are stored as given, not copied; extrudeOffsets needs two
     * entries when extrude is on, and gradientColors is needed when textureBitmap is null.
     */
    public final void setFlowerStyle(final int[] gradientColors, final float[] gradientPositions, Bitmap textureBitmap,
                                     final int outlineColor, final int borderColor, final boolean blurEnabled,
                                     final boolean extrude, final int extrudeColor, final int shadowStrokeColor,
                                     final int extrudeLayers, final float[] extrudeOffsets) {
        this.flower = true;
        this.textureBitmap = textureBitmap;
        this.gradientColors = gradientColors;
        this.gradientPositions = gradientPositions;
        this.outlineColor = outlineColor;
        this.borderColor = borderColor;
        this.blurEnabled = blurEnabled;
        this.extrude = extrude;
        this.extrudeColor = extrudeColor;
        this.shadowStrokeColor = shadowStrokeColor;
        this.extrudeLayers = extrudeLayers;
        this.extrudeOffsets = extrudeOffsets;
        this.invalidate();
        this.refreshLayout();
    }

    /**
     * Drawing modes read by setSameParamWithText, renderCaption and drawShadow: PREVIEW draws
     * turned onto the view; SAVE_BG keeps the background without text; SAVE_TEXT drops the
     * background colour and image and keeps the text; SAVE keeps both for an unturned export.
     */
    public enum SaveState {
        STATE_PREVIEW, STATE_SAVE_BG, STATE_SAVE_TEXT, STATE_SAVE
    }
}
