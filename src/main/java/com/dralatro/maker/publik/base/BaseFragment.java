/*
 * Fragment base that inflates getLayoutId into mRoot and hands it to initView before returning it,
 * so $ works only after onCreateView has run.
 */
package com.dralatro.maker.publik.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected String TAG = BaseFragment.class.getName();

    protected View mRoot;
    public abstract int getLayoutId();

    public <T extends View> T $(int id) {
        return (T) mRoot.findViewById(id);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        mRoot = inflater.inflate(getLayoutId(), container, false);
        initView(mRoot);
        return mRoot;
    }

    public abstract void initView(View rootView);


}
