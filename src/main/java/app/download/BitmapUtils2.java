/*
 * Writes a bitmap to a file, picking PNG, WEBP or JPEG from the end of the file name, and renders
 * a GradientDrawable into a new bitmap of a given size. The two static helpers do not depend on
 * each other.
 */
package app.download;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public class BitmapUtils2 {
    /**
     * 保存多媒体到磁盘
     * @param bitmap 多媒体文件
     * @param quality 压缩质量，最小为 10
     * @param targetFile 目标文件路径
     * @throws IOException (@link IOException)
     */
    public static void saveBitmap(Bitmap bitmap, int quality, String targetFile) throws IOException {
        // A null bitmap or an empty path writes nothing and throws nothing.
        if (bitmap != null && !TextUtils.isEmpty(targetFile)) {
            File file = new File(targetFile);
            // Missing parent folders are created so the output stream can open the file.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            } else if (file.exists()){
                file.createNewFile();
            }
            FileOutputStream fOut = new FileOutputStream(file);
            try {
            String fileName = new File(targetFile).getName();
            // The ending is matched case-insensitively, so photo.PNG is saved as PNG, and any
            // other ending falls back to JPEG.
            if(fileName.toLowerCase().endsWith("png")) {
                // Quality is floored at 10, so 5 becomes 10.
                bitmap.compress(Bitmap.CompressFormat.PNG, Math.max(10, quality), fOut);
            }else if(fileName.toLowerCase().endsWith("webp")) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, Math.max(10, quality), fOut);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(10, quality), fOut);
            }
            fOut.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws.
                fOut.close();
            }
        } else {
            Objects.toString(bitmap);
        }
    }

   /**
     * 将图片Drawable转换为Bitmap
     * @param drawable (@link Drawable)
     * @param width 指定目标宽度
     * @param height 指定目标高度
     * @return (@link Bitmap)
     */
    public static Bitmap drawToBitmap(GradientDrawable drawable, int width, int height) {
        // Drawables that are not opaque get ARGB_8888 to keep transparency, and opaque ones use
        // RGB_565 at two bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
