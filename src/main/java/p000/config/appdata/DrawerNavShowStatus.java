/*
 * Gson model for a pair of visibility flags, one for a drawer and one for a nav entry, with
 * Kotlin-style default-argument constructors.
 */
package p000.config.appdata;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;


public final class DrawerNavShowStatus {
  @SerializedName("nav") private boolean nav;
  @SerializedName("drawer") private boolean drawer;

  /**
   * Passes mask 3, with bits 0 and 1 set, so the result is drawer = true and nav = false whatever
   * the false arguments say.
   */
  public DrawerNavShowStatus() {
    this(false, false, 3, null);
  }

  /**
   * Sets both flags exactly as given, with no defaults applied.
   */
  public DrawerNavShowStatus(boolean drawer, boolean nav) {
    this.drawer = drawer;
    this.nav = nav;
  }

  // Bits in mask select defaults: bit 0 -> drawer = true, bit 1 -> nav = false
  public DrawerNavShowStatus(boolean drawer, boolean nav, int mask, DefaultConstructorMarker marker) {
    drawer = (mask & 1) == 0 ? drawer : true;
    nav = (mask & 2) == 0 ? nav : false;

    this.drawer = drawer;
    this.nav = nav;
  }

  public final boolean getDrawer() {
    return this.drawer;
  }

  public final boolean getNav() {
    return this.nav;
  }

  public final void setDrawer(boolean drawer) {
    this.drawer = drawer;
  }

  public final void setNav(boolean nav) {
    this.nav = nav;
  }
}
