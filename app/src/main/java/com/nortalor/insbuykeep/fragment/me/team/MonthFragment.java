package com.nortalor.insbuykeep.fragment.me.team;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.nortalor.insbuykeep.AppConfig;
import com.nortalor.insbuykeep.R;
import com.nortalor.insbuykeep.activity.me.team.MyTeamActivity;
import com.nortalor.insbuykeep.adapter.TeamModeAdaper;
import com.nortalor.insbuykeep.base.BaseInsbuyFragment;
import com.nortalor.insbuykeep.view.RefreshLayout;
import com.telnedex.common.gateway.Res;
import com.telnedex.group.api.PerformaceType;
import com.telnedex.library.Constants;
import com.telnedex.library.http.CustomHttp;
import com.telnedex.library.util.DateUtil;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.group.request.ReqGetListPerformanceStaInfos;
import com.telnedex.mobile.group.response.ResGetListPerformanceStaInfos;

/**
 * <p>ClassName:MonthFragment</p>
 * <p>Description:按月进行统计</p>
 */
public class MonthFragment extends BaseInsbuyFragment implements
		SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

	private View perlayout;
	// 月模式进行排名
	private ListView list_month;
	/**
	 * toYear and toMonth are read once, when the fragment object is created; getData never
	 * re-reads them, so every request uses the month that was current then.
	 */
	private int toYear = DateUtil.getToYear(); // 获取年
	private int toMonth = DateUtil.getToMonth(); // 获取月
	private String strMonth; // 获取数据根据月
	private String group_no; // 团队的ID
	private int PAGE = 1; // 用于分页加载
	private TeamModeAdaper adapter = null; // 创建数据绑定的适配器
	/**
	 * FLAG is static, so all MonthFragment instances share it. True means the last request was a
	 * page append from onLoad, false a reload from onRefresh; getData copies it when the request
	 * is sent.
	 */
	private static boolean FLAG = false;
	// 底部的上拉下拉的处理
	private RefreshLayout swipeLayout;

	// 获取当前的fragment
	public static MonthFragment newInstance(String group_no) {
		MonthFragment fragment = new MonthFragment();
		Bundle args = new Bundle();
		args.putString("group_no", group_no);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The inflated layout is kept in perlayout and reused when the view is rebuilt. initViews
	 * still runs every time, so listeners are bound again and the cached list is read again.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		/* 防止重复运行onCreateView() */
		if (null == perlayout) {
			perlayout = inflater.inflate(
					R.layout.fragment_message_group_month, null);
		}
		/* 防止重复加入 */
		ViewGroup p = (ViewGroup) perlayout.getParent();
		// A View can have only one parent, so it must be detached from the old container before it
		// is returned.
		if (null != p) {
			p.removeView(perlayout);
		}
		initViews(perlayout);
		initEvents();
		return perlayout;
	}

	@Override
	public void initViews(View view) {
		// 绑定
		list_month = (ListView) view.findViewById(R.id.list_month);
		swipeLayout = (RefreshLayout) view.findViewById(R.id.swipe_container);
		// 设置刷新和加载监听
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setOnLoadListener(this);
		// 设置进度条颜色
		swipeLayout.setColorSchemeResources(R.color.color_font_orange,
				R.color.color_orange);
		// 获取团队ID
		group_no = this.getArguments().getString("group_no");
		// 第一页进入的数据模式
		initData();
	}

	// 第一页进入数据模式
	private void initData() {
		// Cached reply from the "team" preferences under key "month". If it is empty or has no
		// rows, adapter is left as it was, and a null adapter is then created by the first
		// successful reply.
		strMonth = PreferenceUtil.getInstance(getActivity(),
				"team").getPrefString("month", "");
		if (strMonth != null && !"".equals(strMonth)) {
			// json转对象
			ResGetListPerformanceStaInfos resGetListPerformanceStaInfos = JsonUtil.json2entity(strMonth,
							ResGetListPerformanceStaInfos.class);
			if (resGetListPerformanceStaInfos.getListinfoInfos() != null
					&& resGetListPerformanceStaInfos.getListinfoInfos()
							.size() > 0) {
				adapter = new TeamModeAdaper(getActivity(),
						resGetListPerformanceStaInfos.getListinfoInfos());
				list_month.setAdapter(adapter);
			}
		}
	}

	@Override
	public void initEvents() {
	}

	// 下拉刷新数据
	@Override
	public void onRefresh() {
		// (1)隐藏TextView
		swipeLayout.isHideText(View.GONE);
		// (2)数据重新赋值
		PAGE = 1;
		FLAG = false;
		// (3)加载数据
		getData();
	}

	// 加载数据
	@Override
	public void onLoad() {
		// (1)显示TextView
		swipeLayout.isHideText(View.VISIBLE);
		// (2)数据重新赋值
		PAGE++;
		// PAGE is advanced before the request; it is stepped back if the request fails, but not
		// on an empty page.
		FLAG = true;
		// (3)加载数据
		getData();
	}

	/* 联网获取月度业绩统计数据 */
	private void getData() {
		final boolean loadMore = FLAG;
		final int page = PAGE;
		ReqGetListPerformanceStaInfos reqGetListPerformanceStaInfos = new ReqGetListPerformanceStaInfos();
		reqGetListPerformanceStaInfos.setAccount(Constants.ACCOUNT);
		reqGetListPerformanceStaInfos
				.setCmd("GetListPerformanceStaInfos");
		reqGetListPerformanceStaInfos.setGroup_no(group_no);
		// vFlag is set only when MyTeamActivity.vipFlag is exactly "VIP".
		if (MyTeamActivity.vipFlag != null
				&& "VIP".equals(MyTeamActivity.vipFlag)) {
			reqGetListPerformanceStaInfos.setvFlag("v");
		}
		// Time is the year, the zero-padded month and "00": 2016 and 3 give "20160300", 2016 and
		// 11 give "20161100".
		if (toMonth < 10) {
			reqGetListPerformanceStaInfos.setTime(toYear + "0" + toMonth
					+ "00");
		} else {
			// The leading "" makes + concatenate; without it 2016 + 11 would be added as ints.
			reqGetListPerformanceStaInfos.setTime("" + toYear + toMonth
					+ "00");
		}
		reqGetListPerformanceStaInfos.setType(PerformaceType.Month);
		reqGetListPerformanceStaInfos.setIndex(PAGE);
		try {
			CustomHttp.getInstance(AppConfig.GROUP_URL, getActivity(),
					reqGetListPerformanceStaInfos).showMsg(false,
					"", false).setInterf(new CustomHttp.Callback() {

				@Override
				public void onSuccess(String tag, Res res) {
					if (res.getResult()) {
						if (res.getPayload() != null
								&& !"".equals(res.getPayload()
										.toString())) {
							// json转对象
							ResGetListPerformanceStaInfos resGetListPerformanceStaInfos = JsonUtil.json2entity(res
											.getPayload().toString(), ResGetListPerformanceStaInfos.class);
							// 数据的绑定
							if (resGetListPerformanceStaInfos.getListinfoInfos() != null
									&& resGetListPerformanceStaInfos
											.getListinfoInfos().size() > 0) {
								// A non-empty page sets setNoData(1) and an empty list sets 2; an
								// empty payload sets neither and keeps the list. With no adapter
								// yet, the page becomes the whole list even on a load.
								swipeLayout
										.setNoData(1);
								// 向适配器中添加从网络中获取到的数据
								if (adapter == null) {
									adapter = new TeamModeAdaper(getActivity(),
											resGetListPerformanceStaInfos.getListinfoInfos());
									list_month.setAdapter(adapter);
								} else if (loadMore) {
									adapter.addAll(resGetListPerformanceStaInfos
											.getListinfoInfos());
								} else {
									adapter.refresh(resGetListPerformanceStaInfos
											.getListinfoInfos());
								}
							} else {
								swipeLayout
										.setNoData(2);
							}
						}
					} else {
						// A false result shows the server's error text. The spinner is still
						// stopped below.
						if (getActivity() != null) {
							Toast.makeText(getActivity(), res.getError(),
									Toast.LENGTH_SHORT).show();
						}
						if (loadMore && PAGE == page) {
							PAGE--;
						}
					}
					// This runs for every reply, so the spinner of this request's mode always ends
					// once an answer arrives.
					if (loadMore) {
						swipeLayout.setLoading(false);
					} else {
						swipeLayout.setRefreshing(false);
					}
				}

				@Override
				public void onFailure(String tag, Object obj, Throwable t) {
					// A failure stops the spinner and steps back a page that failed to load. No
					// message is shown and the list is kept.
					if (loadMore) {
						if (PAGE == page) {
							PAGE--;
						}
						swipeLayout.setLoading(false);
					} else {
						swipeLayout.setRefreshing(false);
					}
				}

			}).runGet();
		} catch (Exception e) {
			// Exceptions raised while building or starting the request are only printed.
			e.printStackTrace();
		}
	}
}
