/*
 * Ties a presenter's lifetime to the activity. A presenter supplied by the subclass is attached
 * after super.onCreate and detached before super.onDestroy.
 */
package com.dralatro.maker.base;

import android.os.Bundle;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import unnamed.BasePresenter;

public abstract class BaseVidoActivity<T extends BasePresenter> extends BaseActivity {

    public T presenter;

    public abstract T createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        T newPresenter = createPresenter();
        // createPresenter may return null; then no presenter is attached or detached.
        if (newPresenter != null) {
            newPresenter.attach(this);
            // kept so that onDestroy can detach it
            presenter = newPresenter;
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
            // cleared once detached
            presenter = null;
        }
        super.onDestroy();
    }
}
