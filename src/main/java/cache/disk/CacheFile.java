/*
 * Glide resource that wraps a File so that decoders can return it as it is.
 */
package cache.disk;

import com.bumptech.glide.load.resource.SimpleResource;
import java.io.File;

public class CacheFile extends SimpleResource<File> {
    public CacheFile(File file) {
        super(file);
    }
}
