/*
 * Shows the signed-in account's non-motor accident insurance orders in a pull-to-refresh list with
 * load-more paging, filtered by insurance company, product type, order status and a single start
 * date, each chosen from a header toggle. Loading begins in initViews, whose product request fills
 * the product and company filter lists and then calls onRefresh. Every filter change stores its
 * value in a field (COMPANY, Type, STATUS or the date label), clears orderList and calls
 * onRefresh, and initDate builds the page request from those fields and the header labels. Tapping
 * a row fetches the order's page URL and opens a screen chosen by the order's status code. Swiping
 * a row offers deletion, which is refused for some statuses.
 */
package com.nortalor.insbuykeep.fragment.mynormalbusiness;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.car.NormalBusinessDetailActivity;
import com.nortalor.insbuykeep.adapter.CarBusinessModeAdaper2;
import com.nortalor.insbuykeep.adapter.CarBussinessAccidentListAdapter;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;
import com.nortalor.insbuykeep.noninsurance.AccidentInsuranceInformationActivity;
import com.nortalor.insbuykeep.util.ActivityUtil;
import com.nortalor.insbuykeep.util.DialogUtil;
import com.nortalor.insbuykeep.util.Utils;
import com.nortalor.insbuykeep.view.RefreshLayout;
import com.telnedex.common.gateway.Res;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.library.util.StringUtil;
import com.telnedex.mobile.basic.request.ReqAccidentList;
import com.telnedex.mobile.basic.request.ReqAccidentStatus;
import com.telnedex.mobile.basic.request.ReqGetOrderItem;
import com.telnedex.mobile.basic.request.ReqPartner;
import com.telnedex.mobile.basic.request.ReqProduct;
import com.telnedex.mobile.basic.response.AccidentOrder;
import com.telnedex.mobile.basic.response.Partner;
import com.telnedex.mobile.basic.response.Product;
import com.telnedex.mobile.basic.response.ResAccidentList;
import com.telnedex.mobile.basic.response.ResGetOrderItem;
import com.telnedex.mobile.basic.response.ResPartner;
import com.telnedex.mobile.basic.response.ResProduct;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

// 非车保障

public class CarBusinessAccidentInsuranceFragment extends BaseInsbuyFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
	/**
	 * Header toggles; a checked toggle marks its chooser as open, and each dismiss method unchecks
	 * its toggle again.
	 */
	private CheckedTextView ctv_insurance = null;// 保险
	private CheckedTextView ctv_status = null;// 状态
	private CheckedTextView ctv_date = null;// 起保日
	private CheckedTextView ctv_my_type = null;//类型
	/**
	 * Each pop-up field is null while closed. The dismiss methods set it back to null so a later
	 * header click can build a fresh pop-up.
	 */
	private PopupWindow insurancePopupWindow = null;// 保险公司，共两次点击弹出窗口
	private PopupWindow statusPopupWindow = null;// 状态pop，共两次点击弹出窗口
	private PopupWindow typePopupWindow = null;//类型pop
	private Dialog datePopupWindow = null;// 弹出的日期窗
	private ListView slv_me_business = null;
	/**
	 * Shared by the insurance and type pop-ups: whichever was opened last assigns it.
	 * getAccidentPartner sets the adapter on it, so it must be assigned before that call.
	 */
	private ListView lv_status;

	/**
	 * Backing list of the row adapter. It is only changed in place (clear, addAll, remove) and
	 * never reassigned, so the adapter created in initViews keeps seeing it.
	 */
	private List<AccidentOrder> orderList = new ArrayList<AccidentOrder>();
	/**
	 * Last page returned to initDate, appended to orderList when non-empty.
	 */
	private List<AccidentOrder> orderListadd;
	private String useCompanyName = "";// 车辆使用单位
	private String cityCode = "";// 城市编码
	private Bundle info = new Bundle();
	private CarBussinessAccidentListAdapter adapter = null;
	private RefreshLayout swipeLayout;

	/**
	 * Filter choices for the company and type pop-ups, each starting with a 全部 entry whose code is
	 * empty; both are rebuilt by getAccidentPartnerType.
	 */
	private List<Partner> partnerList = new ArrayList<Partner>();
	private List<Product> products = new ArrayList<Product>();

	/**
	 * Risk code of the chosen product type; empty means the list request carries no risk-code
	 * filter.
	 */
	private String Type;

	/**
	 * Set to true by onLoad and never set false in this class, so after the first load-more every
	 * later non-empty page also ends the footer's loading state.
	 */
	private static boolean FLAG;
	/**
	 * Page number sent with the list request: onRefresh resets it to 1, onLoad increments it, and
	 * a page-1 request clears orderList before sending.
	 */
	private int PAGE = 1;
	/**
	 * Partner code filter sent on every list request; the 全部 entry supplies an empty code.
	 */
	private String COMPANY = "";
	/**
	 * Status code derived from the status label through Utils.getAccidentCarStatus; initDate sends
	 * it only when the label is not the 状态 placeholder.
	 */
	private String STATUS = "";
	/**
	 * Inflated once and kept, so a recreated view reuses the same view tree and the rows already
	 * loaded.
	 */
	View v_root;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (v_root == null) {
			v_root = inflater.inflate(
					R.layout.layout_my_accident_business, null);
		}
		// The kept view may still be attached to the container of an earlier onCreateView. A view
		// can have only one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) v_root.getParent();
		if (parent != null) {
			parent.removeView(v_root);
		}
		// Runs on every onCreateView, so the listeners, the row adapter and the product request
		// are all set up again each time the view is recreated.
		initViews(v_root);
		initEvents();
		return v_root;
	}

	/**
	 * Finds the header toggles, the list and the refresh layout, attaches a new row adapter over
	 * orderList and starts the product request whose callback triggers the first list load.
	 */
	@Override
	public void initViews(View v_root) {

		ctv_my_type = (CheckedTextView) v_root.findViewById(R.id.ctv_my_type);
		ctv_insurance = (CheckedTextView) v_root
				.findViewById(R.id.ctv_my_insurance);
		ctv_status = (CheckedTextView) v_root.findViewById(R.id.ctv_my_status);
		ctv_date = (CheckedTextView) v_root.findViewById(R.id.ctv_my_date);
		slv_me_business = (ListView) v_root.findViewById(R.id.slv_my_business);
		swipeLayout = (RefreshLayout) v_root.findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setOnLoadListener(this);
		swipeLayout.setColorSchemeResources(R.color.color_font_orange, R.color.color_orange);
		// Posted so the spinner turns on after the layout is attached. The Thread object serves
		// only as a Runnable: post runs it on the UI thread and never starts it.
		swipeLayout.post(new Thread(new Runnable() {
			@Override
			public void run() {
				swipeLayout.setRefreshing(true);
			}
		}));
		adapter = new CarBussinessAccidentListAdapter(getActivity(), orderList);
		slv_me_business.setAdapter(adapter);
		// The first list load happens in this request's callback, after a lone company has been
		// preselected, not here.
		getAccidentPartnerType();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// 设置点击事件
	@Override
	public void initEvents() {
		// Each header click toggles its own check mark, closes the other choosers that are open,
		// then opens its own chooser when it became checked or closes it otherwise.
		ctv_insurance.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ctv_insurance.toggle();
				if (ctv_status.isChecked() && statusPopupWindow != null && statusPopupWindow.isShowing()) {
					dismissStatusPopupWindow();
				}
				if (ctv_date.isChecked()) {
					dismissDatePopupWindow();
				}
				if(ctv_my_type.isChecked() && typePopupWindow != null && typePopupWindow.isShowing()){
					dismissTypePopupWindow();
				}
				// Opening needs the header to be checked now; any other case, including a second
				// click on an open chooser, closes the company pop-up and unchecks the header.
				if (ctv_insurance.isChecked() && statusPopupWindow == null) {
					showInsuranceCompanyDialog(getActivity());
                } else {
					dismisPopupWindow();
                }
            }
        });

		ctv_status.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ctv_status.toggle();
				if (ctv_insurance.isChecked() && insurancePopupWindow != null && insurancePopupWindow.isShowing()) {
					dismisPopupWindow();
				}
				if (ctv_date.isChecked()) {
					dismissDatePopupWindow();
				}
				if(ctv_my_type.isChecked() && typePopupWindow != null && typePopupWindow.isShowing()){
					dismissTypePopupWindow();
				}
				if (ctv_status.isChecked() && statusPopupWindow == null) {
					showStatusPopupWindow(getActivity());
				} else {
					dismissStatusPopupWindow();
				}
			}
		});
		ctv_my_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ctv_my_type.toggle();
				if(ctv_status.isChecked() && statusPopupWindow != null && statusPopupWindow.isShowing()){
					dismissTypePopupWindow();
				}
				if(ctv_insurance.isChecked() && insurancePopupWindow != null && insurancePopupWindow.isShowing()){
					dismisPopupWindow();
				}
				if(ctv_date.isChecked()){
					dismissDatePopupWindow();
				}
				if(ctv_my_type.isChecked() && typePopupWindow == null){
					showTypePopWindow(getActivity());
				}else{
					dismissTypePopupWindow();
				}
			}
		});
		ctv_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ctv_date.toggle();
				if (ctv_status.isChecked() && statusPopupWindow != null && statusPopupWindow.isShowing()) {
					dismissStatusPopupWindow();
				}
				if (ctv_insurance.isChecked() && insurancePopupWindow != null && insurancePopupWindow.isShowing()) {
					dismisPopupWindow();
				}
				if(ctv_my_type.isChecked() && typePopupWindow != null && typePopupWindow.isShowing()){
					dismissTypePopupWindow();
				}
				// The date picker has no null guard, so every click that checks the header builds
				// a new picker.
				if (ctv_date.isChecked()) {
					showDatePopupWindow(getActivity());
				} else {
					dismissDatePopupWindow();
				}
			}
		});
		// A tap on a row asks the server for the order's page URL with flag 0, then picks the next
		// screen by the order's status code.
		adapter.setOnLeftItemClickListener(new CarBusinessModeAdaper2.onLeftItemClickListener() {

            @Override
            public void onLeftItemClick(final int position) {
                // A position equal to the list size is one past the last order, so there is
                // nothing to open.
                if (position == orderList.size()){ return; }

                ReqGetOrderItem getOrderItem = new ReqGetOrderItem();
                getOrderItem.setAccount(ActivityUtil.Account());
                getOrderItem.setCmd("GetOrderItem");
                getOrderItem.setOrderNo(orderList.get(position).getOrderNo());
                // Login code read from the id preferences; it is the empty string when none was
                // stored.
                getOrderItem.setLoginCode(PreferenceUtil.getInstance(getActivity(), "id").getPrefString("logincode", ""));
                getOrderItem.setFlag("0");

                try {
                    CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), getOrderItem)
                            .showMsg(true, getResources().getString(R.string.geting), false)
                            .setInterf(new CustomHttp.Callback() {

                                @Override
                                public void onSuccess(String url, Res res) {
                                    if (res.getResult() && res.getPayload() != null && !"".equals(res.getPayload())) {
                                        resGetOrderItem = JsonUtil.obj2entity(res.getPayload(), ResGetOrderItem.class);
                                        String mUrl = resGetOrderItem.getUrl();
                                        // Code 5, and any code not matched below, opens the detail
                                        // screen with the URL under mUrl plus the order's names
                                        // and status. Codes 1 and 3 open the information screen
                                        // with the URL under url instead.
                                        if (orderList.get(position).getOrderStauts().equals("5")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("mUrl", mUrl);
                                            // Appending "" turns a null value into the text null
                                            // rather than storing null in the bundle.
                                            bundle.putString("riskName", orderList.get(position).getRiskName() + "");
                                            bundle.putString("partnerCode", orderList.get(position).getPartnerCode() + "");
                                            bundle.putString("partnerName", orderList.get(position).getPartnerName() + "");
                                            bundle.putString("status", orderList.get(position).getOrderStauts());
                                            openActivity(NormalBusinessDetailActivity.class, bundle);
                                        } else if (orderList.get(position).getOrderStauts().equals("3")) {
                                            String startDate = orderList.get(position).getStartDate();
                                            String startHour = orderList.get(position).getStartHour();
                                            // Start date and start hour are joined with no
                                            // separator, so the pattern puts HH:mm straight after
                                            // the day. The current time goes through the same
                                            // pattern, so both drop seconds and compare at minute
                                            // precision.
                                            SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-ddHH:mm");
                                            String now_date = myFmt2.format(new Date(System.currentTimeMillis()));
                                            Log.e("start", startDate + startHour);
                                            Log.e("now", now_date);
                                            try {
                                                // now and start are fields shared with the swipe
                                                // handler and are overwritten on every tap.
                                                now = myFmt2.parse(now_date);
                                                start = myFmt2.parse(startDate + startHour);
                                            } catch (ParseException e) {
                                                Log.e("非车保障待签单获取时间失败", start.getTime() + "");
                                                e.printStackTrace();
                                            }
                                            // If the start time has already passed, the order is
                                            // backdated and cannot be paid, so the reinsure dialog
                                            // is shown. Otherwise the information screen opens
                                            // with flag 1.
                                            if (now.getTime() > start.getTime()) {
                                                // 倒签单
                                                getDialogUtil(position);
    						} else {
    							Bundle bundle = new Bundle();
    							bundle.putString("url", mUrl);
    							bundle.putString("flag", "1");
    							openActivity(AccidentInsuranceInformationActivity.class, bundle);
                            }
                            // 用户参保失败
                        } else if (orderList.get(position).getOrderStauts().equals("2")) {
                            // Code 2 shows the underwriting-failed dialog, which offers to
                            // reinsure.
                            getDialogUtil2(position);
                        } else if (orderList.get(position).getOrderStauts().equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", mUrl);
                            openActivity(AccidentInsuranceInformationActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("mUrl", mUrl);
                            bundle.putString("riskName",orderList.get(position).getRiskName());
                            bundle.putString("partnerCode",orderList.get(position).getPartnerCode()+"");
                            bundle.putString("partnerName",orderList.get(position).getPartnerName()+"");
                            bundle.putString("status",orderList.get(position).getOrderStauts());
                            openActivity(NormalBusinessDetailActivity.class, bundle);
                        }
        }else {
        // A false result or an empty payload only shows the server error. onFailure is empty, so
        // after a network failure no screen opens.
        Toast.makeText(getMyActivity(), res.getError() + "", Toast.LENGTH_SHORT).show();
        }
        }

        @Override
        public void onFailure(String url, Object data, Throwable error) {
        }
        }).runGet();
        } catch (Resources.NotFoundException e) {
        e.printStackTrace();
        } catch (Exception e) {
        e.printStackTrace();
        }
        }
        }

        );

        // A swipe action on a row offers deletion after checking the order's status code and start
        // time.
        adapter.

        setOnRightItemClickListener(new CarBussinessAccidentListAdapter.onRightItemClickListener()

        {
        @Override
        public void onRightItemClick(View itemView, final int position) {


            String startDate = orderList.get(position).getStartDate();
            String startHour = orderList.get(position).getStartHour();
            // Same minute-precision comparison as the tap handler, written into the shared now and
            // start fields.
            SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-ddHH:mm");
            String now_date = myFmt2.format(new Date(System.currentTimeMillis()));
            Log.e("start",startDate+startHour);
            Log.e("now",now_date);
            try {
                now = myFmt2.parse(now_date);
                start = myFmt2.parse(startDate + startHour);
            } catch (ParseException e) {
                Log.e("非车保障待签单获取时间失败",start.getTime()+"");
                e.printStackTrace();
            }

            // && binds tighter than ||, so deletion is refused for code 5 always and for code 3
            // only while the start time is still ahead. Example: a code-3 order whose start minute
            // has passed gets the delete confirmation. Every other code also gets the
            // confirmation.
            if (orderList.get(position).getOrderStauts().equals("3") && now.getTime() < start.getTime() ||
                    orderList.get(position).getOrderStauts().equals("5")) {
                final MaterialDialog materialDialog = new MaterialDialog(getMyActivity());
                // Both dialogs ignore outside taps, so only their two buttons close them.
                materialDialog.setCanceledOnTouchOutside(false);
                materialDialog.setTitle("提示");
                materialDialog.setMessage("该状态下无法删除");
                materialDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                    }
                });
                materialDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                    }
                });
                materialDialog.show();
            } else {

                final MaterialDialog materialDialog = new MaterialDialog(getMyActivity());
                materialDialog.setCanceledOnTouchOutside(false);
                materialDialog.setTitle("确定删除");
                materialDialog.setMessage("删除后数据将被移除");
                materialDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the dialog opens; delete removes that index
                        // from orderList once the server agrees.
                        delete(orderList.get(position).getOrderNo(), position);
                        materialDialog.dismiss();
                    }
                });
                materialDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                    }
                });
                materialDialog.show();
            }
        }
    }

    );
    }

    /**
     * Sends an AccidentStatus request with option D for the order. A true result with a payload
     * removes the row locally instead of reloading; a refusal shows the server error and leaves
     * the list unchanged.
     */
    public void delete(String orderNo, final int position) {
        ReqAccidentStatus accidentStatus = new ReqAccidentStatus();
        accidentStatus.setOptionType("D");
        accidentStatus.setOrderNo(orderNo);
        accidentStatus.setCmd("AccidentStatus");

        try {
            CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), accidentStatus)
                    .showMsg(true, getResources().getString(R.string.geting), false)
                    .setInterf(new CustomHttp.Callback() {
                        @Override
                        public void onSuccess(String url, Res res) {
                            if (res.getResult() && res.getPayload() != null) {
                                // Removal by index assumes orderList has not been reloaded between
                                // the swipe and the reply; otherwise the index points at whatever
                                // order now sits there.
                                orderList.remove(position);
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(getActivity(), res.getError() + "", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(String s, Object o, Throwable throwable) {

                        }
                    }).runGet();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Current time and scheduled start of the last tapped or swiped order, parsed at minute
     * precision.
     */
    private Date now;
    private Date start;

    /**
     * Backdated-order dialog. The first button only closes it. 重新投保 requests the order item with
     * flag 1 and opens the information screen with the returned URL.
     */
    private void getDialogUtil(final int position) {
        DialogUtil.getInstance(getActivity(), false).showDialog("提示", "倒签单，不能支付!是否重新投保？", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance(getMyActivity()).dissMissDialog();
            }
        }, "重新投保", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReqGetOrderItem getOrderItem = new ReqGetOrderItem();
                getOrderItem.setAccount(ActivityUtil.Account());
                getOrderItem.setCmd("GetOrderItem");
                getOrderItem.setOrderNo(orderList.get(position).getOrderNo());
                getOrderItem.setLoginCode(PreferenceUtil.getInstance(getActivity(), "id").getPrefString("logincode", ""));
                // Flag 1 here, against 0 in the tap handler and in getDialogUtil2, is the only
                // difference between the reinsure requests.
                getOrderItem.setFlag("1");
                try {
                    CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), getOrderItem)
                            .showMsg(true, getResources().getString(R.string.geting), false)
                            .setInterf(new CustomHttp.Callback() {

                                @Override
                                public void onSuccess(String url, Res res) {
                                    if (res.getResult() && res.getPayload() != null && !"".equals(res.getPayload())) {
                                        String mUrl = JsonUtil.obj2entity(res.getPayload(), ResGetOrderItem.class).getUrl();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", mUrl);
                                        openActivity(AccidentInsuranceInformationActivity.class, bundle);
                                    } else {
                                        Toast.makeText(getActivity(), res.getError() + "", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(String url, Object data, Throwable error) {
                                }
                            }).runGet();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
    			// The dialog closes right after the request is sent, without waiting for the
    			// reply.
    			DialogUtil.getInstance(getMyActivity()).dissMissDialog();
            }
        }).show();
    }

    /**
     * Underwriting-failed dialog with the same two buttons as getDialogUtil, but its reinsure
     * request uses flag 0.
     */
    private void getDialogUtil2(final int position) {
        DialogUtil.getInstance(getActivity(), false).showDialog("提示", "核保失败！是否重新投保？", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.getInstance(getMyActivity()).dissMissDialog();
            }
        }, "重新投保", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReqGetOrderItem getOrderItem = new ReqGetOrderItem();
                getOrderItem.setAccount(ActivityUtil.Account());
                getOrderItem.setCmd("GetOrderItem");
                getOrderItem.setOrderNo(orderList.get(position).getOrderNo());
                getOrderItem.setLoginCode(PreferenceUtil.getInstance(getActivity(), "id").getPrefString("logincode", ""));
                getOrderItem.setFlag("0");
                try {
                    CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), getOrderItem)
                            .showMsg(true, getResources().getString(R.string.geting), false)
                            .setInterf(new CustomHttp.Callback() {

                                @Override
                                public void onSuccess(String url, Res res) {
                                    if (res.getResult() && res.getPayload() != null && !"".equals(res.getPayload())) {
                                        String mUrl = JsonUtil.obj2entity(res.getPayload(), ResGetOrderItem.class).getUrl();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", mUrl);
                                        openActivity(AccidentInsuranceInformationActivity.class, bundle);
                                    } else {
                                        Toast.makeText(getActivity(), res.getError() + "", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(String url, Object data, Throwable error) {
                                }
                            }).runGet();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
    			DialogUtil.getInstance(getMyActivity()).dissMissDialog();
            }
        }).show();
    }

    // 刷新数据
    public void refreshData() {
    	// Clears the rows at once so stale orders vanish before the reply, shows the spinner, and
    	// reloads page 1 through onRefresh with the filters currently stored.
    	orderList.clear();
        adapter.notifyDataSetChanged();
        swipeLayout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        }));
        onRefresh();
    }

	// 显示日期窗
	private TimePickerView pvTime;
	/**
	 * Order-item reply kept from the last row tap.
	 */
	private ResGetOrderItem resGetOrderItem;

	/**
	 * Builds a year-month-day picker preselected to the date in the header label, or today when
	 * the label is empty or is a placeholder. The range runs from five years back to twelve months
	 * ahead. Picking a day calls setOnclickDateOk, cancelling closes the picker, and the title
	 * text serves as a clear button.
	 */
	private void showDatePopupWindow(Activity activity) {
		Date date = Calendar.getInstance().getTime();
		// A label without a dash, such as the 日期 placeholder, is treated as "no date chosen".
		if (StringUtil.isEmpty(ctv_date.getText().toString()) || !ctv_date.getText().toString().contains("-")) {
			date = Calendar.getInstance().getTime();
		} else {
			date = DateUtil.string2Date(ctv_date.getText().toString(), "yyyy-MM-dd");
		}
		Calendar c = Calendar.getInstance();
		// 设置日期范围
		c.add(Calendar.MONTH, 12);

		Calendar start = Calendar.getInstance();
		start.add(Calendar.YEAR, -5);

		Calendar selectedDate = Calendar.getInstance();
		selectedDate.setTime(date);

		// 时间选择器
		pvTime = new TimePickerView.Builder(getMyActivity(), new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date dateT, View v) {// 选中事件回调
				ctv_date.setText(DateUtil.date2String(dateT, "yyyy-MM-dd"));
				setOnclickDateOk();
			}
		}, new TimePickerView.OnTimeCancelListener() {
			@Override
			public void onCancelSelect() {
				dismissDatePopupWindow();
			}
		}).setType(new boolean[] { true, true, true, false, false, false }).setLabel("", "", "", "", "", "").setDividerColor(Color.DKGRAY).setContentSize(20).setDate(selectedDate).setRangDate(start, c).setOutSideCancelable(false).setTitleText("清除时间").setTitleClick(new TimePickerView.OnTitleClickListener() {
			@Override
			public void onTitleClick() {
				setOnclickDateClear();
			}
		}).build();
		pvTime.show();
	}

	/**
	 * The picker has already written the date into the label, and initDate sends that label as
	 * both start and end date, so the list is limited to that single day. STATUS is recomputed
	 * from the status label before the rows are cleared and reloaded.
	 */
	private void setOnclickDateOk() {
		dismissDatePopupWindow();
		STATUS = Utils.getAccidentCarStatus(ctv_status.getText().toString());
		orderList.clear();
        adapter.notifyDataSetChanged();
        swipeLayout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        }));
        onRefresh();
	}

	/**
	 * Resetting the label to the 日期 placeholder makes initDate drop the date filter; the reload
	 * goes through getMyBusinessByStatus.
	 */
	private void setOnclickDateClear() {
		dismissDatePopupWindow();
		ctv_date.setText("日期");
		getMyBusinessByStatus(ctv_status.getText().toString());
	}

	/**
	 * Opens a full-size drop-down below the type header listing products. getAccidentPartner("2")
	 * fills lv_status, so lv_status is assigned first.
	 */
	private void showTypePopWindow(Activity activity){

		LayoutInflater inflater = activity.getLayoutInflater();
		View popView = inflater.inflate(R.layout.popupwindow_status, null);
		lv_status = (ListView) popView.findViewById(R.id.lv_status);
		typePopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		getAccidentPartner("2");
		ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.color_layout_background));
		typePopupWindow.setBackgroundDrawable(cd);
		typePopupWindow.showAsDropDown(ctv_my_type);
	}

	/**
	 * The same drop-down for companies. lv_status is found after the pop-up is created but still
	 * before getAccidentPartner("1") uses it.
	 */
	private void showInsuranceCompanyDialog(Activity activity) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View popView = inflater.inflate(R.layout.popupwindow_status, null);
		insurancePopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lv_status = (ListView) popView.findViewById(R.id.lv_status);
		getAccidentPartner("1");
		ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.color_layout_background));
		insurancePopupWindow.setBackgroundDrawable(cd);
		insurancePopupWindow.showAsDropDown(ctv_insurance);
	}

//	获取产品类别
	public void getAccidentPartnerType(){
		// Requests the product catalogue without a progress message. On success both filter lists
		// are rebuilt from scratch, each starting with a 全部 entry with an empty code, and one
		// company entry is added for each kept product; companies are then deduplicated by partner
		// code.
		ReqProduct reqProduct = new ReqProduct();
		reqProduct.setCmd("Product");
		try {
			CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), reqProduct)
					.showMsg(false, "", false)
					.setInterf(new CustomHttp.Callback() {
						@Override
						public void onSuccess(String url, Res res) {
							if (res.getResult() && res.getPayload()!=null){
								products.clear();
								partnerList.clear();
								Partner partner1 = new Partner();
								partner1.setPartnerName("全部");
								partner1.setPartnerCode("");
								partnerList.add(partner1);

								Product pro = new Product();
								pro.setRiskName("全部");
								pro.setRiskCode("");
								pro.setPartnerName("全部");
								pro.setPartnerCode("");
								products.add(pro);

								ResProduct json2entity = JsonUtil.json2entity(res.getPayload().toString(), ResProduct.class);
								List<Product> proList = json2entity.getProducts();
								if (proList!=null){
									for (int i = 0; i < proList.size(); i++) {
//										跳过该险种代码
										if(!proList.get(i).getRiskCode().equals("2704017000")) {
											products.add(proList.get(i));
											Partner part = new Partner();
											part.setPartnerName(proList.get(i).getPartnerName());
											part.setPartnerCode(proList.get(i).getPartnerCode());
											partnerList.add(part);
										}
									}
								}

								// 去除重复的保险公司
								for (int i = 0; i < partnerList.size()-1; i++) {
									// Scanning j downward from the end keeps the indexes still to
									// visit valid after a removal, and the first occurrence of a
									// code always stays. Example with codes ["", A, B, A]: at i=1
									// the A at index 3 is removed, leaving ["", A, B].
									for (int j = partnerList.size()-1; j > i ; j--) {
										if (partnerList.get(j).getPartnerCode().equals(partnerList.get(i).getPartnerCode())){
											partnerList.remove(j);
										}
									}

								}
							}
							// Two entries means 全部 plus exactly one company, so that company is
							// preselected as the filter and shown on the header. This check and
							// the onRefresh below run even when the reply reports failure; the
							// lists then keep their earlier content.
							if (partnerList != null && partnerList.size() == 2) {
								COMPANY = partnerList.get(1).getPartnerCode();
								ctv_insurance.setText(partnerList.get(1).getPartnerName());
							}
							// The first list load is started here, so it happens only once the
							// product request reaches onSuccess.
							onRefresh();
						}

						@Override
						public void onFailure(String url, Object data, Throwable error) {
						}
					}).runGet();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("url_Exception", "报错信息：" + e.getMessage());
		}
	}
	/**
	 * Sets the adapter on lv_status: type 1 shows partnerList, type 2 shows products, and any
	 * other value sets nothing. Both adapters read the fragment's fields rather than the list
	 * passed in, so they show whatever those fields hold when they draw.
	 */
	public void getAccidentPartner(String type){

		if (products!=null){
			if (type.equals("1")){
				InsuranceCompanyAdapter adapter = new InsuranceCompanyAdapter(partnerList, mActivity);
				lv_status.setAdapter(adapter);
			}else if (type.equals("2")){
				typeAdapter typeAdapter = new typeAdapter(products, getActivity());
				lv_status.setAdapter(typeAdapter);
			}
		}
	}
	/**
	 * Loads up to 1000 orders of the product at position in one request, with no date, partner or
	 * status filter, and replaces orderList with them; PAGE is left unchanged.
	 */
	private void getMyBusinessByType(String type,int position){
		ReqAccidentList request = new ReqAccidentList();
		request.setCusotmId(ActivityUtil.Account());
		request.setOptionType("S");
		request.setRiskCode(products.get(position).getRiskCode());
		request.setCmd("AccidentList");
		request.setPageNo(1);
		request.setPageSize(1000);
		request.setStartdate("");
		request.setEnddate("");
		try {
			CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), request)
					.showMsg(true, getResources().getString(R.string.geting), false)
					.setInterf(new CustomHttp.Callback() {
								   @Override
								   public void onSuccess(String url, Res res) {
									   if (res.getResult() && res.getPayload() != null) {
										   ResAccidentList accidentlist = JsonUtil.json2entity(res.getPayload().toString(), ResAccidentList.class);
										   orderList.clear();
										   orderList.addAll(accidentlist.getOrders());
										   update();

									   } else {
										   Toast.makeText(getActivity(), res.getError() + "",
												   Toast.LENGTH_SHORT).show();
									   }
								   }

								   @Override
								   public void onFailure(String url, Object data, Throwable error) {
								   }
							   }
					).runGet();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
//	获取非车保障保险公司
	private void getPartner(final Activity mActivity) {
		// Requests the companies for a fixed risk code. When some come back, the server's list
		// becomes partnerList with a 全部 entry appended at the end rather than the start, and is
		// shown in lv_status.
		ReqPartner reqPartner = new ReqPartner();
		reqPartner.setAreaCode(null);
		reqPartner.setRiskCode("0501");
		reqPartner.setCmd("Partner");
		try {
			CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), reqPartner).showMsg(true, getResources().getString(R.string.geting), false).setInterf(new CustomHttp.Callback() {

                @Override
                public void onSuccess(String url, Res res) {
                    if (res.getResult() && res.getPayload() != null) {
                        ResPartner partner = JsonUtil.json2entity(res.getPayload().toString(), ResPartner.class);
                        if (partner.getPartners() != null) {
                            partnerList.clear();
                            // partnerList now refers to the reply's own list, so the clear above
                            // affected only the previous list.
                            partnerList = partner.getPartners();
                            Partner allPartner = new Partner();
                            allPartner.setPartnerName("全部");
                            partnerList.add(allPartner);
                            InsuranceCompanyAdapter adapter = new InsuranceCompanyAdapter(partnerList, mActivity);
                            lv_status.setAdapter(adapter);
                        }
                    }
                }

                @Override
                public void onFailure(String url, Object data, Throwable error) {
                }
            }).runGet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	// 关闭保险公司弹窗
	public void dismisPopupWindow() {
		// Nulling the field lets the next header click create a new pop-up; the header is
		// unchecked even when nothing was open.
		if (insurancePopupWindow != null) {
			insurancePopupWindow.dismiss();
			insurancePopupWindow = null;
		}
		ctv_insurance.setChecked(false);
	}
	private void dismissDatePopupWindow() {
		// pvTime is nulled, so a repeated dismiss does nothing.
		if (pvTime != null) {
			pvTime.dismiss();
			pvTime = null;
		}
		ctv_date.setChecked(false);
	}
	private void dismissTypePopupWindow(){
		if(typePopupWindow !=null){
			typePopupWindow.dismiss();
			typePopupWindow = null;
		}
		ctv_my_type.setChecked(false);
	}

	
	/**
	 * Uses a local lv_status, so the shared field used by the company and type pop-ups is not
	 * touched.
	 */
	private void showStatusPopupWindow(Activity activity) {// 弹出状态弹窗
		LayoutInflater inflater = activity.getLayoutInflater();
		View popView = inflater.inflate(R.layout.popupwindow_status, null);
		statusPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		ListView lv_status = (ListView) popView.findViewById(R.id.lv_status);
		StatusAdapter adapter = new StatusAdapter(activity);
		lv_status.setAdapter(adapter);
		
		ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.color_layout_background));
		statusPopupWindow.setBackgroundDrawable(cd);
		statusPopupWindow.showAsDropDown(ctv_status);
	}

	public void dismissStatusPopupWindow() {
		if (statusPopupWindow != null) {
			statusPopupWindow.dismiss();
			statusPopupWindow = null;
		}
		if (ctv_status != null) {
			ctv_status.setChecked(false);
		}
	}
	
	/**
	 * Fixed six-entry status list. The entry whose text equals the status label is drawn checked,
	 * and tapping an entry copies its text into the label and reloads through
	 * getMyBusinessByStatus, which maps the text to a code.
	 */
	class StatusAdapter extends BaseAdapter {
		public StatusAdapter(Activity activity) {
		}

		/**
		 * Inside the adapter this array hides the fragment's STATUS string.
		 */
		private String[] STATUS = {"全部", "待投保", "核保失败", "待支付", "已支付", "已完成", };

		@Override
		public int getCount() {
			return STATUS.length;
		}

		@Override
		public Object getItem(int position) {
			return STATUS[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHoler holer = null;
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_status_item, null);
				holer = new ViewHoler(convertView);
				convertView.setTag(holer);
			} else {
				holer = (ViewHoler) convertView.getTag();
			}
			if (STATUS[position].equals(ctv_status.getText().toString())) {
				holer.ctv_status.setChecked(true);
			} else {
				holer.ctv_status.setChecked(false);
			}
			// A new listener is set on every bind, so a recycled row always reports the entry it
			// currently shows.
			holer.ctv_status.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					CheckedTextView ctv_status = (CheckedTextView) v;
					ctv_status.toggle();
					// dismissStatusPopupWindow also unchecks the status header before the label is
					// replaced.
					dismissStatusPopupWindow();
					// 拼接状态的条件
					CarBusinessAccidentInsuranceFragment.this.ctv_status.setText(ctv_status.getText().toString());
					// 状态改变后刷新
					getMyBusinessByStatus(CarBusinessAccidentInsuranceFragment.this.ctv_status.getText().toString());
				}
			});
			holer.ctv_status.setText(STATUS[position]);
			return convertView;
		}

		class ViewHoler {
			CheckedTextView ctv_status = null;

			public ViewHoler(View convertView) {
				super();
				this.ctv_status = (CheckedTextView) convertView.findViewById(R.id.ctv_status);
			}
		}
	}

	
	/**
	 * Turns a status label into the code kept in STATUS and reloads from page 1.
	 */
	private void getMyBusinessByStatus(String ctv_status) {
		STATUS = Utils.getAccidentCarStatus(ctv_status);

		refreshData();

	}

	// 刷新ui
	public void update() {

		// The null check allows calls before initViews has created the adapter.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Builds one request for 10 orders at page PAGE from the stored filters. The partner code is
	 * always sent. The risk code is sent only when Type is non-empty, the status only when the
	 * status label is not the 状态 placeholder, and the date label (as start and end) only when it
	 * is not the 日期 placeholder. Page 1 first empties the list; later pages append.
	 */
	private void initDate() {
		ReqAccidentList request = new ReqAccidentList();
		request.setCusotmId(ActivityUtil.Account());
		request.setOptionType("S");
		request.setCmd("AccidentList");
		request.setPageNo(PAGE);
		request.setPageSize(10);
		request.setPartnerCode(COMPANY);
		if (!TextUtils.isEmpty(Type))
			request.setRiskCode(Type);
		if (!ctv_status.getText().toString().equals("状态"))
			request.setOrderStatus(STATUS);
		if (!ctv_date.getText().equals("日期")) {
			request.setStartdate(ctv_date.getText().toString());
			request.setEnddate(ctv_date.getText().toString());
		}
		if (PAGE == 1 && orderList != null && adapter != null) {
			orderList.clear();
			adapter.notifyDataSetChanged();
		}
		try {
			CustomHttp.getInstance(AppConfig.BASIC_URL, getActivity(), request)
					.showMsg(true, getResources().getString(R.string.geting), false)
					.setInterf(new CustomHttp.Callback() {

						@Override
						public void onSuccess(String url, Res res) {
                    // The spinner is turned off only when a reply arrives; onFailure leaves it as
                    // it is.
                    swipeLayout.setRefreshing(false);
                    Log.e("我的业务非车保障列表", url);
                    if (res.getResult() && res.getPayload() != null) {
                        ResAccidentList accidentlist = JsonUtil.json2entity(res.getPayload().toString(), ResAccidentList.class);
                        orderListadd = accidentlist.getOrders();
                        if (orderListadd != null && orderListadd.size() > 0) {
                            // setNoData gets 1 when orders arrived and 2 when the page was empty;
                            // an empty page leaves orderList as it was.
                            swipeLayout.setNoData(1);
                            orderList.addAll(orderListadd);
                            adapter.notifyDataSetChanged();
                            // FLAG is true only once onLoad has run, so a pure refresh does not
                            // touch the loading state.
                            if(FLAG){
								swipeLayout.setLoading(false);
							}
                        } else {
                            swipeLayout.setNoData(2);
                        }
                    } else {
                        Toast.makeText(getActivity(), res.getError() + "", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String s, Object o, Throwable throwable) {
                }
            }).runGet();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
        			e.printStackTrace();
		}
	}

	@Override
	public void onLoad() {
		// Shows the footer text, asks for the next page and records that a load-more happened.
		// Example: after the first page PAGE is 1; one pull-up sends page 2 and its orders are
		// appended to the first ten.
		swipeLayout.isHideText(View.VISIBLE);
		PAGE++;
		FLAG=true;
		initDate();
	}

	@Override
	public void onRefresh() {
		// Hides the footer text and reloads from page 1; initDate then clears orderList before
		// sending.
		swipeLayout.isHideText(View.GONE);
		PAGE=1;
		initDate();
	}

	/**
	 * Lists product names from the fragment's products field. Tapping one closes the pop-up, shows
	 * its name on the type header, stores its risk code in Type and reloads. The 全部 entry has an
	 * empty code, which drops the type filter.
	 */
	class typeAdapter extends BaseAdapter{
		private LayoutInflater mInflater = null;
		public typeAdapter(List<Product> products, Activity activity){
			// The list argument is not stored; getCount and getView read the fragment's products
			// field.
			this.mInflater = LayoutInflater.from(activity);
		}
		@Override
		public int getCount() {
			return products.size();
		}
		@Override
		public Object getItem(int position) {
			return products.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.popupwindow_programme_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.ctv_insurance_company.setText(products.get(position).getRiskName());
			holder.ctv_insurance_company.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CheckedTextView ctv_insurance_company = (CheckedTextView) v;
					ctv_insurance_company.toggle();
					dismissTypePopupWindow();
					ctv_my_type.setText(ctv_insurance_company.getText().toString());
					// 类型改变后刷新
					if(products==null){
						return;
					}
					Type = products.get(position).getRiskCode();
					refreshData();
				}
			});
			holder.ctv_insurance_company.setText(products.get(position).getRiskName());
			return convertView;
		}
		class ViewHolder {
			CheckedTextView ctv_insurance_company = null;
			public ViewHolder(View convertView) {
				super();
				this.ctv_insurance_company = (CheckedTextView) convertView.findViewById(R.id.ctv_insurance_company);
			}
		}
	}

	/**
	 * Lists company names from the fragment's partnerList field. Tapping one closes the pop-up,
	 * shows the name on the insurance header and reloads with that partner code as the filter.
	 */
	class InsuranceCompanyAdapter extends BaseAdapter {

		private LayoutInflater mInflater = null;

		public InsuranceCompanyAdapter(List<Partner> partnerList2, Activity activity) {
			this.mInflater = LayoutInflater.from(activity);
		}

		@Override
		public int getCount() {
			return partnerList.size();
		}

		@Override
		public Object getItem(int position) {
			return partnerList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.popupwindow_programme_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.ctv_insurance_company.setText(partnerList.get(position).getPartnerName());
			holder.ctv_insurance_company.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CheckedTextView ctv_insurance_company = (CheckedTextView) v;
					ctv_insurance_company.toggle();
					dismisPopupWindow();
					ctv_insurance.setText(partnerList.get(position).getPartnerName());
					// 保险公司改变后刷新
					getMyBusinessByCompany(partnerList.get(position));
				}
			});
			return convertView;
		}

		class ViewHolder {
			CheckedTextView ctv_insurance_company = null;

			public ViewHolder(View convertView) {
				super();
				this.ctv_insurance_company = (CheckedTextView) convertView.findViewById(R.id.ctv_insurance_company);
			}
		}
	}


	/**
	 * Stores the partner code as the company filter and recomputes STATUS from the status label.
	 * It then clears the rows, shows the spinner and reloads page 1, the same steps refreshData
	 * takes.
	 */
	public void getMyBusinessByCompany(Partner partner) {
		String partnerName = partner.getPartnerName();
		COMPANY = partner.getPartnerCode();
		STATUS = Utils.getAccidentCarStatus(ctv_status.getText().toString());
		orderList.clear();
        adapter.notifyDataSetChanged();
        swipeLayout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        }));
        onRefresh();
	}

}
