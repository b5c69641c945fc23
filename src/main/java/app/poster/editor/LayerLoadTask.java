package app.poster.editor;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.font.FontLoader;
import app.layers.LayerAdapter;
import app.ui.binding.PosterEditBinding;

import com.bumptech.glide.Glide;
import com.onegravity.rteditor.effects.ParagraphSpanProcessor;
import com.onegravity.rteditor.spans.AlignmentSpan;
import com.onegravity.rteditor.spans.BackgroundColorSpan;
import com.onegravity.rteditor.spans.BoldSpan;
import com.onegravity.rteditor.spans.ForegroundColorSpan;
import com.onegravity.rteditor.spans.ItalicSpan;
import com.onegravity.rteditor.spans.SubscriptSpan;
import com.onegravity.rteditor.spans.SuperscriptSpan;
import com.onegravity.rteditor.spans.TypefaceSpan;
import animation.transform.BaseLayer;
import com.dralatro.sticker.container.TrashElementContainerView;

import app.image.AppImageView;
import app.image.BackgroundComponent;
import app.image.GraphicElement;
import app.image.MaskElement;
import app.image.MaskedImageItem;
import app.image.ShapeView;
import app.image.StickerElement;
import app.image.TextElement;
import app.image.TintableElement;
import com.onegravity.rteditor.fonts.RTTypeface;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;


import org.json.JSONArray;
import org.json.JSONObject;

import com.onegravity.rteditor.utils.TextDirection;
import com.onegravity.rteditor.utils.TextLayout;
import com.onegravity.rteditor.utils.TextParagraph;
import spec.ItemSpec;
import kotlin.jvm.internal.Ref;
import app.spans.LetterSpacingSpan;
import animation.transform.StickerItem;
import flip.FlipListener;
import java.util.Objects;

public final class LayerLoadTask implements Runnable {
    public final TextSelectionState holder;
    public final JSONObject sceneJson;
    public final float canvasWidth;
    public final float canvasHeight;
    public final PosterEditorAction callback;

    public LayerLoadTask(TextSelectionState holder, JSONObject sceneJson, float canvasWidth, float canvasHeight, PosterEditorAction callback) {
        this.holder = holder;
        this.sceneJson = sceneJson;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            PosterEditBinding posterModel = this.holder.posterModel;
            TrashElementContainerView containerView = posterModel.elementContainerView;
            containerView.unselectElement();

            AppCompatImageView ivEditorTempBg = posterModel.ivEditorTempBg;

            View flEditor = posterModel.flEditor;
            Glide.with(ivEditorTempBg)
                    .load(Uri.parse("file:///android_asset/bg.jpg"))
                    .into(ivEditorTempBg);

            JSONArray layers = this.sceneJson.getJSONArray("layers");
            ArrayList<StickerItem> arrayList = new ArrayList<>();
            int size = layers.length();

            int i = 0;
            while (i < size) {
                JSONObject jsonObject = layers.getJSONObject(i);
                String type2 = jsonObject.optString("type", "NONE");
                String name = jsonObject.optString("name", "");

                String text2 = (this.holder.pendingText + "/" + jsonObject.optString("filePath", ""));

                boolean visible = jsonObject.getBoolean("visible");
                int id = jsonObject.optInt("id");
                String align = jsonObject.optString("align", "left");
                boolean isGroup = jsonObject.optBoolean("group", false);
                double angle = jsonObject.optDouble("angle", 0.0);
                boolean maskStatic = jsonObject.optBoolean("maskStatic", false);
                boolean movable = jsonObject.optBoolean("movable", true);
                boolean lock = jsonObject.optBoolean("lock", false);
                boolean selectable = jsonObject.optBoolean("selectable", true);
                JSONObject rotateBounds = jsonObject.optJSONObject("rotateBounds");
                JSONObject bounds = jsonObject.optJSONObject("bounds");
                if (bounds != null) {
                    rotateBounds = bounds;
                }
                int left = rotateBounds.getInt("left");
                int top = rotateBounds.getInt("top");
                int width = jsonObject.getInt("width");
                int height = jsonObject.getInt("height");
                Object deepLinkObj = new Ref.ObjectRef();

                if (Objects.equals(type2, "Text")) {
                    String text = jsonObject.getString("text");
                    JSONArray tArray = jsonObject.optJSONArray("textStyle");
                    String text3 = text;
                    String lowerCase4 = text3;

                    text3 = lowerCase4.replace("\r", "\n");
                    lowerCase4 = text3.replace("\u0003", "\n");
                    SpannableString spannableString = new SpannableString(lowerCase4);
                    double textSize = jsonObject.optDouble("textSize", 12.0d);

                    int index;
                    int size1;
                    if (tArray != null) {
                        size1 = tArray.length();
                        index = 0;
                        while (index < size1) {
                            String span = null;
                            JSONObject textStyle = tArray.getJSONObject(index);
                            int from = textStyle.getInt("from");
                            int to = textStyle.getInt("to");
                            if (to > lowerCase4.length()) {
                                to = lowerCase4.length() - 1;
                            }
                            JSONObject jSONObject = textStyle.optJSONObject("style");
                            if (jSONObject != null) {
                                String fontCap = jSONObject.optString("fontCap", "normal");
                                if (fontCap.equals("allCaps")) {
                                    try {
                                        if (from >= 0 && to < lowerCase4.length()) {
                                            String substring = lowerCase4.substring(0, from);

                                            String substring2 = lowerCase4.substring(from, to + 1);
                                            Locale locale = Locale.getDefault();

                                            String substring3 = substring2.toUpperCase(locale);

                                            String substring4 = lowerCase4.substring(to + 1);

                                            span = substring + substring3 + substring4;
                                        } else {
                                            android.util.Log.w("LayerLoadTask", "Invalid indices");
                                        }
                                        // An unusable range leaves the text as it is.
                                        if (span != null) {
                                            lowerCase4 = span;
                                        }
                                    } catch (Exception e) {
                                        // A failed upper-casing leaves the text as it is.
                                    }
                                }
                            }
                            index++;
                        }
                        spannableString = new SpannableString(lowerCase4);
                        int size2 = tArray.length();
                        index = 0;

                        while (index < size2) {
                            JSONObject textStyle = tArray.getJSONObject(index);
                            int from = textStyle.getInt("from");
                            int to = textStyle.getInt("to");
                            BoldSpan boldSpan = new BoldSpan();
                            ItalicSpan italicSpan = new ItalicSpan();
                            UnderlineSpan underlineSpan = new UnderlineSpan();
                            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                            SuperscriptSpan superscriptSpan = new SuperscriptSpan();
                            SubscriptSpan subscriptSpan = new SubscriptSpan();
                            if (to > lowerCase4.length()) {
                                to = lowerCase4.length();
                            }
                            JSONObject jSONObject = textStyle.optJSONObject("style");
                            if (jSONObject != null) {
                                boolean bold1 = jSONObject.optBoolean("bold");
                                if (bold1) {
                                    spannableString.setSpan(boldSpan, from, to, 18);
                                }
                                boolean italic = jSONObject.optBoolean("italic");
                                if (italic) {
                                    spannableString.setSpan(italicSpan, from, to, 18);
                                }
                                boolean underline = jSONObject.optBoolean("underline");
                                if (underline) {
                                    spannableString.setSpan(underlineSpan, from, to, 18);
                                }
                                boolean strikethrough = jSONObject.optBoolean("strikethrough");
                                if (strikethrough) {
                                    spannableString.setSpan(strikethroughSpan, from, to, 18);
                                }
                                boolean superscript = jSONObject.optBoolean("superscript");
                                if (superscript) {
                                    spannableString.setSpan(superscriptSpan, from, to, 18);
                                }
                                boolean subscript = jSONObject.optBoolean("subscript");
                                if (subscript) {
                                    spannableString.setSpan(subscriptSpan, from, to, 18);
                                }
                                float f3 = ((float) jSONObject.optInt("letterSpacing", 0)) / 1000.0f;
                                spannableString.setSpan(new LetterSpacingSpan(f3), from, to, 18);
                                String value = jSONObject.optString("color", "#000000");
                                int parseColor = Color.parseColor(value);
                                spannableString.setSpan(new ForegroundColorSpan(parseColor), from, to, 18);
                                String lowerCase3 = jSONObject.optString("bgColor", "#00000000");
                                if (!lowerCase3.equals("#00000000")) {
                                    int parseColor2 = Color.parseColor(lowerCase3);
                                    spannableString.setSpan(new BackgroundColorSpan(parseColor2), from, to, 18);
                                }
                                float f4 = ((float) jSONObject.optInt("horizontalScale", 100)) / 100.0f;
                                if (f4 != 1.0f) {
                                    spannableString.setSpan(new ScaleXSpan(f4), from, to, 18);
                                }
                                String fontPostScriptName = jSONObject.optString("fontPostScriptName");
                                String fontName = jSONObject.optString("fontName");
                                String fontStyleName = jSONObject.optString("fontStyleName");
                                String path = this.holder.pendingText;

                                File fontsDir = new File(path, "font");
                                File fontFile = null;
                                if (fontsDir.exists() && fontsDir.isDirectory()) {
                                    File[] files = fontsDir.listFiles();
                                    if (files != null) {
                                        int i2 = files.length;
                                        for (int i3 = 0; i3 < i2; i3++) {
                                            File file2 = files[i3];
                                            if (Objects.equals(file2.getName(), fontPostScriptName + ".ttf")
                                                    || Objects.equals(file2.getName(), fontPostScriptName + ".otf")) {
                                                fontFile = file2;
                                                break;
                                            }
                                        }
                                    }
                                }
                                File fontFile2 = fontFile;
                                if (fontFile2 != null) {
                                    Typeface loadTypeface = FontLoader.loadTypeface(fontFile2);
                                    RTTypeface fontInfo = new RTTypeface(fontPostScriptName, fontName, fontStyleName, loadTypeface, fontFile2);
                                    spannableString.setSpan(new TypefaceSpan(fontInfo), from, to, 18);
                                }
                            }
                            index++;
                        }
                    }
                    float b = (((float) flEditor.getWidth()) * ((float) textSize)) / this.canvasWidth;

                    Layout.Alignment alignment = Objects.equals(align, "Rght") ? Layout.Alignment.ALIGN_OPPOSITE : Objects.equals(align, "left") ? Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_CENTER;

                    spannableString.setSpan(new AlignmentSpan(alignment, false), 0, spannableString.length(), 18);
                    ParagraphSpanProcessor processor = new ParagraphSpanProcessor<>();
                    TextLayout textLayout = new TextLayout(spannableString);
                    ArrayList paragraphs = textLayout.paragraphs;
                    int size3 = paragraphs.size();
                    index = 0;
                    while (index < size3) {
                        Object obj = paragraphs.get(index);
                        index++;
                        TextParagraph paragraph = (TextParagraph) obj;
                        boolean rtl = TextDirection.isRtl(lowerCase4, paragraph.start, paragraph.end);
                        processor.addParagraphSpan(new AlignmentSpan(alignment, rtl), paragraph);
                    }
                    processor.process(spannableString);
                    float b2 = b / this.holder.activity.getResources().getDisplayMetrics().scaledDensity;
                    UiActionLambda textCallback = new UiActionLambda(2, jsonObject, (Ref.ObjectRef) deepLinkObj);
                    TextElement textElement = new TextElement(spannableString, b2, -2.0f, -2.0f, null, (float) angle, false, false, false, false, (kotlin.jvm.functions.Function1) textCallback);
                    ((Ref.ObjectRef) deepLinkObj).element = textElement;

                } else if (Objects.equals(type2, "Shape")) {
                    ItemSpec itemSpec = new ItemSpec(width, height, this.canvasWidth, this.canvasHeight, flEditor);
                    ((Ref.ObjectRef) deepLinkObj).element = new ShapeView(text2, itemSpec);
                } else if (Objects.equals(type2, "Graphic")) {
                    ItemSpec itemSpec = new ItemSpec(width, height, this.canvasWidth, this.canvasHeight, flEditor);

                    ((Ref.ObjectRef) deepLinkObj).element = new GraphicElement(text2, itemSpec);
                } else if (Objects.equals(type2, "Sticker")) {
                    ItemSpec itemSpec = new ItemSpec(width, height, this.canvasWidth, this.canvasHeight, flEditor);

                    ((Ref.ObjectRef) deepLinkObj).element = new StickerElement(text2, itemSpec);
                } else {
                    boolean equalsIgnoreCase1 = type2.equalsIgnoreCase("Image") || type2.equalsIgnoreCase("SmartObject");
                    boolean equalsIgnoreCase2 = name.equalsIgnoreCase("bg") || name.equalsIgnoreCase("background");

                    if (equalsIgnoreCase1 && equalsIgnoreCase2) {
                        String bgType = jsonObject.optString("bgType", "img");
                        String extraData = jsonObject.optString("extraData", "");
                        String filePath2 = jsonObject.optString("filePath", "");
                        BackgroundComponent.BgType bgKind;
                        Object obj2;
                        if (Objects.equals(bgType, "color")) {
                            String value = jsonObject.optString("filePath", "");
                            int parseColor3 = Color.parseColor(value);
                            obj2 = Integer.valueOf(parseColor3);
                            bgKind = BackgroundComponent.BgType.COLOR;
                        } else if (Objects.equals(bgType, "pattern")) {
                            if (!filePath2.startsWith("file:///android_asset")) {
                                filePath2 = (this.holder.pendingText + "/" + filePath2);
                            }
                            bgKind = BackgroundComponent.BgType.PATTERN;
                            obj2 = filePath2;
                        } else {
                            obj2 = (this.holder.pendingText + "/" + filePath2);
                            bgKind = BackgroundComponent.BgType.IMAGE;
                        }
                        JSONObject jSONObject2 = jsonObject.optJSONObject("style");
                        ItemSpec itemSpec = new ItemSpec(width, height, this.canvasWidth, this.canvasHeight, flEditor);
                        ((Ref.ObjectRef) deepLinkObj).element = new BackgroundComponent(obj2, bgKind, extraData, jSONObject2, itemSpec);
                    } else if (type2.equalsIgnoreCase("Image") || type2.equalsIgnoreCase("SmartObject")) {

                        TintableElement obj3;
                        if (isGroup) {
                            // A grouped image takes its mask from the following layer.
                            i++;
                            JSONObject jSONObject3 = layers.getJSONObject(i);
                            String path4 = (this.holder.pendingText + "/" + jSONObject3.optString("filePath", ""));

                            if (maskStatic) {
                                ItemSpec itemSpec = new ItemSpec(width, height, this.canvasWidth, this.canvasHeight, flEditor);

                                obj3 = new MaskElement(text2, path4, jSONObject3, itemSpec);
                            } else {
                                ItemSpec itemSpec =
                                        new ItemSpec(
                                                width,
                                                height,
                                                this.canvasWidth,
                                                this.canvasHeight,
                                                flEditor);
                                obj3 = new MaskedImageItem(text2, path4, jSONObject3, itemSpec);
                            }
                        } else {
                            ItemSpec itemSpec =
                                    new ItemSpec(
                                            width,
                                            height,
                                            this.canvasWidth,
                                            this.canvasHeight,
                                            flEditor);
                            obj3 = new AppImageView(text2, itemSpec);
                        }
                        ((Ref.ObjectRef) deepLinkObj).element = obj3;
                    } else if (type2.equalsIgnoreCase("GroupS")) {
                        // Group markers produce no element.
                    } else if (type2.equalsIgnoreCase("GroupE")) {
                        // Group markers produce no element.
                    }
                }

                StickerItem item2 = (StickerItem) ((Ref.ObjectRef) deepLinkObj).element;
                if (item2 != null) {
                    StickerItem item4 = item2;
                    float f7 = (float) ((left - (this.canvasWidth / ((float) 2))) + ((float) (width / 2)));
                    float f8 = (float) ((top - (this.canvasHeight / ((float) 2))) + ((float) (height / 2)));
                    StickerItem item5 = item4;

                    float x = f7 * ((float) containerView.getWidth()) / this.canvasWidth;

                    float y = f8 * ((float) containerView.getHeight()) / this.canvasHeight;

                    item2.offsetX = x;
                    item2.offsetY = y;
                    item5.rotation = (float) angle;
                    item5.refreshView();
                    item5.visible = visible;
                    item5.refreshView();

                    item5.itemId = id;
                    item5.extras = jsonObject;

                    int optInt = jsonObject.optInt("opacity", 100);

                    item5.opacity = (float) kotlin.ranges.RangesKt.coerceIn(optInt, 0, 100) / 100.0f;
                    item5.refreshView();
                    item5.setScale((float) jsonObject.optDouble("scale", 1.0d));
                    JSONObject transform = jsonObject.optJSONObject("transform");

                    if (transform != null) {
                        item5.tiltX = (float) transform.optDouble("x", 0.0d);
                        item5.tiltY = (float) transform.optDouble("y", 0.0d);
                        item5.rotation = (float) transform.optDouble("z", 0.0d);
                    }
                    JSONObject style = jsonObject.optJSONObject("style");
                    if (style != null) {
                        int tint = Color.parseColor(style.optString("tint", "#00000000"));
                        if (tint != 0 && (item2 instanceof TintableElement)) {
                            ((TintableElement) item2).setTint(tint, PorterDuff.Mode.MULTIPLY);
                        }
                    }
                    boolean optBoolean = jsonObject.optBoolean("flipv", false);

                    boolean optBoolean2 = jsonObject.optBoolean("fliph", false);
                    if (item2 instanceof TintableElement) {
                        TintableElement imageElement = (TintableElement) item2;

                        imageElement.flipVertical = optBoolean;

                        imageElement.flipHorizontal = optBoolean2;
                        ImageView imageView = imageElement.imageView;
                        if (imageView != null) {
                            ((FlipListener) imageView).setFlip(optBoolean, optBoolean2);
                        }
                    }
                    item4.movable = movable;
                    item4.selectable = selectable;
                    item4.locked = lock;
                    arrayList.add(item4);
                }
                i++;
            }
            int i7 = arrayList.size() - 1;
            int i8 = i7;
            boolean z = i7 > -1;

            // Elements are added from the last layer to the first.
            while (z) {
                int i9 = i8;
                i8--;

                Object obj4 = arrayList.get(i9);
                StickerItem item6 = (StickerItem) obj4;

                containerView.addElement(item6, false, -1, -1, null);

                z = i8 > -1;
            }
            LayerAdapter layerAdapter = new LayerAdapter(arrayList);
            this.callback.invoke(layerAdapter);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Passes checked exceptions such as JSONException out of run() unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
