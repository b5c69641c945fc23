/*
 * Adds lifecycle flags and a crypto setup step on top of NetActivity's network tracking. onResume
 * sets isAlive and clears isPause, onPause sets isPause again, and onDestroy clears isAlive, so
 * together the flags give a rough view of where the screen is in its lifecycle. Most other
 * overrides only call through to the superclass. initCrept reads key material and other inputs
 * from the App's component and stores new cipher and decoder objects on the App, where other code
 * can reach them.
 */
package com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.ActionMode.Callback;
import androidx.core.app.TaskStackBuilder;
import crypto.AesCipher;
import app.crypto.aes.TextDecoder;

public class LifeActivity extends NetActivity {

    private static boolean activityVisible;
    /**
     * True from the first onResume until onDestroy; onPause leaves it true, so it does not mean
     * the screen is in front.
     */
    public boolean isAlive = false;
    /**
     * Starts true before any resume and is false only between onResume and the next onPause.
     */
    public boolean isPause = true;
    /**
     * Points back at this instance once onCreate has run; null before that.
     */
    public LifeActivity activityl;

    public String temp;

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        this.activityl =this;
        // Copies the parent's separate field of the same name once at creation; later changes to
        // either field are not mirrored in the other.
        this.temp =super.temp;
    }

    /**
     * This override and the ones after it that add no lines only delegate to the superclass and
     * change nothing.
     */
    @Override
    public ActionMode onWindowStartingSupportActionMode(Callback callback) {
        return super.onWindowStartingSupportActionMode(callback);
    }

    @Override
    public void supportInvalidateOptionsMenu() {
        super.supportInvalidateOptionsMenu();
    }

    @Override
    public void supportNavigateUpTo(Intent intent) {
        super.supportNavigateUpTo(intent);
    }

    @Override
    public boolean supportRequestWindowFeature(int i) {
        return super.supportRequestWindowFeature(i);
    }

    @Override
    public boolean supportShouldUpRecreateTask(Intent intent) {
        return super.supportShouldUpRecreateTask(intent);
    }

    @Override
    public void closeOptionsMenu() {
        super.closeOptionsMenu();
    }

    @Override
    public ActionBarDrawerToggle.Delegate getDrawerToggleDelegate() {
        return super.getDrawerToggleDelegate();
    }

    @Override
    public ActionBar getSupportActionBar() {
        return super.getSupportActionBar();
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        return super.getSupportParentActivityIntent();
    }

    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public void onCreateSupportNavigateUpTaskStack(TaskStackBuilder taskStackBuilder) {
        super.onCreateSupportNavigateUpTaskStack(taskStackBuilder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isAlive = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onPrepareSupportNavigateUpTaskStack(TaskStackBuilder taskStackBuilder) {
        super.onPrepareSupportNavigateUpTaskStack(taskStackBuilder);
    }

    @Override
    public void onResume() {
        super.onResume();
        isAlive = true;
        isPause = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSupportActionModeFinished(ActionMode actionMode) {
        super.onSupportActionModeFinished(actionMode);
    }

    @Override
    public void onSupportActionModeStarted(ActionMode actionMode) {
        super.onSupportActionModeStarted(actionMode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        return super.onSupportNavigateUp();
    }

    @Override
    public void openOptionsMenu() {
        super.openOptionsMenu();
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
    }

    @Override
    public void setTheme(int i) {
        super.setTheme(i);
    }

    @Override
    public ActionMode startSupportActionMode(Callback callback) {
        return super.startSupportActionMode(callback);
    }
    /**
     * Each call builds new objects and replaces cipher, mCryptDataVideoFile1 and
     * mCryptDataPosterFile1 on the App, so code still holding the old objects keeps using them.
     */
    public void initCrept(){
        App app = (App) getApplication();
        // app2 is the same object as app, so the assignments below write straight to the
        // application instance.
        App app2=app;
        // The cipher takes the key and IV from the app component with a key size of 128.
        app2.cipher =
                new AesCipher(app.getAppComponent().getKey(), 128, app.getAppComponent().getIv());
        app2.mCryptDataVideoFile1 = new TextDecoder(app.getAppComponent().getDatabase(),
                app.getAppComponent().getSettings());
        // The second decoder takes the results of initSdk() and getAdIds() in place of the
        // database and settings used for the first.
        app2.mCryptDataPosterFile1 =new TextDecoder(app.getAppComponent().initSdk(),
                app.getAppComponent().getAdIds());
    }

}
