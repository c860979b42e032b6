package com.nortalor.insbuykeep.activity.me.team;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.util.AnimUtil;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.group.request.ReqGetGroupMembersDetail;
import com.telnedex.mobile.group.response.ResGetGroupMembersDetail;

import java.util.Timer;
import java.util.TimerTask;

public class TeamMessageActivity extends BaseInsbuyActivity {

	private WebView web_team_message;

	private String path;
	/**
	 * dialog and view hold the open search dialog; the close button resets both to null, so the
	 * next tap builds a new one.
	 */
	private Dialog dialog = null;
	private View view = null;
	/**
	 * Stays set after the dialog closes; hideKeyborad uses it only while it is still attached to a
	 * window.
	 */
	private EditText search;

	@Override
	protected void contentView() {
		setContentView(R.layout.layout_team_message);
	}

	@Override
	protected void initViews() {
		super.initHead();
		super.initViewVisible(RelativeLayout.VISIBLE, View.GONE, View.GONE,
				LinearLayout.VISIBLE, View.GONE, RelativeLayout.VISIBLE);
		super.initViewTitle(R.string.team_message);
		web_team_message = (WebView) findViewById(R.id.web_team_message);
		// The local search drawable shadows the search field. Bounds must be set, because
		// setCompoundDrawables draws a drawable only within the bounds it already has.
		Drawable search = getResources().getDrawable(R.drawable.ico_search_green);
		search.setBounds(0, 0, search.getMinimumWidth(), search.getMinimumHeight());
		txt_head_right.setCompoundDrawables(search, null, null, null);
		// Shifts the header icon 20 px to the left.
		txt_head_right.setTranslationX(-20f);
		setWebView();
		initDate();

	}
	@Override
	protected void initEvents() {
		web_team_message.setWebViewClient(new ProgrammeWebViewClient());
		txt_head_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// super.onClick is not called, so this method handles the back button itself with finish.
		switch (v.getId()) {
		case R.id.fl_back:
			finish();
			break;
		case R.id.txt_head_right:
			showChooseShare(this);
			break;

		default:
			break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setWebView() {
		// JavaScript is required for the javascript: URL that the search dialog loads.
		web_team_message.getSettings().setJavaScriptEnabled(true);
		web_team_message.getSettings().setAppCacheEnabled(true);
	}

	private void initDate(){
		ReqGetGroupMembersDetail reqgroupMembersDetail=new ReqGetGroupMembersDetail();
		reqgroupMembersDetail.setCmd("GetGroupMembersDetail");
		reqgroupMembersDetail.setvFlag("v");
		// The flag defaults to true, so every request sends show count "1" until a load succeeds;
		// after that it sends "0".
		if(PreferenceUtil.getInstance(TeamMessageActivity.this, "loading").getPrefBoolean("fristteamessage", true))
			reqgroupMembersDetail.setShowCount("1");
		else
			reqgroupMembersDetail.setShowCount("0");
		try {
			CustomHttp.getInstance(AppConfig.GROUP_URL, this, reqgroupMembersDetail)
					.showMsg(true, "正在获取伙伴明细...", false)
					.setInterf(new CustomHttp.Callback() {

						@Override
						public void onSuccess(String tag, Res res) {
							if (res.getResult() && res.getPayload() != null) {
								ResGetGroupMembersDetail resgroupMembersDetail=JsonUtil.json2entity(res.getPayload().toString(),ResGetGroupMembersDetail.class);
								// A groupurl of "a/b" gives GROUP_URL + "/a/b".
								path= AppConfig.GROUP_URL+"/"+resgroupMembersDetail.getGroupurl();
								web_team_message.loadUrl(path);
								// The flag is cleared only after a successful reply, so failed
								// attempts keep sending "1".
								PreferenceUtil.getInstance(TeamMessageActivity.this, "loading").setPrefBoolean("fristteamessage", false);
								
							}else{
								Toast(res.getError());
							}
						}

						@Override
						public void onFailure(String tag, Object payload, Throwable error) {

							
						}
					}).runGet();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void showChooseShare(Activity activity) {
		view = activity.getLayoutInflater().inflate(R.layout.dialog_search_view, null);
		dialog = new Dialog(activity, R.style.dialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		// The dialog is one thirteenth of the screen height and full width, at the top; a 1920 px
		// screen gives 147 px, since integer division drops .69.
		layoutParams.height =getResources().getDisplayMetrics().heightPixels / 13;
		layoutParams.width = getResources().getDisplayMetrics().widthPixels;
		layoutParams.gravity = Gravity.TOP;
		dialog.getWindow().setAttributes(layoutParams);
		AnimUtil.translationYAnim(view, 200, layoutParams.height, 0f);
		TextView search_close = (TextView) view.findViewById(R.id.search_close);
		search_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismisses only a showing dialog, and hides the keyboard only when the decor view
				// exists.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					if(getWindow().peekDecorView()!=null)
						hideKeyborad();
				}
				dialog = null;
				view = null;
			}
		});
		search= (EditText) view.findViewById(R.id.search_editext);
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {  
            @Override  
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
            	if (actionId == EditorInfo.IME_ACTION_SEARCH) {  
            		String keyword=search.getText().toString().trim();
            		// escape the keyword so it stays a single JS string literal
            		keyword=keyword.replace("\\", "\\\\").replace("'", "\\'");
            		// The keyword a'b becomes the literal 'a\'b'. The page must already be loaded,
            		// or the call has no function to reach.
            		web_team_message.loadUrl(String.format("javascript:searchGroupmember('%s')", keyword));
            		// Unlike the close button, this path leaves the dialog and view fields set.
            		dialog.dismiss();
            		hideKeyborad();
            	}  
                // Returning false lets the editor's default action handling run as well.
                return false;  
            }  
        });
		dialog.show();
		showKeyborad(search);
	}
	
	@Override
	public void hideKeyborad() {
		// Prefers the search field's window while it is attached and otherwise uses the decor
		// view; if both are null, nothing is called.
		View focus = search != null && search.getWindowToken() != null ? search : getWindow().peekDecorView();
		if (focus != null)
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}
	/**
	 * Acts on the view field, which the close button sets to null.
	 */
	public void showKeyborad() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
    @Override
    public void showKeyborad(final View view) {
        // A one-shot Timer waits 500 ms, asks the input method to show the keyboard for the view,
        // then cancels itself so its thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(view, 0);
                timer.cancel();
            }
        }, 500L);
    }

	class ProgrammeWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			super.shouldOverrideUrlLoading(view, url);
			if (url.startsWith("kitapps://kindDetail/amount/modify?param=")) {

			} else if (url.startsWith("kitapps://kindDetail/kindDetail/confirm?param=")) {

			} else if (url.startsWith("kitapps://kindDetail/project/modify?param")) {

			}
			return url.startsWith("kitapps://");
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

		}
	}
}
