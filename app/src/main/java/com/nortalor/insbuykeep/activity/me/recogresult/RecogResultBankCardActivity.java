/*
 * Shows a bank card recognition result. The result comes from the launching intent under
 * "EXTRA_KEY_RESULT", with the number image also from the intent and the card image read from
 * temp_bank.jpg in the app's files folder. The rows for expiry date, issuing bank and credit card
 * network are hidden when they do not apply. OK returns the result with result code 2000, while
 * back and cancel both return the string "-1" with code 3000.
 */
package com.nortalor.insbuykeep.activity.me.recogresult;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.pelrofen.ccrengine.CCREngine;

import java.io.File;

/**
 * 银行卡认证信息识别
 *
 */
public class RecogResultBankCardActivity extends BaseInsbuyActivity {
	
	private Button btn_ok;
	private Button btn_cancel;	
	/**
	 * Assigned in contentView and read later by the OK listener, so contentView must run before
	 * initEvents, which also relies on btn_ok and btn_cancel being set there.
	 */
	private CCREngine.ResultData result;
	@Override
	protected void contentView() {
		setContentView(R.layout.ac_recog_bank_card);
		btn_ok=(Button) findViewById(R.id.btn_ok);
		btn_cancel=(Button) findViewById(R.id.btn_cancel);		
		Intent data = getIntent();
		// The intent must carry this extra, because the getters below are called on it without a
		// null check.
		result = (CCREngine.ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");

		String num = result.getCardNumber();
		TextView tvCardNo = (TextView)findViewById(R.id.label_card_id);
		tvCardNo.setText(num);
		
		//查询发卡行
		String strInstId = num;
		// Only the first 13 digits go to the institution lookup. For example, "1234567890123456"
		// becomes "1234567890123", and a number of 13 digits or fewer is passed whole.
		if(num != null && num.length() > 13){
			strInstId = num.substring(0, 13);
		}
		CCREngine.GetInstitution(strInstId);
		
		TextView tvCardHolderName=(TextView)findViewById(R.id.label_holder_name);
		tvCardHolderName.setText(result.getCardHolderName());	
		if(TextUtils.isEmpty(result.getCardValidThru())){
			findViewById(R.id.tableRow_valid_thru).setVisibility(View.GONE);			
		}else{
			findViewById(R.id.tableRow_valid_thru).setVisibility(View.VISIBLE);	
			TextView tvValidThru=(TextView)findViewById(R.id.label_valid_thru);
			tvValidThru.setText(result.getCardValidThru());
		}
		
		String strBankName = result.getCardInsName();
		
		// Only a null name hides the row. When an institution id exists it is appended in
		// parentheses, so name "X" and id "123" show as "X(123)".
		if(strBankName == null){
			findViewById(R.id.tableRow_bank_name).setVisibility(View.GONE);			
		}else{
			findViewById(R.id.tableRow_bank_name).setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(result.getCardInsId())){
				strBankName += "("+result.getCardInsId()+")";
			}
			TextView tvBankName=(TextView)findViewById(R.id.label_institution);
			tvBankName.setText(strBankName);
		}
				
		TextView tvCardType=(TextView)findViewById(R.id.label_card_type);
		tvCardType.setText(getBankCardType(result.getBankCardType()));	
			
		// Card types 1 (credit) and 3 (quasi-credit) also show the card network row with its name
		// and icon.
		if(1 == result.getBankCardType() || 3 == result.getBankCardType()){//贷记卡 || 准贷记卡
			String strCreditCardType = getCreditCardType(result.getCreditCardType());				
			findViewById(R.id.tableRow_cc_type).setVisibility(View.VISIBLE);			
			TextView tvCardType1=(TextView)findViewById(R.id.label_credit_card_type);
			tvCardType1.setText(strCreditCardType);			
			ImageView ivCardType=(ImageView)findViewById(R.id.ic_credit_card_type);
			ivCardType.setImageResource(getCreditCardIcon(result.getCreditCardType()));
		}else{
			findViewById(R.id.tableRow_cc_type).setVisibility(View.GONE);			
		}
		
		Bitmap numberBm = (Bitmap) data.getParcelableExtra("EXTRA_KEY_GET_NUMBER_IMG");
		ImageView imageView1 = (ImageView)findViewById(R.id.imageView1);
		imageView1.setImageBitmap(numberBm);
		
		// decodeFile returns null when the file is missing or cannot be decoded, and the card
		// image view is then left empty.
		Bitmap bankBm = BitmapFactory.decodeFile(new File(getFilesDir(), "temp_bank.jpg").getAbsolutePath());
		ImageView imgCard=(ImageView)findViewById(R.id.img_card);
		imgCard.setImageBitmap(bankBm);
		
	}
	
	@Override
	protected void initViews() {
		initHead();
		super.initViewVisible(0, 8, 8, 0, 8, 4);
		txt_head_centre.setText("银行卡信息");
	}

	@Override
	protected void initEvents() {
		btn_ok.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent();
	    		intent2.putExtra("result", result);
	    		// The caller gets a ResultData under "result" with code 2000 but a String "-1"
	    		// with code 3000, so it has to check the code before reading the extra.
	    		RecogResultBankCardActivity.this.setResult(2000, intent2);
	    		RecogResultBankCardActivity.this.finish();
			}
		});
		fl_back.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent();
	    		intent2.putExtra("result","-1");
	    		RecogResultBankCardActivity.this.setResult(3000, intent2);
	    		RecogResultBankCardActivity.this.finish();
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent();
	    		intent2.putExtra("result","-1");
	    		RecogResultBankCardActivity.this.setResult(3000, intent2);
	    		RecogResultBankCardActivity.this.finish();
			}
		});
	}


	/**
	 * Decodes with RGB_565, which uses 2 bytes per pixel instead of 4. It returns null if decoding
	 * fails or runs out of memory.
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
	 * Maps 1, 2 and 3 to credit, debit and quasi-credit card. Some labels carry a stray space, and
	 * unknown types get " 未知".
	 */
	private String getBankCardType(int type) {
		switch (type) {
		case 1:
			return "贷记卡";
		case 2:
			return "借记卡 ";
		case 3:
			return "准贷记卡 ";
		default:
			return " 未知";
		}
	}

	/**
	 * Maestro (6) and American Express (7) share one icon. Types 8, 9 and any unknown type return
	 * -1 instead of a drawable id.
	 */
	private int getCreditCardIcon(int type) {
		switch (type) {
		case 4:
			return R.drawable.ic_visa;
		case 5:
			return R.drawable.ic_mastercard;
		case 6:
		case 7:
			return R.drawable.ic_amexpress;
		case 8:
			return -1;
		case 9:
			return -1;
		case 10:
			return R.drawable.ic_jcb;
		case 11:
			return R.drawable.ic_unionpay;
		default:
			return -1;
		}
	}

	/**
	 * An unknown network code yields a single space, so the label is never null.
	 */
	private String getCreditCardType(int type) {
		switch (type) {
		case 4:
			return "Visa";
		case 5:
			return "MasterCard";
		case 6:
			return "Maestro";
		case 7:
			return "American Express";
		case 8:
			return "Diners Club";
		case 9:
			return "Discover";
		case 10:
			return "JCB";
		case 11:
			return "银联";
		default:
			break;
		}
		return " ";
	}
}
