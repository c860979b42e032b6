package com.nortalor.insbuykeep.base;

import android.app.Activity;
import android.view.View;

import com.telnedex.library.base.BaseFragment;

/**
 * 应用内 Fragment 基类
 */
public abstract class BaseInsbuyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 宿主 Activity；onAttach 之前为 getActivity()
     */
    public Activity getMyActivity() {
        return mActivity != null ? mActivity : getActivity();
    }

    /**
     * 点击：子类按 id 处理
     */
    @Override
    public void onClick(View v) {
    }
}
