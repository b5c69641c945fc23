/*
 * Drives a caption styling panel whose controls are all found under the given parent view: a tab
 * group for text, stroke, shadow, label and alpha, a color picker, a no-color button, a percentage
 * slider, bold and italic toggles and five preset buttons. The checked tab sets mStatue. Each
 * color, no-color or slider event goes by mStatue to one field and is then reported through
 * OnSubtitleStyleListener. Stroke and shadow sizes are kept as fractions of their maximum widths
 * and reported as fraction × max. switchUI pushes stored values back into the picker and slider
 * when a tab is entered, while the public set methods load state without notifying the listener.
 */
package com.dralatro.maker.publik.fragment.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dralatro.maker.publik.ui.ColorDragView;
import com.dralatro.maker.publik.ui.ColorPicker;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import java.util.ArrayList;

/**
 * Until setListener is called, events still update the fields but nothing is reported, and presets
 * do nothing at all.
 */
public class CaptionFunctionHandler {
    /**
     * Converts between the stored stroke fraction and the reported width: setStrokeValue(2) stores
     * 2 / 5 = 0.4, and onStroke later receives 0.4 × 5 = 2.
     */
    private int MAX_STROKE_WIDTH = 5;
    /**
     * Same scale for shadow: slider 35% stores 0.35 and reports 0.35 × 10 = 3.5.
     */
    private int MAX_SHADOW_WIDTH = 10;
    /**
     * Tab codes held in mStatue; they are internal values, distinct from the radio button ids that
     * switchUI receives.
     */
    private final int TEXT = 0;
    private final int STROKE = 1;
    private final int SHADOW = 2;
    private final int LABEL = 3;
    private final int ALPHA = 4;
    /**
     * Chooses which style field the picker, the no-color button and the slider write; it starts at
     * TEXT to match the tab checked in the constructor.
     */
    private int mStatue = TEXT;
    private boolean mIsBold = false;
    private boolean mIsItalic = false;
    /**
     * Colors use 0 as not set: switchUI skips updating the picker for 0, and the no-color button
     * writes 0, which equals Color.TRANSPARENT.
     */
    private int mTextColor;
    private int mStrokeColor;
    /**
     * A fraction of MAX_STROKE_WIDTH, not a width; switchUI shows it as slider progress
     * (int)(value × 100).
     */
    private float mStrokeValue;
    private int mShadowColor;
    private float mShadowValue;
    private int mLabelColor;
    /**
     * The transparency the slider shows: setAlphaValue stores 1 - alpha, and a slider drag stores
     * the slider fraction.
     */
    private float mAlphaValue;
    /**
     * Radio id last applied by switchUI; it starts at 0, and switchUI returns early only when the
     * incoming id equals it.
     */
    private int mCurrentId;

    private RadioGroup mRgMenu;
    private RadioButton mRbText;
    private RadioButton mRbStroke;
    private RadioButton mRbShadow;
    private RadioButton mRbLabel;
    private RadioButton mRbAlpha;
    private LinearLayout mLlColor;
    private ColorDragView mColorView;
    private OnSubtitleStyleListener mListener;
    private LinearLayout mLlSeekbar;
    private RangeSeekBar mSeekBar;
    private TextView mTvSeekBarValue;
    private View parent;
    /**
     * Filled at the end of the constructor; list index 0 holds preset 1.
     */
    private ArrayList<PresetStyle> mPresetStyles;
    private ImageView mBtnColorNone;
    private LinearLayout mLlPreset;
    private TextView mBtnBold;
    private TextView mBtnItalic;
    private Context mContext;
    /**
     * Marker drawn under the checked tab.
     */
    private Drawable mDrawable;
    /**
     * Every lookup result is dereferenced directly, so the layout under view must contain each id
     * used here.
     */
    public CaptionFunctionHandler(Context context, View view) {
        mContext = context;
        parent = view;
        mDrawable = context.getResources().getDrawable(R.drawable.prompt_point_white);
        // setCompoundDrawables draws a drawable only if its bounds are set, so the marker is sized
        // once to its minimum dimensions and then reused on every tab.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());

        mRgMenu = view.findViewById(R.id.rg_menu);
        mRbText = view.findViewById(R.id.rb_text);
        mRbStroke = view.findViewById(R.id.rb_stroke);
        mRbShadow = view.findViewById(R.id.rb_shadow);
        mRbLabel = view.findViewById(R.id.rb_label);
        mRbAlpha = view.findViewById(R.id.rb_alpha);

        // The text tab is checked before the group listener is attached, so this does not call
        // switchUI, and at startup panel visibility is whatever the layout declares.
        mRbText.setChecked(true);
        mRbText.setCompoundDrawables(null, null, null, mDrawable);
        mCurrentId = 0;
        mRgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked RadioButton, which switchUI compares with the
                // R.id values.
                switchUI(i);
            }
        });

        mLlPreset = view.findViewById(R.id.ll_preset);
        mLlColor = view.findViewById(R.id.ll_color);
        mBtnColorNone = view.findViewById(R.id.btn_color_none);
        // Clears the color of the current tab by writing 0, then reports it; on the alpha tab
        // nothing happens. Stroke and shadow keep their width, so a stroke fraction of 0.4 is
        // reported as color 0 with width 2.
        mBtnColorNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (readStatue(CaptionFunctionHandler.this) == TEXT){
                    writeTextColor(CaptionFunctionHandler.this, 0);
                    if (readListener(CaptionFunctionHandler.this) != null){
                        readListener(CaptionFunctionHandler.this).onColor(readTextColor(CaptionFunctionHandler.this));
                    }
                }else if (readStatue(CaptionFunctionHandler.this) == STROKE){
                    writeStrokeColor(CaptionFunctionHandler.this, 0);
                    if (readListener(CaptionFunctionHandler.this) != null){
                        readListener(CaptionFunctionHandler.this).onStroke(readStrokeColor(CaptionFunctionHandler.this), readStrokeValue(CaptionFunctionHandler.this) * readMaxStrokeWidth(CaptionFunctionHandler.this));
                    }
                }else if (readStatue(CaptionFunctionHandler.this) == SHADOW){
                    writeShadowColor(CaptionFunctionHandler.this, 0);
                    if (readListener(CaptionFunctionHandler.this) != null){
                        readListener(CaptionFunctionHandler.this).onShadow(readShadowColor(CaptionFunctionHandler.this), readShadowValue(CaptionFunctionHandler.this) * readMaxShadowWidth(CaptionFunctionHandler.this));
                    }
                }else if (readStatue(CaptionFunctionHandler.this) == LABEL){
                    writeLabelColor(CaptionFunctionHandler.this, 0);
                    if (readListener(CaptionFunctionHandler.this) != null){
                        readListener(CaptionFunctionHandler.this).onLabel(readLabelColor(CaptionFunctionHandler.this));
                    }
                }
            }
        });

        // Each button passes a 1-based index, which preset turns into a list index.
        view.findViewById(R.id.btn_preset_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyPreset(CaptionFunctionHandler.this, 1);
            }
        });
        view.findViewById(R.id.btn_preset_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyPreset(CaptionFunctionHandler.this, 2);
            }
        });
        view.findViewById(R.id.btn_preset_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyPreset(CaptionFunctionHandler.this, 3);
            }
        });
        view.findViewById(R.id.btn_preset_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyPreset(CaptionFunctionHandler.this, 4);
            }
        });
        view.findViewById(R.id.btn_preset_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyPreset(CaptionFunctionHandler.this, 5);
            }
        });

        mBtnBold = view.findViewById(R.id.btn_bold);
        mBtnItalic = view.findViewById(R.id.btn_italic);

        mBtnBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the flag, then turns the button orange when on and white when off, and
                // reports the new value.
                writeBold(CaptionFunctionHandler.this, !readBold(CaptionFunctionHandler.this));
                readBoldButton(CaptionFunctionHandler.this).setTextColor(readContext(CaptionFunctionHandler.this).getColor(readBold(CaptionFunctionHandler.this) ? R.color.main_orange : R.color.white));
                if (readListener(CaptionFunctionHandler.this) != null){
                    readListener(CaptionFunctionHandler.this).onBold(readBold(CaptionFunctionHandler.this));
                }
            }
        });
        // Same toggle pattern as bold, applied to the italic flag.
        mBtnItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                writeItalic(CaptionFunctionHandler.this, !readItalic(CaptionFunctionHandler.this));
                readItalicButton(CaptionFunctionHandler.this).setTextColor(readContext(CaptionFunctionHandler.this).getColor(readItalic(CaptionFunctionHandler.this) ? R.color.main_orange : R.color.white));
                if (readListener(CaptionFunctionHandler.this) != null){
                    readListener(CaptionFunctionHandler.this).onItalic(readItalic(CaptionFunctionHandler.this));
                }
            }
        });

        mLlSeekbar = view.findViewById(R.id.ll_seekbar);
        mTvSeekBarValue = view.findViewById(R.id.tv_bar_value);
        mSeekBar = view.findViewById(R.id.seekbar);
        mSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only the left thumb value is read, and it is truncated, so 42.9 shows "42%" and
                // is stored as 0.42.
                int roundedLeftCount = (int) leftValue;
                getTvSeekBarValue(CaptionFunctionHandler.this).setText(roundedLeftCount + "%");
                // Events with isFromUser false only refresh the label and neither write a field
                // nor notify the listener, so progress set from code does not echo back as a style
                // change.
                if (isFromUser) {
                    float sizeValue = roundedLeftCount / 100f;
                    // On the stroke tab 35% stores 0.35 and reports width 0.35 × 5 = 1.75. On the
                    // text and label tabs a slider change is ignored.
                    if (readStatue(CaptionFunctionHandler.this) == STROKE) {
                        writeStrokeValue(CaptionFunctionHandler.this, sizeValue);
                        // a zero stroke is replaced by a tiny non-zero width
                        writeStrokeValue(CaptionFunctionHandler.this, (readStrokeValue(CaptionFunctionHandler.this) == 0) ? 0.0001f : readStrokeValue(CaptionFunctionHandler.this));
                        if (readListener(CaptionFunctionHandler.this) != null) {
                            readListener(CaptionFunctionHandler.this).onStroke(readStrokeColor(CaptionFunctionHandler.this), readStrokeValue(CaptionFunctionHandler.this) * readMaxStrokeWidth(CaptionFunctionHandler.this));
                        }
                    } else if (readStatue(CaptionFunctionHandler.this) == SHADOW) {
                        // Unlike stroke, a shadow of 0% stays 0; 35% reports 3.5.
                        writeShadowValue(CaptionFunctionHandler.this, sizeValue);
                        if (readListener(CaptionFunctionHandler.this) != null) {
                            readListener(CaptionFunctionHandler.this).onShadow(readShadowColor(CaptionFunctionHandler.this), readShadowValue(CaptionFunctionHandler.this) * readMaxShadowWidth(CaptionFunctionHandler.this));
                        }
                    } else if (readStatue(CaptionFunctionHandler.this) == ALPHA) {
                        // The slider fraction is stored as is, and the listener gets its
                        // complement: 30% reports onAlpha(0.7), and 0% reports 1.
                        writeAlphaValue(CaptionFunctionHandler.this, sizeValue);
                        if (readListener(CaptionFunctionHandler.this) != null) {
                            readListener(CaptionFunctionHandler.this).onAlpha(1 - readAlphaValue(CaptionFunctionHandler.this));
                        }
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        mColorView = view.findViewById(R.id.color);
        // Sends the picked color to the field of the current tab. Stroke and shadow are reported
        // with their current widths, and on the alpha tab the color is dropped.
        mColorView.setColorChangedListener(new ColorPicker.IColorListener() {
            @Override
            public void getColor(int color, int pos) {
                if(readStatue(CaptionFunctionHandler.this) == TEXT) {
                    writeTextColor(CaptionFunctionHandler.this, color);
                    if (readListener(CaptionFunctionHandler.this) != null){
                        readListener(CaptionFunctionHandler.this).onColor(readTextColor(CaptionFunctionHandler.this));
                    }
                } else if(readStatue(CaptionFunctionHandler.this) == STROKE) {
                    writeStrokeColor(CaptionFunctionHandler.this, color);
                    if (readListener(CaptionFunctionHandler.this) != null){
                        readListener(CaptionFunctionHandler.this).onStroke(readStrokeColor(CaptionFunctionHandler.this), readStrokeValue(CaptionFunctionHandler.this) * readMaxStrokeWidth(CaptionFunctionHandler.this));
                    }
                } else if(readStatue(CaptionFunctionHandler.this) == SHADOW) {
                    writeShadowColor(CaptionFunctionHandler.this, color);
                    if (readListener(CaptionFunctionHandler.this) != null){
                        readListener(CaptionFunctionHandler.this).onShadow(readShadowColor(CaptionFunctionHandler.this), readShadowValue(CaptionFunctionHandler.this) * readMaxShadowWidth(CaptionFunctionHandler.this));
                    }
                } else if(readStatue(CaptionFunctionHandler.this) == LABEL) {
                    writeLabelColor(CaptionFunctionHandler.this, color);
                    if (readListener(CaptionFunctionHandler.this) != null){
                        readListener(CaptionFunctionHandler.this).onLabel(readLabelColor(CaptionFunctionHandler.this));
                    }
                }
            }
        });

        // Argument order: text color, stroke color, stroke width, shadow color, shadow width,
        // label color, alpha, bold, italic. Widths are in reported units, so preset turns a stroke
        // width of 2 into the fraction 0.4.
        mPresetStyles = new ArrayList<>();
        mPresetStyles.add(new PresetStyle(Color.WHITE, Color.TRANSPARENT, 0,   Color.TRANSPARENT, 0,    Color.TRANSPARENT, 1, false, false));
        mPresetStyles.add(new PresetStyle(Color.BLACK, Color.WHITE, 2,         Color.TRANSPARENT, 0,    Color.TRANSPARENT, 1, false, false));
        mPresetStyles.add(new PresetStyle(Color.WHITE, 0xFFFF0016, 2,          Color.TRANSPARENT, 0,    Color.TRANSPARENT, 1, false, false));
        mPresetStyles.add(new PresetStyle(Color.BLACK, Color.TRANSPARENT, 0,   Color.TRANSPARENT, 0,    0xFFFEE969,        1, false, false));
        mPresetStyles.add(new PresetStyle(0xFF17B49F, Color.TRANSPARENT, 0,    Color.TRANSPARENT, 0,    0xFFFFFFFF,        1, false, false));
    }

    /**
     * Makes the tab with id newId current. It unchecks and unmarks every tab and hides all three
     * panels, then checks and marks the chosen tab, shows its panels and loads its stored values.
     * mCurrentId is set before any setChecked call, so a re-entry through the group listener with
     * the same id returns at once. An id matching no tab leaves every tab unchecked, every panel
     * hidden and mStatue unchanged.
     */
    public void switchUI(int newId) {
        if (mCurrentId == newId){
            return;
        }
        mCurrentId = newId;
        mRbText.setChecked(false);
        mRbStroke.setChecked(false);
        mRbShadow.setChecked(false);
        mRbLabel.setChecked(false);
        mRbAlpha.setChecked(false);

        mRbText.setCompoundDrawables(null, null, null, null);
        mRbStroke.setCompoundDrawables(null, null, null, null);
        mRbShadow.setCompoundDrawables(null, null, null, null);
        mRbLabel.setCompoundDrawables(null, null, null, null);
        mRbAlpha.setCompoundDrawables(null, null, null, null);

        // Hidden first so that each branch shows only its own panels: text shows color and
        // presets, stroke and shadow show color and slider, label shows color only, and alpha
        // shows the slider only.
        mLlColor.setVisibility(View.GONE);
        mLlPreset.setVisibility(View.GONE);
        mLlSeekbar.setVisibility(View.GONE);

        if(newId == R.id.rb_text) {
            mStatue = TEXT;
            mLlColor.setVisibility(View.VISIBLE);
            mLlPreset.setVisibility(View.VISIBLE);
            mRbText.setChecked(true);
            mRbText.setCompoundDrawables(null, null, null, mDrawable);
            // A color of 0 is not pushed, so the picker keeps showing its previous color.
            if (mTextColor != 0){
                mColorView.setColor(mTextColor);
            }

        } else if (newId == R.id.rb_stroke) {
            mStatue = STROKE;
            mLlColor.setVisibility(View.VISIBLE);
            mLlSeekbar.setVisibility(View.VISIBLE);
            // A stored fraction of 0.4 puts the slider at 40. The cast truncates, so the 0.0001
            // stored after a drag to zero shows as 0.
            mSeekBar.setProgress((int) (mStrokeValue*100));
            mRbStroke.setChecked(true);
            mRbStroke.setCompoundDrawables(null, null, null, mDrawable);
            if (mStrokeColor != 0){
                mColorView.setColor(mStrokeColor);
            }
        } else if (newId == R.id.rb_shadow) {
            mStatue = SHADOW;
            mLlColor.setVisibility(View.VISIBLE);
            mLlSeekbar.setVisibility(View.VISIBLE);
            mSeekBar.setProgress((int) (mShadowValue*100));
            mRbShadow.setChecked(true);
            mRbShadow.setCompoundDrawables(null, null, null, mDrawable);
            if (mShadowColor != 0){
                mColorView.setColor(mShadowColor);
            }
        } else if (newId == R.id.rb_label){
            mStatue = LABEL;
            mLlColor.setVisibility(View.VISIBLE);
            mRbLabel.setChecked(true);
            mRbLabel.setCompoundDrawables(null, null, null, mDrawable);
            if (mLabelColor != 0){
                mColorView.setColor(mLabelColor);
            }
        } else if (newId == R.id.rb_alpha){
            mStatue = ALPHA;
            mLlSeekbar.setVisibility(View.VISIBLE);
            // Progress is mAlphaValue × 100, rounded. After setAlphaValue(1) this gives 0.
            mSeekBar.setProgress(Math.round(mAlphaValue*100));
            mRbAlpha.setChecked(true);
            mRbAlpha.setCompoundDrawables(null, null, null, mDrawable);
        }

    }

    /**
     * Acts only for an index from 1 to the list size and only when a listener is set; otherwise
     * nothing changes. The listener gets the PresetStyle first, then the fields are loaded through
     * the setters, which turn widths into fractions and invert alpha. Bold and italic are
     * recolored, but the picker and the stroke and shadow slider change only when switchUI next
     * enters those tabs.
     */
    private void preset(int index){
        if (index > 0 && index <= mPresetStyles.size() && mListener != null){
            PresetStyle style = mPresetStyles.get(index - 1);
            mListener.onPreset(style);
            setTextColor(style.getTextColor());
            setStrokeColor(style.getStrokeColor());
            setStrokeValue(style.getStrokeValue());
            setShadowColor(style.getShadowColor());
            setShadowValue(style.getShadowValue());
            setLabelColor(style.getLabel());
            setAlphaValue(style.getAlpha());
            setBold(style.isBold());
            setItalic(style.isItalic());
        }
    }

    /**
     * Returns the radio id last handled by switchUI, or 0 before the first tab change.
     */
    public int getCurrentId() {
        return mCurrentId;
    }

    public int getShadowColor() {
        return mShadowColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public boolean isBold() {
        return mIsBold;
    }

    public boolean isItalic() {
        return mIsItalic;
    }

    /**
     * Stores the inverse: an alpha of 1 becomes 0, i.e. the slider at 0%, shown at once on its tab.
     */
    public void setAlphaValue(float alphaValue){
        mAlphaValue = 1 - alphaValue;
        if (mStatue == ALPHA){
            mSeekBar.setProgress(Math.round(mAlphaValue*100));
        }
    }

    /**
     * Sets the flag and recolors the button without notifying the listener.
     */
    public void setBold(boolean isBold){
        mIsBold = isBold;
        mBtnBold.setTextColor(mContext.getColor(isBold ? R.color.main_orange : R.color.white));
    }

    public void setItalic(boolean italic){
        mIsItalic = italic;
        mBtnItalic.setTextColor(mContext.getColor(italic ? R.color.main_orange : R.color.white));
    }

    /**
     * Stores the value only: unlike the picker path, this calls no listener and does not update
     * the picker.
     */
    public void setLabelColor(int color){
        mLabelColor = color;
    }

    public void setListener(OnSubtitleStyleListener listener){
        mListener = listener;
    }

    public void setShadowColor(int color){
        mShadowColor = color;
    }

    /**
     * Takes a width and stores a fraction: 5 becomes 5 / 10 = 0.5, which switchUI later shows as
     * slider 50.
     */
    public void setShadowValue(float value){
        mShadowValue = value / MAX_SHADOW_WIDTH;
    }

    public void setStrokeColor(int color){
        mStrokeColor = color;
    }

    /**
     * Takes a width: 2 becomes 2 / 5 = 0.4, and a width above 5 gives a fraction above 1.
     */
    public void setStrokeValue(float value){
        mStrokeValue = value / MAX_STROKE_WIDTH;
    }

    public void setTextColor(int color){
        mTextColor = color;
    }

    /**
     * These static accessors give the constructor's anonymous listeners direct access to this
     * instance's fields and views. The write methods only set a field, with no listener call or UI
     * update.
     */
    public static TextView getTvSeekBarValue(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.mTvSeekBarValue;
    }

    public static boolean readItalic(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.mIsItalic;
    }

    public static void writeBold(CaptionFunctionHandler CaptionFunctionHandler, boolean mIsBold) {
        CaptionFunctionHandler.mIsBold = mIsBold;
    }

    public static void writeStrokeValue(CaptionFunctionHandler CaptionFunctionHandler, float mStrokeValue) {
        CaptionFunctionHandler.mStrokeValue = mStrokeValue;
    }

    public static void writeShadowColor(CaptionFunctionHandler CaptionFunctionHandler, int mShadowColor) {
        CaptionFunctionHandler.mShadowColor = mShadowColor;
    }

    public static int readStrokeColor(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.mStrokeColor;
    }

    public static Context readContext(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.mContext;
    }

    public static int readTextColor(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.mTextColor;
    }

    public static OnSubtitleStyleListener readListener(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.mListener;
    }

    public static float readStrokeValue(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.mStrokeValue;
    }

    public static TextView readBoldButton(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.mBtnBold;
    }

    public static int readStatue(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.mStatue;
    }

    public static int readShadowColor(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.mShadowColor;
    }

    public static void writeAlphaValue(CaptionFunctionHandler CaptionFunctionHandler, float mAlphaValue) {
        CaptionFunctionHandler.mAlphaValue = mAlphaValue;
    }

    public static int readMaxStrokeWidth(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.MAX_STROKE_WIDTH;
    }

    public static void writeStrokeColor(CaptionFunctionHandler CaptionFunctionHandler, int mStrokeColor) {
        CaptionFunctionHandler.mStrokeColor = mStrokeColor;
    }

    public static float readAlphaValue(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.mAlphaValue;
    }

    public static void writeItalic(CaptionFunctionHandler CaptionFunctionHandler, boolean mIsItalic) {
        CaptionFunctionHandler.mIsItalic = mIsItalic;
    }

    public static void writeTextColor(CaptionFunctionHandler CaptionFunctionHandler, int mTextColor) {
        CaptionFunctionHandler.mTextColor = mTextColor;
    }

    public static int readMaxShadowWidth(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.MAX_SHADOW_WIDTH;
    }

    public static TextView readItalicButton(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.mBtnItalic;
    }

    public static float readShadowValue(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.mShadowValue;
    }

    public static void writeShadowValue(CaptionFunctionHandler CaptionFunctionHandler, float mShadowValue) {
        CaptionFunctionHandler.mShadowValue = mShadowValue;
    }

    /**
     * The preset buttons call this; the rules of preset apply.
     */
    public static void applyPreset(CaptionFunctionHandler CaptionFunctionHandler, int index) {
        CaptionFunctionHandler.preset(index);
    }

    public static void writeLabelColor(CaptionFunctionHandler CaptionFunctionHandler, int mLabelColor) {
        CaptionFunctionHandler.mLabelColor = mLabelColor;
    }

    public static boolean readBold(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.mIsBold;
    }

    public static int readLabelColor(CaptionFunctionHandler CaptionFunctionHandler) {
        return CaptionFunctionHandler.mLabelColor;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing handler. Stroke and shadow
     * values are widths in the listener's units, and alpha is the value setAlphaValue inverts, so
     * 1 leaves the alpha slider at 0%.
     */
    public class PresetStyle {
        private int mTextColor;
        private int mStrokeColor;
        private float mStrokeValue;
        private int mShadowColor;
        private float mShadowValue;
        private int mLabel;
        private float mAlpha;
        private boolean mIsBold;
        private boolean mIsItalic;

        public PresetStyle(int textColor, int strokeColor, float strokeValue, int shadowColor, float shadowValue, int label, float alpha, boolean isBold, boolean isItalic){
            mTextColor = textColor;
            mStrokeColor = strokeColor;
            mStrokeValue = strokeValue;
            mShadowColor = shadowColor;
            mShadowValue = shadowValue;
            mLabel = label;
            mAlpha = alpha;
            mIsBold = isBold;
            mIsItalic = isItalic;
        }

        public float getAlpha() {
            return mAlpha;
        }

        public int getLabel() {
            return mLabel;
        }

        public int getShadowColor() {
            return mShadowColor;
        }

        public float getShadowValue() {
            return mShadowValue;
        }

        public int getStrokeColor() {
            return mStrokeColor;
        }

        public float getStrokeValue() {
            return mStrokeValue;
        }

        public int getTextColor() {
            return mTextColor;
        }

        public boolean isBold() {
            return mIsBold;
        }

        public boolean isItalic() {
            return mIsItalic;
        }

        /**
         * These setters change only this object; a handler that has already applied it keeps its
         * own copied field values.
         */
        public void setAlpha(float mAlpha) {
            this.mAlpha = mAlpha;
        }

        public void setBold(boolean bold) {
            mIsBold = bold;
        }

        public void setItalic(boolean italic) {
            mIsItalic = italic;
        }

        public void setLabel(int mLabel) {
            this.mLabel = mLabel;
        }

        public void setShadowColor(int mShadowColor) {
            this.mShadowColor = mShadowColor;
        }

        public void setShadowValue(float mShadowValue) {
            this.mShadowValue = mShadowValue;
        }

        public void setStrokeColor(int mStrokeColor) {
            this.mStrokeColor = mStrokeColor;
        }

        public void setStrokeValue(float mStrokeValue) {
            this.mStrokeValue = mStrokeValue;
        }

        public void setTextColor(int mTextColor) {
            this.mTextColor = mTextColor;
        }
    }

    /**
     * Receives style changes caused by user actions. onStroke and onShadow get widths (fraction ×
     * max), and onAlpha gets 1 minus the slider fraction. The handler's own set methods never call
     * it.
     */
    public interface OnSubtitleStyleListener{
        /**
         * Called before the handler loads the preset into its fields, so the handler's getters
         * still return the old style during this call.
         */
        void onPreset(PresetStyle style);
        void onColor(int color);
        void onBold(boolean isBold);
        void onItalic(boolean isItalic);
        void onStroke(int strokeColor, float strokeValue);
        void onShadow(int shadowColor, float shadowValue);
        void onAlpha(float alphaValue);
        void onLabel(int labelColor);
    }
}
