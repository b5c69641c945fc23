/*
 * Lists four editing tools as cards: crop video, trim video, compress video and crop image. Each
 * card is visible only when the matching extra-tools flag in the app config is true. Tapping a
 * card opens the media picker with a tool-specific callback object, which builds a scene from the
 * selection and starts its editor for request code 123. onActivityResult catches a successful
 * result for 123 and hands its edit_result string and is_image flag to ResultActivity. The binding
 * is lazy and first inflated by setContentView in onCreate, which must run before setupToolCards.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.tool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ResultActivity;
import com.dralatro.ve.ip.SelectMediaActivity;

import p000.config.AppConfigData;
import p000.config.appdata.AppDataResponse;
import p000.config.appdata.ExtraToolsShowStatus;

import unnamed.ClickEffects;
import kotlin.Lazy;
import unnamed.LambdaBase;
import unnamed.LazyFactory;
import unnamed.ObjectChecks;
import kotlin.jvm.functions.Function0;
import unnamed.ThemedActivity;
import unnamed.ToolsBinding;
import unnamed.ViewExtensionsKt;

public final class ToolsActivity extends ThemedActivity {

    /**
     * View binding, inflated on the first getBinding call.
     */
    public final Lazy binding;

    public ToolsActivity() {
        final class BindingProvider extends LambdaBase implements Function0 {
            BindingProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return binding();
            }

            public final ToolsBinding binding() {
                return ToolsBinding.inflate(ToolsActivity.this.getLayoutInflater());
            }
        }
        binding = LazyFactory.create(new BindingProvider());
    }

    /**
     * The back button delegates to onBackPressed.
     */
    public static final void onBackClick(ToolsActivity toolsActivity, View view) {
        ObjectChecks.checkNotNullParameter(toolsActivity, "this$0");
        toolsActivity.onBackPressed();
    }

    /**
     * The three video tools pass 1 as the picker's second argument and crop image passes 2; the
     * remaining arguments are the same for all four. The callback object decides which editor the
     * selection reaches.
     */
    public static final void onCropVideoClick(ToolsActivity toolsActivity, View view) {
        ObjectChecks.checkNotNullParameter(toolsActivity, "this$0");
        // CropVideoPicker sends the chosen video to CropVideoActivity.
        SelectMediaActivity.Companion.openPicker(toolsActivity, 1, false, true, new CropVideoPicker(toolsActivity));
    }

    public static final void onTrimVideoClick(ToolsActivity toolsActivity, View view) {
        ObjectChecks.checkNotNullParameter(toolsActivity, "this$0");
        // InterceptPicker sends the chosen video to InterceptActivity.
        SelectMediaActivity.Companion.openPicker(toolsActivity, 1, false, true, new InterceptPicker(toolsActivity));
    }

    public static final void onCompressVideoClick(ToolsActivity toolsActivity, View view) {
        ObjectChecks.checkNotNullParameter(toolsActivity, "this$0");
        // CompressVideoPicker sends the chosen video to VideoCompressActivity.
        SelectMediaActivity.Companion.openPicker(toolsActivity, 1, false, true, new CompressVideoPicker(toolsActivity));
    }

    public static final void onCropImageClick(ToolsActivity toolsActivity, View view) {
        ObjectChecks.checkNotNullParameter(toolsActivity, "this$0");
        // CropImagePicker opens the same CropVideoActivity as crop video; only the picker argument
        // differs.
        SelectMediaActivity.Companion.openPicker(toolsActivity, 2, false, true, new CropImagePicker(toolsActivity));
    }

    public final ToolsBinding getBinding() {
        return (ToolsBinding) binding.getValue();
    }

    /**
     * Forwards the editor's edit_result string and the image flag to ResultActivity; the other
     * arguments are fixed values.
     */
    public final void showEditResult(String str, boolean isImage) {
        ResultActivity.Companion companion = ResultActivity.Companion;
        ObjectChecks.checkNotNull(str);
        ResultActivity.Companion.start$default(companion, this, str, null, false, false, false, isImage, null, 188, null);
    }

    /**
     * Sets the visibility and the click handling of the four tool cards, plus the back button.
     */
    public final void setupToolCards() {
        AppDataResponse appData;
        ExtraToolsShowStatus extraTools;
        MaterialCardView materialCardView = getBinding().mcCropVideo;
        ObjectChecks.checkNotNullExpressionValue(materialCardView, "mcCropVideo");
        AppConfigData cropVideoConfig = getApp().getAppConfigData();
        // The card shows only when the config, its app data and its extra tools are all non-null
        // and getCropVideo is true; a null anywhere in that chain hides it. The same chain is read
        // again for each card below.
        ViewExtensionsKt.showIf(materialCardView, cropVideoConfig != null && (appData = cropVideoConfig.getAppData()) != null && (extraTools = appData.getExtraTools()) != null && extraTools.getCropVideo());
        MaterialCardView materialCardView2 = getBinding().mcTrimVideo;
        ObjectChecks.checkNotNullExpressionValue(materialCardView2, "mcTrimVideo");
        AppConfigData trimVideoConfig = getApp().getAppConfigData();
        ViewExtensionsKt.showIf(materialCardView2, trimVideoConfig != null && (appData = trimVideoConfig.getAppData()) != null && (extraTools = appData.getExtraTools()) != null && extraTools.getTrimVideo());
        MaterialCardView materialCardView3 = getBinding().mcCompressVideo;
        ObjectChecks.checkNotNullExpressionValue(materialCardView3, "mcCompressVideo");
        AppConfigData compressVideoConfig = getApp().getAppConfigData();
        ViewExtensionsKt.showIf(materialCardView3, compressVideoConfig != null && (appData = compressVideoConfig.getAppData()) != null && (extraTools = appData.getExtraTools()) != null && extraTools.getCompressVideo());
        MaterialCardView materialCardView4 = getBinding().mcCropImage;
        ObjectChecks.checkNotNullExpressionValue(materialCardView4, "mcCropImage");
        AppConfigData cropImageConfig = getApp().getAppConfigData();
        ViewExtensionsKt.showIf(materialCardView4, cropImageConfig != null && (appData = cropImageConfig.getAppData()) != null && (extraTools = appData.getExtraTools()) != null && extraTools.getCropImage());
        getBinding().ivBack.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ToolsActivity.onBackClick(ToolsActivity.this, view);
            }
        });
        MaterialCardView materialCardView5 = getBinding().mcCropVideo;
        ObjectChecks.checkNotNullExpressionValue(materialCardView5, "mcCropVideo");
        // Click effects and listeners are set on all four cards whatever visibility was chosen
        // above.
        ClickEffects.apply(materialCardView5);
        getBinding().mcCropVideo.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ToolsActivity.onCropVideoClick(ToolsActivity.this, view);
            }
        });
        MaterialCardView materialCardView6 = getBinding().mcTrimVideo;
        ObjectChecks.checkNotNullExpressionValue(materialCardView6, "mcTrimVideo");
        ClickEffects.apply(materialCardView6);
        getBinding().mcTrimVideo.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ToolsActivity.onTrimVideoClick(ToolsActivity.this, view);
            }
        });
        MaterialCardView materialCardView7 = getBinding().mcCompressVideo;
        ObjectChecks.checkNotNullExpressionValue(materialCardView7, "mcCompressVideo");
        ClickEffects.apply(materialCardView7);
        getBinding().mcCompressVideo.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ToolsActivity.onCompressVideoClick(ToolsActivity.this, view);
            }
        });
        MaterialCardView materialCardView8 = getBinding().mcCropImage;
        ObjectChecks.checkNotNullExpressionValue(materialCardView8, "mcCropImage");
        ClickEffects.apply(materialCardView8);
        getBinding().mcCropImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ToolsActivity.onCropImageClick(ToolsActivity.this, view);
            }
        });
    }

    /**
     * Example: an editor returns RESULT_OK (-1) for request 123 with an edit_result and is_image
     * true, so ResultActivity opens as an image result. A cancelled result, a null intent or any
     * other request code is ignored, and is_image falls back to false when absent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == -1 && intent != null && requestCode == 123) {
            showEditResult(intent.getStringExtra("edit_result"), intent.getBooleanExtra("is_image", false));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // White status and navigation bars are set before super.onCreate.
        setSystemBarStyles(ThemedActivity.SystemBarStyle.WHITE, ThemedActivity.NavigationBarStyle.WHITE);
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        // Runs after setContentView so the cards exist; the config flags are read again on every
        // creation.
        setupToolCards();
    }
}
