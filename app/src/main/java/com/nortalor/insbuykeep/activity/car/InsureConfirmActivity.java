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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.activity.assist.CommonActivity;
import com.nortalor.insbuykeep.activity.dialog.DialogIncludeActivity;
import com.nortalor.insbuykeep.util.UiHelper;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.basic.request.ReqGpicNotifyQuery;
import com.telnedex.mobile.basic.request.ReqImgConf;
import com.telnedex.mobile.image.request.ReqAddImage;
import java.util.Date;
import android.content.DialogInterface;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.model.TicketModel;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.view.CustomDialogCode;
import com.loopj.android.http.AsyncHttpClient;
import com.telnedex.mobile.basic.request.Engage;
import com.telnedex.mobile.basic.request.ReqGpicApplyBuy;
import com.telnedex.mobile.basic.request.ReqIdValid;
import com.telnedex.mobile.basic.request.ReqPartnerDifference;
import com.telnedex.mobile.basic.request.ReqSpecialAgreement;
import com.telnedex.mobile.basic.response.ResIdValid;
import com.telnedex.mobile.basic.response.ResInsure;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import com.nortalor.insbuykeep.adapter.SpecialAdapter;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.nortalor.insbuykeep.util.TextFormater;
import com.telnedex.mobile.basic.request.ReqEngage;
import com.telnedex.mobile.basic.response.ResCollectIdcard;
import com.telnedex.mobile.basic.response.ResEngage;
import android.app.Activity;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.util.MD5Util;
import com.nortalor.onlineservice.ChatActivity;
import com.nortalor.onlineservice.FaceConversionUtil;
import com.nortalor.onlineservice.PeerDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telnedex.image.api.ImageType;
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.model.entity.Peer;
import com.werb.pickphotoview.PickPhotoView;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import com.bigkoo.pickerview.OptionsPickerView;
import com.nortalor.insbuykeep.activity.claims.InfoNoticeActivity;
import com.nortalor.insbuykeep.activity.me.recogresult.RecogResultIDActivity;
import com.nortalor.insbuykeep.model.DistrictListModel;
import com.nortalor.insbuykeep.model.IdCardModel;
import com.nortalor.insbuykeep.model.PCAModel;
import com.nortalor.insbuykeep.util.AreaUtil;
import com.nortalor.insbuykeep.util.DialogAlterSelectUtil;
import com.nortalor.insbuykeep.util.IDCardValidate;
import com.pelrofen.idcardscan.sdk.ISCardScanActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.telnedex.mobile.basic.request.ReqQueryPlatformInfo;
import org.apache.http.Header;
import org.json.JSONException;
import android.webkit.WebViewClient;
import com.alibaba.fastjson.TypeReference;
import com.nortalor.insbuykeep.util.UrlUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.telnedex.library.http.BasePacket;
import com.telnedex.library.util.ConverPercentUtil;
import com.telnedex.mobile.basic.response.Model;
import com.telnedex.mobile.basic.response.ResVehicleInfo;
import org.apache.http.NameValuePair;
import java.net.URLDecoder;

/**
 * Implements the contentView, initViews and initEvents hooks of BaseInsbuyActivity and overrides
 * its onClick. Most fields are written from network callbacks, picker listeners, upload threads or
 * the nested WebViewClient and QuoteHttp classes, and are read later by other callbacks. A
 * maintainer must check which callback fills a field before reading it elsewhere.
 */
public class InsureConfirmActivity extends BaseInsbuyActivity {

	public static final String TAG = "InsureConfirmActivity";
	/**
	 * Request codes for startActivityForResult, handled by the switch in onActivityResult: CODE1
	 * for the driver screens, REQUESTCODE for the car-model screen, REQ_CODE_CAPTURE for the ID
	 * scanner and REQ_CODE_RESULT for the recognition result screen. takePhoto starts the camera
	 * with 0x123, which equals TAKE_PIC_CODE (291).
	 */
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
	/**
	 * WebView inside the re-quote comparison dialog that QuoteHttp builds; it loads
	 * QuotationResult.html, and the OK button asks it for the selected tickets.
	 */
	private WebView web_insure;

	/**
	 * One tick per special agreement, indexed like engageInfoList. It is restored from
	 * SharedPreferences in contentView, rebuilt in showSpecialItemDialog when its length does not
	 * match, saved again on every toggle, and read by getInsure to build the Engage list.
	 */
	private boolean[] listChoiceSpecial;
	/**
	 * JSON of the latest re-quote request and response, set by QuoteHttp just before the
	 * comparison dialog opens and forwarded to InfoNoticeActivity by BranchOfInsuranceWebClient.
	 */
	private String stringReq;
	private String stringRes;

	/**
	 * Insure request kept while the comparison page reports its selected tickets; the OK button
	 * stores it, and the tickets/confirm link passes it on to goGetInsure.
	 */
	private ReqInsure theReqinsure;
	/**
	 * Lower and upper limits for the current date or time picker; each picker method replaces both
	 * before it builds the picker, so no value carries over between pickers.
	 */
	private Calendar maxCal = Calendar.getInstance();
	private Calendar minCal = Calendar.getInstance();
	private TimePickerView pvTime;

	
	/**
	 * Identity-type payload from the PartnerDifference call, kept for the page's initIdentityType
	 * function and also saved under "zjpayload".
	 */
	private String zjpayload;
	/**
	 * Special agreements from the Engage call; each fetch replaces the whole list, and both tick
	 * and edited-text arrays are indexed by its positions.
	 */
	private List<EngageInfo> engageInfoList = new ArrayList<EngageInfo>();
	/**
	 * Texts the user typed for each special agreement, indexed like engageInfoList; null entries
	 * mean nothing was typed. It is persisted under SP_TEYUE on every save.
	 */
	private String[] engageInfoListNew;

	/**
	 * Ticket number and amount chosen on the comparison page; getInsure parses ticketAmount as an
	 * int when it is not empty, and the confirm link copies ticketNo into the insure request.
	 */
	private String ticketAmount;
	private String ticketNo;
	private String strelement;

	/**
	 * Allowed first-two-digit region prefixes for verifyAreaCode; the static block loads them as
	 * keys of areaCodeMap.
	 */
	private static String[] _areaCode = { "11", "12", "13", "14", "15", "21",
			"22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42",
			"43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62",
			"63", "64", "65", "71", "81", "82", "91" };

	/**
	 * Keys are the valid month strings "01" to "12", so containsKey doubles as the month check.
	 * Values are the day limits; "02" maps to null, which sends verifyBirthdayCode to its
	 * leap-year rule.
	 */
	private static HashMap<String, Integer> dateMap = new HashMap<String, Integer>();
	/**
	 * Only the keys are used (every value is null), so lookups must use containsKey rather than a
	 * null test on get.
	 */
	private static HashMap<String, String> areaCodeMap = new HashMap<String, String>();

	static {
		dateMap.put("01", 31);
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

	/**
	 * Last failure message set by the IDCard checks; getCodeError returns it, and a passing check
	 * leaves the previous message in place.
	 */
	private String _codeError;

	/**
	 * Image slot the page asked to fill through the imageInfo/add link. It must be set before
	 * showSelectDialog, because sendPost reads its type on the upload thread and saveBitmap reads
	 * its name afterwards.
	 */
	private ImgModel imgModel;
	private ResSpecialAgreement reSpecialAgreement; // 特约协议
	private ResSpecialAgreement reSpecialAgreement1; // 被保人告知
	private ResSpecialAgreement reSpecialReceiver; // 投保险种信息
	private ResSpecialAgreement reSpecialAgreement3; // 被保险人授权
	/**
	 * Quote stored before a re-quote, read back from "resquote" in QuoteHttp so its premiums and
	 * payable amount can be compared with the new quote in resquotation.
	 */
	private ResQuotation oneResQuotation;
	private LoadingFragmentDialog2 loadingDialog;
	/**
	 * New quote returned by the latest re-quote; BranchOfInsuranceWebClient passes it to the
	 * comparison page's initPage2.
	 */
	private ResQuotation resquotation;
	/**
	 * Stored quote read in initViews; the date pickers take the insurance end dates from it, so it
	 * must be present before any endDate link arrives.
	 */
	private ResQuotation resQuotation;
	/**
	 * ID-collection request taken from the confirm link; collectIdCard refuses to run while it is
	 * null.
	 */
	private ReqCollectIdcard reqCollectIdcardS;
	/**
	 * Quote request read from the "reqquote" preference by getSpecialAgreement and
	 * getColumnDisplayAgreement; its partner code drives many branches, such as ZAOL date checks,
	 * CAIC platform info and the verification-code routes.
	 */
	private ReqQuotation reqQuotation;
	/**
	 * Required-image configuration; the confirm link blocks the insure step while any entry with
	 * needFlag "1" has no uploaded image of its type.
	 */
	private ResImgConf resImgConf;
	/**
	 * Invoice-type payload from the last chain step; the page receives it in saveElectronInvoice
	 * unless it is empty or "{}".
	 */
	private String invoiceTypePayload ;
	public String rate = "";
	private String name;
	private String nickName;
	private String cellPhone;
	private SharedPreferences sp;

	/**
	 * alertDialogContent shows one special agreement's text, alertDialogItem the agreement list.
	 * dialog is first the photo chooser (so CHOOSE_PIC_CODE can close it) and later the re-quote
	 * comparison dialog. pDialog is the upload or OCR progress dialog.
	 */
	private Dialog alertDialogContent;
	private AlertDialog alertDialogItem;
	private Dialog dialog;
	private ProgressDialog pDialog = null;

	/**
	 * file is the camera output target set by takePhoto; files is the scaled copy handed to Luban
	 * for compression.
	 */
	File file;
	File files;
	private File[] listFiles;
	private String imagePath;
	private Bitmap imgBitmap;
	private Uri orginalUri;
	private String mTakePicPath = null;
	Map<String, Object> json;
	/**
	 * Images uploaded in this session. Upload threads add to it while the UI thread reads and
	 * removes entries, hence the synchronized wrapper. getAlbumSize caps it at 20, and
	 * getReqAddImage sends it all with the quote number.
	 */
	List<ImageModel> imagemodel = Collections.synchronizedList(new ArrayList<ImageModel>());

	/**
	 * Request code for picking an ID-card image from the gallery; onActivityResult hands the
	 * picked file to OcruPload.
	 */
	private final int IDCARD_CODE_PICK_IMAGE = 1101;
	private final int REQUEST_CAPTURE_PIC = 100;
	private final int REQUEST_CODE_PICK_IMAGE = 101;
	private final int IMAGE_PICKER = 150;

	/**
	 * isCollectIdcard comes from the confirm link and selects the ID-collection routes.
	 * isChoiceCodeCPIC is set by OrderStatus3 before it calls collectIdCard or dialogBJCode, and
	 * is cleared when the code step ends or fails.
	 */
	private boolean isCollectIdcard = false;
	private boolean isChoiceCodeCPIC = false;
	/**
	 * Holds both sides of the ID card; each scan or OCR result sets only its own side's fields, so
	 * the JSON sent to saveIDCardInfo keeps the fields of the side read earlier.
	 */
	private IDCardInfoModel idCardInfoModel = new IDCardInfoModel();
	/**
	 * Province and city levels come from static lists in Utils, and the district level comes from
	 * the stored district list; ShowPickerView indexes all three with the same selected positions,
	 * so their shapes must match.
	 */
	private ArrayList<AreaModel> options1Items = Utils.options1ItemsArea;
	private ArrayList<ArrayList<AreaModel>> options2Items = Utils.options2ItemsArea;
	private ArrayList<ArrayList<ArrayList<AreaModel>>> options3Items = new ArrayList<ArrayList<ArrayList<AreaModel>>>();
	ResGpicNotifyQuery resGpicNotifyQuery = null;

	// 身份证号校验加权因子
	final int[] wi = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1 };
	// 校验码对照表（88 即 'X'）
	final int[] vi = { 1, 0, 88, 9, 8, 7, 6, 5, 4, 3, 2 };
	/**
	 * Digit buffer for getVerify; it is a shared field, so each call overwrites the previous
	 * digits.
	 */
	private int[] ai = new int[18];


	/**
	 * Latest upload response and its parsed model, stored statically by sendPost from whichever
	 * upload thread finished last.
	 */
	private static MeHeadModel head;
	private static String response;
	private boolean isLoadTwo = false;

	/**
	 * This Handler is bound to the looper of the thread that creates the activity. For message 0
	 * the obj holds the image number and the local file path.
	 */
	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			// Only message 0 is handled; its two strings go to saveBitmap as the copy's name and
			// the source path.
			if (message.what == 0) {
				String[] info = (String[]) message.obj;
				saveBitmap(info[0], info[1]);
			}
		}
	};

	/**
	 * Starts the startup chain with getSpecialAgreement; the chain's last step,
	 * getInvoiceTypeDifference, loads the page and installs InsureConfirmWebClient. The page is
	 * therefore not shown until every step has succeeded.
	 */
	@Override
	protected void contentView() {
		setContentView(R.layout.layout_insure_confirm);
		// 获取特约协议
		getSpecialAgreement();
		// Runs alongside the agreement chain; its result is needed only when the page posts the
		// confirm link.
		getImgConf();
		MdrUtil mdrUtil = new MdrUtil(this, "ReportStaytime", "apply_insurance", "投保");
		mdrUtil.recordMdr();
		// The TimerTask runs once, 2000 ms later, on the Timer's own thread, and only loads the
		// page if isLoadTwo is true by then.
		t.schedule(tt, 2000);
		// 取勾选默认状态
		listChoiceSpecial = SharedPrefsStrListUtil.getSPBooleanArray(
				InsureConfirmActivity.this, "SP_S_C", "SP_S_C_KEY");

		// Restores the typed agreement texts; getEngageList keeps this array only when its length
		// matches the fetched list.
		engageInfoListNew = SharedPrefsStrListUtil.getStrArryValue(
				InsureConfirmActivity.this, "SP_TEYUE", "SP_TEYUE_KEY");
	}

	Timer t = new Timer();
	/**
	 * Second way to load the page, after the delay scheduled in contentView; it does the same as
	 * the end of getInvoiceTypeDifference and is guarded by isLoadTwo.
	 */
	TimerTask tt = new TimerTask() {
		@Override
		public void run() {
			if (isLoadTwo){
				initData();
				wv_insure_confirm.setWebViewClient(new InsureConfirmWebClient());
			}
		}
	};


	/**
	 * Builds the header and the bottom "确认" button, which stays disabled until the page sends the
	 * clause/agree link with param "1". It also loads the stored quote into resQuotation for the
	 * date pickers.
	 */
	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(View.VISIBLE, View.GONE, View.INVISIBLE,
				View.VISIBLE, View.INVISIBLE, View.VISIBLE);
		super.initViewTitle(R.string.insure);

		wv_insure_confirm = (WebView) findViewById(R.id.wv_insure_confirm);

		// Remote WebView debugging is turned on only for debuggable builds on KitKat or newer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		btn_layout_bottom_one = (Button) findViewById(R.id.btn_layout_bottom_one);
		btn_layout_bottom_one.setText("确认");
		btn_layout_bottom_one.setEnabled(false);

		Drawable drawable = getResources().getDrawable(
				R.drawable.ico_smallkefu_dubaoba);
		// setCompoundDrawables draws nothing unless the drawable has bounds, so the intrinsic
		// minimum size is set first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		txt_head_right.setCompoundDrawables(drawable, null, null, null);
		txt_head_right.setTranslationX(getResources().getDimension(
				R.dimen.dimension_px_020));

		// 取信息
		sp = this.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// Fragment dialog shown while the customer-service SDK starts; init and startKFService
		// dismiss it.
		loadingDialog = new LoadingFragmentDialog2();
		resQuotation = JsonUtil.json2entity(PreferenceUtil.getInstance(this,"car").getPrefString("resquote", ""), ResQuotation.class);
		Log.e("dev_tag","判断数值"+resQuotation.getQuoteNo());

	}

	/**
	 * Loads the bundled page and enables JavaScript, which both the page's own scripts and every
	 * javascript: call from this class need.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initData() {
		wv_insure_confirm.loadUrl("file:///android_asset/PreOrder.html");

		wv_insure_confirm.getSettings().setJavaScriptEnabled(true);
		// On API 21 and higher, mixed content is allowed, so the local page may also load http
		// resources; blockNetworkImage(false) lets remote images show.
		if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {//版本大于等于21时允许混合内容
			wv_insure_confirm.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		/*加载网络图片*/
		wv_insure_confirm.getSettings().setBlockNetworkImage(false);//解决图片不显示
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
			WebView.setWebContentsDebuggingEnabled(true);
		}

	}



	@Override
	protected void initEvents() {
		// Only the bottom button and the header's right text are wired here; back is routed
		// through the base class's onClick, which this class overrides.
		btn_layout_bottom_one.setOnClickListener(this);
		txt_head_right.setOnClickListener(this);

	}

	/**
	 * Handles camera, album, multi-photo, ID-scan, ID-recognition, car-model and driver results.
	 * Image results are size-checked, scaled, saved, compressed with Luban and uploaded on a
	 * background thread; ID results end in saveIDCardInfo, and the others pass their param string
	 * to a page function.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// 拍照返回
			case TAKE_PIC_CODE:
				// The progress dialog is shown before any check, so every early exit below must
				// dismiss it.
				pDialog = new ProgressDialog(this);
				pDialog.setMessage("正在上传影像资料...");
				pDialog.setCancelable(false);
				pDialog.show();
				// file was set by takePhoto; after a cancelled capture it may not exist, and the
				// code after this block dismisses the dialog and returns.
				if (file != null && file.exists()) {
					if (!TextUtils.isEmpty(file.getPath())){
						// Photos the size check rejects are refused with a message before any
						// decoding, so a large file is never loaded into memory.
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
						// decodeFile can return null, for example for an unreadable file; that
						// case and a thrown exception both end at the null check below.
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
						if (pDialog != null) {
							pDialog.dismiss();
						}
						return;
					}
					// Scaled to exactly 720 by 1280 whatever the photo's aspect ratio; the
					// full-size bitmap is recycled right after, so it must not be used again.
					imgBitmap = Bitmap.createScaledBitmap(bitmap, 720, 1280, true);
					bitmap.recycle();
					try {
						// The scaled bitmap is saved to a file because Luban compresses files. On
						// success the compressed file is uploaded on a new thread by postFileFile,
						// and the dialog is closed later by saveBitmap or by sendPost's error
						// path.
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
					// The break sits inside the existence check, so a missing camera file falls
					// through to the dismiss-and-return below.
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

				// The picked item's "_data" column is queried only to get a file path for the size
				// check; the bytes themselves are read through the content resolver below.
				orginalUri = data.getData();
				String[] proj = { "_data" };
				if (orginalUri == null) {
					return;
				}
				Cursor cursor = managedQuery(orginalUri, proj, null, null, null);
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndexOrThrow("_data");
					if (cursor.getCount() > 0 && cursor.moveToFirst()) {
						// When the cursor has no row, imagePath keeps the value from an earlier
						// pick.
						imagePath = cursor.getString(columnIndex);
					}
				}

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
				// Album photos are scaled to 200 by 200, much smaller than camera photos, before
				// saving and compressing.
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
			// Result of the multi-photo picker, which returns file paths under
			// "intent_img_list_select".
			case 21793:
				if (data == null) {
					return;
				}
				// 返回多张照片
				List<String> selectListDrawlife = (List<String>) data.getSerializableExtra("intent_img_list_select");

				if (selectListDrawlife == null || selectListDrawlife.size() < 1) {
					return;
				}

				// getAlbumSize rejects the batch when 20 images are already uploaded or when
				// uploaded plus selected would exceed 20; for example, 18 uploaded and 3 selected
				// gives 21 and is rejected.
				if (getAlbumSize(selectListDrawlife.size())) {
					return;
				}

				try {
					pDialog = new ProgressDialog(this);
					pDialog.setMessage("正在上传影像资料...");
					pDialog.setCancelable(false);
					pDialog.show();

					// Every file is size-checked before any upload starts, so one large file
					// cancels the whole batch; the message numbers files from 1.
					for (int i = 0; i < selectListDrawlife.size(); i++) {
						if (getAlbumDtaSize(selectListDrawlife.get(i))) {
							if (pDialog != null) {
								pDialog.dismiss();
							}
							DialogUtil.showDialogTrue(this, "提示", "第"+(i+1)+"张上传文件大于10M，请调整文件大小再次上传！");
							return;
						}
					}

					// Each file is compressed and uploaded on its own thread, so uploads can
					// finish in any order; the first saveBitmap closes the shared progress dialog
					// even if others are still running.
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
				// A cancelled scan shows the scanner's error code from its extra; a successful one
				// is passed to getCamareFromId, which opens the recognition screen.
				if (resultCode == RESULT_CANCELED) {
					Toast.makeText(InsureConfirmActivity.this, "Error >>> " + data.getIntExtra(
							"EXTRA_KEY_RESULT_ERROR_CODE", 0), Toast.LENGTH_SHORT).show();
				} else if (resultCode == RESULT_OK) {
					getCamareFromId(data);
				}
				break;

			// 从相册选择身份证图片识别
			case IDCARD_CODE_PICK_IMAGE:
				if (resultCode == RESULT_OK) {
					// The picked image's path comes from UploadUtil and goes to OcruPload for
					// server-side recognition.
					OcruPload(UploadUtil.getPathFromUri(this, data.getData()));
				}
				break;

			case REQ_CODE_RESULT: //返回识别的结果
				if (data == null) {
					return;
				}

				// The recognition screen answers with resultCode REQ_CODE_RESULT (2200) rather
				// than RESULT_OK; any other result code is ignored.
				if (resultCode == REQ_CODE_RESULT) {
					ResultData serializableExtra = (ResultData) data.getSerializableExtra("result");

					data.getStringExtra("id_img_path");

					idCardInfoModel.setIsFront(serializableExtra.isFront());


					// The front side carries name, number, gender, nation, address and birthday;
					// the back side carries validity and issuing authority.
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

					// The model is sent as JSON inside a single-quoted JavaScript string argument
					// of saveIDCardInfo.
					wv_insure_confirm.loadUrl(String.format("javascript:%s('%s')", "saveIDCardInfo", JsonUtil.obj2Str(idCardInfoModel)));
				}
				break;
			case REQUESTCODE:
				if (data == null || data.getStringExtra("param") == null) {
					break;
				}
				String carModelJson = data.getStringExtra("param");
				// Car-model JSON returned by CarModeInfoDbbActivity goes straight to the page's
				// saveCarModel.
				wv_insure_confirm.loadUrl(String.format("javascript:saveCarModel('%s')", carModelJson));
				break;
			case CODE1:
				if (data == null || data.getStringExtra("param") == null) {
					break;
				}
				String driver = data.getStringExtra("param");
				// Driver JSON returned by InsureConfirmDriverActivity goes to the page's
				// saveDrivers; both driver links use this request code.
				wv_insure_confirm.loadUrl(String.format("javascript:saveDrivers('%s')", driver));
				break;
			default:
				break;
		}
	}



	/**
	 * Posts the dismiss to the UI thread, so upload threads and Luban callbacks can call it, and
	 * skips it while the activity is finishing.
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


	

    private static String message;    //报价model

    /**
     * Turns a file URI into its path and a content URI into its DATA column. Content URIs whose
     * path contains both "http" and ".com" return null without a query, and any other scheme also
     * returns null.
     */
    private String getPathFromUri(Context context, Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String path = uri.getPath();
            if (path.contains("http") && path.contains(".com")) {
                return null;
            }
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    data = cursor.getString(0);
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Sends a GpicNotifyQuery for the current user; on success it opens CommonActivity with the
     * title "条款", rate "gs" and a URL made of cSSContent followed by content. An empty payload or
     * an error shows the server's error.
     */
    public void getRate(ReqGpicNotifyQuery req, Map objbj) {

        req.setCmd("GpicNotifyQuery");
        req.setUserId(PreferenceUtil.getInstance(this, "user").getPrefString("useraccount", ""));
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, req).showMsg(true, "数据加载中..", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String response, Res res) {
                            if (res.getResult()) {
                                if (res.getPayload() != null) {
                                    resGpicNotifyQuery = JsonUtil.json2entity(res.getPayload().toString(),
                                            ResGpicNotifyQuery.class);
                                    String url = resGpicNotifyQuery.getcSSContent();
                                    String title = resGpicNotifyQuery.getContent();
                                    Log.e("返回", url.concat(title));
                                    rate = "gs";
                                    Log.e("rate", rate);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "条款");
                                    bundle.putString("rate", rate);
                                    bundle.putString("url",
                                            url.concat(title));
                                    Log.e("返回", url.concat(title));
                                    openActivity(CommonActivity.class, bundle);
                                } else {
                                    DialogUtil.showDialog(InsureConfirmActivity.this, "提示", res.getError());
                                }
                            } else {
                                DialogUtil.showDialog(InsureConfirmActivity.this, "提示", res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String url, Object msg, Throwable e) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Re-quotes through QuoteHttp in every path. Only for partner ZAOL with a changed CI or BI
     * start date and a non-empty startDate object does it first show the new dates and, on OK,
     * copy them into the request. Any exception, such as a missing flag, also falls through to a
     * plain re-quote.
     */
    private void quoteTimeTwo(final Map<String, Object> map, final ReqQuotation reqQuotation,
                              final ReqInsure reqInsure) {
        String hint = "请核实";
        try {
            // the partner check uses the activity's own quotation, not the one passed in
            if ("ZAOL".equals(this.reqQuotation.getPartnerCode() + "")) {
                if (((Boolean) map.get("IsCIDateChange")) || ((Boolean) map.get("IsBIDateChange"))) {
                    String startDate = map.get("startDate") + "";
                    // startDate arrives as text; an empty string or "{}" means there are no dates
                    // to show.
                    if (TextUtils.isEmpty(startDate) || startDate.equals("{}")) {
                        new QuoteHttp().quoteHttp(InsureConfirmActivity.this, reqQuotation, reqInsure);
                    } else {
                        final JSONObject json = JSONObject.parseObject(startDate);
                        if ((Boolean) map.get("IsCIDateChange")) {
                            // The hint starts as "请核实" and the CI branch replaces it, so with only
                            // BI changed the BI text is appended to "请核实", and with both changed
                            // the BI text follows the CI text.
                            hint = "请核实交强险起保时间：" + json.getString("startDateCI") + " "
                                    + json.getString("startHourCI") + " ";
                        }
                        if ((Boolean) map.get("IsBIDateChange")) {
                            hint += "商业险起保时间：" + json.getString("startDateBI") + " "
                                    + json.getString("startHourBI");
                        }
                        DialogUtil.getInstance(this, false).showDialog("提示", hint, "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtil.getInstance(InsureConfirmActivity.this).dissMissDialog();
                                if ((Boolean) map.get("IsCIDateChange")) {
                                    reqQuotation.setStartDateCI(json.getString("startDateCI") + "");
                                    reqQuotation.setStartHourCI(json.getString("startHourCI") + "");
                                }
                                if ((Boolean) map.get("IsBIDateChange")) {
                                    reqQuotation.setStartDateBI(json.getString("startDateBI") + "");
                                    reqQuotation.setStartHourBI(json.getString("startHourBI") + "");
                                }
                                new QuoteHttp().quoteHttp(InsureConfirmActivity.this, reqQuotation, reqInsure);
                            }
                        }, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtil.getInstance(InsureConfirmActivity.this).dissMissDialog();
                                new QuoteHttp().quoteHttp(InsureConfirmActivity.this, reqQuotation, reqInsure);
                            }
                        }).show();
                    }
                } else {
                    new QuoteHttp().quoteHttp(InsureConfirmActivity.this, reqQuotation, reqInsure);
                }
            } else {
                new QuoteHttp().quoteHttp(InsureConfirmActivity.this, reqQuotation, reqInsure);
            }
        } catch (Exception e) {
            new QuoteHttp().quoteHttp(InsureConfirmActivity.this, reqQuotation, reqInsure);
            Log.e("url_quoteTimeTwo", e.getMessage() + "");
        }
    }

    /**
     * Date-and-time picker for start and end dates. A 10-character date gets " 00:00" added to fit
     * "yyyy-MM-dd HH:mm". The earliest time is one hour from now; the latest is 90 days ahead, or
     * the quote's stored end date for endDateCI and endDateBI. The chosen value goes to the page
     * function func.
     */
    private void showTimePackerDialog(final String func, String date, String type) {
        Log.e("bokey", "拿到参数" + func + "     " + date + "    " + type);
        if (date.length() == 10) {
            date = date + " 00:00";
        }
        TextView mCenterText = new TextView(this);
        Date time;
        if (StringUtil.isEmpty(date)) {
            time = Calendar.getInstance().getTime();
        } else {
            time = DateUtil.string2Date(date, "yyyy-MM-dd HH:mm");
        }
        maxCal = Calendar.getInstance();
        minCal = Calendar.getInstance();
        if (type.equals("endDateCI") || type.equals("endDateBI")) {
            Calendar maxCals = Calendar.getInstance();
            if (type.equals("endDateCI")) {
                maxCals.setTime(DateUtil.string2Date(resQuotation.getEndDateCI() + " 00:00",
                        "yyyy-MM-dd HH:mm"));
                maxCal = maxCals;
            } else if (type.equals("endDateBI")) {
                maxCals.setTime(DateUtil.string2Date(resQuotation.getEndDateBI() + " 00:00",
                        "yyyy-MM-dd HH:mm"));
                maxCal = maxCals;
            }
            int day = minCal.get(Calendar.HOUR_OF_DAY);
            // Calendar is lenient by default, so at 23:xx setting hour 24 rolls over to 00 of the
            // next day.
            minCal.set(Calendar.HOUR_OF_DAY, day + 1);
        } else {
            int day = minCal.get(Calendar.HOUR_OF_DAY);
            maxCal.add(Calendar.DATE, 90);
            minCal.set(Calendar.HOUR_OF_DAY, day + 1);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                wv_insure_confirm.loadUrl(String.format("javascript:%s('%s')", func, DateUtil.date2String(date, "yyyy-MM-dd HH:mm")));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(calendar)
                .setRangDate(minCal, maxCal)
                .setTitleText("")
                .build();
        pvTime.show();
    }

    /**
     * Date-only version of the picker. Text longer than 10 characters is cut at the first space.
     * The earliest date is tomorrow; the latest is 90 days ahead, or the stored end date for the
     * end-date types.
     */
    private void showDatePackerDialog(final String func, String date, String type) {
        if (date.length() > 10) {
            date = date.substring(0, date.indexOf(" "));
        }
        TextView mCenterText = new TextView(this);
        Date time;

        if (StringUtil.isEmpty(date)) {
            time = Calendar.getInstance().getTime();
        } else {
            time = DateUtil.string2Date(date, "yyyy-MM-dd");
        }

        maxCal = Calendar.getInstance();
        minCal = Calendar.getInstance();


        Log.e("InsureConfirmActivity", "showDatePackerDialog12345: " + resQuotation.getEndDateBI() + "," + resQuotation.getEndDateCI());
        if (type.equals("endDateCI") || type.equals("endDateBI")) {
            Calendar maxCals = Calendar.getInstance();
            if (type.equals("endDateCI")) {
                maxCals.setTime(DateUtil.string2Date(resQuotation.getEndDateCI(), "yyyy-MM-dd"));
                maxCal = maxCals;
            } else if (type.equals("endDateBI")) {
                maxCals.setTime(DateUtil.string2Date(resQuotation.getEndDateBI(), "yyyy-MM-dd"));
                maxCal = maxCals;
            }
            int day = minCal.get(Calendar.DATE);
            // Setting DATE to day + 1 relies on lenient Calendar, so on the last day of a month it
            // rolls into the first of the next month.
            minCal.set(Calendar.DATE, day + 1);
        } else {
            int day = minCal.get(Calendar.DATE);
            maxCal.add(Calendar.DATE, 90);
            minCal.set(Calendar.DATE, day + 1);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                wv_insure_confirm.loadUrl(String.format("javascript:%s('%s')", func, DateUtil.date2String(date, "yyyy-MM-dd")));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(calendar)
                .setRangDate(minCal, maxCal)
                .setTitleText("")
                .build();
        pvTime.show();
    }

    /**
     * Picker for the transfer date, limited to the last 20 years up to today and opened at the
     * given date, or at today when it is empty.
     */
    private void showTransferTimePackerDialog(final String func, String date) {
        TextView mCenterText = new TextView(this);
        Date time;

        if (StringUtil.isEmpty(date)) {
            time = Calendar.getInstance().getTime();
        } else {
            time = DateUtil.string2Date(date, "yyyy-MM-dd");
        }

        minCal = Calendar.getInstance();
        minCal.add(Calendar.YEAR, -20);
        maxCal = Calendar.getInstance();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                wv_insure_confirm.loadUrl(String.format("javascript:%s('%s')", func, DateUtil.date2String(date, "yyyy-MM-dd")));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(calendar)
                .setRangDate(minCal, maxCal)
                .setTitleText("")
                .build();
        pvTime.show();
    }

    /**
     * Picker for ID-card validity dates, limited to 20 years before and after today and always
     * opened at today. The page function receives name first, so the page can tell which field the
     * date belongs to.
     */
    private void showIdCardTimePackerDialog(final String func, final String name) {
        TextView mCenterText = new TextView(this);
        Date time;

        time = Calendar.getInstance().getTime();

        minCal = Calendar.getInstance();
        minCal.add(Calendar.YEAR, -20);
        maxCal = Calendar.getInstance();
        maxCal.add(Calendar.YEAR, 20);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                wv_insure_confirm.loadUrl(String.format("javascript:%s('%s','%s')", func, name, DateUtil.date2String(date, "yyyy-MM-dd")));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(calendar)
                .setRangDate(minCal, maxCal)
                .setTitleText("")
                .build();
        pvTime.show();
    }

    /**
     * Opens DialogIncludeActivity as a call dialog (flag "call_phone") with no message text.
     */
    public void getPLICC() {
        Bundle b = new Bundle();
        b.putBoolean("clear", false);
        b.putBoolean("ok", false);
        b.putString("title", "呼叫");
        b.putString("flag", "call_phone");
        b.putString("message", "");
        openActivity(DialogIncludeActivity.class, b);
    }

    /**
     * Back is handled before super.onClick and stops there. The header's right text needs
     * READ_PHONE_STATE on API 23 and higher before it starts customer service, and otherwise
     * requests it with code 4369. The bottom button, after a fast-double-click guard, asks the
     * page to run getPreOrder.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_back) {
            onBackPressed();
            return;
        }
        super.onClick(v);

        if (id != R.id.btn_layout_bottom_one) {
            if (id == R.id.txt_head_right) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    init();
                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                            == PackageManager.PERMISSION_GRANTED) {
                        init();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 4369);
                    }
                }
            }
        } else {
            if (UiHelper.isFastDoubleClick()) {
                return;
            }
            wv_insure_confirm.loadUrl("javascript:getPreOrder()");
        }
    }

    /**
     * The page's getBackInfo call is queued before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        wv_insure_confirm.loadUrl("javascript:getBackInfo()");
        super.onBackPressed();
    }

    /**
     * Sends every image in imagemodel in one AddImage request, linked to the stored quote number;
     * a success is only logged, and a failure is ignored.
     */
    private void getReqAddImage() {
        ResQuotation ins = JsonUtil.json2entity(PreferenceUtil.getInstance(this, "car").getPrefString("resquote", ""), ResQuotation.class);
        ReqAddImage req = new ReqAddImage();
        req.setAccount(Constants.ACCOUNT);
        req.setCmd("AddImage");
        req.setFlag("CAR");
        req.setImage(imagemodel);
        try {
            req.setRelevance_no(ins.getQuoteNo());
            CustomHttp.getInstance(AppConfig.IMAGE_ADDIMAGE_URL, this, req).showMsg(false, "", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult()) {
                        if (res.getPayload() != null) {
                            TLog.e("上传成功", "上传成功");
                            Log.e("url", url);
                        }
                    }
                }

                @Override
                public void onFailure(String url, Object msg, Throwable e) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the required-image configuration for the stored quote number and app id; on success
     * resImgConf is replaced, otherwise the server error is shown.
     */
    private void getImgConf() {
        ResQuotation ins = JsonUtil.json2entity(PreferenceUtil.getInstance(this, "car").getPrefString("resquote", ""), ResQuotation.class);
        ReqImgConf req = new ReqImgConf();
        req.setCmd("ImgConf");
        req.setQuoteNo(ins.getQuoteNo());
        req.setAccount(Constants.ACCOUNT);
        req.setAppid(getResources().getString(R.string.app_name_thb));
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, req)
                    .showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        resImgConf = JsonUtil.json2entity(JSON.toJSONString(res.getPayload()), ResImgConf.class);
                    } else {
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示", res.getError() + "");
                    }
                }

                @Override
                public void onFailure(String url, Object msg, Throwable e) {

                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Completes and sends the Insure request. The quote number and amount come from the stored
     * resquote, and the ticket from the argument or the launch intent. Ticked special agreements
     * become Engage pairs. The request is saved under "insure" before it is sent. The response
     * either asks for check codes through dialogReinsuranceCode (flag 1, which calls this method
     * again) or is routed by orderStatus.
     */
    private void getInsure(final ReqInsure reqInsure, String ticket_no) {
        final ResQuotation resquote = JsonUtil.json2entity(PreferenceUtil.getInstance(this, "car").getPrefString("resquote", ""), ResQuotation.class);
        reqInsure.setQuoteNo(resquote.getQuoteNo());//报价单号
        reqInsure.setAmount(resquote.getPaymentAmt());//投保金额
        reqInsure.setFeeChangeFlag(PreferenceUtil.getInstance(this, "car").getPrefString("areafee", ""));
        reqInsure.setCmd("Insure");
        // A non-empty ticket_no is used as given; an empty string leaves the ticket unset; null
        // falls back to the TicketModel in the launch intent's "param", when present.
        if (ticket_no != null) {
            if (!"".equals(ticket_no)) {
                reqInsure.setTicket_no(ticket_no);
            }
        } else {
            String param = getIntent().getStringExtra("param");
            TicketModel ticketModel = JsonUtil.json2entity(param, TicketModel.class);
            if (param != null) {
                reqInsure.setTicket_no(ticketModel.getTicketNo());//绑定卡券
            }
        }

        if (!TextUtils.isEmpty(ticketAmount)) {
            reqInsure.setUserTicket(Integer.parseInt(ticketAmount));//抵金额
        }
        String ACCOUNT = Constants.ACCOUNT;
        reqInsure.setUserId(ACCOUNT);//客户id
        reqInsure.setAccount(ACCOUNT);//客户账号

        reqInsure.setAutoFlag("0");
        List<Engage> list;
        try {
            // Each ticked agreement adds two entries: clause "1" carries its name and clause "2"
            // its text. An index past engageInfoList throws, which is caught and logged, and no
            // Engage list is set.
            if (listChoiceSpecial != null && listChoiceSpecial.length != 0) {
                //选择了特别约定
                list = new ArrayList<Engage>();
                for (int m = 0; m < listChoiceSpecial.length; m++) {
                    if (listChoiceSpecial[m]) {//判断选中的有哪些
                        Engage engage = new Engage();
                        engage.setRiskType(engageInfoList.get(m).getRiskType());
                        engage.setClausecode(engageInfoList.get(m).getClausecode());
                        engage.setClauseNo("1");
                        engage.setClauseDesc(engageInfoList.get(m).getEngageName());
                        list.add(engage);
                        Engage engage1 = new Engage();
                        engage1.setRiskType(engageInfoList.get(m).getRiskType());
                        engage1.setClausecode(engageInfoList.get(m).getClausecode());
                        engage1.setClauseNo("2");

                        // && binds tighter than ||, so this is true for isUpdate "2" or "1". "2"
                        // always uses the typed text; "1" uses it only when it is not empty and
                        // otherwise the original content; any other value uses the original
                        // content.
                        if (!TextUtils.isEmpty(engageInfoList.get(m).getIsUpdate())
                                && engageInfoList.get(m).getIsUpdate().equals("2")
                                || "1".equals(engageInfoList.get(m).getIsUpdate())) {//为1或2时使用修改后的内容
                            engage1.setClauseDesc(engageInfoListNew[m]);
                            if (engageInfoList.get(m).getIsUpdate().equals("1")) {
                                engage1.setClauseDesc(!TextUtils.isEmpty(engageInfoListNew[m]) ? engageInfoListNew[m] : engageInfoList.get(m).getEngageContent());
                            }
                        } else {
                            engage1.setClauseDesc(engageInfoList.get(m).getEngageContent());
                        }
                        list.add(engage1);
                    }
                }
                reqInsure.setEngageList(list);
            }
        } catch (Exception e) {
            TLog.e("url_Exception", "" + e.getMessage());
        }
        PreferenceUtil.getInstance(this, "car").setPrefString("insure", JsonUtil.obj2Str(reqInsure));
        AsyncHttpClient.log.e("url22", "" + reqInsure.getTfCheckCodeBI());
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqInsure)
                    .showMsg(true, "开始投保...", false).setInterf(new CustomHttp.Callback() {
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResInsure ri = JsonUtil.json2entity(JSON.toJSONString(res.getPayload()), ResInsure.class);
                        if (TextUtils.isEmpty(ri.getTfCheckCodeBI()) && TextUtils.isEmpty(ri.getTfCheckCodeCI())) {
                            // "3" is automatic underwriting; if the returned premium differs from
                            // the stored quote's, the user must confirm the new order number,
                            // premium and amount before OrderStatus3 runs.
                            if ("3".equals(ri.getOrderStatus())) {
                                //自动核保
                                Log.e("自动核保", "success");
                                MdrUtil mdrUtil = new MdrUtil(InsureConfirmActivity.this, "ReportStaytime", "apply_auto", "自动核保AreaCode" + reqQuotation.getAreaCode());
                                mdrUtil.recordMdr();
                                PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").setPrefString("resinsure", JsonUtil.obj2Str(ri));
                                ResQuotation quotation = JsonUtil.json2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", ""), ResQuotation.class);
                                if (ri.getSumPremium() != null) {
                                    if (!ri.getSumPremium().equals(quotation.getSumPremium())) {
                                        String mesgPrice = "订单号:";
                                        mesgPrice += ri.getOrderNo();
                                        mesgPrice += ",保费:";
                                        mesgPrice += ri.getSumPremium();
                                        mesgPrice += "元,金豆:";
                                        mesgPrice += ri.getPaymentAmt();
                                        mesgPrice += "，请确认是否支付？";
                                        DialogUtil.getInstance(InsureConfirmActivity.this, false).showDialog("提示", mesgPrice, "确定", new View.OnClickListener() {
                                            public void onClick(View v) {
                                                DialogUtil.getInstance(InsureConfirmActivity.this).dissMissDialog();
                                                OrderStatus3(reqQuotation, reqInsure, ri);
                                            }
                                        }, "取消", new View.OnClickListener() {
                                            public void onClick(View v) {
                                                DialogUtil.getInstance(InsureConfirmActivity.this).dissMissDialog();
                                            }
                                        }).show();
                                    } else {
                                        OrderStatus3(reqQuotation, reqInsure, ri);
                                    }
                                } else {
                                    Toast("投保返回的保费为空");
                                }
                            } else if ("2".equals(ri.getOrderStatus())) {
                                //人工核保
                                MdrUtil mdrUtil = new MdrUtil(InsureConfirmActivity.this, "ReportStaytime", "apply_mannual", "人工核保");
                                mdrUtil.recordMdr();
                                DialogUtil.getInstance(InsureConfirmActivity.this, false).showDialog("提示", String.format("投保单[%s]已转人工审核,请您耐心等待！！", ri.getOrderNo()), "返回首页",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ActivityUtil.removeKey(InsureConfirmActivity.this);//取消缓存

                                                returnActivity(MainActivity.class);
                                                finish();
                                                DialogUtil.getInstance(InsureConfirmActivity.this).dissMissDialog();
                                                finish();
                                            }
                                        }).show();
                            } else if ("1".equals(ri.getOrderStatus())) {
                                //拒保
                                MdrUtil mdrUtil = new MdrUtil(InsureConfirmActivity.this, "ReportStaytime", "apply_fail", "投保失败");
                                mdrUtil.recordMdr();
                                showRefuseReson(ri);
                            } else if ("6".equals(ri.getOrderStatus())) {
                                //核保失败
                                String strOpinion = "";
                                if (ri != null && ri.getUnderwriteOpinionBI() != null) {
                                    strOpinion += ri.getUnderwriteOpinionBI();
                                }
                                if (ri != null && ri.getUnderwriteOpinionCI() != null) {
                                    strOpinion += ri.getUnderwriteOpinionCI();
                                }
                                DialogUtil.getInstance(InsureConfirmActivity.this, false).showDialog("核保失败", strOpinion, "确认", new View.OnClickListener() {
                                    public void onClick(View v) {
                                        ActivityUtil.removeKey(InsureConfirmActivity.this);//取消缓存
                                        openActivity(MyBusinessActivity2.class);
                                        DialogUtil.getInstance(InsureConfirmActivity.this).dissMissDialog();
                                    }
                                }).show();
                            }
                        } else {
                            dialogReinsuranceCode(reqInsure, null, ri.getTfCheckCodeBI(), ri.getTfCheckCodeCI(), 1);
                        }
                    } else {
                        DialogUtil.getInstance(InsureConfirmActivity.this, false).showDialog("提示", res.getError(), "确认", new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogUtil.getInstance(InsureConfirmActivity.this).dissMissDialog();
                            }
                        }).show();
                    }
                }

                public void onFailure(String url, Object res, Throwable e) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
            TLog.e("url_runGet", "" + e.getMessage());
        }
    }

    /**
     * Only partners GPIC, CPIC and ZAOL with an area code starting "11" need an extra code step.
     * ZAOL with ID collection goes straight to the code dialog; CPIC with ID collection first has
     * the code sent by collectIdCard; the others use the IdValid dialog. Every other case opens
     * InsurePayActivity with isFinishAll.
     */
    private void OrderStatus3(ReqQuotation reqQuotation, final ReqInsure reqInsure, final ResInsure ri) {
        if ((reqQuotation.getPartnerCode().equals("GPIC") ||
                reqQuotation.getPartnerCode().equals("CPIC") ||
                reqQuotation.getPartnerCode().equals("ZAOL")) && reqQuotation.getAreaCode().startsWith("11")) {

            if (reqQuotation.getPartnerCode().equals("ZAOL") && isCollectIdcard) {//ZAOL身份收集
                isChoiceCodeCPIC = true;
                dialogBJCode(reqInsure, "");
            } else if (reqQuotation.getPartnerCode().equals("CPIC") && isCollectIdcard) {
                isChoiceCodeCPIC = true;
                collectIdCard(reqInsure, "");
            } else {
                showDialogCode(reqInsure, ri, reqQuotation.getPartnerCode());
            }
            Log.e("success", "success");

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("partnerCode", reqQuotation.getPartnerCode());
            bundle.putBoolean("isFinishAll", true);
            openActivity(InsurePayActivity.class, bundle);
        }
    }

    /**
     * OK needs a non-empty code and sends it with IdValid; "重新获取" asks the server to send a new
     * code through GpicApplyBuy.
     */
    private void showDialogCode(final ReqInsure reqInsure, final ResInsure ri, String partnerCode) {
        final CustomDialogCode.Builder builder = new CustomDialogCode.Builder(this);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(builder.getCheckCode())) {
                    Toast("验证码不能为空");
                } else {
                    dialog.dismiss();
                    getReqIdValid(ri, builder.getCheckCode());
                }
            }
        });
        builder.setNegativeButton("重新获取", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                getReqGpicApplyBuy(ri);
            }
        });
        builder.create().show();
    }


    /**
     * 重新获取验证码
     */
    public void getReqGpicApplyBuy(final ResInsure resIn) {
        // Asks the server to resend the verification code for the order; a success is only logged,
        // and an error is shown.
        Log.e("重新获取验证码", "start");
        ReqGpicApplyBuy bean = new ReqGpicApplyBuy();
        bean.setCmd("GpicApplyBuy");
        bean.setOrderNo(resIn.getOrderNo());
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, bean).showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        Log.e("重新获取验证码", "success");
                    } else {
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示", res.getError());
                    }
                }

                public void onFailure(String url, Object res, Throwable e) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交验证码
     */
    public void getReqIdValid(ResInsure resInsure, String issueCode) {
        // Submits the code with the order number. On success InsurePayActivity opens with the
        // partner code of the field reqQuotation and isFinishAll true; on error the server message
        // is shown.
        Log.e("getReqIdValid", "start");
        ReqIdValid bean = new ReqIdValid();
        bean.setCmd("IdValid");
        bean.setOrderNo(resInsure.getOrderNo());
        bean.setIssueCode(issueCode);
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, bean).showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResIdValid resIdValid = JsonUtil.json2entity(res.getPayload().toString(), ResIdValid.class);
                        Log.e("getReqIdValid", "success");
                        Bundle bundle = new Bundle();
                        bundle.putString("partnerCode", reqQuotation.getPartnerCode());
                        bundle.putBoolean("isFinishAll", true);
                        openActivity(InsurePayActivity.class, bundle);
                    } else {
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示", res.getError());
                    }
                }

                public void onFailure(String url, Object res, Throwable e) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last step of the startup chain: fetches the partner's invoice-type difference and, only on
     * success, loads PreOrder.html and installs InsureConfirmWebClient. The client's
     * onPageFinished reads the fields filled by the earlier steps, so they must already be set.
     */
    private void getInvoiceTypeDifference() {
        ReqQuotation reqquote = JsonUtil.obj2entity(PreferenceUtil.getInstance(this, "car").getPrefString("reqquote", ""), ReqQuotation.class);

        ReqPartnerDifference bean = new ReqPartnerDifference();
        bean.setPartnerCode(reqquote.getPartnerCode());
        bean.setFuelType("invoiceType");
        bean.setRiskCode("0501");
        bean.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        bean.setCmd("PartnerDifference");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, bean).showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        invoiceTypePayload = res.getPayload().toString();
                        Log.e("tag", invoiceTypePayload);
                        initData();
                        wv_insure_confirm.setWebViewClient(new InsureConfirmWebClient());
                    } else {
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示", res.getError());
                    }
                }

                public void onFailure(String url, Object res, Throwable e) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This is the first step of a chain: field display agreements, then receiver agreements, then
     * getIdentifyTypeDifference. Each step starts only from the previous step's success, and the first
     * error dialog stops the chain.
     */
    private void getSpecialAgreement() {
        // Sets the field reqQuotation from the stored request; getReceiverAgreement reads its
        // partner code right after.
        reqQuotation = JsonUtil.obj2entity(PreferenceUtil.getInstance(this, "car").getPrefString("reqquote", ""), ReqQuotation.class);
        ReqSpecialAgreement bean = new ReqSpecialAgreement();
        bean.setAccount("" + Constants.ACCOUNT);
        bean.setCmd("SpecialAgreement");
        bean.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        // "fieldDisplay" selects which agreement set the server returns; the partner code is added
        // only when the stored request has one.
        bean.setFuelType("fieldDisplay");
        if (reqQuotation != null && !TextUtils.isEmpty(reqQuotation.getPartnerCode())) {
            bean.setPartnerCode("" + reqQuotation.getPartnerCode());
        }

        bean.setRiskCode("0501");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, bean).showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {
                public void onSuccess(String url, Res res) {
                    JsonUtil.obj2Str(res);
                    if (res.getResult() && res.getPayload() != null) {
                        reSpecialAgreement = JsonUtil.json2entity(res.getPayload().toString(), ResSpecialAgreement.class);
                        getReceiverAgreement();
                    } else {
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示", res.getError());
                        Log.e("getSpecialAgreement", res.getError() + "==" + url);
                    }
                }

                public void onFailure(String url, Object res, Throwable e) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getReceiverAgreement() {
        ReqSpecialAgreement bean = new ReqSpecialAgreement();
        bean.setAccount(Constants.ACCOUNT);
        bean.setCmd("SpecialAgreement");
        bean.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        bean.setFuelType("receiverType");
        // Uses the field set by getSpecialAgreement, so this step must not run before that one.
        bean.setPartnerCode(reqQuotation.getPartnerCode());
        bean.setRiskCode("0501");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, bean).showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        reSpecialReceiver = JsonUtil.json2entity(res.getPayload().toString(), ResSpecialAgreement.class);
                        getIdentifyTypeDifference();
                    } else {
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示", res.getError());
                        Log.e("getPurchasePrice2", res.getError() + "==" + url);
                    }
                }

                public void onFailure(String url, Object res, Throwable e) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of a chain: PartnerDifference, then SpecialAgreement, then getInvoiceTypeDifference.
     * Each step starts only after the previous one succeeds with a payload. A server error shows a
     * dialog and stops the chain, and a network failure stops it without any message.
     */
    private void getIdentifyTypeDifference() {
        // This local variable hides the field; the field is left unchanged here.
        ReqQuotation reqQuotation = JsonUtil.obj2entity(PreferenceUtil.getInstance(this, "car").getPrefString("reqquote", ""), ReqQuotation.class);
        ReqPartnerDifference reqPartnerDifference = new ReqPartnerDifference();
        if (reqQuotation != null && reqQuotation.getPartnerCode() != null) {
            reqPartnerDifference.setPartnerCode(reqQuotation.getPartnerCode());
        }
        reqPartnerDifference.setFuelType("identifyType");
        reqPartnerDifference.setRiskCode("0501");
        reqPartnerDifference.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode",""));
        reqPartnerDifference.setCmd("PartnerDifference");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqPartnerDifference)
                    .showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult()
                            && null != res.getPayload()) {
                        // The payload is kept in memory for onPageFinished and also saved under
                        // "zjpayload".
                        zjpayload = res.getPayload().toString();
                        PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").setPrefString("zjpayload", zjpayload);
                        getColumnDisplayAgreement();
                    } else {
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示",
                                res.getError());
                        Log.e("getPurchasePrice", res.getError()+"=="+url);
                    }

                }

                @Override
                public void onFailure(String url, Object reason, Throwable t) {

                }
            }).runGet();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void getColumnDisplayAgreement() {
        // Reloads the field from the stored request before the "columnDisplay" request.
        reqQuotation = JsonUtil.obj2entity(PreferenceUtil.getInstance(this, "car").getPrefString("reqquote", ""), ReqQuotation.class);
        ReqSpecialAgreement reqSpecialAgreement = new ReqSpecialAgreement();
        reqSpecialAgreement.setAccount(Constants.ACCOUNT);
        reqSpecialAgreement.setCmd("SpecialAgreement");
        reqSpecialAgreement.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        reqSpecialAgreement.setFuelType("columnDisplay");
        reqSpecialAgreement.setPartnerCode(reqQuotation.getPartnerCode());
        reqSpecialAgreement.setRiskCode("0501");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqSpecialAgreement)
                    .showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult()
                            && null != res.getPayload()) {
                        reSpecialAgreement1 = JsonUtil.json2entity(res.getPayload()
                                .toString(), ResSpecialAgreement.class);
                        getInvoiceTypeDifference();

                    } else {
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示",
                                res.getError());
                        Log.e("getPurchasePrice2", res.getError()+"=="+url);
                    }

                }

                @Override
                public void onFailure(String url, Object reason, Throwable t) {

                }
            }).runGet();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Sends the collected ID data so the server issues a verification code. After an order exists
     * (isChoiceCodeCPIC set) the request carries the stored order number; before that it carries
     * the partner code and quote number. A positive result opens dialogBJCode; a failure clears
     * isChoiceCodeCPIC.
     */
    private void collectIdCard(final ReqInsure reqInsure, final String ticketNo) {

        if (this.reqCollectIdcardS == null) {

            Toast("身份证采集信息不能为空！");
            return;
        }

        ResInsure resInsure = JsonUtil.json2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resinsure", ""), ResInsure.class);

        String partnerCode = JsonUtil.obj2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote", ""), ReqQuotation.class).getPartnerCode();
        ResQuotation resQuotation = JsonUtil.json2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", ""), ResQuotation.class);

        if (isChoiceCodeCPIC) {
            reqCollectIdcardS.setOrderNo(resInsure.getOrderNo());
        } else {
            reqCollectIdcardS.setPartnerCode(partnerCode);
            reqCollectIdcardS.setQuoteNo(resQuotation.getQuoteNo());
        }

        reqCollectIdcardS.setCmd("CollecIdcard");

        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqCollectIdcardS)
                    .showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (true == res.getResult()
                            && null != res.getPayload()) {

                        ResCollectIdcard resCollectIdcard = JsonUtil.json2entity(res.getPayload()
                                .toString(), ResCollectIdcard.class);

                        if (true == resCollectIdcard.getResult()) {
                            Toast("验证码已发送，请注意查收！");
                            dialogBJCode(reqInsure, ticketNo);
                        } else {
                            isChoiceCodeCPIC = false;
                            Toast("验证码发送失败！");
                        }
                    } else {
                        isChoiceCodeCPIC = false;
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示",
                                res.getError());
                    }
                }

                @Override
                public void onFailure(String url, Object reason, Throwable t) {

                }
            }).runGet();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Shows the special-agreement list with a tick per entry. Tapping a row closes the list and
     * opens that entry's text, whose back and save buttons reopen this list with the same flag.
     */
    private void showSpecialItemDialog(final String flag) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_special, null);
        ListView lvSpcial = (ListView) view.findViewById(R.id.lv_spcial);
        alertDialogItem = new AlertDialog.Builder(this).create();
        alertDialogItem.show();
        alertDialogItem.getWindow().setContentView(view);
        // The choices are built from isUsed ("1" means ticked; empty or any other value means not
        // ticked) when there are none yet or their length differs from the engage list. Later
        // openings of the same list reuse the user's choices.
        if (listChoiceSpecial == null || listChoiceSpecial.length != engageInfoList.size()) {
            listChoiceSpecial = new boolean[engageInfoList.size()];
            //首次使用
            for (int i = 0; i < engageInfoList.size(); i++) {
                String isUsed = engageInfoList.get(i).getIsUsed();
                if (!TextUtils.isEmpty(isUsed)) {
                    if (isUsed.equals("1")) {
                        listChoiceSpecial[i] = true;
                    } else {
                        listChoiceSpecial[i] = false;
                    }

                } else {
                    listChoiceSpecial[i] = false;
                }
            }
        }

        SpecialAdapter specialAdapter = new SpecialAdapter(InsureConfirmActivity.this, engageInfoList);
        lvSpcial.setAdapter(specialAdapter);
        specialAdapter.setListSpecialChoice(listChoiceSpecial);
        lvSpcial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dismissAlertDialogItem();
                showSpecialContentDialog(i, flag);
            }
        });
        // An entry with isUpdate "2" cannot be ticked until text has been typed for it; in that
        // case the toggle is not stored. Every stored toggle rewrites the whole array in
        // SharedPreferences.
        specialAdapter.setOnChoiceItem(new SpecialAdapter.OnChoiceItem() {
            @Override
            public void onChoiceItem(int position, boolean isChoice) {
                //判断是否为2
                String isUpdate = engageInfoList.get(position).getIsUpdate();
                if (!TextUtils.isEmpty(isUpdate)) {
                    if (isUpdate.equals("2")) {
                        if (TextUtils.isEmpty(engageInfoListNew[position])) {
                            Toast("请输入第一收益人！");
                            return;
                        }
                    }
                }

                listChoiceSpecial[position] = isChoice;
                SharedPrefsStrListUtil.setSPBooleanArray(InsureConfirmActivity.this, "SP_S_C", "SP_S_C_KEY", listChoiceSpecial);

            }
        });


        alertDialogItem.setCanceledOnTouchOutside(true);
    }

    private void dismissAlertDialogItem() {
        if (alertDialogItem != null) {
            alertDialogItem.dismiss();
        }
    }

    private void dismissAlertDialogContent() {
        if (alertDialogContent != null) {
            alertDialogContent.dismiss();
        }
    }

    /**
     * Builds an Engage request from the page's "reqEngage" JSON (area code, quote number, insured
     * lists, run area) plus the stored fee flag. On success it replaces engageInfoList and shows
     * the list dialog; flag carries the partner code through to the dialogs.
     */
    private void getEngageList(Map<String, Object> fetchEngageCmd, final String flag) {
        final ReqEngage reqEngage = new ReqEngage();
        reqEngage.setCmd("Engage");

        reqEngage.setFeeChangeFlag(PreferenceUtil.getInstance(this, "car").getPrefString("areafee", ""));
        reqEngage.setAreaCode(JsonUtil.json2entity(fetchEngageCmd.get("reqEngage").toString(), ReqEngage.class).getAreaCode());
        reqEngage.setQuoteNo(JsonUtil.json2entity(fetchEngageCmd.get("reqEngage").toString(), ReqEngage.class).getQuoteNo());
        reqEngage.setInsuredList(JsonUtil.json2entity(fetchEngageCmd.get("reqEngage").toString(), ReqEngage.class).getInsuredList());
        reqEngage.setInsuredInfoList(JsonUtil.json2entity(fetchEngageCmd.get("reqEngage").toString(), ReqEngage.class).getInsuredInfoList());
        reqEngage.setRunAreaCode(JsonUtil.json2entity(fetchEngageCmd.get("reqEngage").toString(), ReqEngage.class).getRunAreaCode());

        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqEngage)
                    .showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {
                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult()
                            && null != res.getPayload()) {
                        ResEngage resEngage = JsonUtil.json2entity(res.getPayload().toString(), ResEngage.class);
                        engageInfoList = resEngage.getEngageList();
                        // The saved texts array is created only when missing or sized for another
                        // engage list, so texts typed earlier survive a reload of the same engage
                        // list. It is indexed by the same position as engageInfoList, so both
                        // lists must keep the same order and size.
                        if (engageInfoListNew == null || engageInfoListNew.length != engageInfoList.size()) {
                            engageInfoListNew = new String[engageInfoList.size()];
                        }

                        for (int i = 0; i < engageInfoList.size(); i++) {
                        }
                        showSpecialItemDialog(flag);
                    } else if (null != res.getError()) {
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示", res.getError());
                    }
                }

                @Override
                public void onFailure(String url, Object reason, Throwable t) {

                }
            }).runGet();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Shows one agreement. isUpdate "1" is editable, filled with the typed text or the original
     * and with the cursor at the end. "2" is editable, shows the original content as a label above
     * an input for the typed text. Any other value is read-only, limited to 800 characters and has
     * no save button.
     */
    private void showSpecialContentDialog(final int position, final String flag) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_special_content, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_special_title);
        final EditText tvSpecialContent = (EditText) view.findViewById(R.id.tv_special_content);
        TextView tvLabelTitle = (TextView) view.findViewById(R.id.tv_label_title);
        Button btnLayoutBottomOne = (Button) view.findViewById(R.id.btn_layout_bottom_one);
        btnLayoutBottomOne.setText("保存");
        String engageNameAutoRenewal = engageInfoList.get(position).getEngageName();
        String engagecontentLiucheng = "\t\t" + engageInfoList.get(position).getEngageContent();
        String isUpdate = engageInfoList.get(position).getIsUpdate();
        //                new 出来提示窗口
        alertDialogContent = new Dialog(this);
        alertDialogContent.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogContent.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogContent.show();
        alertDialogContent.getWindow().setContentView(view);
        WindowManager.LayoutParams attributes = alertDialogContent.getWindow().getAttributes();
        // The dialog window is widened to the full display width.
        attributes.width = alertDialogContent.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        alertDialogContent.getWindow().setAttributes(attributes);
        alertDialogContent.findViewById(R.id.txt_special_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAlertDialogContent();
                showSpecialItemDialog(flag);
            }
        });
        btnLayoutBottomOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs non-empty trimmed text; it is stored at this position, persisted
                // under SP_TEYUE, and the list dialog reopens.
                String s = tvSpecialContent.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    //存到特约的String[]中
                    engageInfoListNew[position] = s;
                    dismissAlertDialogContent();
                    SharedPrefsStrListUtil.putStrArryValue(InsureConfirmActivity.this, "SP_TEYUE", "SP_TEYUE_KEY", engageInfoListNew);
                    showSpecialItemDialog(flag);
                } else {
                    Toast("输入内容不能为空！");
                }


            }
        });
        alertDialogContent.setCanceledOnTouchOutside(false);

        textView.setText(engageNameAutoRenewal);
        tvSpecialContent.setText(engagecontentLiucheng);

        if (!TextUtils.isEmpty(isUpdate) && isUpdate.equals("1")) {
            btnLayoutBottomOne.setVisibility(View.VISIBLE);
            tvSpecialContent.setFocusable(true);
            tvLabelTitle.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(engageInfoListNew[position])) {
                engagecontentLiucheng = engageInfoListNew[position];
            } else {
                engagecontentLiucheng = engageInfoList.get(position).getEngageContent();
            }
            tvSpecialContent.setText(engagecontentLiucheng);
        } else if (!TextUtils.isEmpty(isUpdate) && isUpdate.equals("2")) {
            btnLayoutBottomOne.setVisibility(View.VISIBLE);
            tvLabelTitle.setVisibility(View.VISIBLE);
            tvSpecialContent.setFocusable(true);
            tvLabelTitle.setText(engageInfoList.get(position).getEngageContent());
            engagecontentLiucheng = engageInfoListNew[position];
            tvSpecialContent.setText(engageInfoListNew[position]);
            tvSpecialContent.setHint("请输入内容");
        } else {
            tvLabelTitle.setVisibility(View.GONE);
            tvSpecialContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(800)});
            tvSpecialContent.setKeyListener(null);
            btnLayoutBottomOne.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(isUpdate)) {
            if (isUpdate.equals("1")) {
                if (!TextUtils.isEmpty(engagecontentLiucheng)) {
                    try {
                        tvSpecialContent.setSelection(engagecontentLiucheng.length());
                    } catch (Exception e) {
                        AsyncHttpClient.log.e("url_content", "特约异常：" + e.getMessage());
                    }


                }

            }
        }
    }

    /**
     * Bottom sheet for adding an image. Camera and album first check the 20-image limit (with 0
     * new images only the "already 20" test can trigger), then start the camera or the album
     * picker.
     */
    @SuppressLint("InflateParams")
    public void showSelectDialog() {
        final AlertDialog choseDialog = new AlertDialog.Builder(this).create();
        choseDialog.setCancelable(false);
        choseDialog.show();
        View views = getLayoutInflater().inflate(R.layout.dialog_select_photo, null);
        WindowManager.LayoutParams attributes = choseDialog.getWindow().getAttributes();
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        attributes.gravity = Gravity.BOTTOM;
        choseDialog.getWindow().setAttributes(attributes);
        choseDialog.setContentView(views);
        AnimUtil.translationYAnim(views, 300, getResources().getDimension(R.dimen.dimension_40) * 3, 0);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_take_photo:
                        if (getAlbumSize(0)) {
                            return;
                        }
                        takePic();
                        choseDialog.dismiss();
                        break;
                    case R.id.tv_select_from_photo:
                        if (getAlbumSize(0)) {
                            return;
                        }
                        openAlbum(choseDialog);
                        choseDialog.dismiss();
                        break;
                    case R.id.tv_cancle:
                        choseDialog.dismiss();
                        break;
                }
            }
        };
        views.findViewById(R.id.tv_take_photo).setOnClickListener(listener);
        views.findViewById(R.id.tv_select_from_photo).setOnClickListener(listener);
        views.findViewById(R.id.tv_cancle).setOnClickListener(listener);


    }

    /**
     * Returns true and shows a message when the limit is hit: already 20 or more images, or
     * current plus flag above 20. With 19 uploaded, flag 1 passes (20) and flag 2 fails (21).
     */
    private boolean getAlbumSize(int flag) {
        if (imagemodel != null) {
            if (imagemodel.size() >= 20) {
                DialogUtil.showDialogTrue(InsureConfirmActivity.this, "提示", "您当前上传的照片超过20张，您可以通过我的订单多次上传！");
                return true;
            }
            if (imagemodel.size() + flag > 20) {
                DialogUtil.showDialogTrue(InsureConfirmActivity.this, "提示", "您当前上传的照片超过20张，您可以通过我的订单多次上传！");
                return true;
            }
        }
        return false;
    }

    /**
     * Formats the file length with TextFormater, parses the text as a float and reports true above
     * 10; the messages shown call this limit 10M. A missing file has length 0 and passes.
     */
    private boolean getAlbumDtaSize(String photoPath) {
        File file = new File(photoPath);
        String dataSize = TextFormater.getDataSize(file.length());
        float v = Float.parseFloat(dataSize);
        Log.e("url_getAlbumDtaSize", "图片大小" + v);
        if (v > 10) {
            return true;
        } else return false;
    }

    /**
     * On API 23 and higher the picker opens only if WRITE_EXTERNAL_STORAGE is already granted;
     * otherwise permission is requested with code 101 and nothing opens now.
     */
    public void openAlbum(AlertDialog choseDialog) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            System.out.println("sdk < 23");
            photoShowFromphone(choseDialog);
        } else {
            System.out.println("sdk 6.0");
            //判断权限
            if (ContextCompat.checkSelfPermission(InsureConfirmActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //动态权限申请
                //第一个参数：当前的上下文环境。
                //第二个参数：用户申请的权限组成的String[]数组。
                //第三个参数：请求码，onRequestPermissionsResult方法中可获取到，根据这个判断是哪个权限。
                System.out.println("申请该权限");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        101);
            } else {
                //打开相册
                System.out.println("权限已经有了");
                photoShowFromphone(choseDialog);
            }

        }
    }

    //开始拍照
    public void takePic(){
        // On API 23 and higher the camera starts only if CAMERA is already granted; otherwise it
        // is requested with code 100 and nothing starts now.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            System.out.println("sdk < 23");
            takePhoto();
        }else{
            System.out.println("sdk 6.0");
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ){
                takePhoto();
            }else{
                System.out.println("申请该权限");
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},100);
            }
        }
    }
    /**
     * Runs only when external storage is mounted. The photo goes to a new file named by the
     * current milliseconds in the app's insbuy/img folder; file keeps that path for the
     * TAKE_PIC_CODE result.
     */
    private void takePhoto(){
        //调用系统相机，指定图片存放路径，回调指定处理方法
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File f = new File(Environment.getExternalStorageDirectory(), "/"+getPackageName()+"/insbuy/img/"); // 设置路径
            if(!f.exists()){
                f.mkdirs();
            }
            file = new File(f,System.currentTimeMillis()+".jpg");
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intentCamera, 0x123);
        }
    }
    /**
     * 从手机选取照片
     */
    private void photoShowFromphone(AlertDialog dia) {
        // Keeps the chooser dialog in the dialog field, then opens a picker for up to 5 photos
        // without a camera tile.
        dialog=dia;
        new PickPhotoView.Builder(this)
                .setPickPhotoSize(5)
                .setShowCamera(false)
                .setSpanCount(4)
                .setLightStatusBar(true)
                .setStatusBarColor("#ffffff")
                .setToolbarColor("#ffffff")
                .setToolbarIconColor("#000000")
                .start();
    }

    /**
     * Gallery pick for an ID-card image; the result arrives under IDCARD_CODE_PICK_IMAGE.
     */
    private void photoShowFromphone() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, IDCARD_CODE_PICK_IMAGE);
    }

    /**
     * sendPost blocks on a synchronous HTTP call, so each file gets its own thread and the UI
     * thread is not held.
     */
    private void postFileFile(final File file) {
        new Thread(){
            @Override
            public void run() {
                try {
                    sendPost(InsureConfirmActivity.this, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    // 上传文件
    private String sendPost(Activity activity, final File file)  {
        // Posts the file as multipart "file" with type "InfoImage", parses the reply into
        // MeHeadModel, records an ImageModel with the image number, time and type, and hands the
        // number and path to mhandler. The return value is the shared static response, which holds
        // the latest upload from any thread.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        FileInputStream fis;
        try {
            fis = new FileInputStream(file);
            params.addBodyParameter("file", fis, file.length(), file.getName(), "application/octet-stream");
            params.addBodyParameter("type","InfoImage");
            String result = httpUtils.sendSync(HttpRequest.HttpMethod.POST,AppConfig.IMAGE_URL,params).readString();
            response = result;
            final MeHeadModel head = JsonUtil.json2entity(result,
                    MeHeadModel.class);
            InsureConfirmActivity.head = head;
            TLog.e("POST请求", head.getImage_url() + "POST请求="
                    + head.getImage_no());
            ImageModel model = new ImageModel();
            // 影像信息
            model.setImage_no(head.getImage_no());
            //保存时间
            long currentTimeMillis = System.currentTimeMillis();
            Date d1 = new Date(currentTimeMillis);
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            String time = dateFormat.format(d1);
            model.setImage_time(time);

            //保存type字段
            if ("driverCard".equals(imgModel.getImgtype())) {
                model.setType(ImageType.driverCard);
            } else if ("driveVhlCard".equals(imgModel.getImgtype())) {
                model.setType(ImageType.driveVhlCard);
            } else if ("purchasePrice".equals(imgModel.getImgtype())) {
                model.setType(ImageType.purchasePrice);
            } else if ("appInfo".equals(imgModel.getImgtype())) {
                model.setType(ImageType.appInfo);
            } else if ("inspectVhlInfo".equals(imgModel.getImgtype())) {
                model.setType(ImageType.inspectVhlInfo);
            } else if ("insured".equals(imgModel.getImgtype())) {
                model.setType(ImageType.insured);
            } else if ("certificate".equals(imgModel.getImgtype())) {
                model.setType(ImageType.certificate);
            } else if ("policied".equals(imgModel.getImgtype())) {
                model.setType(ImageType.policied);
            }

            // imagemodel is changed on the upload thread. Message 0 carries the image number and
            // the local file path to mhandler.
            imagemodel.add(model);

            Message message = new Message();
            message.what = 0;
            message.obj = new String[]{head.getImage_no(), file.getPath()};
            mhandler.sendMessage(message);
        } catch (Exception e) {
            // Any failure, including a parse failure of the reply, closes the progress dialog and
            // shows a toast on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                    Toast("上传影像失败");

                }
            });
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Copies the uploaded file into the app's insbuy/img folder as the image number plus ".png"
     * (bytes unchanged), then tells the page's saveImageInfo the slot name and the copy's file
     * URI, and closes the progress dialog.
     */
    public void saveBitmap(String fileName,String srcUrl) {
        TLog.e("","保存图片");
        String path= Environment.getExternalStorageDirectory()+"/"+getPackageName()+"/insbuy/img/"+fileName+".png"; // 设置路径
        File f= new File(Environment.getExternalStorageDirectory(), "/"+getPackageName()+"/insbuy/img/");
        if (!f.exists()) {
            f.mkdirs();
        }
        try {
            // copyFile returns "" after an error, which gives an empty-path File and URI here.
            String s = copyFile(srcUrl, path);
            File file = new File(s);
            Uri uri = Uri.fromFile(file);
            wv_insure_confirm.loadUrl(String.format("javascript:saveImageInfo('%s', '%s')", imgModel.getName(), uri));

            if (pDialog != null) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 复制单个文件，oldPath String 原文件路径 如：c:/fqf.txt newPath String 复制后路径 如：f:/fqf.txt
    public String copyFile(String oldPath, String newPath) {
        // Copies in 1444-byte chunks. It returns newPath when the source is missing (nothing
        // copied) and "" on any exception; both streams are closed in finally blocks.
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { // 文件存在时
                InputStream inStream = new FileInputStream(oldPath); // 读入原文件
                try {
                    FileOutputStream fs = new FileOutputStream(newPath);
                    try {
                        byte[] buffer = new byte[1444];
                        while ((byteread = inStream.read(buffer)) != -1) {
                            bytesum += byteread; // 字节数 文件大小
                            System.out.println(bytesum);
                            fs.write(buffer, 0, byteread);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
                return newPath;
            }
            return newPath;
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Deletes every file in the app's insbuy/img folder whose name contains ".png", the names
     * saveBitmap writes.
     */
    private void deleteFile() {
        listFiles = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getPackageName() + "/insbuy/img/").listFiles();
        if (listFiles != null&&listFiles.length>0) {
            for (int i = 0; i < listFiles.length; i++) {
                String s = listFiles[i].getName();
                if (s.contains(".png")){
                    listFiles[i].delete();
                }
            }
        }
    }

    /**
     * Shows the loading dialog; if the customer-service SDK is already initialised it goes
     * straight to the peer list, otherwise it starts the SDK first.
     */
    private void init(){
        loadingDialog.show(getFragmentManager(), "");

        if (AppContext.isKFSDK) {
            loadingDialog.dismiss();
            getPeers();
        } else {
            startKFService();
        }
    }

    /**
     * More than one peer opens a PeerDialog to choose from; exactly one opens the chat with its
     * id; none opens the chat with an empty id. Failures are ignored.
     */
    private void getPeers() {
        IMChatManager.getInstance().getPeers(new GetPeersListener() {
            @Override
            public void onSuccess(List<Peer> list) {
                if (list.size() > 1) {
                    PeerDialog peerDialog = new PeerDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Peers", (Serializable) list);
                    peerDialog.setArguments(bundle);
                    peerDialog.show(getFragmentManager(), "");
                } else if (list.size() == 1) {
                    String id = list.get(0).getId();
                    startChatActivity(id);
                } else {
                    startChatActivity("");
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void startKFService() {
        //启动客服，放在子线程中
        new Thread() {
            @Override
            public void run() {
                // The init listener is set before init runs below, so the success or failure
                // callback is not missed; success records the SDK as ready and loads the emoji
                // text on another thread.
                IMChatManager.getInstance().setOnInitListener(new InitListener() {
                    @Override
                    public void oninitSuccess() {//Sdk初始化成功
                        AppContext.isKFSDK = true;
                        loadingDialog.dismiss();
                        getPeers();
                        Log.d("MobileApplication", "sdk初始化成功");
                        //读取表情
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                FaceConversionUtil.getInstace().getFileText(AppContext.getInstance()); // 获取表情的具体内容
                            }
                        }).start();
                    }

                    @Override
                    public void onInitFailed() {
                        AppContext.isKFSDK = false;
                        loadingDialog.dismiss();
                        Toast.makeText(InsureConfirmActivity.this, "客服初始化失败", Toast.LENGTH_SHORT).show();
                        Log.d("MobileApplication", "sdk初始化失败");
                    }
                });
                PreferenceUtil spToken=PreferenceUtil.getInstance(InsureConfirmActivity.this,"user");
                spToken.getPrefString("useraccount","0");
                PreferenceUtil spAccount=PreferenceUtil.getInstance(InsureConfirmActivity.this,"account");
                nickName=spAccount.getPrefString("nickname","");
                cellPhone=spAccount.getPrefString("cellphone","");
                name=spAccount.getPrefString("name","");

                // Display name: if nickname and name are both set, the nickname; if only nickname
                // is set, the phone number; if nickname is empty, the name.
                String userName;
                if(nickName!=null&&!"".equals(nickName)){
                    userName=(name!=null&&!"".equals(name))?nickName:cellPhone;
                }else{
                    userName=name;
                }
                //初始化并启动MoorSDK
                IMChatManager.getInstance().init(AppContext.getInstance(), "action", "YOUR_MOOR_ACCESS_ID", "久保"+userName, Constants.ACCOUNT);
            }
        }.start();
    }

    private void startChatActivity(String id) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("PeerId", id);
        startActivity(intent);
    }

    /**
     * 二次获取验证码
     * @param flag 0,报价校验码 ,1 投保校验码
     */
    private void dialogReinsuranceCode(final ReqInsure reqInsure, final ReqQuotation reqQuotation, String Bi, String Ci, final int flag){
        // Clears earlier check codes first, so the clear button resends without any code. Empty
        // image codes hide their row; when both are empty, both rows stay. OK requires every
        // visible row to be filled. Flag 0 re-quotes with the codes and the stored car info
        // updated with the latest enroll date and base price; flag 1 resubmits getInsure.
        if (reqInsure!=null){
            reqInsure.setTfCheckCodeBI("");
            reqInsure.setTfCheckCodeCI("");
        }
        if (reqQuotation!=null){
            reqQuotation.setTfCheckCodeBI("");
            reqQuotation.setTfCheckCodeCI("");
        }
        //弹出对话框
        final Dialog mDialog = new Dialog(this,R.style.MyDialog);
        final Window window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_include_input_reinsure);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        final EditText txt_dialog_message = (EditText)window.findViewById(R.id.txt_dialog_message);
        final EditText txt_dialog_message_ci = (EditText)window.findViewById(R.id.txt_dialog_message_ci);
        ImageView iv_code = (ImageView) window.findViewById(R.id.iv_code);
        ImageView iv_code_ci = (ImageView) window.findViewById(R.id.iv_code_ci);
        Button btnClear = (Button)window.findViewById(R.id.but_dialog_clear);
        Button btnOk = (Button)window.findViewById(R.id.but_dialog_ok);
        final LinearLayout ll_bi = (LinearLayout) window.findViewById(R.id.ll_bi);
        final LinearLayout ll_ci = (LinearLayout) window.findViewById(R.id.ll_ci);
        View line = window.findViewById(R.id.line);
        if (!TextUtils.isEmpty(Bi)&&!TextUtils.isEmpty(Ci)){
            //商业险和交强险都有值.弹出两个验证码框
            showCode(Bi, iv_code);
            showCode(Ci, iv_code_ci);
        }else if (!TextUtils.isEmpty(Bi)){
            //弹出一个验证码框
            ll_ci.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            showCode(Bi, iv_code);
        }else if (!TextUtils.isEmpty(Ci)){
            //弹出一个验证码框
            ll_bi.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            showCode(Ci, iv_code_ci);
        }
        //点确定按钮
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String messageBi = txt_dialog_message.getText().toString().trim();
                String messageCi = txt_dialog_message_ci.getText().toString().trim();
                if (ll_bi.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(messageBi)){
                    Toast("商业险验证码不能为空");
                    return;
                }else if (ll_ci.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(messageCi)){
                    Toast("交强险验证码不能为空");
                    return;
                }
                //根据上次的验证码名称对应的选择
                if(flag==0){
                    //报价需要二次校验
                    //将获取的信息放入
                    if (txt_dialog_message.getVisibility()==View.VISIBLE){
                        reqQuotation.setTfCheckCodeBI(messageBi);
                    }
                    if (txt_dialog_message_ci.getVisibility()==View.VISIBLE){
                        reqQuotation.setTfCheckCodeCI(messageCi);
                    }
                    String resQuoteJson = PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", "");

                    ResQuotation resQuotation = JsonUtil.json2entity(resQuoteJson, ResQuotation.class);
                    //赋上最新的注册时间和基准价
                    resQuotation.getCarInfo().setEnrollDate(reqQuotation.getCarInfo().getEnrollDate());
                    resQuotation.getCarInfo().setBasePrice(reqQuotation.getCarInfo().getBasePrice());
                    reqQuotation.setCarInfo(resQuotation.getCarInfo());
                    new QuoteHttp().quoteHttp(InsureConfirmActivity.this,reqQuotation,reqInsure);
                }else if (flag==1){
                    if (txt_dialog_message.getVisibility()==View.VISIBLE){
                        reqInsure.setTfCheckCodeBI(messageBi);
                    }
                    if (txt_dialog_message_ci.getVisibility()==View.VISIBLE){
                        reqInsure.setTfCheckCodeCI(messageCi);
                    }
                    AsyncHttpClient.log.e("url2",""+reqInsure.getTfCheckCodeBI());
                    getInsure(reqInsure,null);
                }
                mDialog.dismiss();
            }
        });
        //点击清空按钮，不带验证码重新提交
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag==0){
                    new QuoteHttp().quoteHttp(InsureConfirmActivity.this,reqQuotation,reqInsure);
                }else if (flag==1){
                    getInsure(reqInsure,null);
                }
                //取消框
                mDialog.dismiss();
            }
        });

    }
    /**
     * 北京拟投保单系统
     * @param reqInsure
     */
    private void dialogBJCode(ReqInsure reqInsure,String orderNumber){
        // Code dialog for the ID-collection route, with a case-sensitive hint. When
        // isChoiceCodeCPIC is set, OK stores the code in the saved insure request and opens
        // InsurePayActivity; otherwise it sets the issue code and calls getInsure with orderNumber
        // as the ticket number. "重新获取" asks for a new code through collectIdCard.
        final CustomDialogCode.Builder customBuilder = new CustomDialogCode.Builder(this);
        customBuilder.setTextHint("请输入验证码(区分大小写!)");
        customBuilder
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.isEmpty(customBuilder.getCheckCode())){
                            Toast("验证码不能为空");
                            return;
                        }
                        dialog.dismiss();
                        if (isChoiceCodeCPIC){
                            isChoiceCodeCPIC=false;
                            //保存信息
                            ReqInsure insure=reqInsure;
                            insure.setIssueCode(customBuilder.getCheckCode());
                            PreferenceUtil.getInstance(InsureConfirmActivity.this,"car").setPrefString("insure",JsonUtil.obj2Str(insure));
                            startActivity(new Intent(InsureConfirmActivity.this,InsurePayActivity.class).putExtra("isFinishAll",true));
                        }else {
                            reqInsure.setIssueCode(customBuilder.getCheckCode());
                            getInsure(reqInsure,orderNumber);
                        }
                    }
                });

        customBuilder.setNegativeButton("重新获取", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                collectIdCard(reqInsure,orderNumber);
            }
        });
        customBuilder.create().show();
    }
    /**
     * 根据地区码和合作方判断采集身份证使用哪个方法
     * @param reqInsure
     * @param reqQuotation
     * @param deploymentId
     */
    private void goGetInsure(ReqInsure reqInsure, ReqQuotation reqQuotation, String deploymentId) {
        // Area "11" with partner CAIC and ID collection sends the collected ID first; every other
        // case insures directly. A null quote request does nothing.
        if(reqQuotation != null){
            Log.e("goGetInsure", "地区码：" + reqQuotation.getAreaCode() + "，合作方：" + reqQuotation.getPartnerCode());
            //北京地区的CAIC车辆进行身份证识别
            if (reqQuotation.getAreaCode().startsWith("11")&&reqQuotation.getPartnerCode().equals("CAIC")&&isCollectIdcard){
                collectIdCard(reqInsure,deploymentId);
            }else {
                getInsure(reqInsure, deploymentId);
            }
        }
    }

    private void showCode(String Code,ImageView iv_code){
        // Removes carriage returns and the two-character sequence backslash-n before MD5Util turns
        // the text into a bitmap.
        String CodeImage = Code.replace("\r", "").replace("\\n", "");
        iv_code.setImageBitmap(MD5Util.stringtoBitmap(CodeImage));
    }

    /**
     * Lists underwriting notes with lineNo 0 under "下发修改" and lineNo 2 under "转人工核保", numbered
     * from 1 in each group; other lineNo values are left out. For lineNo values 0, 2, 0 the dialog
     * shows items 1 and 2 in the first group and item 1 in the second. With no notes only a toast
     * is shown.
     */
    private void showRefuseReson(ResInsure resinsure) {
        if(resinsure.getUwNotionDTO() != null && resinsure.getUwNotionDTO().size() > 0){
            StringBuilder stringBuilderXF = new StringBuilder();
            StringBuilder stringBuilderZH = new StringBuilder();
            int xfIndex = 0;
            int zhIndex = 0;
            for(int i = 0; i < resinsure.getUwNotionDTO().size(); i++){
                int lineNo = resinsure.getUwNotionDTO().get(i).getLineNo();
                if(lineNo == 0){
                    if(xfIndex == 0){
                        stringBuilderXF.append("下发修改：" + "\n\r");
                    }
                    stringBuilderXF.append("    " + (++xfIndex) + "." + resinsure.getUwNotionDTO().get(i).getHandleText() + "\n\r");
                }else if(lineNo == 2){
                    if(zhIndex == 0){
                        stringBuilderZH.append("转人工核保：" + "\n\r");
                    }
                    stringBuilderZH.append("    " + (++zhIndex) + "." + resinsure.getUwNotionDTO().get(i).getHandleText() + "\n\r");
                }
            }

            DialogUtil.getInstance(this, false).showDialog("提示", stringBuilderXF.toString() + stringBuilderZH.toString(),"确认", new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    DialogUtil.getInstance(InsureConfirmActivity.this).dissMissDialog();
                }
            }).show();

            return;
        }
        Toast("返回修改");
    }

    // ***验证身份证的代码***
    public class IDCard {

        /**
         * 最基本的验证身份证
         */
        public boolean verify(String cardno) {
            // verify is the check used by the confirm link; the other IDCard methods use the outer
            // class's tables and write _codeError when they fail.
            return IDCardValidate.validate_effective(cardno);
        }

        /**
         * 验证身份证是否符合校验规则
         */
        public boolean verifyMOD(String cardno) {
            // The 18th character is compared with getVerify's result; a lower-case x is treated as
            // X.
            String verify = cardno.substring(17, 18);
            if ("x".equals(verify)) {
                cardno = cardno.replaceAll("x", "X");
                verify = "X";
            }
            if (verify.equals(getVerify(cardno)))
                return true;
            _codeError = "错误：输入的身份证号最末尾的数字验证码错误";
            return false;
        }

        /**
         * 根据身份证的前17位获取校验位
         */
        public String getVerify(String eightcardid) {
            // Multiplies the first 17 digits by the weights and takes the sum mod 11, then maps 2
            // to "X" and other remainders through vi. Seventeen zeros give sum 0 and "1"; a 1
            // followed by sixteen zeros gives 7 times 1 = 7 and vi[7] = "5". Input of any other
            // length keeps the remainder 0 and returns "1".
            int remaining = 0;

            if (eightcardid.length() == 18) {
                eightcardid = eightcardid.substring(0, 17);
            }

            if (eightcardid.length() == 17) {
                int sum = 0;
                for (int i = 0; i < 17; i++) {
                    String k = eightcardid.substring(i, i + 1);
                    ai[i] = Integer.parseInt(k);
                }

                for (int i = 0; i < 17; i++) {
                    sum = sum + wi[i] * ai[i];
                }
                remaining = sum % 11;
            }

            return (remaining == 2) ? "X" : String.valueOf(vi[remaining]);
        }

        public String getCodeError() {
            return _codeError;
        }

        /**
         * 15位升级为18位
         */
        public String uptoeighteen(String fifteencardid) {
            // Takes the first six digits, adds "19", then digits 7 to 15, and appends the check
            // character computed from those 17.
            String eightcardid = fifteencardid.substring(0, 6);
            eightcardid = eightcardid + "19";
            eightcardid = eightcardid + fifteencardid.substring(6, 15);
            eightcardid = eightcardid + this.getVerify(eightcardid);
            return eightcardid;

        }

        /**
         * 验证18位身份证长度
         */
        public boolean verifyLength(String cardNumber) {

            // Accepts only lengths 15 and 18; the other checks assume one of these lengths.
            int _cardLength = cardNumber.length();
            // 判断身份证长度为15/18
            if (_cardLength != 15 && _cardLength != 18) {
                _codeError = "错误：输入的身份证号不是15位和18位的";
                return false;
            }

            return true;
        }

        /**
         * 验证身份证区号(1-2位),是否合法
         */
        public boolean verifyAreaCode(String cardNumber) {

            // Passes when the first two characters are one of the _areaCode prefixes.
            String areaCode = cardNumber.substring(0, 2);
            // 判断地区码前两位必须包含在hash表中
            if (areaCodeMap.containsKey(areaCode)) {
                return true;
            }
            _codeError = "错误：输入的身份证号的地区码(1-2位)[" + areaCode + "]不符合中国行政区划分代码规定(GB/T2260-1999)";
            return false;
        }

        /**
         * 验证身份证月份(11-12位)是否存在, 以及日期(13-14位)是否在该月(闰年/平年二月)的天数范围内
         */
        public boolean verifyBirthdayCode(String cardNumber) {

            // Reads the month from characters 11-12, the day from 13-14 and the year from 7-10.
            // For February a year divisible by 4 but not by 100, or divisible by 400, allows days
            // 1-29; other years allow 1-28. So a year divisible by 100 but not 400 allows only 28.
            boolean is_18 = (18 == cardNumber.length());

            String birthday = cardNumber.substring(10, 12);
            if (!dateMap.containsKey(birthday)) {
                _codeError = "错误：输入的身份证号" + (is_18 ? "(11-12位)" : "(9-10位)") + "不存在["
                        + birthday + "]月份,不符合要求(GB/T7408)";
                return false;
            }

            String days = cardNumber.substring(12, 14);

            Integer dayOfMonth = dateMap.get(birthday);

            String year = cardNumber.substring(6, 10);
            Integer yearint = Integer.valueOf(year);

            if (dayOfMonth != null) {

                if (Integer.valueOf(days) > dayOfMonth
                        || Integer.valueOf(days) < 1) {
                    _codeError = "错误：输入的身份证号"
                            + (is_18 ? "(13-14位)" : "(11-13位)") + "["
                            + days + "]号不符合小月1-30天大月1-31天的规定(GB/T7408)";
                    return false;
                }

            } else {
                if (((yearint % 4 == 0) && (yearint % 100 != 0))
                        || (yearint % 400 == 0)) {
                    if (Integer.valueOf(days) > 29 || Integer.valueOf(days) < 1) {
                        _codeError = "错误：输入的身份证号"
                                + (is_18 ? "(13-14位)" : "(11-13位)") + "[" + days + "]号在"
                                + yearint + "闰年的情况下未符合1-29号的规定(GB/T7408)";
                        return false;
                    }
                } else {
                    if (Integer.valueOf(days) > 28 || Integer.valueOf(days) < 1) {
                        _codeError = "错误：输入的身份证号"
                                + (is_18 ? "(13-14位)" : "(11-13位)") + "[" + days + "]号在"
                                + yearint + "平年的情况下未符合1-28号的规定(GB/T7408)";
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * 验证身份证包含数字(1-17位),是否合法(0-9)
         */
        public boolean containsAllNumber(String cardNumber) {

            // Checks all 15 characters of a 15-character number, or the first 17 of an
            // 18-character number; any other length checks nothing and passes. The message gives
            // the 1-based position of the first non-digit.
            String numCard = "";
            if (cardNumber.length() == 15) {
                numCard = cardNumber.substring(0, 15);
            } else if (cardNumber.length() == 18) {
                numCard = cardNumber.substring(0, 17);
            }
            char[] strs = numCard.toCharArray();
            for (int i = 0; i < strs.length; i++) {
                if (strs[i] < '0' || strs[i] > '9') {
                    _codeError = "错误：输入的身份证号第" + (i + 1) + "位包含字母";
                    return false;
                }
            }

            return true;
        }

    }

    /**
     * Starts the ID-card scanner with its image folder, colours, app key and on-screen tip; the
     * result returns under REQ_CODE_CAPTURE.
     */
    public void useCamareToId() {
        Intent intent = new Intent(this, ISCardScanActivity.class);
        intent.putExtra("EXTRA_KEY_IMAGE_FOLDER", "/sdcard/idcardscan/");
        intent.putExtra("EXTRA_KEY_COLOR_MATCH", 0xffff0000);
        intent.putExtra("EXTRA_KEY_COLOR_NORMAL", 0xff00ff00);
        intent.putExtra("EXTRA_KEY_APP_KEY", "YOUR_PELROFEN_APP_KEY");
        intent.putExtra("EXTRA_KEY_TIPS", "请将身份证放在框内识别");
        startActivityForResult(intent, REQ_CODE_CAPTURE);
    }

    /**
     * Forwards the scan's image path, avatar path and ResultData to RecogResultIDActivity, whose
     * reply comes back under REQ_CODE_RESULT.
     */
    public void getCamareFromId(Intent data) {
        String barcode = data.getStringExtra("EXTRA_KEY_RESULT_IMAGE");
        String barcode_back = data.getStringExtra("EXTRA_KEY_RESULT_AVATAR");
        ResultData resultData = (ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");

        Intent intent = new Intent(this, RecogResultIDActivity.class);
        intent.putExtra("EXTRA_KEY_RESULT_IMAGE", barcode);
        intent.putExtra("EXTRA_KEY_RESULT", resultData);
        intent.putExtra("EXTRA_KEY_RESULT_AVATAR", barcode_back);
        startActivityForResult(intent, REQ_CODE_RESULT);
        this.overridePendingTransition(R.anim.cui_fade_in, 0);
    }

    /**
     * 选择身份证拍照 或者 从相册中获取
     */
    @SuppressLint("InflateParams")
    public void showSelectDialogIDCard() {
        // The camera choice starts the scanner; the album choice opens the gallery, whose image
        // goes to OCR.
        DialogAlterSelectUtil.showAlterSelect(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogAlterSelectUtil.dialogDismiss();
                switch (v.getId()) {
                    case R.id.tv_take_photo:
                        useCamareToId();
                        break;
                    case R.id.tv_select_from_photo:
                        photoShowFromphone();
                        break;
                    case R.id.tv_cancle:
                        break;
                    default:
                        break;
                }
            }
        }, null, null);
    }

    /**
     * 上传身份证照片进行OCR识别, 并将识别结果回传给网页
     */
    public void OcruPload(String mFileTempPath) {
        // Posts the image as multipart "file" to the OCR service. A 200 reply must parse as JSON,
        // or a retry toast is shown. error_code "0" fills the front fields when the type is
        // "第二代身份证" and the back fields otherwise, then calls saveIDCardInfo; other codes show code
        // and message. The progress dialog closes in every path.
        try {
            File fileupload = new File(mFileTempPath);
            if (!fileupload.exists()) {
                return;
            }
            AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("file", fileupload);
            client.post(AppConfig.IDCARD_URL, params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    if (!isFinishing()) {
                        pDialog = new ProgressDialog(InsureConfirmActivity.this);
                        pDialog.setCancelable(false);
                        pDialog.setMessage("正在扫描中...");
                        pDialog.show();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    if (statusCode == 200) {
                        try {
                            String res = new String(response);
                            // 校验返回内容是否为合法JSON
                            new org.json.JSONObject(res);
                            IdCardModel idCardModel = JsonUtil.obj2entity(res, IdCardModel.class);
                            if ("0".equals(idCardModel.getError_code())) {
                                if (idCardModel.getType().equals("第二代身份证")) {
                                    idCardInfoModel.setName(idCardModel.getName());
                                    idCardInfoModel.setIdNumber(idCardModel.getId_number());
                                    idCardInfoModel.setGender(idCardModel.getSex());
                                    idCardInfoModel.setNation(idCardModel.getPeople());
                                    idCardInfoModel.setAddress(idCardModel.getAddress());
                                    idCardInfoModel.setBirthday(idCardModel.getBirthday());
                                    idCardInfoModel.setIsFront(true);
                                } else {
                                    idCardInfoModel.setValidity(idCardModel.getValidity());
                                    idCardInfoModel.setIssueAuthority(idCardModel.getIssue_authority());
                                    idCardInfoModel.setIsFront(false);
                                }
                                Log.e("idCardInfoModel_url", idCardInfoModel.toString());
                                wv_insure_confirm.loadUrl(String.format("javascript:%s('%s')", "saveIDCardInfo", JsonUtil.obj2Str(idCardInfoModel)));
                            } else {
                                Toast(idCardModel.getError_code() + ":" + idCardModel.getError_msg());
                            }
                        } catch (JSONException e) {
                            Log.e("OCR_LOG", "" + e.toString());

                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast("亲，照片不太清楚，要不您再换一张？");
                                }
                            });
                        }
                    }
                    pDialogDismiss(pDialog);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
                    pDialogDismiss(pDialog);
                    Toast("亲，照片不太清楚，要不您再换一张？");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pDialogDismiss(pDialog);
                }
            });
        }
    }


    /**
     * Dismisses only a dialog that is showing while the activity is not finishing; callers pass
     * the current pDialog.
     */
    public void pDialogDismiss(ProgressDialog pDialog) {
        if (!isFinishing() && (pDialog != null) && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    //打开详情页查询
    private void getReqQuotationPlatformInfo(String gist, String partnerCode) {
        // Queries platform information using the stored quote's two query sequence numbers; on
        // success InfoNoticeActivity gets the payload with gist and partnerCode, otherwise a
        // notice shows the error.
        ResQuotation resQuotation = JsonUtil.json2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", ""), ResQuotation.class);
        ReqQueryPlatformInfo reqQueryPlatformInfo = new ReqQueryPlatformInfo();
        reqQueryPlatformInfo.setSourceCode("jiubao");
        reqQueryPlatformInfo.setProposalNo("");
        reqQueryPlatformInfo.setCmd("QueryPlatformInfo");
        reqQueryPlatformInfo.setDemandBI(resQuotation.getQuerySequenceNo());
        reqQueryPlatformInfo.setDemandCI(resQuotation.getQuerySequenceBZNo());
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, InsureConfirmActivity.this, reqQueryPlatformInfo).showMsg(true, "数据获取中...", false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String taskTag, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("quotatonPlatformInfo", res.getPayload().toString());
                                bundle.putString("gist", gist);
                                bundle.putString("partnerCode", partnerCode);
                                openActivity(InfoNoticeActivity.class, bundle);
                            } else {
                                Utils.noticeMessage(InsureConfirmActivity.this, "" + res.getError());
                            }
                        }

                        @Override
                        public void onFailure(String taskTag, Object data, Throwable error) {

                        }
                    }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Needs the stored district list; without it the province and city lists are reloaded and the
     * method returns without showing the picker. The three selected positions index the province,
     * city and district lists, and the result goes to the page function methodName as a PCAModel
     * JSON.
     */
    private void ShowPickerView(final String methodName) {// 弹出选择器wv_insure_confirm

        String districtListJsonStr = PreferenceUtil.getInstance(InsureConfirmActivity.this, "loading").getPrefString("districtlist", "");
        DistrictListModel districtListModel = JsonUtil.json2entity(districtListJsonStr, DistrictListModel.class);
        if (null != districtListModel) {
            options3Items = districtListModel.getOptions3Items();
            Log.e("url_DISTRICTLIST1", "DISTRICTLIST: " + options3Items.size());

        } else {
            getAreaData();
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(InsureConfirmActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                PCAModel pcaModel = new PCAModel();
                pcaModel.setProvinceName(options1Items.get(options1).getPickerViewText());
                pcaModel.setProvinceCode(options1Items.get(options1).getId());
                pcaModel.setCityName(options2Items.get(options1).get(options2).getName());
                pcaModel.setCityCode(options2Items.get(options1).get(options2).getId());
                pcaModel.setDistrictName(options3Items.get(options1).get(options2).get(options3).getName());
                pcaModel.setDistrictCode(options3Items.get(options1).get(options2).get(options3).getId());

                wv_insure_confirm.loadUrl(String.format("javascript:%s('%s')", methodName, JsonUtil.obj2Str(pcaModel)));

            }
        }).setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.dbb_green))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();

    }

    /**
     * Reloads provinces and cities into Utils and the local lists, but not districts, then asks
     * the user to try again.
     */
    private void getAreaData() {
        AreaUtil.setProvincesData(InsureConfirmActivity.this);
        AreaUtil.setCitysData(InsureConfirmActivity.this);

        options1Items = Utils.options1ItemsArea;
        options2Items = Utils.options2ItemsArea;

        Toast("获取信息失败，请重新尝试");
    }


    /**
     * Client for the comparison dialog's QuotationResult.html page; it turns the page's ticket
     * confirmation into an insure call and its platform-info link into a details screen.
     */
    class BranchOfInsuranceWebClient extends WebViewClient {
        String resquote = "";

        public BranchOfInsuranceWebClient(String resquote) {
            this.resquote = resquote;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            // Ticket number and amount are kept in fields for getInsure, and the insure step uses
            // theReqinsure, stored by the dialog's OK button, with the request read from
            // "reqquote".
            if (url.startsWith("kitapps://quotationResult/tickets/confirm?param=")) {
                Map<String, String> map = JSON.parseObject(UrlUtils.parseUrl(url).get("param"), new TypeReference<Map<String, String>>() {
                });
                ticketNo = map.get("ticketNo");
                ticketAmount = map.get("ticketAmount");
                Log.e("确认投保", ticketNo + "==" + ticketAmount);
                ReqQuotation quotation = JsonUtil.obj2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote", ""), ReqQuotation.class);
                goGetInsure(theReqinsure, quotation, ticketNo);
            } else if (url.startsWith("kitapps://quotationResult/QueryPlatformInfo?param=")) {
                String gist = UrlUtils.parseUrl(url).get("param");
                // CAIC first fetches platform info from the server; other partners open
                // InfoNoticeActivity directly with the stored quote JSON.
                if (reqQuotation.getPartnerCode().equals("CAIC")) {
                    getReqQuotationPlatformInfo(gist, reqQuotation.getPartnerCode());
                } else {
                    Bundle mbundle = new Bundle();
                    mbundle.putString("gist", gist);
                    mbundle.putString("partnerCode", reqQuotation.getPartnerCode());
                    mbundle.putString("resquote", resquote);
                    mbundle.putString("stringReq", stringReq);
                    mbundle.putString("stringRes", stringRes);
                    openActivity(InfoNoticeActivity.class, mbundle);
                }
            }
            // Returns true for every URL, so this WebView never navigates anywhere itself.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Sends the partner name and code, then the new quote and the stored quote for
            // comparison. hiddenDou gets 1 only when isCommission is false; it defaults to true.
            // Finally it shows dialog, which at this point holds the comparison dialog.
            super.onPageFinished(view, url);
            Log.e("url_savepantercode", "onPageFinished: " + reqQuotation.getPartnerName() + "," + reqQuotation.getPartnerCode());
            view.loadUrl(String.format("javascript:savepantercode('%s','%s')", reqQuotation.getPartnerName()+"", reqQuotation.getPartnerCode()+""));
            view.loadUrl(String.format("javascript:initPage2('%s','%s')", JsonUtil.obj2Str(resquotation), PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", "")));
            boolean isCommission = PreferenceUtil.getInstance(InsureConfirmActivity.this, "loading").getPrefBoolean("isCommission", true);
            if (!isCommission) {
                view.loadUrl(String.format("javascript:hiddenDou('%s')", 1));
            } else {
                view.loadUrl(String.format("javascript:hiddenDou('%s')", 0));
            }
            dialog.show();
        }
    }

    /**
     * Re-quotes with the given request and decides the next step: check-code entry, a direct
     * insure call when the price is unchanged, or a comparison dialog when it has changed.
     */
    class QuoteHttp {
        private AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        private String url = null;
        private ProgressDialog pDialog = null;

        /**
         * Adjusts the request from stored data: a stored dd_checkcode clears the check code and
         * number; enterprise mode uses org_code as the use-nature code; the quote-times field
         * becomes "2"; the engine number and brand come from the stored vehicle and model. It then
         * sends a GET with 120-second timeouts.
         */
        public synchronized void quoteHttp(final Activity mActivity, final ReqQuotation reginfo,
                                           final ReqInsure reqinsure) {
            String dd_checkcode = PreferenceUtil.getInstance(mActivity, "car").getPrefString("dd_checkcode", "");
            String dd_checkno = PreferenceUtil.getInstance(mActivity, "car").getPrefString("dd_checkno", "");
            if (!TextUtils.isEmpty(dd_checkcode)) {
                reginfo.setCheckCode("");
                reginfo.setCheckNo("");
            }
            boolean enterprise_ischeck = PreferenceUtil.getInstance(mActivity,
                    "car").getPrefBoolean("enterprise_ischeck", false);
            if (enterprise_ischeck) {
                reginfo.getCarInfo().setUseNatureCode(PreferenceUtil.getInstance
                        (mActivity, "car").getPrefString("org_code", ""));
            }
            reginfo.setQuoteTimes("2");//重新报价
            ResQuotation resquate = JsonUtil.json2entity(PreferenceUtil.getInstance
                    (InsureConfirmActivity.this, "car").getPrefString("resquote", ""), ResQuotation.class);
            Model model = JsonUtil.json2entity(PreferenceUtil.getInstance(mActivity, "car").getPrefString("car_mode", ""),
                    Model.class);
            ResVehicleInfo vehicleinfo = JsonUtil.json2entity(PreferenceUtil.getInstance(mActivity, "car").getPrefString("vehicleInfo", ""),
                    ResVehicleInfo.class);
            reginfo.getCarInfo().setEngineNo(vehicleinfo.getEngineNo());
            reginfo.setBrandName(model.getBrandName());
            String user = PreferenceUtil.getInstance(InsureConfirmActivity.this, "user").getPrefString("the_user", "");
            BasePacket pack = new BasePacket(mActivity, reginfo, user);
            // The query is built from the packet params without encoding. With a=1 and b=2 it is
            // BASIC_URL/mobile?a=1&b=2; the last character dropped is the trailing "&", or the "?" when
            // there are no params.
            StringBuilder sb = new StringBuilder(AppConfig.BASIC_URL + "/mobile");
            sb.append("?");
            for (NameValuePair h : pack.getParams()) {
                sb.append(h.getName()).append("=").append(h.getValue()).append("&");
            }
            sb = new StringBuilder(sb.substring(0, sb.length() - 1));
            url = new String(sb);
            TLog.e("URL", url);
            client.setTimeout(120 * 1000);
            client.setResponseTimeout(120 * 1000);
            client.addHeader("Content-Type", "application/json");
            client.addHeader("charset", "UTF-8");
            client.setUserAgent("Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            client.setConnectTimeout(120 * 1000);
            url = ConverPercentUtil.convertPercent(url);
            TLog.e("URL_ConverPercentUtil", url);
            client.get(url, new JsonHttpResponseHandler() {

                private Integer amounts = 0;
                private String ticket_nos = "";

                @Override
                public void onStart() {
                    pDialog = new ProgressDialog(mActivity);
                    pDialog.setMessage("正在重新报价...");
                    pDialog.setCancelable(false);
                    pDialog.show();

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                    Toast.makeText(mActivity,
                            "" + throwable.toString(), 0).show();
                    TLog.e("onFailure", "" + throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject json) {
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                    Res res = JsonUtil.json2entity(json.toString(), Res.class);
                    if (res.getResult() && res.getPayload() != null) {
                        resquotation = JsonUtil.json2entity(res.getPayload().toString(), ResQuotation.class);
                        String resquote = PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", "");
                        oneResQuotation = JsonUtil.json2entity(resquote, ResQuotation.class);
                    }

                    // The payable amount of each quote is its payment amount plus its valid
                    // tickets; for example 1000.5 plus 50 gives 1050.5. Any exception sets that
                    // side's amount to 0.
                    double oneAmounts = 0d;
                    Integer oneTickets = 0;
                    try {
                        oneAmounts = oneResQuotation.getPaymentAmt() == null ? 0d : oneResQuotation.getPaymentAmt().doubleValue();
                        oneTickets = oneResQuotation.getValid_ticket();
                        oneAmounts = oneAmounts + oneTickets;
                    } catch (Exception e) {
                        AsyncHttpClient.log.e("url exception_1", e.getMessage());
                        oneAmounts = 0d;
                    }

                    double amounts = 0d;
                    Integer tickets = 0;
                    try {
                        amounts = resquotation.getPaymentAmt() == null ? 0d : resquotation.getPaymentAmt().doubleValue();
                        tickets = resquotation.getValid_ticket();
                        amounts = amounts + tickets;
                    } catch (Exception e) {
                        AsyncHttpClient.log.e("url exception_2", e.getMessage());
                        amounts = 0d;
                    }

                    // When the new quote asks for check codes, the stored quote gets the new car
                    // info and the code dialog opens with flag 0; entering codes re-quotes again.
                    if (res.getResult() && (!TextUtils.isEmpty(resquotation.getTfCheckCodeBI())
                            || !TextUtils.isEmpty(resquotation.getTfCheckCodeCI()))) { //添加验证码参数
                        if (oneResQuotation != null && oneResQuotation.getCarInfo() != null) {
                            oneResQuotation.setCarInfo(resquotation.getCarInfo());
                            PreferenceUtil.getInstance(mActivity, "car").setPrefString("resquote",
                                    JsonUtil.obj2Str(oneResQuotation));
                            dialogReinsuranceCode(
                                    reqinsure,
                                    reginfo,
                                    resquotation.getTfCheckCodeBI(),
                                    resquotation.getTfCheckCodeCI(), 0);
                        }
                    } else if ((res.getResult() && oneResQuotation.getSumPremiumBI().equals(
                            resquotation.getSumPremiumBI())
                            && oneResQuotation.getSumPremiumCI().equals(resquotation.getSumPremiumCI())
                            && oneResQuotation.getCarShipTax().equals(resquotation.getCarShipTax())
                            && oneAmounts == amounts)) { //优惠券判断
                        PreferenceUtil.getInstance(mActivity, "car").setPrefString("reqquote",
                                JsonUtil.obj2Str(reginfo));
                        PreferenceUtil.getInstance(mActivity, "car").setPrefString("resquote",
                                JsonUtil.obj2Str(res.getPayload()));
                        goGetInsure(
                                reqinsure,
                                reginfo, ticketNo);
                    } else if (res.getResult()) {
                        dialog = new Dialog(InsureConfirmActivity.this, R.style.MyDialog);
                        Window window = dialog.getWindow();
                        window.setContentView(R.layout.dialog_insureconfirm);
                        web_insure = (WebView) window.findViewById(R.id.web_insure);
                        web_insure.loadUrl("file:///android_asset/QuotationResult.html");
                        web_insure.getSettings().setJavaScriptEnabled(true);
                        if (res.getPayload() != null) {
                            web_insure.setWebViewClient(new BranchOfInsuranceWebClient(res.getPayload().toString()));
                        }
                        Button btnok = (Button) window.findViewById(R.id.btnok);
                        Button btncancel = (Button) window.findViewById(R.id.btncancel);

                        stringReq = JsonUtil.obj2Str(reginfo);
                        stringRes = JsonUtil.obj2Str(res.getPayload());
                        btnok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                theReqinsure = reqinsure;
                                web_insure.loadUrl("javascript:getSelectedTickets()");
                                PreferenceUtil.getInstance(mActivity, "car").setPrefString("reqquote",
                                        JsonUtil.obj2Str(reginfo));
                                PreferenceUtil.getInstance(mActivity, "car").setPrefString("resquote",
                                        JsonUtil.obj2Str(res.getPayload()));
                                dialog.cancel();
                            }
                        });
                        btncancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                                ResQuotation rsquote = JsonUtil.json2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", ""), ResQuotation.class);
                                ResQuotation res_temp = JsonUtil.json2entity(res.getPayload().toString(), ResQuotation.class);
                                rsquote.setMaxSumDiscount(res_temp.getMaxSumDiscount());//添加最大最小折扣
                                rsquote.setMinSumDiscount(res_temp.getMinSumDiscount());
                                rsquote.setCarInfo(res_temp.getCarInfo());
                                PreferenceUtil.getInstance(mActivity, "car").setPrefString("resquote",
                                        JsonUtil.obj2Str(rsquote));
                                wv_insure_confirm.loadUrl(String.format("javascript:initPage('%s','%s')",
                                        reginfo, PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", "")));
                                Log.e("reqquo", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote", ""));
                            }
                        });
                    } else {
                        DialogUtil.showDialog(InsureConfirmActivity.this, "提示", res.getError());
                    }

                }

                @Override
                public void onFinish() {
                    if (pDialog != null) pDialog.dismiss();
                }


            });

        }
    }

    // Reads the page's kitapps:// links and routes each one to its dialog, check or screen.
    class InsureConfirmWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Log.e("url", "" + url);
            if (url.startsWith("kitapps://preOrder/preOrder/confirm?param=")) {
                // 隐藏键盘
                hideKeyborad();
                try {
                    // Each configured image with needFlag "1" needs at least one uploaded image
                    // whose type name matches Utils.getIMgType of its IDType; the first missing
                    // one blocks with the server's tip or the image name. Any exception skips this
                    // check.
                    if (imagemodel != null && imagemodel.size() > 0) {
                        if (resImgConf != null && resImgConf.getImgConfList().size() > 0) {
                            for (int i = 0; i < resImgConf.getImgConfList().size(); i++) {
                                if ("1".equals(resImgConf.getImgConfList().get(i).getNeedFlag())) {
                                    boolean falge = false;
                                    for (int j = 0; j < imagemodel.size(); j++) {
                                        if (imagemodel.get(j).getType() != null && imagemodel.get(j).getType().name().equals(Utils.getIMgType(resImgConf.getImgConfList().get(i).getIDType()))) {
                                            falge = true;
                                        }
                                    }
                                    if (!falge) {
                                        if (!TextUtils.isEmpty(resImgConf.getTipStr())) {
                                            DialogUtil.showDialogTrue(InsureConfirmActivity.this, "提示", resImgConf.getTipStr() + "");
                                        } else {
                                            DialogUtil.showDialogTrue(InsureConfirmActivity.this, "提示", "请上传[ " + resImgConf.getImgConfList().get(i).getIDName() + " ]影像信息");
                                        }
                                        return true;
                                    }
                                }
                            }
                        }
                    } else if (resImgConf != null && resImgConf.getImgConfList().size() > 0) {
                        for (int i = 0; i < resImgConf.getImgConfList().size(); i++) {
                            if ("1".equals(resImgConf.getImgConfList().get(i).getNeedFlag())) {
                                if (!TextUtils.isEmpty(resImgConf.getTipStr())) {
                                    DialogUtil.showDialogTrue(InsureConfirmActivity.this, "提示", resImgConf.getTipStr() + "");
                                } else {
                                    DialogUtil.showDialogTrue(InsureConfirmActivity.this, "提示", "请上传[ " + resImgConf.getImgConfList().get(i).getIDName() + " ]影像信息");
                                }
                                return true;
                            }
                        }
                    }

                } catch (Exception e) {
                    Log.e("url", "" + e.getMessage());
                }
                // Images are sent before the insure call and whatever its outcome.
                if (imagemodel != null && imagemodel.size() > 0) {
                    getReqAddImage();
                }

                Map<String, Object> param;
                try {
                    String p = UrlUtils.parseUrl(url).get("param");
                    param = JSON.parseObject(p, new TypeReference<Map<String, Object>>() {
                    });
                } catch (Exception e) {
                    Toast("请检查所填写内容是否含有特殊字符！");
                    return true;
                }

                // ID collection is optional in the param; any error reading it turns collection
                // off.
                ReqInsure reqInsureF = JsonUtil.obj2entity(param.get("reqInsure"), ReqInsure.class);
                // 征信
                try {
                    reqCollectIdcardS = JsonUtil.obj2entity(param.get("reqCollectIdcard"), ReqCollectIdcard.class);
                    isCollectIdcard = (boolean) param.get("isCollectIdcard");
                } catch (Exception e) {
                    isCollectIdcard = false;
                }

                Intent it = getIntent();
                String param1 = it.getStringExtra("param");
                TicketModel car_TicketModel = JsonUtil.json2entity(param1, TicketModel.class);
                if (car_TicketModel != null) {
                    reqInsureF.setUserTicket(car_TicketModel.getTicketAmount());
                }
                // ticketNo is null until the comparison page sets it, and string concatenation
                // then gives the text "null".
                reqInsureF.setTicket_no("" + ticketNo);
                // 校验被保险人的身份证号
                try {
                    // Insured entries 0, 1 and 2 with identify type "01" must pass IDCard.verify.
                    // A list with fewer entries throws at the first missing index; the exception
                    // is caught and logged, so later entries are simply not checked.
                    if (reqInsureF.getInsuredList().get(0).getIdentifyType() != null) {
                        if ("01".equals(reqInsureF.getInsuredList().get(0).getIdentifyType())) {
                            IDCard idCard = new IDCard();
                            boolean b = idCard.verify(reqInsureF.getInsuredList().get(0).getIdentifyNumber()
                                    .toString());
                            if (!b) {
                                Toast("亲，请确认您的身份证是否输入正确！");
                                return true;
                            }

                        }
                    }

                    if (reqInsureF.getInsuredList().get(1).getIdentifyType() != null) {
                        if ("01".equals(reqInsureF.getInsuredList().get(1).getIdentifyType())) {
                            boolean b1 = new IDCard().verify(reqInsureF.getInsuredList().get(1).getIdentifyNumber()
                                    .toString());
                            if (!b1) {
                                Toast("亲，请确认您的身份证是否输入正确！");
                                return true;
                            }

                        }

                    }

                    if (reqInsureF.getInsuredList().get(2).getIdentifyType() != null) {
                        if ("01".equals(reqInsureF.getInsuredList().get(2).getIdentifyType())) {
                            boolean b1 = new IDCard().verify(reqInsureF.getInsuredList().get(2).getIdentifyNumber()
                                    .toString());
                            if (!b1) {
                                Toast("亲，请确认您的身份证是否输入正确！");
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    TLog.e("url_Exception", "" + e.getMessage());
                }
                // reQuoteFlag sends the request through quoteTimeTwo, so the price is checked
                // again before insuring; otherwise getInsure runs with a null ticket, which takes
                // the ticket from the launch intent.
                boolean reQuoteFlag = (boolean) param.get("reQuoteFlag");
                if (reQuoteFlag) {
                    MdrUtil mdrUtil1 = new MdrUtil(InsureConfirmActivity.this, "ReportStaytime", "buy_requtation", "重新报价");
                    mdrUtil1.recordMdr();
                    ReqQuotation reqQuotation = JsonUtil.obj2entity(param.get("reqQuotation"), ReqQuotation.class);
                    quoteTimeTwo(param, reqQuotation, reqInsureF);
                } else {

                    getInsure(reqInsureF, null);
                }


            } else if (url.startsWith("kitapps://preOrder/startDateCI/modify?param=")) {
                Map<String, String> stringStringMap = UrlUtils.parseUrl(url);
                Map<String, Object> param = JSON.parseObject(stringStringMap.get("param"), new TypeReference<Map<String, Object>>() {
                });
                // effectFlag chooses the date-and-time picker over the date-only picker; func
                // names the page function that receives the result.
                boolean effectFlag = (boolean) param.get("effectFlag");
                if (effectFlag) {
                    showTimePackerDialog(stringStringMap.get("func"), param.get("date").toString(), "startDateCI");
                } else {
                    showDatePackerDialog(stringStringMap.get("func"), param.get("date").toString(), "startDateCI");

                }
            } else if (url.startsWith("kitapps://preOrder/startDateBI/modify?param=")) {

                Map<String, String> stringStringMap = UrlUtils.parseUrl(url);
                Map<String, Object> param = JSON.parseObject(stringStringMap.get("param"), new TypeReference<Map<String, Object>>() {
                });
                boolean effectFlag = (boolean) param.get("effectFlag");
                if (effectFlag) {
                    showTimePackerDialog(stringStringMap.get("func"), param.get("date").toString(), "startDateBI");
                } else {
                    showDatePackerDialog(stringStringMap.get("func"), param.get("date").toString(), "startDateBI");

                }
            } else if (url.startsWith("kitapps://preOrder/transferDate/modify?param=")) {

                Map<String, String> param = UrlUtils.parseUrl(url);
                showTransferTimePackerDialog(param.get("func"), param.get("param"));

            } else if (url.startsWith("kitapps://preOrder/clause/read&param=")) {//投保须知|不带参数
                MdrUtil mdrUtil2 = new MdrUtil(InsureConfirmActivity.this, "ReportStaytime", "apply_notify", "投保须知");
                mdrUtil2.recordMdr();
                Log.e("url_PartnerCode", "" + reqQuotation.getPartnerCode());

                Bundle bundle = new Bundle();
                bundle.putString("title", "条款");
                // For ZAOL the param is cut between "param=" and "&func=read_clause". Each % not
                // followed by two hex digits becomes %25 so URLDecoder does not throw; "50%off"
                // becomes "50%25off" and decodes back to "50%off". The decoded JSON's
                // clauseInfoUrl is the page to open.
                if ("ZAOL".equals("" + reqQuotation.getPartnerCode())) {

                    int start = url.indexOf("param=");
                    int end = url.indexOf("&func=read_clause");
                    String substring = url.substring(start + 6, end);
                    Log.e("url_param", "" + substring);
                    // 处理语法错误中的无效字符
                    String substring1 = substring.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    try {
                        // URL 解码
                        String s = URLDecoder.decode(substring1, "UTF-8");
                        JSONObject jsonObject = JSONObject.parseObject(s);
                        Log.e("url_clauseInfoUrl", "" + jsonObject.getString("clauseInfoUrl"));
                        bundle.putString("url", jsonObject.getString("clauseInfoUrl"));
                    } catch (Exception e) {
                        Log.e("url_param", "异常");
                        e.printStackTrace();
                    }
                } else {
                    // Other partners open a bundled asset page named by param.
                    bundle.putString("url", String.format("file:///android_asset/%s.html", UrlUtils.parseUrl(url).get("param")));
                }
                openActivity(CommonActivity.class, bundle);
            } else if (url.startsWith("kitapps://preOrder/clause/read?param=")) {//投保须知 带参数
                Map<String, Object> param = JSON.parseObject(UrlUtils.parseUrl(url).get("param"), new TypeReference<Map<String, Object>>() {
                });
                ReqGpicNotifyQuery reqGpicNotifyQuery = JsonUtil.obj2entity(param.get("ReqGpicNotifyQuery"), ReqGpicNotifyQuery.class);
                getRate(reqGpicNotifyQuery, param);
            } else if (url.startsWith("kitapps://preOrder/clause/agree?param=")) {//同意条款
                // Only param "1" enables the bottom button; any other value disables it.
                if ("1".equals(UrlUtils.parseUrl(url).get("param"))) {
                    btn_layout_bottom_one.setEnabled(true);
                } else {
                    btn_layout_bottom_one.setEnabled(false);

                }
            } else if (url.startsWith("kitapps://preOrder/record/back?param=")) {//上一页回填
                Map<String, String> param = UrlUtils.parseUrl(url);
                PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(InsureConfirmActivity.this, "car");
                // The saved text is replayed by onPageFinished through initPageBack the next time
                // the page loads.
                preferenceUtil.setPrefString("policyinformation", param.get("param"));
            } else if (url.startsWith("kitapps://preOrder/identityUpload/upload?param")) {//身份证上传界面回填
                Map<String, String> param = UrlUtils.parseUrl(url);
                Map<String, Object> params = JSON.parseObject(param.get("param"), new TypeReference<Map<String, Object>>() {
                });
                Log.e("InsureConfirmActivity", "shouldOverrideUrlLoading: " + param.get("param"));

            } else if (url.startsWith("kitapps://preOrder/certDate/modify?param")) {//身份证有效期限
                Map<String, String> param = UrlUtils.parseUrl(url);
                Map<String, Object> params = JSON.parseObject(param.get("param"), new TypeReference<Map<String, Object>>() {
                });
                // The name from the param is passed back with the chosen date, so the page knows
                // which field to fill.
                showIdCardTimePackerDialog(param.get("func"), params.get("name").toString());

            } else if (url.startsWith("kitapps://preOrder/specialagr/tankuang?param=")) {//特别约定弹框
                try {
                    Map<String, Object> param = JSON.parseObject(UrlUtils.parseUrl(url).get("param"),new TypeReference<Map<String, Object>>() {
                    });
                    // The partner code serves as the flag that the special-agreement dialogs pass
                    // along.
                    getEngageList(param,reqQuotation.getPartnerCode());
                } catch (Exception e) {
                    Toast("请检查所填写内容是否含有特殊字符！");
                    return true;
                }
            } else if (url.startsWith("kitapps://preOrder/drivers/tiaozhuan?param")) {//左侧附件跳转
                Map<String, String> param = UrlUtils.parseUrl(url);
                String p = param.get("param");
                // Both driver links open the same screen with type "code1"; its result comes back
                // under CODE1.
                Intent intent = new Intent(InsureConfirmActivity.this, InsureConfirmDriverActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("param", p);
                bundle.putString("type", "code1");
                intent.putExtras(bundle);
                startActivityForResult(intent, CODE1);
            } else if (url.startsWith("kitapps://preOrder/driverInfos/edit?param")) {//左侧附件跳转
                Map<String, String> param = UrlUtils.parseUrl(url);
                String p = param.get("param");
                Intent intent = new Intent(InsureConfirmActivity.this, InsureConfirmDriverActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("param", p);
                bundle.putString("type", "code1");
                intent.putExtras(bundle);
                startActivityForResult(intent, CODE1);
            } else if (url.startsWith("kitapps://preOrder/imageInfo/add?param")) {//添加影像
                Map<String, String> param = UrlUtils.parseUrl(url);
                // imgModel must be set here before the chooser opens, because the upload and
                // saveBitmap read it later.
                imgModel = JsonUtil.json2entity(param.get("param"), ImgModel.class);
                showSelectDialog();
            } else if (url.startsWith("kitapps://preOrder/carstyle/carmodel?param")) {//车型信息报错
                Map<String, String> param = UrlUtils.parseUrl(url);
                Intent intent = new Intent(InsureConfirmActivity.this, CarModeInfoDbbActivity.class);
                String plasGroupInfo;
                // The car-model screen gets the partner code, the page's model JSON and the first
                // fieldDisplay element's options, or "" when there are none.
                if(reSpecialAgreement.getElementList()!=null){
                     plasGroupInfo = JsonUtil.obj2Str(reSpecialAgreement.getElementList().get(0).getOptionList());
                }else {
                    plasGroupInfo ="";
                }

                intent.putExtra("code", reqQuotation.getPartnerCode());
                intent.putExtra("carmodel", param.get("param"));
                intent.putExtra("different", plasGroupInfo);
                startActivityForResult(intent, REQUESTCODE);
            } else if (url.startsWith("kitapps://preOrder/imgInfo/delimgs?param")) {//删除影像
                try {
                    // The text between the first "img/" and the first "&" is matched against image
                    // numbers, and every image whose number it contains is removed; any exception
                    // is ignored.
                    int start = url.indexOf("img/");
                    int end = url.indexOf("&");
                    String substring = url.substring(start + 4, end);
                    for (int i = 0; i < imagemodel.size(); i++) {
                        if (substring.contains(imagemodel.get(i).getImage_no())) {
                            imagemodel.remove(i);
                            // 删除后下一项前移，重新检查当前位置
                            i--;
                        }
                    }
                } catch (Exception e) {
                }

            } else if (url.startsWith("kitapps://preOrder/endDateBI/modify?param=")) {
                Map<String, String> param = UrlUtils.parseUrl(url);
                Map<String, Object> params = JSON.parseObject(param.get("param"), new TypeReference<Map<String, Object>>() {

                });
                boolean effectFlag = (boolean) params.get("effectFlag");
                if (effectFlag) {
                    showTimePackerDialog(param.get("func"), params.get("date").toString(), "endDateBI");
                } else {
                    showDatePackerDialog(param.get("func"), params.get("date").toString(), "endDateBI");
                }
            } else if (url.startsWith("kitapps://preOrder/endDateCI/modify?param=")) {

                Map<String, String> param = UrlUtils.parseUrl(url);
                Map<String, Object> params = JSON.parseObject(param.get("param"), new TypeReference<Map<String, Object>>() {

                });
                boolean effectFlag = (boolean) params.get("effectFlag");
                if (effectFlag) {
                    showTimePackerDialog(param.get("func"), params.get("date").toString(), "endDateCI");
                } else {
                    showDatePackerDialog(param.get("func"), params.get("date").toString(), "endDateCI");
                }

            } else if (url.startsWith("kitapps://preOrder/getIDCardInfo?param=")) {
                // 隐藏键盘
                hideKeyborad();
                // 检查读取存储权限
                int statePhoto = ContextCompat.checkSelfPermission(InsureConfirmActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                // 检查相机权限
                int stateCarmera = ContextCompat.checkSelfPermission(InsureConfirmActivity.this,
                        Manifest.permission.CAMERA);
                // 检查写入存储权限
                int storage = ContextCompat.checkSelfPermission(InsureConfirmActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // The chooser opens only when storage read, camera and storage write are all
                // granted; otherwise all three are requested with code 1 and nothing opens now.
                if (statePhoto != PackageManager.PERMISSION_GRANTED
                        || stateCarmera != PackageManager.PERMISSION_GRANTED
                        || storage != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(InsureConfirmActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                } else {
                    showSelectDialogIDCard();
                }

            } else if (url.startsWith("kitapps://preOrder/selectAddress")) {
                // 隐藏键盘
                hideKeyborad();
                Map<String, String> param = UrlUtils.parseUrl(url);
                try {
                    // A failure while building the picker falls back to reloading the area lists.
                    String p = param.get("func");
                    ShowPickerView(p);
                } catch (Exception e) {
                    AsyncHttpClient.log.e("url_func", e.getMessage());
                    getAreaData();
                }
            }
            // Every URL, including ones no branch matched, is consumed, so the main page never
            // navigates away.
            return true;
        }


        /**
         * 页面结束加载
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Pushes the startup data into the page: the first element of each agreement set, then
            // the invoice payload. The branch after that chooses how the page is filled: replay of
            // a saved form, people from a past order, or a plain start.
            super.onPageFinished(view, url);
            if (reSpecialAgreement.getElementList() != null) {
                int id = 0;
                String list = JsonUtil.obj2Str(reSpecialAgreement.getElementList().get(id).getOptionList());
                view.loadUrl(String.format("javascript:fieldDisplay('%s')", list));
            }
            if (reSpecialAgreement1.getElementList() != null && !("".equals(reSpecialAgreement1.getElementList()))) {
                int id = 0;
                String list1 = JsonUtil.obj2Str(reSpecialAgreement1.getElementList().get(id).getOptionList());
                view.loadUrl(String.format("javascript:columnDisplay('%s')", list1));
            }
            if (reSpecialReceiver.getElementList() != null && !("".equals(reSpecialReceiver.getElementList()))) {
                int id = 0;
                String list = JsonUtil.obj2Str(reSpecialReceiver.getElementList().get(id).getOptionList());
                view.loadUrl(String.format("javascript:initReceiverType('%s')", list));
            }
            // The invoice payload is skipped when it is empty or the empty object "{}".
            if (!TextUtils.isEmpty(invoiceTypePayload) && (!invoiceTypePayload.equals("{}"))) {
                view.loadUrl(String.format("javascript:saveElectronInvoice('%s')", invoiceTypePayload));
                Log.e("saveElectronInvoice",""+invoiceTypePayload);
            }
            String payload= getIntent().getStringExtra("payload");
            String carFairValue= getIntent().getStringExtra("carFairValue");
            String discount= getIntent().getStringExtra("discount");

            // 缓存录单的信息
            if(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").hasKey("policyinformation")&&
                    !"".equals(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("policyinformation",""))){
                view.loadUrl(String.format("javascript:saveModel('%s')",PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("car_mode", "")));
                view.loadUrl(String.format("javascript:savePriceDefault('%s')", payload));
                view.loadUrl(String.format("javascript:saveCarFairRange('%s')", carFairValue));
                view.loadUrl(String.format("javascript:saveDiscountRange('%s')", discount));
                //车辆类型
                ResVehicleInfo resentity=JsonUtil.json2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("vehicleInfo", ""),ResVehicleInfo.class);
                ReqQuotation reqQuotation= JsonUtil.json2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote", ""),ReqQuotation.class);
                reqQuotation.getCarInfo().setEnrollDate(resentity.getEnrollDate());
                //替换报价的注册日期
                PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").setPrefString("reqquote",JsonUtil.obj2Str(reqQuotation));
                view.loadUrl(String.format("javascript:initPage('%s','%s')", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote",""),PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote","")));
                Log.e("InsureConfirmActivity",PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote",""));
                Log.e("InsureConfirmActivity",PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote",""));
                view.loadUrl(String.format("javascript:initPageBack('%s')",PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("policyinformation", "")));
                view.loadUrl(String.format("javascript:initIdentityType('%s')", zjpayload));
            }else {
                // When a past order's people are stored and "expired" is "2", the page also gets
                // them through initHistoryPersons; the key is removed right after, so this happens
                // on one load only.
                if(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").hasKey("orderitemB")&&"2".equals(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("expired",""))) {// 带入历史订单的人员信息
                    view.loadUrl(String.format("javascript:saveModel('%s')", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("car_mode", "")));
                    view.loadUrl(String.format("javascript:savePriceDefault('%s')", payload));
                    view.loadUrl(String.format("javascript:saveCarFairRange('%s')", carFairValue));
                    view.loadUrl(String.format("javascript:saveDiscountRange('%s')", discount));
                    view.loadUrl(String.format("javascript:initPage('%s','%s')", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote", ""), PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", "")));
                    Log.e("reqquo", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote",""));
                    view.loadUrl(String.format("javascript:initHistoryPersons('%s')", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("orderitemB", "")));
                    PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").removeKey("orderitemB");
                    view.loadUrl(String.format("javascript:initIdentityType('%s')", zjpayload));
                }
                else {
                    view.loadUrl(String.format("javascript:saveModel('%s')", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("car_mode", "")));
                    view.loadUrl(String.format("javascript:savePriceDefault('%s')", payload));
                    view.loadUrl(String.format("javascript:saveCarFairRange('%s')", carFairValue));
                    view.loadUrl(String.format("javascript:saveDiscountRange('%s')", discount));
                    view.loadUrl(String.format("javascript:initPage('%s','%s')", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote", ""), PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", "")));
                    Log.e("reqquo", PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("reqquote",""));
                    view.loadUrl(String.format("javascript:initIdentityType('%s')", zjpayload));

                }
            }
        }
    }
}
