/*
 * Declares one method, injectMainFragment, which receives the MainFragment to inject into.
 */
package com.dralatro.particle.ly.lyrical.status.maker.fragment;

import unnamed.MainFragment;

public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
