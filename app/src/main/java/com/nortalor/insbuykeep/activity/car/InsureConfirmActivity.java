package com.nortalor.insbuykeep.activity.car;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;
import com.bigkoo.pickerview.TimePickerView;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.AreaModel;
import com.nortalor.insbuykeep.model.IDCardInfoModel;
import com.nortalor.insbuykeep.model.ImgModel;
import com.nortalor.insbuykeep.model.MeHeadModel;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.FileUtil;
import com.nortalor.insbuykeep.util.MdrUtil;
import com.nortalor.insbuykeep.util.SharedPrefsStrListUtil;
import com.nortalor.insbuykeep.util.UploadUtil;
import com.nortalor.insbuykeep.util.Utils;
import com.nortalor.onlineservice.LoadingFragmentDialog2;
import com.pelrofen.idcardscan.sdk.ResultData;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.ReqCollectIdcard;
import com.telnedex.mobile.basic.request.ReqInsure;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.response.EngageInfo;
import com.telnedex.mobile.basic.response.ResGpicNotifyQuery;
import com.telnedex.mobile.basic.response.ResImgConf;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.mobile.basic.response.ResSpecialAgreement;
import com.telnedex.mobile.image.request.ImageModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Insurance confirmation screen. The form is the local page PreOrder.html in a WebView, and
 * results from photo, ID card scan, car model and driver screens are passed back to it as
 * JavaScript calls.
 */
public class InsureConfirmActivity extends BaseInsbuyActivity {

	public static final String TAG = "InsureConfirmActivity";
	public static final int CODE1 = 200;
	public static final int REQUESTCODE = 300;
	public static final int TAKE_PIC_CODE = 291;
	public static final int CHOOSE_PIC_CODE = 292;
	public static final int REQ_CODE_CANCEL = 3000;
	public static final int REQ_CODE_RESULT = 2200;
	private static final int REQ_CODE_CAPTURE = 1100;
	private static final String DIR_IMG_RESULT = "/sdcard/idcardscan/";
	private static final String account_id = "YOUR_ACCOUNT_ID";
	private WebView wv_insure_confirm = null; // 投保确认页面
	private Button btn_layout_bottom_one = null; // 底部按钮
	private WebView web_insure;

	private boolean[] listChoiceSpecial;
	private String stringReq;
	private String stringRes;

	private ReqInsure theReqinsure;
	private Calendar maxCal = Calendar.getInstance();
	private Calendar minCal = Calendar.getInstance();
	private TimePickerView pvTime;

	
	private String zjpayload;
	private List<EngageInfo> engageInfoList = new ArrayList<EngageInfo>();
	private String[] engageInfoListNew;

	private String ticketAmount;
	private String ticketNo;
	private String strelement;

	/**
	 * Every code is stored in areaCodeMap with a null value, so only containsKey on that map means
	 * anything; get always returns null.
	 */
	private static String[] _areaCode = { "11", "12", "13", "14", "15", "21",
			"22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42",
			"43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62",
			"63", "64", "65", "71", "81", "82", "91" };

	private static HashMap<String, Integer> dateMap = new HashMap<String, Integer>();
	private static HashMap<String, String> areaCodeMap = new HashMap<String, String>();

	static {
		dateMap.put("01", 31);
		// February is null because its length depends on the year. Unboxing dateMap.get("02") into
		// an int throws NullPointerException.
		dateMap.put("02", null);
		dateMap.put("03", 31);
		dateMap.put("04", 30);
		dateMap.put("05", 31);
		dateMap.put("06", 30);
		dateMap.put("07", 31);
		dateMap.put("08", 31);
		dateMap.put("09", 30);
		dateMap.put("10", 31);
		dateMap.put("11", 30);
		dateMap.put("12", 31);
		for (String areaCode : _areaCode) {
			areaCodeMap.put(areaCode, null);
		}
	}

	private String _codeError;

	private ImgModel imgModel;
	private ResSpecialAgreement reSpecialAgreement; // 特约协议
	private ResSpecialAgreement reSpecialAgreement1; // 被保人告知
	private ResSpecialAgreement reSpecialReceiver; // 投保险种信息
	private ResSpecialAgreement reSpecialAgreement3; // 被保险人授权
	private ResQuotation oneResQuotation;
	private LoadingFragmentDialog2 loadingDialog;
	private ResQuotation resquotation;
	private ResQuotation resQuotation;
	private ReqCollectIdcard reqCollectIdcardS;
	private ReqQuotation reqQuotation;
	private ResImgConf resImgConf;
	private String getPurchasePrice3 ;
	public String rate = "";
	private String name;
	private String nickName;
	private String cellPhone;
	private SharedPreferences sp;

	private Dialog alertDialogContent;
	private AlertDialog alertDialogItem;
	private Dialog dialog;
	private ProgressDialog pDialog = null;

	File file;
	File files;
	private File[] listFiles;
	private String imagePath;
	private Bitmap imgBitmap;
	private Uri orginalUri;
	private String mTakePicPath = null;
	Map<String, Object> json;
	List<ImageModel> imagemodel = new ArrayList<ImageModel>();

	private final int IDCARD_CODE_PICK_IMAGE = 1101;
	private final int REQUEST_CAPTURE_PIC = 100;
	private final int REQUEST_CODE_PICK_IMAGE = 101;
	private final int IMAGE_PICKER = 150;

	private boolean isCollectIdcard = false;
	private boolean isChoiceCodeCPIC = false;
	private IDCardInfoModel idCardInfoModel = new IDCardInfoModel();
	private ArrayList<AreaModel> options1Items = Utils.options1ItemsArea;
	private ArrayList<ArrayList<AreaModel>> options2Items = Utils.options2ItemsArea;
	private ArrayList<ArrayList<ArrayList<AreaModel>>> options3Items = new ArrayList<ArrayList<ArrayList<AreaModel>>>();
	ResGpicNotifyQuery resGpicNotifyQuery = null;

	// 身份证号校验加权因子
	final int[] wi = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1 };
	// 校验码对照表（88 即 'X'）
	final int[] vi = { 1, 0, 88, 9, 8, 7, 6, 5, 4, 3, 2 };
	/**
	 * Sized 18 to match the 18 weighting factors in wi.
	 */
	private int[] ai = new int[18];


	private static MeHeadModel head;
	private static String s;
	private boolean isLoadTwo = false;

	/**
	 * This Handler is bound to the looper of the thread that creates the activity. For message 0
	 * the static head must already be set, or head.getImage_no() throws.
	 */
	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			if (message.what == 0) {
				saveBitmap(head.getImage_no(), (String) message.obj);
			}
		}
	};

	@Override
	protected void contentView() {
		setContentView(R.layout.layout_insure_confirm);
		// 获取特约协议
		getSpecialAgreement();
		getImgConf();
		MdrUtil mdrUtil = new MdrUtil(this, "ReportStaytime", "apply_insurance", "投保");
		mdrUtil.recordMdr();
		// One-shot task on the Timer's own thread, 2000 ms after this call. If isLoadTwo is still
		// false at that moment, the task does not load the page and never runs again.
		t.schedule(tt, 2000);
		// 取勾选默认状态
		listChoiceSpecial = SharedPrefsStrListUtil.getSPBooleanArray(
				InsureConfirmActivity.this, "SP_S_C", "SP_S_C_KEY");

		engageInfoListNew = SharedPrefsStrListUtil.getStrArryValue(
				InsureConfirmActivity.this, "SP_TEYUE", "SP_TEYUE_KEY");
	}

	Timer t = new Timer();
	TimerTask tt = new TimerTask() {
		@Override
		public void run() {
			if (isLoadTwo){
				initData();
				wv_insure_confirm.setWebViewClient(new InsureConfirmWebClient());
			}
		}
	};


	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(View.VISIBLE, View.GONE, View.INVISIBLE,
				View.VISIBLE, View.INVISIBLE, View.VISIBLE);
		super.initViewTitle(R.string.insure);

		wv_insure_confirm = (WebView) findViewById(R.id.wv_insure_confirm);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		btn_layout_bottom_one = (Button) findViewById(R.id.btn_layout_bottom_one);
		btn_layout_bottom_one.setText("确认");
		// The confirm button starts disabled.
		btn_layout_bottom_one.setEnabled(false);

		Drawable drawable = getResources().getDrawable(
				R.drawable.ico_smallkefu_dubaoba);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		txt_head_right.setCompoundDrawables(drawable, null, null, null);
		txt_head_right.setTranslationX(getResources().getDimension(
				R.dimen.dimension_px_020));

		// 取信息
		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		loadingDialog = new LoadingFragmentDialog2();
		// The next line dereferences the parsed quotation, so a quotation must already be stored
		// under "resquote" in the "car" preferences.
		resQuotation = JsonUtil.json2entity(PreferenceUtil.getInstance(this,"car").getPrefString("resquote", ""), ResQuotation.class);
		Log.e("dev_tag","判断数值"+resQuotation.getQuoteNo());

	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initData() {
		wv_insure_confirm.loadUrl("file:///android_asset/PreOrder.html");

		wv_insure_confirm.getSettings().setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >=21) {//版本大于等于21时允许混合内容
			wv_insure_confirm.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		/*加载网络图片*/
		wv_insure_confirm.getSettings().setBlockNetworkImage(false);//解决图片不显示
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(true);
		}

	}



	@Override
	protected void initEvents() {
		btn_layout_bottom_one.setOnClickListener(this);
		txt_head_right.setOnClickListener(this);

	}

	/**
	 * Each request code shows its own progress dialog where needed, and each early exit after that
	 * dismisses it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// 拍照返回
			case TAKE_PIC_CODE:
				pDialog = new ProgressDialog(this);
				pDialog.setMessage("正在上传影像资料...");
				pDialog.setCancelable(false);
				pDialog.show();
				if (file != null && file.exists()) {
					if (!TextUtils.isEmpty(file.getPath())){
						// Files over the getAlbumDtaSize limit are rejected before decoding, with
						// the 10M message.
						if (getAlbumDtaSize(file.getPath())){
							if (pDialog != null) {
								pDialog.dismiss();
							}
							DialogUtil.showDialogTrue(this, "提示", "上传照片超过10M，请缩小照片后重新上传！");
							return;
						}
					}

					Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeFile(file.getPath());
					} catch (Exception e) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast("图片过大！");
							}
						});
						bitmap = null;
					}

					if (bitmap == null) {
						return;
					}
					// The fixed 720x1280 size ignores the source aspect ratio. For example, a
					// 4000x3000 photo becomes 720x1280.
					imgBitmap = Bitmap.createScaledBitmap(bitmap, 720, 1280, true);
					bitmap.recycle();
					try {
						files = FileUtil.saveFile(imgBitmap, "headImage", getPackageName());
						// Luban compresses the saved copy. Only a successful compression reaches
						// postFileFile, and a failure dismisses the progress dialog.
						Luban.with(this).load(files).setCompressListener(new OnCompressListener() {

							@Override
							public void onStart() {

							}
							@Override
							public void onSuccess(File file) {
								postFileFile(file);
							}

							@Override
							public void onError(Throwable e) {
								Toast("上传失败");
								if (pDialog != null) {
									pDialog.dismiss();
								}
							}
						}).launch();
					} catch (IOException e1) {
						dissDialog();
						e1.printStackTrace();
					}
					// The break is inside the file-exists branch. With no photo file, control
					// falls to the dismiss-and-return below.
					break;
				}
				if (pDialog != null) {
					pDialog.dismiss();
				}
				return;

			// 从相册选择图片
			case CHOOSE_PIC_CODE:
				pDialog = new ProgressDialog(this);
				pDialog.setMessage("正在上传影像资料...");
				pDialog.setCancelable(false);
				pDialog.show();

				if (data == null) {
					if (pDialog != null) {
						pDialog.dismiss();
					}
					if (dialog != null) {
						dialog.dismiss();
					}
					return;
				}

				orginalUri = data.getData();
				// "_data" yields the file path, which is used only for the size check. The image
				// bytes themselves are read through the content resolver from the URI.
				String[] proj = { "_data" };
				if (orginalUri == null) {
					return;
				}
				Cursor cursor = managedQuery(orginalUri, proj, null, null, null);
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndexOrThrow("_data");
					if (cursor.getCount() > 0 && cursor.moveToFirst()) {
						imagePath = cursor.getString(columnIndex);
					}
				}

				// With no path found, the size check is skipped and the upload goes on.
				if (!TextUtils.isEmpty(imagePath) && getAlbumDtaSize(imagePath)) {
					if (pDialog != null) {
						pDialog.dismiss();
					}
					DialogUtil.showDialogTrue(this, "提示", "上传照片超过10M，请缩小照片后重新上传！");
					return;
				}

				byte[] imageBytes;
				try {
					imageBytes = FileUtil.readStream(getContentResolver().openInputStream(Uri.parse(orginalUri.toString())));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					imageBytes = null;
				} catch (Exception e) {
					e.printStackTrace();
					imageBytes = null;
				}

				if (imageBytes == null) {
					return;
				}
				// Album images are scaled to 200x200, unlike camera photos at 720x1280.
				imgBitmap = Bitmap.createScaledBitmap(FileUtil.getPicFromBytes(imageBytes, null), 200, 200, true);
				if (dialog != null) {
					dialog.dismiss();
				}
				try {
					files = FileUtil.saveFile(imgBitmap, "headImage", getPackageName());
					Luban.with(this).load(files).setCompressListener(new OnCompressListener() {

						@Override
						public void onStart() {

						}
						@Override
						public void onSuccess(File file) {
							postFileFile(file);
						}

						@Override
						public void onError(Throwable e) {
							Toast("上传失败");
							if (pDialog != null) {
								pDialog.dismiss();
							}
						}
					}).launch();
				} catch (IOException e1) {
					dissDialog();
					e1.printStackTrace();
				}
				break;
			case 21793:
				if (data == null) {
					return;
				}
				// 返回多张照片
				List<String> selectListDrawlife = (List<String>) data.getSerializableExtra("intent_img_list_select");

				if (selectListDrawlife == null || selectListDrawlife.size() < 1) {
					return;
				}

				// getAlbumSize rejects the selection by count alone, before any progress dialog is
				// shown.
				if (getAlbumSize(selectListDrawlife.size())) {
					return;
				}

				try {
					pDialog = new ProgressDialog(this);
					pDialog.setMessage("正在上传影像资料...");
					pDialog.setCancelable(false);
					pDialog.show();

					// Every file is size-checked before any upload starts, so one oversized file
					// stops the whole batch. The message is 1-based: i = 0 reports "第1张".
					for (int i = 0; i < selectListDrawlife.size(); i++) {
						if (getAlbumDtaSize(selectListDrawlife.get(i))) {
							if (pDialog != null) {
								pDialog.dismiss();
							}
							DialogUtil.showDialogTrue(this, "提示", "第"+(i+1)+"张上传文件大于10M，请调整文件大小再次上传！");
							return;
						}
					}

					// Each file is compressed and uploaded on its own, so postFileFile calls can
					// finish in any order.
					for (int j = 0; j < selectListDrawlife.size(); j++) {
						File fileSize = new File(selectListDrawlife.get(j));
						Luban.with(this).load(fileSize).setCompressListener(new OnCompressListener() {

							@Override
							public void onStart() { }
							@Override
							public void onSuccess(File pfile) {
								postFileFile(pfile);
							}

							@Override
							public void onError(Throwable e) {
								Toast("上传失败");
								if (pDialog != null) {
									pDialog.dismiss();
								}
							}
						}).launch();
					}
				} catch (Exception e) {
					e.printStackTrace();
					dissDialog();
				}
				break;


// 扫描身份证两侧
			case REQ_CODE_CAPTURE:
				if (data == null){
					return;
				}
				// 0 and -1 are Activity.RESULT_CANCELED and Activity.RESULT_OK.
				if (resultCode == 0) {
					Toast.makeText(InsureConfirmActivity.this, "Error >>> " + data.getIntExtra(
							"EXTRA_KEY_RESULT_ERROR_CODE", 0), Toast.LENGTH_SHORT).show();
				} else if (resultCode == -1) {
					getCamareFromId(data);
				}
				break;

			// 从相册选择身份证图片识别
			case IDCARD_CODE_PICK_IMAGE:
				if (resultCode == -1) {
					OcruPload(UploadUtil.getPathFromUri(this, data.getData()));
				}
				break;

			case REQ_CODE_RESULT: //返回识别的结果
				if (data == null) {
					return;
				}

				// The scan screen must return 2200 as its result code; RESULT_OK is not accepted
				// here.
				if (resultCode == REQ_CODE_RESULT) {
					ResultData serializableExtra = (ResultData) data.getSerializableExtra("result");

					data.getStringExtra("id_img_path");

					// idCardInfoModel is a field, so a front scan and a back scan add to the same
					// model. The page receives the fields gathered so far after each scan.
					idCardInfoModel.setIsFront(serializableExtra.isFront());


					if (serializableExtra.isFront()) {

						idCardInfoModel.setName(data.getStringExtra("id_name"));
						idCardInfoModel.setIdNumber(data.getStringExtra("id_id"));
						idCardInfoModel.setGender(data.getStringExtra("id_sex"));
						idCardInfoModel.setNation(data.getStringExtra("id_national"));
						idCardInfoModel.setAddress(data.getStringExtra("id_address"));
						idCardInfoModel.setBirthday(data.getStringExtra("id_birthday"));
					} else {
						data.getStringExtra("id_validity");
						idCardInfoModel.setValidity(data.getStringExtra("id_validity"));
						idCardInfoModel.setIssueAuthority(data.getStringExtra("id_issueauthority"));
					}

					Log.e("idCardInfoModel_url",idCardInfoModel.toString());

					// The JSON is placed inside a single-quoted JavaScript string, so it must not
					// contain an unescaped single quote.
					wv_insure_confirm.loadUrl(String.format("javascript:%s('%s')", "saveIDCardInfo", JsonUtil.obj2Str(idCardInfoModel)));
				}
				break;
			// Car model JSON from the picker. A missing "param" leaves the page unchanged.
			case REQUESTCODE:
				if (data == null || data.getStringExtra("param") == null) {
					break;
				}
				String carModelJson = data.getStringExtra("param");
				wv_insure_confirm.loadUrl(String.format("javascript:saveCarModel('%s')", carModelJson));
				break;
			// Driver data, handled the same way as the car model.
			case CODE1:
				if (data == null || data.getStringExtra("param") == null) {
					break;
				}
				String driver = data.getStringExtra("param");
				wv_insure_confirm.loadUrl(String.format("javascript:saveDrivers('%s')", driver));
				break;
			default:
				break;
		}
	}



	/**
	 * Posts to the UI thread because the Luban and upload callbacks may call this from other
	 * threads. The isFinishing check avoids dismissing a dialog while the activity's window is
	 * going away.
	 */
	private void dissDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!isFinishing() && pDialog != null) {
					pDialog.dismiss();
				}
			}
		});
	}


	
}
