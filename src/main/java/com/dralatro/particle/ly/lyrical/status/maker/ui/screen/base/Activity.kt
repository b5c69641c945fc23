/*
 * Base activity that adds resource lookups and dp/px conversion helpers. It routes
 * startActivity(intent) through the two-argument overload inside a try, so a failed launch is
 * printed and logged to Analytics instead of propagating.
 */
package com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base

import analytics.Analytics
import android.content.Intent
import android.util.DisplayMetrics

open class Activity : androidx.appcompat.app.AppCompatActivity() {

  override fun startActivity(intent: Intent) {
    try {
      startActivity(intent, null)
    } catch (e: Exception) {
      e.printStackTrace()
      Analytics.logError(Analytics.instance, e)
    }
  }


  fun color(resId: Int): Int {
    return resources.getColor(resId)
  }

  fun dimen(resId: Int): Int {
    // getDimension returns pixels as a Float, and toInt truncates it, so 12.7 becomes 12.
    return resources.getDimension(resId).toInt()
  }

  fun dpToPx(dpValue: Int): Int {
    val resources = resources
    // Density is densityDpi over the default density, e.g. densityDpi 320 gives 2.0, so 10 dp becomes 20 px.
    val density = resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat()
    return Math.round(dpValue * density)
  }

  fun integer(resId: Int): Int {
    return resources.getInteger(resId)
  }

  fun pxToDp(pixel: Int): Int {
    val resources = resources
    val density = resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat()
    // This is the inverse of dpToPx, rounded: with density 2.0, 15 px gives 7.5, which rounds to 8
    // dp.
    return Math.round(pixel / density)
  }
}
