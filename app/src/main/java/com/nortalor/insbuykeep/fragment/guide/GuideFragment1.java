/*
 * Shows guide_layout1 and does nothing else: the view is inflated without attaching to the
 * container, and the empty initViews and initEvents bind no data or listeners.
 */
package com.nortalor.insbuykeep.fragment.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;

public class GuideFragment1 extends BaseInsbuyFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot false leaves adding the view to the fragment manager.
        return inflater.inflate(R.layout.guide_layout1, container, false);
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initEvents() {

    }
}
