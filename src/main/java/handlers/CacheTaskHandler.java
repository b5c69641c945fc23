/*
 * Wraps a call into the ad SDK's cache repository as a no-argument function, so the work runs only
 * when invoke is called, with the id fixed at construction picking the helper.
 */
package handlers;

import com.unity3d.ads.core.data.repository.AndroidCacheRepository;

import app.callback2.NoArgFunction;

public final class CacheTaskHandler implements NoArgFunction {

    public final int id;
    public final AndroidCacheRepository repository;

    public CacheTaskHandler(AndroidCacheRepository androidCacheRepository, int i) {
        id = i;
        repository = androidCacheRepository;
    }

    @Override
    public final Object invoke() {
        // Only id 0 selects the first helper; any other id, negatives included, falls through to
        // the second.
        switch (id) {
            case 0: {
                return AndroidCacheRepository.cacheLambda0(repository);
            }
            default: {
                return AndroidCacheRepository.cacheLambda1(repository);
            }
        }
    }
}
