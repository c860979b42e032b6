/*
 * Shows a team's weekly performance ranking in a list with pull-to-refresh and paging. Each time
 * the view is created, initViews binds the list and refresh layout, and initData fills the list
 * from JSON cached under "week" in the "team" preferences. getWeek fetches the current week and
 * overwrites that cache without touching the list. onRefresh resets to page 1 and onLoad moves to
 * the next page; both go through getData, which sends a Week-type request for the chosen Monday
 * and, on reply, creates, extends or replaces the adapter and stops the spinner that matches the
 * request. PAGE and the adapter belong to the instance, while the mode flag is a static field
 * shared by all instances.
 */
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
 * <p>ClassName:WeekFragment</p>
 * <p>Description:按照周进行统计</p>
 */
public class WeekFragment extends BaseInsbuyFragment implements
		SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

	/**
	 * Inflated once and kept for the life of the fragment, so each view recreation returns the
	 * same view tree.
	 */
	private View perlayout;
	// 周模式进行排名
	private ListView list_week;
	private String strWeek; // 缓存的周数据
	private String group_no; // 团队的ID
	// 本周的周一
	private String toMonDay;
	/**
	 * Stays null until cached or fetched rows first arrive; whichever comes first creates it, and
	 * later replies reuse it.
	 */
	private TeamModeAdaper adapter = null; // 创建数据绑定的适配器
	/**
	 * 1-based page number sent as the request index. onRefresh sets it back to 1 and onLoad
	 * increments it.
	 */
	private int PAGE = 1; // 用于分页加载
	/**
	 * FLAG is static, so all WeekFragment instances share it. True marks a page append, false a
	 * reload; getData copies it when the request is sent and the callbacks use that copy.
	 */
	private static boolean FLAG = false;

	// 底部的上拉下拉的处理
	private RefreshLayout swipeLayout;

	// 获取当前的fragment
	public static WeekFragment newInstance(String group_no) {
		// The team id travels in the arguments Bundle, which initViews reads back with
		// getArguments, so the fragment must be built here to have a group_no.
		WeekFragment fragment = new WeekFragment();
		Bundle args = new Bundle();
		args.putString("group_no", group_no);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		/* 防止重复运行onCreateView() */
		if (null == perlayout) {
			perlayout = inflater.inflate(
					R.layout.fragment_message_group_week, null);
		}
		/* 防止重复加入 */
		ViewGroup p = (ViewGroup) perlayout.getParent();
		// A View can have only one parent, and the kept layout may still hang in the container of
		// an earlier view. Android throws when a view that already has a parent is added again.
		if (null != p) {
			p.removeView(perlayout);
		}
		// This runs on every view creation, not only on the first inflate, so listeners are set
		// again and the cache is read again each time.
		initViews(perlayout);
		initEvents();
		return perlayout;
	}

	@Override
	public void initViews(View view) {
		// 绑定
		list_week = (ListView) view.findViewById(R.id.list_week);
		swipeLayout = (RefreshLayout) view.findViewById(R.id.swipe_container);
		// 设置刷新和加载监听
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setOnLoadListener(this);
		// 设置进度条颜色
		swipeLayout.setColorSchemeResources(R.color.color_font_orange,
				R.color.color_orange);
		// 获取团队ID
		group_no = this.getArguments().getString("group_no");
		// 第一页加载的数据初始化
		initData();
	}

	// 第一页进入数据模式
	private void initData() {
		// Reads the raw JSON that getWeek stores. The empty default means nothing is cached.
		strWeek = PreferenceUtil.getInstance(getActivity(),
				"team").getPrefString("week", "");

		if (strWeek != null && !"".equals(strWeek)) {
			// json转对象
			ResGetListPerformanceStaInfos resGetListPerformanceStaInfos = JsonUtil.json2entity(strWeek,
							ResGetListPerformanceStaInfos.class);
			// An empty or missing row list leaves the adapter as it was, so the list keeps its
			// earlier rows or stays without an adapter.
			if (resGetListPerformanceStaInfos.getListinfoInfos() != null
					&& resGetListPerformanceStaInfos.getListinfoInfos()
							.size() > 0) {
				adapter = new TeamModeAdaper(getActivity(),
						resGetListPerformanceStaInfos.getListinfoInfos());
				list_week.setAdapter(adapter);
			}
		}
	}

	@Override
	public void initEvents() {
	}

	/* 联网获取本周业绩统计数据并缓存 */
	public void getWeek() {
		// Unlike getData, this always uses this week's Monday, even on a Sunday.
		toMonDay = DateUtil.getToMonDay();
		ReqGetListPerformanceStaInfos reqGetListPerformanceStaInfos = new ReqGetListPerformanceStaInfos();
		reqGetListPerformanceStaInfos.setAccount(Constants.ACCOUNT);
		reqGetListPerformanceStaInfos
				.setCmd("GetListPerformanceStaInfos");
		reqGetListPerformanceStaInfos.setGroup_no(group_no);
		reqGetListPerformanceStaInfos
				.setTime(toMonDay);
		// No index or vFlag is set here, unlike getData.
		reqGetListPerformanceStaInfos.setType(PerformaceType.Week);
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
							// Only the payload string is stored. Parsing waits until initData
							// reads it on a later view creation.
							PreferenceUtil.getInstance(getActivity(),
									"team")
									.setPrefString("week",
											res.getPayload().toString());
						}
					} else {
						Toast.makeText(getActivity(), res.getError(),
								Toast.LENGTH_SHORT).show();
					}
				}

				// Failures are ignored, and the cache keeps its previous value.
				@Override
				public void onFailure(String tag, Object obj, Throwable t) {
				}
			}).runGet();
		} catch (Exception e) {
			e.printStackTrace();
		}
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
		// PAGE is advanced before the request and is stepped back on failure, but not on an empty
		// page.
		FLAG = true;
		// (3)加载数据
		getData();
	}

	/* 联网获取周业绩统计数据 */
	private void getData() {
		// Both values are copied so that the callbacks act on this request's mode and page, even
		// if another pull changes the fields before the reply arrives.
		final boolean append = FLAG;
		final int page = PAGE;
		// 星期日取上周一，其余取本周一
		if ("星期日".equals(DateUtil.getToDayWeek())) {
			toMonDay = DateUtil.getToUpMonDay();
		} else {
			toMonDay = DateUtil.getToMonDay();
		}
		ReqGetListPerformanceStaInfos reqGetListPerformanceStaInfos = new ReqGetListPerformanceStaInfos();
		reqGetListPerformanceStaInfos.setAccount(Constants.ACCOUNT);
		reqGetListPerformanceStaInfos
				.setCmd("GetListPerformanceStaInfos");
		reqGetListPerformanceStaInfos.setGroup_no(group_no);
		reqGetListPerformanceStaInfos
				.setTime(toMonDay);
		reqGetListPerformanceStaInfos.setType(PerformaceType.Week);
		reqGetListPerformanceStaInfos.setIndex(PAGE);
		// 判断团队的VIP信息
		if (MyTeamActivity.vipFlag != null
				&& "VIP".equals(MyTeamActivity.vipFlag)) {
			reqGetListPerformanceStaInfos.setvFlag("v");
		}
		try {
			CustomHttp.getInstance(AppConfig.GROUP_URL, getActivity(),
					reqGetListPerformanceStaInfos).showMsg(false,
					"", false).setInterf(new CustomHttp.Callback() {

				@Override
				public void onSuccess(String tag, Res res) {
					// A false result is a refusal from the server. A true result with an empty
					// payload changes neither the rows nor the no-data state, but the spinner
					// below still stops.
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
								swipeLayout
										.setNoData(1);
								// 向适配器中添加从网络中获取到的数据
								if (adapter == null) {
									// The first batch of rows creates the adapter in either mode,
									// because there is nothing yet to add to or replace.
									adapter = new TeamModeAdaper(getActivity(),
											resGetListPerformanceStaInfos.getListinfoInfos());
									list_week.setAdapter(adapter);
								} else if (append) {
									adapter.addAll(resGetListPerformanceStaInfos
											.getListinfoInfos());
								} else {
									// A refresh replaces all rows, so page 1 starts the list
									// again.
									adapter.refresh(resGetListPerformanceStaInfos
											.getListinfoInfos());
								}
							} else {
								// Reached when the reply parsed but carried no rows.
								swipeLayout
										.setNoData(2);
							}
						}
					} else {
						// Steps back only if PAGE still holds this request's page. For example,
						// onLoad moves PAGE from 2 to 3 and the reply is refused, so PAGE returns
						// to 2; if a refresh had reset PAGE to 1 in the meantime, 1 does not equal
						// 3 and PAGE is left alone.
						if (append && PAGE == page) {
							PAGE--;
						}
						// getActivity is checked because the reply can arrive after the fragment
						// has left its activity.
						if (getActivity() != null) {
							Toast.makeText(getActivity(), res.getError(),
									Toast.LENGTH_SHORT).show();
						}
					}
					// This runs for every reply, so the spinner of this request's mode ends once
					// an answer arrives.
					if (append) {
						swipeLayout.setLoading(false);
					} else {
						swipeLayout.setRefreshing(false);
					}
				}

				@Override
				public void onFailure(String tag, Object obj, Throwable t) {
					// A failure stops the spinner and steps back a page append. No message is
					// shown and the list is kept.
					if (append && PAGE == page) {
						PAGE--;
					}
					if (append) {
						swipeLayout.setLoading(false);
					} else {
						swipeLayout.setRefreshing(false);
					}
				}
			}).runGet();
		} catch (Exception e) {
			// Exceptions raised while building or starting the request are only printed, and no
			// spinner is reset here.
			e.printStackTrace();
		}
	}
}
