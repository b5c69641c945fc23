/*
 * Builds one of two shared dependencies, picked by the type code given at construction: 0 yields a
 * ProjectStorage bound to the application, and any other value yields a Room PosterDatabase named
 * "poster-database" on the application context. Instances are passed to Kotlin lazy holders, so
 * invoke runs when a holder's value is first read.
 */
package app.core;

import android.content.Context;

import androidx.room.Room;

import miberio.ProjectStorage;

import app.callback2.NoArgFunction;

import com.dralatro.poster.database.PosterDatabase;

public final class DependencyFactory implements NoArgFunction {

    public final int type;
    public final PosterApplication application;

    public DependencyFactory(PosterApplication application, int type) {
        this.type = type;
        this.application = application;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Context application = this.application;
        switch (type) {
            case 0:
                int initFlag = PosterApplication.initFlag;
                return new ProjectStorage(application);
            // Every code other than 0 lands here, such as the 1 that PosterApplication passes for
            // its database holder.
            default:
                initFlag = PosterApplication.initFlag;
                Context applicationContext = application.getApplicationContext();
                applicationContext.getClass();
                return (PosterDatabase) Room.databaseBuilder(applicationContext, PosterDatabase.class, "poster-database")
                        .build();
        }
    }
}
