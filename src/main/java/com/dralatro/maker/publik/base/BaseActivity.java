/*
 * Activity base that inflates the subclass layout after the language check in AbsActivity, tracks
 * whether the activity is alive in isRunning, and offers view lookup, fragment swapping and
 * toasts.
 */
package com.dralatro.maker.publik.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseActivity extends AbsActivity {

    protected boolean isRunning = false;

    public abstract int getLayoutId();

    /**
     * 查找View
     *
     * @param id   控件的id
     * @param <T>  泛型
     */
    public <T extends View> T $(int id) {
        // This cast is unchecked, so a wrong T fails with ClassCastException where the result is
        // assigned, not here.
        return (T) findViewById(id);
    }


    /**
     * 切换Fragment
     *
     * @param containerId    承载容器Id
     * @param targetFragment 目标fragment
     */
    public void changeFragment(int containerId, Fragment targetFragment) {
        FragmentTransaction newTransaction = getSupportFragmentManager().beginTransaction();
        newTransaction.replace(containerId, targetFragment);
        // commit is asynchronous, and committing after the activity state is saved throws
        // IllegalStateException.
        newTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so isEn is already set when the layout inflates.
        setContentView(getLayoutId());
        isRunning = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        System.gc();
        System.runFinalization();
    }


    public void onToast(String msg){
        // Concatenating with an empty string turns a null msg into the text "null" instead of
        // failing.
        Toast.makeText(BaseActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
    }

}
