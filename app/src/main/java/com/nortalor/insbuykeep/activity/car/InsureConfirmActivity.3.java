package com.nortalor.insbuykeep.activity.car;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.activity.MainActivity;
import com.nortalor.insbuykeep.base.BaseInsbuyActivity;
import com.nortalor.insbuykeep.model.TicketModel;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.MdrUtil;
import com.nortalor.insbuykeep.view.CustomDialogCode;
import com.loopj.android.http.AsyncHttpClient;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.Engage;
import com.telnedex.mobile.basic.request.ReqGpicApplyBuy;
import com.telnedex.mobile.basic.request.ReqIdValid;
import com.telnedex.mobile.basic.request.ReqInsure;
import com.telnedex.mobile.basic.request.ReqPartnerDifference;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.request.ReqSpecialAgreement;
import com.telnedex.mobile.basic.response.EngageInfo;
import com.telnedex.mobile.basic.response.ResIdValid;
import com.telnedex.mobile.basic.response.ResInsure;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.mobile.basic.response.ResSpecialAgreement;
import java.util.ArrayList;
import java.util.List;

public class InsureConfirmActivity extends BaseInsbuyActivity  {
    private static String s;
    private WebView wv_insure_confirm;
    private ResSpecialAgreement reSpecialAgreement;
    private ResSpecialAgreement reSpecialReceiver;
    private ReqQuotation reqQuotation;
    private List<EngageInfo> engageInfoList;
    private boolean[] listChoiceSpecial;
    private String getPurchasePrice3;
    private boolean isCollectIdcard;
    private String[] engageInfoListNew;
    private String ticketAmount;
    private boolean isChoiceCodeCPIC;
    private void getInsure(final ReqInsure reqInsure, String ticket_no) {
        // The quote number and payment amount both come from the quote cached under "resquote", so
        // that entry must exist before insuring.
        final ResQuotation resquote = JsonUtil.json2entity(PreferenceUtil.getInstance(this, "car").getPrefString("resquote", ""), ResQuotation.class);
        reqInsure.setQuoteNo(resquote.getQuoteNo());//报价单号
        reqInsure.setAmount(resquote.getPaymentAmt());//投保金额
        reqInsure.setFeeChangeFlag(PreferenceUtil.getInstance(this, "car").getPrefString("areafee", ""));
        reqInsure.setCmd("Insure");
        // A non-null but empty ticket_no sends no ticket at all. Only null falls back to the
        // ticket in the intent's "param" extra.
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

        // When ticketAmount is set it must be a plain integer string. Integer.parseInt throws on
        // anything else, and this call sits outside the try blocks.
        if (!TextUtils.isEmpty(ticketAmount)) {
            reqInsure.setUserTicket(Integer.parseInt(ticketAmount));//抵金额
        }
        String ACCOUNT = Constants.ACCOUNT;
        reqInsure.setUserId(ACCOUNT);//客户id
        reqInsure.setAccount(ACCOUNT);//客户账号

        reqInsure.setAutoFlag("0");
        List<Engage> list;
        try {
            if (listChoiceSpecial != null && listChoiceSpecial.length != 0) {
                //选择了特别约定
                list = new ArrayList<Engage>();
                // Index m is shared by listChoiceSpecial, engageInfoList and engageInfoListNew, so
                // all three must keep the same order and at least the length of listChoiceSpecial.
                for (int m = 0; m < listChoiceSpecial.length; m++) {
                    if (listChoiceSpecial[m]) {//判断选中的有哪些
                        Engage engage = new Engage();
                        engage.setRiskType(engageInfoList.get(m).getRiskType());
                        engage.setClausecode(engageInfoList.get(m).getClausecode());
                        // Each selected agreement becomes two entries. Clause "1" carries the name
                        // and clause "2" carries the text, so two picks send four entries.
                        engage.setClauseNo("1");
                        engage.setClauseDesc(engageInfoList.get(m).getEngageName());
                        list.add(engage);
                        Engage engage1 = new Engage();
                        engage1.setRiskType(engageInfoList.get(m).getRiskType());
                        engage1.setClausecode(engageInfoList.get(m).getClausecode());
                        engage1.setClauseNo("2");

                        // Operator precedence makes this (non-empty and "2") or "1". Either way
                        // the edited text is used, and every other isUpdate value keeps the
                        // original engage content.
                        if (!TextUtils.isEmpty(engageInfoList.get(m).getIsUpdate())
                                && engageInfoList.get(m).getIsUpdate().equals("2")
                                || "1".equals(engageInfoList.get(m).getIsUpdate())) {//为1或2时使用修改后的内容
                            // For isUpdate "2" the edited text is sent as is, even when it is
                            // empty.
                            engage1.setClauseDesc(engageInfoListNew[m]);
                            if (engageInfoList.get(m).getIsUpdate().equals("1")) {
                                // For isUpdate "1" an empty edit falls back to the original engage
                                // content.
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
            // A failure while building the list, such as an index beyond engageInfoList, leaves
            // the engage list unset, and the insure request is still sent.
            TLog.e("url_Exception", "" + e.getMessage());
        }
        // The request, including any engage list, is cached under "insure" before it is sent.
        PreferenceUtil.getInstance(this, "car").setPrefString("insure", JsonUtil.obj2Str(reqInsure));
        AsyncHttpClient.log.e("url22", "" + reqInsure.getTfCheckCodeBI());
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, reqInsure)
                    .showMsg(true, "开始投保...", false).setInterf(new CustomHttp.Callback() {
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResInsure ri = JsonUtil.json2entity(JSON.toJSONString(res.getPayload()), ResInsure.class);
                        // Order status is only looked at when both check codes come back empty. If
                        // either is present, the check-code dialog takes over.
                        if (TextUtils.isEmpty(ri.getTfCheckCodeBI()) && TextUtils.isEmpty(ri.getTfCheckCodeCI())) {
                            // Status "3" means automatic underwriting, "2" manual review, "1"
                            // refusal and "6" underwriting failure. Any other status shows
                            // nothing.
                            if ("3".equals(ri.getOrderStatus())) {
                                //自动核保
                                Log.e("自动核保", "success");
                                // Uses the reqQuotation field loaded in getSpecialAgreement, so
                                // that chain must have run before insuring.
                                MdrUtil mdrUtil = new MdrUtil(InsureConfirmActivity.this, "ReportStaytime", "apply_auto", "自动核保AreaCode" + reqQuotation.getAreaCode());
                                mdrUtil.recordMdr();
                                PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").setPrefString("resinsure", JsonUtil.obj2Str(ri));
                                // Rereads the cached quote so the returned premium can be compared
                                // with the premium quoted earlier.
                                ResQuotation quotation = JsonUtil.json2entity(PreferenceUtil.getInstance(InsureConfirmActivity.this, "car").getPrefString("resquote", ""), ResQuotation.class);
                                if (ri.getSumPremium() != null) {
                                    // The premiums are compared as values from the quote and the
                                    // insure reply. If they differ, payment waits for the user to
                                    // confirm, e.g. "订单号:X,保费:1200元,金豆:1100，请确认是否支付？". If they
                                    // match, it continues directly.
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
                                                // Clears the cached flow data before going back to
                                                // the main screen.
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
                                // The BI and CI opinions are joined with no separator, and a
                                // missing one is skipped. If both are missing the dialog body is
                                // empty.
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
                            // Passes both returned check codes on to the code dialog.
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

    private void OrderStatus3(ReqQuotation reqQuotation, final ReqInsure reqInsure, final ResInsure ri) {
        // GPIC, CPIC and ZAOL orders in area codes starting with "11" need an extra verification
        // step before payment. All others go straight to payment.
        if ((reqQuotation.getPartnerCode().equals("GPIC") ||
                reqQuotation.getPartnerCode().equals("CPIC") ||
                reqQuotation.getPartnerCode().equals("ZAOL")) && reqQuotation.getAreaCode().startsWith("11")) {

            // ZAOL goes to the BJ code dialog and CPIC goes to ID card collection, but only when
            // ID collection is on. GPIC, and either of the others without collection, use the SMS
            // code dialog.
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
            // isFinishAll is sent as true on every route into the pay screen.
            Bundle bundle = new Bundle();
            bundle.putString("partnerCode", reqQuotation.getPartnerCode());
            bundle.putBoolean("isFinishAll", true);
            openActivity(InsurePayActivity.class, bundle);
        }
    }

    private void showDialogCode(final ReqInsure reqInsure, final ResInsure ri, String partnerCode) {
        final CustomDialogCode.Builder builder = new CustomDialogCode.Builder(this);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The dialog stays open until a code has been typed.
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
                // Asks for a new code for the same order number. The code dialog is not dismissed
                // here.
                getReqGpicApplyBuy(ri);
            }
        });
        builder.create().show();
    }


    /**
     * 重新获取验证码
     */
    public void getReqGpicApplyBuy(final ResInsure resIn) {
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
     * Reads the cached quote request separately and leaves the reqQuotation field untouched.
     */
    private void getPurchasePrice3() {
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
                        // The raw payload is kept as a string, and initData runs only after it has
                        // arrived.
                        getPurchasePrice3 = res.getPayload().toString();
                        Log.e("tag", getPurchasePrice3);
                        initData();
                        // The web client is installed only after initData, once this data is
                        // available.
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
     * getPurchasePrice. Each step starts only from the previous step's success, and the first
     * error dialog stops the chain.
     */
    private void getSpecialAgreement() {
        // Also fills the reqQuotation field that later steps and the insure callbacks read.
        reqQuotation = JsonUtil.obj2entity(PreferenceUtil.getInstance(this, "car").getPrefString("reqquote", ""), ReqQuotation.class);
        ReqSpecialAgreement bean = new ReqSpecialAgreement();
        bean.setAccount("" + Constants.ACCOUNT);
        bean.setCmd("SpecialAgreement");
        bean.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        bean.setFuelType("fieldDisplay");
        // The partner code is only sent when the cached quote has one.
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
                        getPurchasePriceReceiver();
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

    private void getPurchasePriceReceiver() {
        ReqSpecialAgreement bean = new ReqSpecialAgreement();
        bean.setAccount(Constants.ACCOUNT);
        bean.setCmd("SpecialAgreement");
        bean.setAreaCode(PreferenceUtil.getInstance(this, "car").getPrefString("areacode", ""));
        bean.setFuelType("receiverType");
        // Dereferences reqQuotation without a check. This method is only called after
        // getSpecialAgreement has loaded it.
        bean.setPartnerCode(reqQuotation.getPartnerCode());
        bean.setRiskCode("0501");
        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, this, bean).showMsg(true, "数据获取中...", false).setInterf(new CustomHttp.Callback() {
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        reSpecialReceiver = JsonUtil.json2entity(res.getPayload().toString(), ResSpecialAgreement.class);
                        // The third step runs only after the receiver agreements have been stored.
                        getPurchasePrice();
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
}
