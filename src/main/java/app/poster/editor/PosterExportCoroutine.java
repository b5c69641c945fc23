/*
 * Renders the poster editor's layout into a bitmap at twice its on-screen size, saves it as an
 * image file or a one-page PDF, and returns the saved paths and size. It runs as a two-argument
 * suspend lambda: invoke builds a fresh instance through create and runs invokeSuspend, which does
 * all the work in one pass without suspending. The export settings choose the background fill, the
 * file format, the target directory and the compression quality. The bitmap is recycled once it is
 * saved, so callers get only paths and dimensions.
 */
package app.poster.editor;

import kotlin.Unit;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.view.View;

import com.dralatro.ui.base.activity.BindingActivity;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.binding.PosterEditBinding;
import app.photo.ExportConfig;
import app.photo.ImageFormat;
import app.photo.ImageOptions;
import app.callback2.TwoArgFunction;
import app.view.touch.ImageSaver;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileOutputStream;

public final class PosterExportCoroutine extends SuspendLambda implements TwoArgFunction {
   public final PosterEditorActivity activity;
   public final ExportConfig options;

   public PosterExportCoroutine(PosterEditorActivity activity, ExportConfig options, Continuation continuation) {
      // The arity of 2 matches the scope and continuation arguments that invoke receives.
      super(2, continuation);
      this.activity = activity;
      this.options = options;
   }

   @Override
   public final Continuation create(Object receiver, Continuation completion) {
      // Each call gives a new instance that carries the same activity and settings but is bound to
      // the given completion.
      return new PosterExportCoroutine(this.activity, this.options, completion);
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      return ((PosterExportCoroutine)this.create((CoroutineScope)receiver, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // If the coroutine was resumed with a failure, this rethrows it before any rendering
         // starts.
         ResultKt.throwOnFailure(result);
         BindingActivity bindingActivity = this.activity;
         View view = ((PosterEditBinding)bindingActivity.getBinding()).rlEditor;
         // Render the editor at twice its on-screen size
         int width = view.getWidth() * 2;
         int height = view.getHeight() * 2;
         // 1073741824 is MeasureSpec.EXACTLY, so the view is measured at its current measured
         // size; the layout call below then places it at its current position so that getWidth and
         // getHeight match those measured values.
         view.measure(android.view.View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), 1073741824), android.view.View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), 1073741824));
         int left = view.getLeft();
         int top = view.getTop();
         int leftAgain = view.getLeft();
         int measuredWidth = view.getMeasuredWidth();
         int topAgain = view.getTop();
         int measuredHeight = view.getMeasuredHeight();
         view.layout(left, top, measuredWidth + leftAgain, measuredHeight + topAgain);
         // The factors map the laid-out view onto the doubled bitmap; a 500 by 300 view gives a
         // 1000 by 600 target and a scale of 2 on each axis.
         float scaleX = (float)width / (float)view.getWidth();
         float scaleY = (float)height / (float)view.getHeight();
         // A view that had no on-screen size falls back to its measured size for the bitmap.
         if (width <= 0) {
            width = view.getMeasuredWidth();
         }

         if (height <= 0) {
            height = view.getMeasuredHeight();
         }

         Bitmap mutableBitmapCopy = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         if (mutableBitmapCopy != null) {
            Canvas canvas = new Canvas(mutableBitmapCopy);
            canvas.translate(0.0F, 0.0F);
            ExportConfig options = this.options;
            // JPG output, or settings with enabled false, get a colour from the settings added
            // over the canvas; any other case clears the canvas to transparent so PNG or WEBP keep
            // alpha.
            if (options.isJpg() || !options.getEnabled()) {
               canvas.drawColor(options.getMaxSize(), PorterDuff.Mode.ADD);
            } else {
               canvas.drawColor(-1, PorterDuff.Mode.CLEAR);
            }

            canvas.scale(scaleX, scaleY);
            view.draw(canvas);
            ImageFormat format = options.getFormat();
            String absolutePath;
            String previewPath;
            switch (format) {
            case PNG:
            case JPG:
            case WEBP: {
               String extension = options.isJpg() ? "jpg" : (options.isWebp() ? "webp" : "png");
               // WEBP is lossless on API levels above 29 and uses the older WEBP format below
               // that.
               Bitmap.CompressFormat compressFormat = options.isJpg() ? Bitmap.CompressFormat.JPEG : (options.isWebp() ? (Build.VERSION.SDK_INT > 29 ? Bitmap.CompressFormat.WEBP_LOSSLESS : Bitmap.CompressFormat.WEBP) : Bitmap.CompressFormat.PNG);
               // The file name is the current time in milliseconds plus the extension, so each
               // export gets its own name.
               File file = new File(options.getPhotoDirectory(), System.currentTimeMillis() + "." + extension);
               File parent = file.getParentFile();
               if (parent != null) {
                  if (!parent.exists()) {
                     parent.mkdirs();
                  }

                  ImageSaver.save(bindingActivity, mutableBitmapCopy, file, compressFormat, options.getQuality());
                  absolutePath = file.getAbsolutePath();
                  previewPath = absolutePath;
                  break;
               }

               // Without a parent directory nothing is written, and both paths come back empty.
               absolutePath = "";
               previewPath = absolutePath;
               break;
            }
            case PDF: {
               PdfDocument document = new PdfDocument();
               String timestamp = String.valueOf(System.currentTimeMillis());
               File file = new File(options.documentsDirectory, timestamp + ".pdf");
               File parent = file.getParentFile();
               if (parent != null) {
                  if (!parent.exists()) {
                     parent.mkdirs();
                  }

                  // The page is exactly as large as the bitmap, in pixels, and is page number 1.
                  PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(mutableBitmapCopy.getWidth(), mutableBitmapCopy.getHeight(), 1).create());
                  page.getCanvas().drawBitmap(mutableBitmapCopy, 0.0F, 0.0F, null);
                  document.finishPage(page);
                  // On a write failure the stream is closed with the error attached and the error
                  // is rethrown; the document is closed whether or not the write succeeds.
                  try {
                     FileOutputStream fos = new FileOutputStream(file);
                     try {
                        document.writeTo(fos);
                        Unit written = Unit.INSTANCE;
                     } catch (Throwable e) {
                        try {
                           throw e;
                        } finally {
                           CloseableKt.closeFinally(fos, e);
                        }
                     }

                     fos.close();
                  } finally {
                     document.close();
                  }
                  absolutePath = file.getAbsolutePath();
                  // A JPEG preview is stored next to the PDF
                  File previewFile = new File(options.getPhotoDirectory(), "preview_" + timestamp + ".jpg");
                  ImageSaver.save(bindingActivity, mutableBitmapCopy, previewFile, Bitmap.CompressFormat.JPEG, 80);
                  previewPath = previewFile.getAbsolutePath();
                  break;
               }

               absolutePath = "";
               previewPath = absolutePath;
               break;
            }
            default:
               throw new kotlin.NoWhenBranchMatchedException();
            }

            // After recycling, the bitmap must not be used; only the saved files remain.
            mutableBitmapCopy.recycle();
            return new ImageOptions(absolutePath, previewPath, width, height);
         }

         // When no bitmap was created, the result is built from the ImageOptions defaults instead
         // of saved paths.
         return new ImageOptions(null, null, 0, 0, 15, null);
      } catch (Throwable thrown) {
         // Any error, checked or not, reaches the caller as it is, without being wrapped.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
