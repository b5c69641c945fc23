package cache.disk;

import java.io.File;

import resource.AnimationEndListener;

public class CacheFile extends AnimationEndListener {
    public CacheFile(File file) {
        super(file);
    }
}
