/*
 * Glide decoder that passes a File through unchanged and accepts every source.
 */
package cache.disk;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import java.io.File;

public class FileResourceDecoder implements ResourceDecoder<File, File> {
    /**
     * Every file is accepted and wrapped as it is.
     */
    @Override
    public final boolean handles(File source, Options options) {
        return true;
    }

    @Override
    public final Resource<File> decode(File source, int w, int h, Options options) {
        // Width, height and options are ignored, and the file is wrapped without being read.
        return new CacheFile(source);
    }
}
