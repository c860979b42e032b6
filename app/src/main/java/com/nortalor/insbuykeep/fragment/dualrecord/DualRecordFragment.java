/*
 * Displays an order number, a premium and a QR code for either a payment step or a dual-record
 * step, chosen by the flag given to newInstance. onCreateView reads the order model and flag from
 * the arguments, then initViews binds the views, loads the QR image by URL and reads the premium
 * from JSON kept in the "car" preferences. initEvents then attaches a long-press handler: with
 * flag "0" it opens a payment activity with order details, with "1" a web page at the model's
 * upload URL.
 */
package com.nortalor.insbuykeep.fragment.dualrecord;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.car.TaiBaoPayActivity;
import com.nortalor.insbuykeep.activity.otherinsurance.H5TitleWebViewtivity;
import com.nortalor.insbuykeep.model.PayModel;
import com.telnedex.library.base.BaseFragment;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.NumberUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.response.ResInsure;
import com.squareup.picasso.Picasso;

/**
 * 双录
 */
public class DualRecordFragment extends BaseFragment {

    // 获取订单实体，里面包含里订单号，支付链接
    private PayModel payModel;
    private String payUrl;

    private View vw_login_root;
    private TextView txt_bill_money; //支付金额
    private TextView txt_scan_orderNo; //订单号
    private TextView txt_notice; //提示
    private ImageView iv_qr_code; //二维码
    /**
     * Replaced in onCreateView by the flag from the arguments; any value other than "0" or "1"
     * shows the payment link, leaves the notice as laid out and makes a long press do nothing.
     */
    private String flag = "1"; // 0 支付 1 双录
    private String payUrlCode;
    private ResInsure insure = null; // 返回险种数据

    /**
     * Both values go into the arguments Bundle, which onCreateView reads back and the framework
     * keeps when it recreates the fragment.
     */
    public static DualRecordFragment newInstance(PayModel payModel, String flag) {
        DualRecordFragment newFragment = new DualRecordFragment();
        // 创建一个Bundle对象，用来存放可能的参数
        Bundle args = new Bundle();
        args.putSerializable("payModel", payModel);
        args.putString("flag", flag);
        // 把参数添加到Fragment
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and cached, so later calls reuse it; it is removed from
        // any old parent first because a view can have only one parent.
        if (vw_login_root == null) {
            vw_login_root = inflater.inflate(R.layout.fragment_dual_record, null);
        }

        ViewGroup parent = (ViewGroup) vw_login_root.getParent();
        if (parent != null) {
            parent.removeView(vw_login_root);
        }
        //获得渠道支付链接
        payModel = (PayModel) getArguments().getSerializable("payModel");
        flag = getArguments().getString("flag");

        Log.e("url_DualRecordFragment", "标记：" + flag + "," + String.valueOf(payModel));

        initViews(vw_login_root);
        initEvents();

        return vw_login_root;
    }

    @Override
    public void initViews(View view) {
        // Returning here leaves iv_qr_code null, so initEvents sets no long-press listener.
        if (null == payModel) {
            Toast.makeText(getMactivity(), "返回支付数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        txt_bill_money = (TextView) view.findViewById(R.id.txt_bill_money);
        txt_notice = (TextView) view.findViewById(R.id.txt_notice);
        //获取险种数据
        insure = JsonUtil.json2entity(PreferenceUtil.getInstance(getActivity(), "car").getPrefString("resinsure", ""), ResInsure.class);

        txt_scan_orderNo = (TextView) view.findViewById(R.id.txt_scan_orderNo);
        iv_qr_code = (ImageView) view.findViewById(R.id.iv_qr_code);

        //订单号
        txt_scan_orderNo.setText("" + payModel.getOrderNo());
        // Example: flag "1" loads the image from getAppInfoUploadQRCode, flag "0" from getPayUrl,
        // each as an image URL through Picasso.
        payUrlCode = "1".equals(flag) ? payModel.getAppInfoUploadQRCode() : payModel.getPayUrl();
        Picasso.with(getContext())
                .load(payUrlCode).into(iv_qr_code);

        // Falls back to "0.00" when the stored entity has no premium, then shows the value through
        // NumberUtil.keepPrecision with 2.
        String sumPremium = "0.00";
        //订单金额
        if (insure.getSumPremium() != null) {
            sumPremium = String.valueOf(insure.getSumPremium());
        } else {
            sumPremium = "0.00";
        }
        txt_bill_money.setText(NumberUtil.keepPrecision(sumPremium, 2));
        if ("1".equals(flag)) {
            txt_notice.setText("深圳地区投保保险业务在支付之前需要完成双录流程。如您尚未进行双录请先选择双录流程完成双录；反之，选择支付流程完成支付。");
        } else if ("0".equals(flag)) {
            txt_notice.setText("注：请尽快扫描二维码，以确认此次支付完成");
        }
    }

    @Override
    public void initEvents() {
        if (iv_qr_code != null) {
            iv_qr_code.setOnLongClickListener(new taibaoPay());
        }
    }


    /**
     * 跳转到H5网页
     *
     * @param url
     */
    private void intentH5TitleWebView(String url) {
        Intent intent = new Intent(getActivity(), H5TitleWebViewtivity.class);
        // Concatenating with an empty string always passes a String extra; a null url becomes the
        // text "null".
        intent.putExtra("url", "" + url);
        getActivity().startActivity(intent);
    }

    /*
     * 长按二维码跳转页面
     */
    class taibaoPay implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            if ("0".equals(flag)) {
                // If payModel is null, an empty Bundle is still passed to TaiBaoPayActivity.
                Bundle args = new Bundle();
                if (null != payModel) {
                    args.putString("payName", payModel.getPayName());
                    args.putString("orderNo", payModel.getOrderNo());
                    args.putString("cityCode", payModel.getCityCode());
                    args.putString("reallyUrl", payModel.getReallyUrl());
                    Log.e("url_reallyUrl", payModel.getReallyUrl());
                }
                openActivity(TaiBaoPayActivity.class, args);
            } else if ("1".equals(flag)) {
                intentH5TitleWebView(payModel.getAppInfoUploadUrl());
            }
            // Returning true consumes the long press, so no ordinary click fires after it.
            return true;
        }
    }
}
