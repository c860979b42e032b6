/*
 * Shows one guide-page image whose drawable resource id arrives through the fragment arguments.
 * getInstance stores the id under "resId", onCreate reads it back into resId, and onCreateView
 * inflates the layout and hands it to initViews. initViews then sets that id as the ImageView
 * background, so onCreate must run before the view is built.
 */
package com.nortalor.insbuykeep.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;

public class GuideFragment extends BaseInsbuyFragment {

    private int resId;
    private ImageView iv_guide;
    private View root = null;

    /**
     * Passing the id through setArguments, rather than a constructor, lets the system recreate the
     * fragment with the same image.
     */
    public static GuideFragment getInstance(int resId) {
        GuideFragment f = new GuideFragment();
        Bundle b = new Bundle();
        b.putInt("resId", resId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 引导页图片资源
        resId = getArguments().getInt("resId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        root = inflater.inflate(R.layout.fragment_guide,null);
        initViews(root);
        return root;
    }

    @Override
    public void initViews(View view) {
        iv_guide = (ImageView) view.findViewById(R.id.iv_guide);
        // The image is set as a background, so it stretches to the view's bounds instead of using
        // ImageView scaling.
        iv_guide.setBackgroundResource(resId);
    }

    @Override
    public void initEvents() {

    }

}
