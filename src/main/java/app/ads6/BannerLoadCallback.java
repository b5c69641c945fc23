/*
 * Carries one step of the banner retry chain: it keeps the arguments of a single loadBanner call
 * and, given that call's Boolean result, either passes true to the caller's callback or calls
 * loadBanner again with the same list, activity, container and callback.
 */
package app.ads6;

import common.UnitResult;
import android.view.ViewGroup;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import app.callback2.OneArgFunction;

import java.util.ArrayList;

public final class BannerLoadCallback implements OneArgFunction {
   public final OneArgFunction callback;
   public final BannerAdLoader loader;
   public final ArrayList list;
   public final BaseActivity activity;
   public final int index;
   public final ViewGroup container;

   public BannerLoadCallback(OneArgFunction callback, BannerAdLoader loader, ArrayList list, BaseActivity activity, int index, ViewGroup container) {
      this.callback = callback;
      this.loader = loader;
      this.list = list;
      this.activity = activity;
      this.index = index;
      this.container = container;
   }

   // On failure, retry with the next ad unit id in the list
   @Override
   public final Object invoke(Object result) {
      // The result must be a non-null Boolean; unboxing null throws a NullPointerException.
      boolean loaded = (Boolean)result;
      OneArgFunction next = this.callback;
      if (loaded) {
         next.invoke(true);
      } else {
         int current = this.index;
         ArrayList items = this.list;
         BaseActivity host = this.activity;
         loader.loadBanner(items, host, current + 1, this.container, next);
      }

      // Always returns the unit marker, because the outcome is delivered through the callback
      // rather than returned.
      return UnitResult.INSTANCE;
   }
}
