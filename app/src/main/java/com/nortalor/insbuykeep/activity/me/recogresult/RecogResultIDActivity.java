/*
 * Shows an ID card recognition result. It reads a ResultData from "EXTRA_KEY_RESULT" and image
 * paths from the launching intent. For the front side it fills name, sex, nationality, birthday,
 * address, number and an optional avatar; for the back side it fills issuing authority and
 * validity. The captured images appear in a ViewPager kept in step with a RadioGroup. OK, back and
 * cancel all call CommonRequestlUtil.getReakNameJumpUrl with true and then finish, so the three
 * behave the same.
 */
package com.nortalor.insbuykeep.activity.me.recogresult;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.CommonRequestlUtil;
import com.nortalor.insbuykeep.util.MyZoomImageView;
import com.nortalor.insbuykeep.util.ViewPagerAdapter;
import com.pelrofen.idcardscan.sdk.ResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份证识别结果界面
 */
public class RecogResultIDActivity extends BaseInsbuyActivity {
	private ResultData result;
	
	/**
	 * These text fields are EditTexts, so the user can edit them, while birthday and validity are
	 * plain TextViews.
	 */
	private EditText tv_label_name,tv_label_sex,tv_label_national,tv_label_id,tv_label_address,tv_label_issueauthority;
	private TextView tv_label_birthday,tv_label_validity;
	private String image_path;
	
	private ViewPager vp;
	private ViewPagerAdapter vpAdapter;
	private RadioGroup group;
	/**
	 * Kept equal to the shown page by both the page listener and the radio listener.
	 */
	private int currentItem;
	
	private Button btn_ok;
	private Button btn_cancel;
	
	@Override
	protected void contentView() {
		setContentView(R.layout.ac_recog_id);
		Intent data = getIntent();
		image_path = data.getStringExtra("EXTRA_KEY_RESULT_IMAGE");
		if (!TextUtils.isEmpty(image_path)) {
			// If loading fails and returns null, img_trim keeps whatever the layout gave it.
			Bitmap trimbm = loadBitmap(image_path);
			if (trimbm != null) {
				ImageView img_trim = (ImageView) findViewById(R.id.img_trim);
				img_trim.setImageBitmap(trimbm);
			}
		}
		//初始化识别结果对象
		result = (ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
		
		// The pager shows the result's trim image as page 0 and the image_path picture as page 1.
		initPagerView(image_path,result.getTrimImagePath() );
		
		Log.e("RecogResultIDActivity","image angel >>> "+result.getAngel() );
		
		View layout_front = findViewById(R.id.layout_front);
		View layout_back = findViewById(R.id.layout_back);
		
		tv_label_name = (EditText)findViewById(R.id.tv_label_name);
		tv_label_sex = (EditText)findViewById(R.id.tv_label_sex);
		tv_label_id = (EditText)findViewById(R.id.tv_label_id);
		tv_label_issueauthority = (EditText)findViewById(R.id.tv_label_issueauthority);
		tv_label_national = (EditText)findViewById(R.id.tv_label_national);
		tv_label_birthday = (TextView)findViewById(R.id.tv_label_birthday);
		tv_label_address = (EditText)findViewById(R.id.tv_label_address);
		tv_label_validity = (TextView)findViewById(R.id.tv_label_validity);
		
		result.getAngel();
		// isFront picks which of the two layouts is shown and which fields are filled; the other
		// layout is hidden.
		if (!result.isFront()) {
			TextView use_time_id_back = (TextView)findViewById(R.id.use_time_id_back);
			// Recognition time is shown with an "ms" suffix; a regtime of 350 shows as "350ms".
			use_time_id_back.setText(result.getRegtime()+ "ms");
			
			layout_front.setVisibility(View.GONE);
			layout_back.setVisibility(View.VISIBLE);

 			tv_label_issueauthority.setText(result.getIssueauthority());
			tv_label_validity.setText(result.getValidity());
		}else{
			TextView use_time_id = (TextView)findViewById(R.id.use_time_id);
			use_time_id.setText(result.getRegtime() + "ms");
			
			layout_front.setVisibility(View.VISIBLE);
			layout_back.setVisibility(View.GONE);

			tv_label_name.setText(result.getName());
			tv_label_sex.setText(result.getSex());
			tv_label_national.setText(result.getNational());
			tv_label_birthday.setText(result.getBirthday());
			tv_label_address.setText(result.getAddress());
 			tv_label_id.setText(result.getId());				
 			
			String avatar_path = data.getStringExtra("EXTRA_KEY_RESULT_AVATAR");
			ImageView img_avatar = (ImageView) findViewById(R.id.img_avatar);
			// The avatar is hidden when its path is empty or the file cannot be decoded.
			if (!TextUtils.isEmpty(avatar_path)) {
				Bitmap avatarbm = loadBitmap(avatar_path);
				if (avatarbm != null) {
					img_avatar.setImageBitmap(avatarbm);
					img_avatar.setVisibility(View.VISIBLE);
				} else {
					img_avatar.setVisibility(View.GONE);
				}
			} else {
				img_avatar.setVisibility(View.GONE);
			}
			
		}
	}

	@Override
	protected void initViews() {
		initHead();
		super.initViewVisible(0, 8, 8, 0, 8, 4);
		// Unlike the bank card screen, the buttons are found here, and initEvents relies on this
		// having run first.
		btn_ok=(Button) findViewById(R.id.btn_ok);
		btn_cancel=(Button) findViewById(R.id.btn_cancel);		
		txt_head_centre.setText("识别结果");
	}

	@Override
	protected void initEvents() {
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonRequestlUtil.getReakNameJumpUrl(RecogResultIDActivity.this,true);
				RecogResultIDActivity.this.finish();
			}
		});
		fl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonRequestlUtil.getReakNameJumpUrl(RecogResultIDActivity.this,true);
				RecogResultIDActivity.this.finish();
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonRequestlUtil.getReakNameJumpUrl(RecogResultIDActivity.this,true);
				RecogResultIDActivity.this.finish();
			}
		});

	}

	/**
	 * An empty body means clicks sent to the activity itself do nothing on this screen.
	 */
	@Override
	public void onClick(View v) {
	
	}
	
	/**
	 * Same decoder as on the bank card screen: RGB_565, with null returned on any exception or
	 * OutOfMemoryError.
	 */
	public static Bitmap loadBitmap(String imgpath) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			bitmap = BitmapFactory.decodeFile(imgpath, options);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * If either path is empty the RadioGroup is hidden, leaving at most one page. With both paths
	 * set there are two pages: radio1 shows page 0 and radio2 shows page 1.
	 */
	public void initPagerView(String frontImage, String bindImg) {

		vp = (ViewPager) findViewById(R.id.viewpager);
		group = (RadioGroup) findViewById(R.id.RadioGroup);
		// listener is a field set when the activity object is built, so it already exists when
		// contentView reaches this call.
		group.setOnCheckedChangeListener(listener);
		
		List<View> mPics = new ArrayList<View>();
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so this is 20 px on each side whatever the screen density.
		mParams.setMargins(20, 20, 20, 20);
		if (!TextUtils.isEmpty(bindImg)) {
			MyZoomImageView view = new MyZoomImageView(this);
			view.setLayoutParams(mParams);
			Bitmap imgFront = loadBitmap(bindImg);
			if (imgFront != null) {
				view.setImageBitmap(imgFront);
			}
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			view.initUI();
			mPics.add(view);
		}else{
			group.setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(frontImage)) {
			MyZoomImageView view = new MyZoomImageView(this);
			view.setLayoutParams(mParams);
			Bitmap imgBack = loadBitmap(frontImage);
			if (imgBack != null) {
				view.setImageBitmap(imgBack);
			}
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			view.initUI();
			mPics.add(view);
		}else{
			group.setVisibility(View.GONE);
		}
		vpAdapter = new ViewPagerAdapter(mPics);
		vp.setAdapter(vpAdapter);
		// The page position is used as the RadioGroup child index, so child order must match page
		// order. Checking the button fires the group listener, which selects the page already
		// shown.
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() { // 设置viewpager滑动事件
			@Override
			public void onPageSelected(int position) {
				((RadioButton) group.getChildAt(position)).setChecked(true);
				currentItem = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		// An alpha of exactly 1 clears the dim-behind flag; any other value sets it. For example,
		// 0.5 makes the window half transparent and dims what lies behind it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		if (bgAlpha == 1) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Maps radio1 to page 0 and radio2 to page 1 and ignores any other id.
	 */
	RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.radio1:
				vp.setCurrentItem(0);
				currentItem = 0;
				break;
			case R.id.radio2:
				vp.setCurrentItem(1);
				currentItem = 1;
				break;
			}
		}
	};

}
