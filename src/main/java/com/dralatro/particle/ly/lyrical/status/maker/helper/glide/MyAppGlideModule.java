/*
 * Declares an empty final subclass of GlideModuleBase that adds no members.
 */
package com.dralatro.particle.ly.lyrical.status.maker.helper.glide;

import unnamed.GlideModuleBase;

public final class MyAppGlideModule extends GlideModuleBase {
}
