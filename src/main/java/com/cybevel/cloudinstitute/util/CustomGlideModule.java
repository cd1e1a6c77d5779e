package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.c.a;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.integration.okhttp3.b;
import com.bumptech.glide.load.b.g;
import com.bumptech.glide.load.engine.a.f;
import com.bumptech.glide.load.engine.a.h;
import com.bumptech.glide.load.engine.a.j;
import com.bumptech.glide.load.engine.bitmap_recycle.k;

import java.io.InputStream;

@GlideModule
public class CustomGlideModule extends a {


    @Override
    public void a(Context context, d_2 builder) {

        j calculator = new j.a(context)
                .a(100f)
                .a();
        int memoryCacheSize = calculator.a();
        builder.a(new h(memoryCacheSize));

        j calculator2 = new j.a(context)
                .b(3)
                .a();
        int bitmapPoolSize = calculator2.b();
        builder.a(new k(bitmapPoolSize));

        //设置硬盘缓存大小为250MB
        builder.a(new f(context, 1024 * 1024 * 250));

        super.a(context, builder);
    }

    @Override
    public void a(@NonNull Context context, @NonNull c_2 glide, @NonNull Registry registry) {
        super.a(context, glide, registry);
        registry.b(g.class, InputStream.class, new b.a());
    }
}
