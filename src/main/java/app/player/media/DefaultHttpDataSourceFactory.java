/*
 * Builds ExoPlayer data sources that read through a disk cache. The constructor builds one
 * upstream factory with a custom user agent and a bandwidth meter. Each call to createDataSource
 * wraps a fresh upstream source in a CacheDataSource. That source reads cached spans from the
 * cache, fetches missing data upstream and writes it back into the same cache.
 */
package app.player.media;

import android.content.Context;
import android.os.Build;

import java.util.Objects;

import app.ads4.ShareDefaults;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {

    public final DefaultDataSourceFactory dataSourceProvider;

    public final Cache cache;
    public final long contentLength;

    /**
     * A null context or cache throws NullPointerException before any field is set.
     */
    public DefaultHttpDataSourceFactory(Context context, long contentLength, Cache cache) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(cache);
        this.contentLength = contentLength;
        this.cache = cache;
        Objects.requireNonNull(ShareDefaults.INSTANCE);
        // The ExoPlayer part is appended directly, so the trailing space here separates the two
        // parts.
        String userAgent = "Lumen (52) (Linux; Android " + Build.VERSION.RELEASE + "; Pkg com.example.lumen.app) ";
        String exoAgent = "ExoPlayerLib/2.19.1";
        userAgent += exoAgent;
        // The meter goes in as the transfer listener, so it observes upstream transfers.
        DefaultBandwidthMeter observer = new DefaultBandwidthMeter.Builder(context).build();
        DefaultHttpDataSource.Factory options = new DefaultHttpDataSource.Factory();
        options.setUserAgent(userAgent);
        this.dataSourceProvider = new DefaultDataSourceFactory(context, observer, options);
    }

    @Override
    public final DataSource createDataSource() {
        DataSource upstream = this.dataSourceProvider.createDataSource();
        FileDataSource readSource = new FileDataSource();
        long length = this.contentLength;
        Cache playerCache = this.cache;
        // contentLength becomes the cache sink's fragment size, which splits cached data into
        // files of at most that many bytes.
        return new CacheDataSource(playerCache, upstream, readSource, new CacheDataSink(playerCache, length), 3, null);
    }
}
