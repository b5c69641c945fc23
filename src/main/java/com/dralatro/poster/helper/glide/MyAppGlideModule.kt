/*
 * Lets Glide load SVG images: SvgStreamDecoder parses input streams into SVG objects, and
 * PictureDrawableTransformer turns those into PictureDrawable for display.
 */
package com.dralatro.poster.helper.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import app.svg.PictureDrawableTransformer
import app.svg.SvgStreamDecoder

import java.io.InputStream

class MyAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.register(SVG::class.java, PictureDrawable::class.java, PictureDrawableTransformer())
        // append places this decoder after the InputStream decoders already registered for the
        // given bucket name.
        registry.append("legacy_append", InputStream::class.java, SVG::class.java, SvgStreamDecoder())
    }
}
