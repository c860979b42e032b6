/*
 * Shows the fragment_cb_pending layout as a static screen; initViews and initEvents are empty, so
 * no views are bound and no events are handled.
 */
package com.nortalor.insbuykeep.fragment.clients;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;

public class PendingClientBusinessFragment extends BaseInsbuyFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated unattached, since the fragment manager places the returned view in the
        // container.
        return inflater.inflate(R.layout.fragment_cb_pending, container, false);
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initEvents() {

    }
}
