/*
 * Displays one image, given by a drawable resource id, as the background of the guide view.
 * getInstance puts the id into the arguments, onCreate reads it back, and onCreateView inflates a
 * fresh root and passes it to initViews.
 */
package com.nortalor.insbuykeep.fragment.otherinsure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;

/**
 * @desc 显示指导说明图片的fragment
 */
public class CICPFragment extends BaseInsbuyFragment {

	public static CICPFragment getInstance(int resId) {
		CICPFragment imfg = new CICPFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("resId", resId);
		imfg.setArguments(bundle);
		return imfg;

	}

	private int resId;
	private ImageView iv_guide;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Requires creation through getInstance; without arguments getArguments returns null and
		// this line throws.
		resId = getArguments().getInt("resId");

	}

	private View root = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		root = inflater.inflate(R.layout.fragment_guide, null);

		initViews(root);
		return root;
	}


	@Override
	public void initViews(View view) {
		iv_guide = (ImageView) view.findViewById(R.id.iv_guide);

		// Set as the background, so the drawable is stretched to the view's bounds.
		iv_guide.setBackgroundResource(resId);
	}

	@Override
	public void initEvents() {
	}

}
