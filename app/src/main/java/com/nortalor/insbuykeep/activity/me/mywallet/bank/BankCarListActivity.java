/*
 * Sets up a bank-card picker screen header with a plus-icon right button and a title, and looks up
 * its list view; it loads no data and wires no events.
 */
package com.nortalor.insbuykeep.activity.me.mywallet.bank;

import android.view.View;
import android.widget.ListView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;

/**
 * 个人中心选择银行卡界面
 *
 */
public class BankCarListActivity extends BaseInsbuyActivity {
	private ListView lv_bankCar;
	@Override
	protected void contentView() {
		setContentView(R.layout.layout_bankcar_list);
	}

	@Override
	protected void initViews() {
		super.initHead();
		//初始化界面控件
		initViewVisible(View.VISIBLE,View.INVISIBLE,View.INVISIBLE,View.VISIBLE,View.INVISIBLE,View.INVISIBLE);
        lv_bankCar = (ListView) findViewById(R.id.lv_bankCar);

		// The plus icon replaces the right header button's background.
		txt_head_right.setBackgroundResource(R.drawable.icon_jia);
		txt_head_centre.setText("选择银行卡");

	}

	public void initData() {

	}

	@Override
	protected void initEvents() {

	}
}
