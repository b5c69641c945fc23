/*
 * Builds a BaseRepositoryViewModel from the App singleton and the given DataRepository, and keeps
 * that same repository in a public final field as well.
 */
package com.dralatro.particle.ly.lyrical.status.maker.lifecycle.model;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import unnamed.BaseRepositoryViewModel;
import unnamed.DataRepository;

public final class SelectMediaViewModel extends BaseRepositoryViewModel {
    public final DataRepository repository;

    public SelectMediaViewModel(DataRepository repository) {
        super(App.Companion.getInstance(), repository);
        this.repository = repository;
    }
}
