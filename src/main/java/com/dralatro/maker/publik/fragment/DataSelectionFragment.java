/*
 * Shows the items of one category in a five-column grid and reports loaded data and item taps to
 * an OnSelectionListener. setInit has to run before onCreateView. init passes mType into SortModel
 * and starts the load only when mISortApi is non-null. SortModel returns results through a
 * callback that refills mDataList and posts MSG_DATA. The handler then copies the list into the
 * adapter and notifies the listener. The remaining public methods check, look up and scroll to
 * items, and update the download views of a visible grid row.
 */
package com.dralatro.maker.publik.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.FontRequest;
import app.data.LoaderFactory;

import com.dralatro.maker.publik.adapter.StyleAdapter;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.ISortApi;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.mvp.model.SortModel;
import com.dralatro.maker.publik.ui.CircleProgressBarView;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Reflection;

import app.settings.AppSettings.MvpView;

public class DataSelectionFragment extends BaseFragment {

    private SortModel mSortModel;
    private RecyclerView mRvData;
    private int mCurrentFragment = 0;
    private StyleAdapter mSubtitleDataAdapter;
    /**
     * Holds the latest loaded list as raw objects. It is cleared on every onData callback and
     * handed directly to the listener.
     */
    private ArrayList mDataList = new ArrayList();
    private FontRequest viewModel;
    private String mType;
    private ISortApi mISortApi;

    private final int MSG_DATA = 20;
    private OnSelectionListener mListener;
    /**
     * Handler(Callback) binds to the looper of the thread that creates the fragment. Adapter and
     * listener updates from the SortModel callback therefore run on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DATA:
                    if (mSubtitleDataAdapter != null) {
                        // Each element is cast to StyleInfo while copying, so a list holding any
                        // other type would throw ClassCastException here.
                        ArrayList<StyleInfo> arrayList = new ArrayList<>();
                        int size = mDataList.size();
                        for (int i = 0; i < size; i++) {
                            arrayList.add((StyleInfo) mDataList.get(i));
                        }
                        mSubtitleDataAdapter.addAll(arrayList,-1);
                    }
                    if (mListener != null) {
                        // The listener receives the fragment's own mDataList, not the copy given
                        // to the adapter. Later reloads change what the listener holds.
                        mListener.onData(mCurrentFragment, mDataList);
                    }
                    break;
            }
            // Returning false lets Handler fall through to its own handleMessage, which this
            // anonymous Handler does not override.
            return false;
        }
    });

    public void setListener (OnSelectionListener listener) {
        mListener = listener;
    }

    public static DataSelectionFragment newInstance() {
        return new DataSelectionFragment();
    }

    public DataSelectionFragment() {
    }

    private void init() {
        MvpView dataBean = App.Companion.getInstance().getRewardConfig();
        LoaderFactory factory = new LoaderFactory(dataBean);
        ViewModelStore viewModelStore = getViewModelStore();
        // The FontRequest view model is scoped to this fragment's ViewModelStore. It is created
        // through LoaderFactory using the app's reward config.
        viewModel = (FontRequest) new ViewModelProvider(viewModelStore, factory).get(Reflection.getOrCreateKotlinClass(FontRequest.class));
        mRvData = (RecyclerView) $(R.id.rv_data);
        mSortModel = new SortModel(new SortModel.SortAndDataCallBack() {
            @Override
            public void onData(List dataBeanList, String title) {
                // The list is cleared before the null or empty check, so a failed or empty result
                // still empties the grid data and notifies the listener.
                mDataList.clear();
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    mISortApi.setDataList(dataBeanList);
                    mDataList.addAll(dataBeanList);
                }
                // Removing pending MSG_DATA first collapses several quick callbacks into one
                // adapter update and one listener call.
                mHandler.removeMessages(MSG_DATA);
                mHandler.sendEmptyMessage(MSG_DATA);
            }
            @Override
            public void onFailed() {
                SysAlertDialog.cancelLoadingDialog();
            }
            @Override
            public void onSort(ArrayList<ISortApi> sortApis) {
            }
            @Override
            public void onSuccess(List dataBeanList) {
            }
        }, mType);
        mRvData.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mSubtitleDataAdapter = new StyleAdapter(mContext, true);
        mSubtitleDataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                if (mListener != null) {
                    mListener.onItemClick(position, item, mISortApi);
                }
            }
        });
        mSubtitleDataAdapter.setListview(mRvData);
        mRvData.setAdapter(mSubtitleDataAdapter);
        // Without a category there is nothing to request, so the grid stays empty. Skipping this
        // check would dereference the null mISortApi.
        if (mISortApi == null) {
            return;
        }
        mSortModel.getSubtitle(viewModel, mISortApi.getId());
    }


    /**
     * Marks the item as checked, scrolls it into view and returns it. Returns null if onCreateView
     * has not run yet.
     */
    public StyleInfo getCurrent(int position) {
        if (mSubtitleDataAdapter == null) {
            return null;
        }
        mSubtitleDataAdapter.setCheckItem(position);
        scrollToPosition(position);
        return mSubtitleDataAdapter.getItem(position);
    }

    /**
     * The id is resolved by the adapter. This returns -1 when the view has not been created.
     */
    public int getPosition(int movieId) {
        if (mSubtitleDataAdapter != null) {
            return mSubtitleDataAdapter.getPosition(movieId);
        }
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_data_selection, container, false);
        init();
        return mRoot;
    }

    public void onDown(int action) {
        // Math.max keeps the modulo divisor at least 1 when no rows are attached. For example,
        // action 7 with 5 attached children selects child 2. That index counts attached views, not
        // adapter positions.
        int childAt = action % Math.max(1, mRvData.getChildCount());
        View childView = mRvData.getChildAt(childAt);
        if (childView != null) {
            mSubtitleDataAdapter.onDown(action, (ImageView) Utils.$(childView,R.id.ttf_state), (CircleProgressBarView) Utils.$(childView,R.id.ttf_pbar));
        }
    }

    public void scrollToPosition(int position) {
        if (mRvData != null) {
            mRvData.scrollToPosition(position);
        }
    }

    public void scrollToPositionLast() {
        scrollToPosition(mDataList.size() - 1);
    }

    /**
     * The row is checked only if id matches the current category's id. Otherwise -1 is passed,
     * clearing the check. The scroll then follows whatever position the adapter reports as
     * checked.
     */
    public void setCheckItem(String id, int position) {
        if (mSubtitleDataAdapter != null) {
            int checkPosition = -1;
            if (id != null && id.equals(mISortApi.getId())) {
                checkPosition = position;
            }
            mSubtitleDataAdapter.setCheckItem(checkPosition);
            scrollToPosition(mSubtitleDataAdapter.getChecked());
        }
    }

    /**
     * The argument goes through the adapter's getPosition lookup before being checked. The adapter
     * is used without a null check, so this needs onCreateView to have run.
     */
    public void setCheckItem(int position) {
        mSubtitleDataAdapter.setCheckItem(mSubtitleDataAdapter.getPosition(position));
        scrollToPosition(mSubtitleDataAdapter.getChecked());
    }


    public void setInit(String type, ISortApi iSortApi, int position) {
        mType = type;
        mISortApi = iSortApi;
        mCurrentFragment = position;
    }
    /**
     * onData receives the position given to setInit, so a host managing several of these fragments
     * can tell which one loaded.
     */
    public interface OnSelectionListener {
        void onData(int fragment, ArrayList list);
        void onItemClick(int position, Object item, ISortApi iSortApi);
    }
}
