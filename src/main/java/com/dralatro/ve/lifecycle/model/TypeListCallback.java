/*
 * Handles the reply to the category-list request. On code 1 it turns each returned entry into a
 * TypeData holding a TypeBean with the same id, name and update time. It then passes the list to
 * fetchTypeItems at index 0, which fills the items and finally calls the wrapped callback. A
 * missing or non-1 code, or any exception while parsing, calls onFailed instead. Start, failure
 * and completion events pass straight to the wrapped callback.
 */
package com.dralatro.ve.lifecycle.model;

import com.dralatro.maker.publik.model.bean.TypeBean;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.BaseApiViewModel;
import unnamed.Checks;
import unnamed.ItemBean;
import unnamed.TransitionInfo;
import unnamed.TypeData;
import unnamed.TypeListResponse;

public final class TypeListCallback implements BaseApiViewModel.ApiCallBack<String> {
  public final BaseApiViewModel.ApiCallBack<ArrayList<TypeData<TransitionInfo>>> apiCallBack;
  public final TransitionFragmentViewModel model;

  public TypeListCallback(BaseApiViewModel.ApiCallBack<ArrayList<TypeData<TransitionInfo>>> apiCallBack, TransitionFragmentViewModel model) {
    this.apiCallBack = apiCallBack;
    this.model = model;
  }

  @Override
  public void onSuccess(String data) {
    Checks.checkNotNullParameter(data, "data");

    try {
      TypeListResponse response = TransitionFragmentViewModel.getRepository(this.model).getJsonParser().fromJson(data, TypeListResponse.class);
      Integer code = response.getCode();
      if (code == null || code != 1) {
        this.apiCallBack.onFailed();
        return;
      }

      ArrayList<TypeData<TransitionInfo>> list = new ArrayList();

      TypeData item;
      // Each item is added in the loop's update clause, after the body builds it, so every entry
      // becomes one TypeData in order. A null data list throws and falls into the catch.
      for(Iterator iterator = response.getData().iterator(); iterator.hasNext(); list.add(item)) {
        ItemBean typeBean = (ItemBean)iterator.next();
        TypeBean tabBean = new TypeBean();
        tabBean.setId(typeBean.getId());
        tabBean.setName(typeBean.getName());
        tabBean.setUpdatetime(typeBean.getUpdatetime());
        item = new TypeData(tabBean);
      }

      this.model.fetchTypeItems(list, 0, this.apiCallBack);
    } catch (Exception e) {
      this.apiCallBack.onFailed();
    }

  }

  @Override
  public void onStart() {
    this.apiCallBack.onStart();
  }

  @Override
  public void onFailed() {
    this.apiCallBack.onFailed();
  }

  @Override
  public void onComplete() {
    this.apiCallBack.onComplete();
  }
}
