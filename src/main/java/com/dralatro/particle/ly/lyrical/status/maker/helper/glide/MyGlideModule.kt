package com.dralatro.particle.ly.lyrical.status.maker.helper.glide

import com.bumptech.glide.module.AppGlideModule

/**
 * Adds no members; all behaviour comes from AppGlideModule.
 */
class MyGlideModule : AppGlideModule()
