package com.dralatro.particle.ly.lyrical.status.maker.helper.glide

import imageloading.BaseFragment2

/**
 * Adds no members; all behaviour comes from BaseFragment2.
 */
class MyGlideModule : BaseFragment2()
