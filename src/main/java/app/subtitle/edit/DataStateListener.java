/*
 * Relays data-loading callbacks to an EffectFreezeFragment: loading shows its panel, and fetched,
 * error or no-internet results hide it. A fetched list is then posted to the fragment's uiHandler
 * as a MSG_LOAD_FILTERS message for the handler to process.
 */
package app.subtitle.edit;

import android.os.Message;

import java.util.ArrayList;

import app.data.DataCallback;

public final class DataStateListener implements DataCallback {
  public final EffectFreezeFragment view;

  public DataStateListener(EffectFreezeFragment view) {
    this.view = view;
  }

  @Override
  public void showLoading() {
    this.view.setPanelVisible(true);
  }

  @Override
  public void dataFetch(Object hashMap) {
    // Assumes the payload is an ArrayList; any other type throws ClassCastException here.
    ArrayList configBean = (ArrayList) hashMap;
    this.view.setPanelVisible(false);
    EffectFreezeFragment selectMediaFragment = this.view;
    int MSG_LOAD_FILTERS = selectMediaFragment.MSG_LOAD_FILTERS;
    // With no handler, the fetched list is dropped, though the panel is already hidden.
    if (this.view.uiHandler != null) {
      // Removes any still-pending load message first, so only the newest list gets queued.
      this.view.uiHandler.removeMessages(MSG_LOAD_FILTERS);
      if (this.view.uiHandler != null) {
        Message message = this.view.uiHandler.obtainMessage(MSG_LOAD_FILTERS, configBean);
        if (message != null) {
          message.sendToTarget();
        }


      }
    }
  }

  @Override
  public void showError() {
    this.view.setPanelVisible(false);
  }

  @Override
  public void showNoInternet() {
    this.view.setPanelVisible(false);
  }
}
