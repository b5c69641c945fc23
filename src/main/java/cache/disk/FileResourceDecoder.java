package cache.disk;

import java.io.File;

import decode.DecodeOptions;
import decode.StreamDecoder;

import loading.Resource;

public class FileResourceDecoder implements StreamDecoder<File, CacheFile> {
    /**
     * Every file is accepted and wrapped as it is.
     */
    @Override
    public final boolean handles(File source, DecodeOptions options) {
        return true;
    }

    @Override
    public final Resource<CacheFile> decode(File source, int w, int h, DecodeOptions options) {
        return new CacheFile(source);
    }
}
