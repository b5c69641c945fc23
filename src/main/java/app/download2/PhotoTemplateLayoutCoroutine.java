/*
 * A coroutine body that sizes the capture card to the template's aspect ratio and then loads the
 * template thumbnail into the save image. invoke builds a fresh instance through create and runs
 * invokeSuspend with Unit. The body has no suspension point, so it finishes in one pass and
 * returns Unit.
 */
package app.download2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback2.TwoArgFunction;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.photo.PhotoTemplateInfoItem;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.binding.ActivityPhotoTemplateDetailBinding;

import com.bumptech.glide.Glide;
import com.dralatro.ui.base.activity.BindingActivity;
import com.dralatro.ui.screen.photo.detail.PhotoTemplateDetailActivity;

public final class PhotoTemplateLayoutCoroutine extends SuspendLambda implements TwoArgFunction {
    public final PhotoTemplateDetailActivity activity;
    public final PhotoTemplateInfoItem item;

    public PhotoTemplateLayoutCoroutine(PhotoTemplateInfoItem item, PhotoTemplateDetailActivity activity, Continuation continuationHandle) {
        super(2, continuationHandle);
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuationHandle) {
        // Each start copies the item and activity into a new instance, so each run has its own
        // continuation.
        return new PhotoTemplateLayoutCoroutine(this.item, this.activity, continuationHandle);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PhotoTemplateLayoutCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i;
        int i2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine resumed with a failure, this rethrows it before any view is touched.
        ResultKt.throwOnFailure(obj);
        PhotoTemplateInfoItem photoTemplateInfoItem = this.item;
        int width = photoTemplateInfoItem.getWidth();
        int height = photoTemplateInfoItem.getHeight();
        // If either side is -1, both sides are replaced. A 1080x-1 template therefore becomes
        // 540x960, not 1080x960.
        if (width != -1 && height != -1) {
            i = width;
            i2 = height;
        } else {
            // Unknown template size: fall back to 540x960
            i = 540;
            i2 = 960;
        }
        BindingActivity photoTemplateDetailActivity = this.activity;
        ViewGroup.LayoutParams layoutParams = ((ActivityPhotoTemplateDetailBinding) photoTemplateDetailActivity.getBinding()).cardViewCaptureSave.getLayoutParams();
        ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio = i + ":" + i2;
        // Glide ties the request to the activity's lifecycle, and the image arrives asynchronously
        // after the ratio has been set.
        Glide.with(photoTemplateDetailActivity)
                .load(photoTemplateInfoItem.resolveThumb())
                .into(((ActivityPhotoTemplateDetailBinding) photoTemplateDetailActivity.getBinding()).templateSaveImage);
        return Unit.INSTANCE;
    }
}
