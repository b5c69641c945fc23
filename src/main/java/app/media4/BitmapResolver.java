/*
 * Resolves the image value for a layer load request in a fixed order: the media object of the
 * first layer with the same name, then that layer's text path, then a file in the project images
 * folder. The media and path branches first look for a group whose i() equals the layer name and
 * reuse it; otherwise they decode a scaled bitmap. Every branch uses the shared project for layer
 * lookup and config for the texture size limit. Keys whose resolution gives a PooledBitmap with a
 * null bitmap go into failedKeys, and later requests for them return null at once.
 */
package app.media4;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.animation.AnimatableValue;
import app.animation.ImageLoader;
import app.animation.LoadRequest;
import app.download.FileUtils2;
import app.bitmap.BitmapCache.PooledBitmap;
import app.bitmap.BitmapCache.PooledGroup;
import ae.quarevex.BitmapUtils2;
import com.core.VirtualVideo;
import com.core.models.MediaObject;
import com.core.models.internal.AEFragmentEntry;
import com.alvaza.graphics.BitmapEx;
import com.alvaza.internal.editor.modal.MGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Risolve le bitmap e i gruppi richiesti per i layer del progetto.
 */
public class BitmapResolver implements ImageLoader {

    public final TimelineBuilder config;
    public final AEFragmentEntry project;
    /**
     * Asset keys whose bitmap could not be loaded. The shown code only adds to this list and never
     * clears it.
     */
    public final ArrayList failedKeys;

    public BitmapResolver(TimelineBuilder config, AEFragmentEntry fragmentAnimation) {
        this.config = config;
        this.project = fragmentAnimation;
        failedKeys = new ArrayList();
    }

    @Override
    public final AnimatableValue resolveBitmap(LoadRequest value) {
        int viewportWidth = value.width;
        int viewportHeight = value.height;
        String assetId = value.key;
        String layerName = value.layerName;

        // Le chiavi gia fallite non vengono ritentate
        if (!failedKeys.contains(assetId)) {
            AEFragmentEntry fragmentAnimation = project;

            // Cerca nei layer il media corrispondente
            MediaObject sourceMedia = null;
            // Only the first layer whose name equals the requested layer name is used, so
            // duplicate names after it are ignored.
            List<LayerItem> layerInfos = fragmentAnimation.From();
            int layerCount = layerInfos.size();
            for (int i = 0; i < layerCount; i++) {
                LayerItem item = layerInfos.get(i);
                if (item.name.equals(layerName)) {
                    sourceMedia = item.mediaObject;
                    break;
                }
            }

            AnimatableValue animatableValue;
            if (sourceMedia != null) {
                // The first group whose i() equals the layer name wins because of the break, and
                // no bitmap is decoded in that case.
                Iterator<MGroup> flipItems = fragmentAnimation.darkness().iterator();
                // Usa il primo gruppo gia associato al layer
                animatableValue = null;
                while (flipItems.hasNext()) {
                    MGroup group = flipItems.next();
                    Object keyFrames = group.i();

                    if (keyFrames != null && keyFrames.equals(layerName)) {
                        animatableValue = PooledGroup.obtain(group, fragmentAnimation.owner.findLayer(layerName));
                        break;
                    }
                }

                if (animatableValue == null) {
                    int maxDimension = config.maxTextureSize;
                    // Recupero delle dimensioni video
                    int mediaHeight = sourceMedia.getHeight();
                    int mediaWidth = sourceMedia.getWidth();
                    VirtualVideo.VideoSize dimensions = new VirtualVideo.VideoSize(mediaWidth, mediaHeight);
                    int sampleSize = 1;

                    // Oltre il limite: adatta le dimensioni e ricava il fattore di campionamento
                    if (mediaWidth > maxDimension || mediaHeight > maxDimension) {
                        // The target side is capped at 2340 even when the config allows more. For
                        // example, a limit of 4096 gives 2340 and a limit of 2048 gives 2048.
                        int constrainedSize = Math.min(maxDimension, 2340);
                        BitmapScaler.fitSize(constrainedSize, viewportHeight, viewportWidth, dimensions);
                        // The sample size comes from comparing the original media size with the
                        // fitted size, which fitSize wrote into dimensions.
                        sampleSize = BitmapUtils2.calculateInSampleSize(mediaWidth, mediaHeight, dimensions.width, dimensions.height);
                    }

                    // Adding 0.0F forces float division for the viewport aspect. For example,
                    // 1920/1080 gives 1.777 instead of the integer result 1.
                    Bitmap mediaBitmap = BitmapScaler.renderMediaBitmap(sourceMedia, sampleSize, mediaWidth, dimensions, viewportHeight / (viewportWidth + 0.0F));
                    BitmapEx bitmapEx = null;
                    if (mediaBitmap != null && !mediaBitmap.isRecycled()) {
                        // Converte la bitmap nel wrapper usato dal renderer
                        try {
                            bitmapEx = BitmapEx.createBitmap(mediaBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                            bitmapEx = null;
                        }
                        // The source bitmap is recycled whether or not the conversion succeeded.
                        mediaBitmap.recycle();
                    }
                    // When bitmapEx stays null, this PooledBitmap has a null bitmap, and the check
                    // below then marks the key as failed.
                    animatableValue = PooledBitmap.obtain(bitmapEx, fragmentAnimation.owner.findLayer(layerName));
                }
            } else {
                // Cerca il percorso associato al layer
                List<LayerItem> textInfos = fragmentAnimation.From();
                String textContent = null;
                int textCount = textInfos.size();
                for (int i = 0; i < textCount; i++) {
                    LayerItem item = textInfos.get(i);
                    if (item.name.equals(layerName)) {
                        textContent = item.text;
                        break;
                    }
                }

                if (!TextUtils.isEmpty(textContent)) {
                    Iterator<MGroup> groupItems = fragmentAnimation.darkness().iterator();
                    PooledGroup textGroup = null;
                    while (groupItems.hasNext()) {
                        MGroup group = groupItems.next();
                        Object keyFrames = group.i();
                        // Unlike the media branch, this loop has no break, so the last matching
                        // group is the one kept.
                        if (keyFrames != null && keyFrames.equals(layerName))
                            textGroup = PooledGroup.obtain(group, fragmentAnimation.owner.findLayer(layerName));
                    }

                    // Se e stato trovato un gruppo riusabile viene utilizzato, altrimenti viene decodificata la bitmap
                    if (textGroup == null) {
                        // A non-empty text of the layer is treated as a file path and decoded
                        // within the texture size limit.
                        animatableValue = PooledBitmap.obtain(BitmapScaler.decodeSampledFile(textContent, value, config.maxTextureSize), fragmentAnimation.owner.findLayer(layerName));
                    } else {
                        animatableValue = textGroup;
                    }
                } else {
                    // Nessun media ne percorso: carica dal file nella cartella del progetto
                    animatableValue = loadFromFile(value);
                }
            }

            // Una bitmap non caricata segna la chiave come non utilizzabile
            if (animatableValue instanceof PooledBitmap && ((PooledBitmap) animatableValue).bitmap == null) {
                failedKeys.add(assetId);
                animatableValue = null;
            }
            return animatableValue;
        }
        return null;
    }

    // Carica la bitmap dal file nella cartella del progetto
    public final PooledBitmap loadFromFile(LoadRequest ions) {
        PooledBitmap result = null;
        String group = project.getOwner().getImagesFolder();
        // The images folder must be a non-empty absolute path starting with "/"; otherwise the
        // method returns null without touching the disk.
        if (!TextUtils.isEmpty(group) && group.startsWith("/")) {
            try {
                // The file name is fileName and key joined with nothing in between, so "img_" and
                // "7.png" give "img_7.png".
                File assetFile = new File(group, ions.fileName + ions.key);
                if (FileUtils2.isExist(assetFile.getAbsolutePath()))
                    result = PooledBitmap.obtain(BitmapScaler.decodeSampledFile(assetFile.getAbsolutePath(), ions, config.maxTextureSize), project.owner.findLayer(ions.layerName));
            } catch (Exception e) {
                // Any exception is printed and swallowed, and result stays null.
                e.printStackTrace();
            }
        }
        return result;
    }

}
