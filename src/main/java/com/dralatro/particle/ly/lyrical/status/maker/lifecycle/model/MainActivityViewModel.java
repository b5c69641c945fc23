/*
 * Holds a DataRepository and one quotes holder created with the view model; loadQuotes hands that
 * same holder to the repository's fetchQuotes, so getQuotes returns the very object the repository
 * was given.
 */
package com.dralatro.particle.ly.lyrical.status.maker.lifecycle.model;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import java.util.ArrayList;

import unnamed.DataRepository;
import unnamed.QuoteItem;
import unnamed.h66;
import unnamed.jm3;
import unnamed.vs;

public final class MainActivityViewModel extends vs {
    public final DataRepository repository;
    public final jm3<ArrayList<QuoteItem>> quotes = new jm3<>();

    public MainActivityViewModel(DataRepository repository) {
        // Passes the App singleton up to the superclass.
        super(App.Companion.getInstance());
        this.repository = repository;
    }

    public final jm3<ArrayList<QuoteItem>> getQuotes() {
        return this.quotes;
    }

    public final void loadQuotes() {
        this.repository.fetchQuotes(h66.a(this), this.quotes);
    }

    @Override
    public void d() {
        super.d();
    }
}
