/*
 * Base for the app's screens. It binds a shared header bar, sets the header's visibility and
 * titles, and closes the screen when the back area is tapped. It also offers toast, keyboard and
 * phone-number helpers. initHead must be called after setContentView and before any
 * initViewVisible or initViewTitle call, because those use the header fields it fills in.
 */
package com.nortalor.insbuykeep.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.claims.ConfigAppContentActivity;
import com.nortalor.insbuykeep.view.PagerSlidingTabStrip;
import com.telnedex.library.base.BaseActivity;

import java.util.regex.Pattern;

/**
 * 应用内 Activity 基类：公共标题栏（返回、标题、左右按钮）和常用方法
 */
public abstract class BaseInsbuyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Eleven digits, starting with 1, with a second digit from 3 to 9. "13812345678" matches,
     * "12812345678" fails on the second digit, and a ten-digit number fails on length.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    protected AppContext application;

    /** 标题栏 */
    protected View txt_head_back;
    protected View fl_back;
    protected TextView txt_head_left_centre;
    protected TextView txt_head_right_left;
    protected TextView txt_head_centre;
    protected TextView txt_head_right_centre;
    protected TextView txt_head_right;
    /** 标题栏当页签用时的页签条和被它替下的标题行（没有时为 null） */
    protected PagerSlidingTabStrip psts_head;
    protected View tr_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already available to any subclass code that runs
        // during the base onCreate.
        application = (AppContext) getApplication();
        super.onCreate(savedInstanceState);
    }

    /**
     * 绑定标题栏，在 setContentView 之后调用
     */
    protected void initHead() {
        // Any header view missing from the layout stays null. Only fl_back is null-checked;
        // initViewVisible and initViewTitle use the other views directly.
        txt_head_back = findViewById(R.id.txt_head_back);
        fl_back = findViewById(R.id.fl_back);
        txt_head_left_centre = (TextView) findViewById(R.id.txt_head_left_centre);
        txt_head_right_left = (TextView) findViewById(R.id.txt_head_right_left);
        txt_head_centre = (TextView) findViewById(R.id.txt_head_centre);
        txt_head_right_centre = (TextView) findViewById(R.id.txt_head_right_centre);
        txt_head_right = (TextView) findViewById(R.id.txt_head_right);
        psts_head = (PagerSlidingTabStrip) findViewById(R.id.psts_head);
        tr_content = findViewById(R.id.tr_content);
        initHeadEvents();
    }

    protected void initHeadEvents() {
        // A layout without the back area simply gets no back click.
        if (fl_back != null) {
            fl_back.setOnClickListener(this);
        }
    }

    /**
     * 标题栏各项的可见性：返回、右侧左边按钮、左标题、标题、右标题、右按钮（View.VISIBLE/INVISIBLE/GONE）
     */
    protected void initViewVisible(int back, int rightLeft, int leftCentre, int centre, int rightCentre, int right) {
        txt_head_back.setVisibility(back);
        txt_head_right_left.setVisibility(rightLeft);
        txt_head_left_centre.setVisibility(leftCentre);
        txt_head_centre.setVisibility(centre);
        txt_head_right_centre.setVisibility(rightCentre);
        txt_head_right.setVisibility(right);
    }

    /**
     * 同上，第七项为右侧左边按钮（带图标时用）
     */
    protected void initViewVisible(int back, int rightLeft, int leftCentre, int centre, int rightCentre, int right, int rightLeftIcon) {
        // The seventh value is applied last to the same right-left view, so it overrides rightLeft
        // for that view.
        initViewVisible(back, rightLeft, leftCentre, centre, rightCentre, right);
        txt_head_right_left.setVisibility(rightLeftIcon);
    }

    /**
     * 标题文字
     */
    protected void initViewTitle(int title) {
        // title is a string resource id, not text.
        txt_head_centre.setText(title);
    }

    /**
     * 标题和右按钮文字
     */
    protected void initViewTitle(int title, int right) {
        txt_head_centre.setText(title);
        txt_head_right.setText(right);
    }

    /**
     * 左、中、右三个标题（标题栏当页签用）
     */
    protected void initViewTitle(int left, int title, int right) {
        txt_head_left_centre.setText(left);
        txt_head_centre.setText(title);
        txt_head_right_centre.setText(right);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled here and other ids fall through; subclasses should call
        // super.onClick to keep this behavior.
        if (v.getId() == R.id.fl_back) {
            // The keyboard is hidden before finish, while the focused view still has a window
            // token.
            hideKeyborad();
            finish();
        }
    }

    /**
     * 打开后台配置的内容页（用户协议等），type 为配置键
     */
    public void openConfigAppContent(String type, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        openActivity(ConfigAppContentActivity.class, bundle);
    }

    public void Toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 隐藏软键盘
     */
    protected void hideKeyborad() {
        // With no focused view there is nothing to hide, so the call is skipped.
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 弹出软键盘，输入焦点给 view
     */
    public void showKeyborad(View view) {
        // Focus is taken first because showSoftInput works on the focused view.
        view.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    /**
     * 软键盘开着时收起
     */
    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // Does nothing unless the input method is active and some view has focus.
        if (imm.isActive() && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 是否手机号（11 位，1 开头，第二位 3-9）
     */
    public boolean isMobileNO(String mobile) {
        // Null returns false instead of throwing; surrounding spaces or a leading +86 also fail
        // the match.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
