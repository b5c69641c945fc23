package app.player.media;

import android.content.Context;
import android.os.Build;

import java.util.Objects;

import app.ads4.ShareDefaults;

import playercache.CacheDataSource;
import playercache.CacheSourceFactory;
import playercache.PlayerCache;

import datasource.CacheReadSource;
import datasource.ClickAction;
import datasource.DataSourceProvider;
import datasource.HttpDataSourceFactory;
import datasource.HttpSource;
import datasource.TransferObserver;
import datasource.UpstreamSource;

public final class DefaultHttpDataSourceFactory implements HttpDataSourceFactory {

    public final DataSourceProvider dataSourceProvider;

    public final PlayerCache cache;
    public final long contentLength;

    public DefaultHttpDataSourceFactory(Context context, long contentLength, PlayerCache cache) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(cache);
        this.contentLength = contentLength;
        this.cache = cache;
        // Throws NullPointerException if the shared defaults are not set up yet, before any player
        // state is built.
        Objects.requireNonNull(ShareDefaults.instance);
        // Every HTTP source from this factory sends this agent, which combines the Android release
        // with the player library tag.
        String userAgent = "Lumen (52) (Linux; Android " + Build.VERSION.RELEASE + "; Pkg com.example.lumen.app) ";
        String exoAgent = "ExoPlayerLib/2.19.1";
        userAgent += exoAgent;
        TransferObserver observer = new TransferObserver.Builder(context).build();
        HttpSource.Factory options = new HttpSource.Factory();
        options.userAgent = userAgent;
        this.dataSourceProvider = new DataSourceProvider(context, observer, options);
    }

    @Override
    public final ClickAction createDataSource() {
        // Each call builds a fresh upstream source, while every returned source shares the one
        // cache and content length.
        UpstreamSource upstream = this.dataSourceProvider.create();
        CacheReadSource readSource = new CacheReadSource();
        long length = this.contentLength;
        PlayerCache playerCache = this.cache;
        return new CacheSourceFactory(playerCache, upstream, readSource, new CacheDataSource(playerCache, length), 3, null);
    }
}
