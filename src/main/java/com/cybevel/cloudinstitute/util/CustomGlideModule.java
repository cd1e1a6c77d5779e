/*
 * Configures the app-wide Glide instance: applyOptions sets memory cache, bitmap pool and disk
 * cache sizes on the builder before Glide is built, and registerComponents then routes URL image
 * loads through an OkHttp-based loader.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import java.io.InputStream;

@GlideModule
public class CustomGlideModule extends AppGlideModule {


    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // The memory cache is sized in screen-sized units, here 100 screens, with the calculator's
        // other settings left at their defaults.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(100f)
                .build();
        int memoryCacheSize = calculator.getMemoryCacheSize();
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));

        // A separate calculator changes only the bitmap pool, to 3 screens, so the pool size does
        // not depend on the 100-screen memory cache setting.
        MemorySizeCalculator bitmapPoolCalculator = new MemorySizeCalculator.Builder(context)
                .setBitmapPoolScreens(3)
                .build();
        int bitmapPoolSize = bitmapPoolCalculator.getBitmapPoolSize();
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));

        //设置硬盘缓存大小为250MB
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1024 * 1024 * 250));

        super.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        // replace drops the default GlideUrl-to-InputStream loaders and installs OkHttp's, so
        // GlideUrl fetches go over OkHttp.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
