/*
 * Shows a team's yearly performance ranking in a list with pull-to-refresh and paging. On each
 * view creation, initViews binds the widgets and initData fills the list from JSON cached under
 * "year" in the "team" preferences. onRefresh resets to page 1 and onLoad moves to the next page;
 * both call getData, which sends a Year-type request for the current year. On reply, getData
 * creates, extends or replaces the adapter and stops the spinner of that request's mode. PAGE and
 * the adapter belong to the instance, while the mode flag is a static field shared by all
 * instances.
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
 * <p>ClassName:YearFragment</p>
 * <p>Description:按照年模式统计</p>
 */
public class YearFragment extends BaseInsbuyFragment implements SwipeRefreshLayout.OnRefreshListener,RefreshLayout.OnLoadListener {

	/**
	 * Inflated once and reused, so recreating the view returns the same tree with its list and
	 * adapter.
	 */
	private View perlayout;
	// 年模式进行排名
	private ListView list_year;
	// 获取当前年份
	private int toYear = DateUtil.getToYear();
	private String strYear; // 缓存的年数据
	private String group_no; // 团队的ID
	/**
	 * Stays null until cached or fetched rows first arrive; the first of them creates it.
	 */
	private TeamModeAdaper adapter = null; // 创建数据绑定的适配器
	/**
	 * 1-based page number sent as the request index, reset by onRefresh and incremented by onLoad.
	 */
	private int PAGE = 1; // 用于分页加载
	/**
	 * FLAG is static, so all YearFragment instances share it. True marks a page append from
	 * onLoad, false a reload; getData copies it when the request is sent.
	 */
	private static boolean FLAG = false;
	// 底部的上拉下拉的处理
	private RefreshLayout swipeLayout;

	// 获取当前的fragment
	public static YearFragment newInstance(String group_no) {
		// initViews reads group_no back from these arguments, so the fragment needs to be built
		// here.
		YearFragment fragment = new YearFragment();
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
					R.layout.fragment_message_group_year, null);
		}
		/* 防止重复加入 */
		ViewGroup p = (ViewGroup) perlayout.getParent();
		// A view can belong to only one parent, so the kept layout is detached from any earlier
		// container before it is returned again.
		if (null != p) {
			p.removeView(perlayout);
		}
		// Runs on every view creation, which sets the listeners again and reads the cache again.
		initViews(perlayout);
		initEvents();
		return perlayout;
	}

	@Override
	public void initViews(View view) {
		// 绑定
		list_year = (ListView) view.findViewById(R.id.list_year);
		swipeLayout = (RefreshLayout) view.findViewById(R.id.swipe_container);
		// 设置刷新和加载监听
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setOnLoadListener(this);
		// 设置进度条颜色
		swipeLayout.setColorSchemeResources(R.color.color_font_orange,
				R.color.color_orange);
		// 获取团队ID
		group_no = this.getArguments().getString("group_no");
		// 第一页进入页面
		initData();
	}

	// 第一页加载的数据初始化
	private void initData() {
		// The empty default means nothing is cached, and the list then waits for the first network
		// reply.
		strYear = PreferenceUtil.getInstance(getActivity(),
				"team").getPrefString("year", "");

		if (strYear != null && !"".equals(strYear)) {
			// json转对象
			ResGetListPerformanceStaInfos resGetListPerformanceStaInfos = JsonUtil.json2entity(strYear,
							ResGetListPerformanceStaInfos.class);
			// Cached JSON with no rows leaves the adapter unchanged.
			if (resGetListPerformanceStaInfos.getListinfoInfos() != null
					&& resGetListPerformanceStaInfos.getListinfoInfos().size() > 0) {
				adapter = new TeamModeAdaper(getActivity(),
						resGetListPerformanceStaInfos.getListinfoInfos());
				list_year.setAdapter(adapter);
			}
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
		// PAGE is advanced before the request and is stepped back if the request fails, but not
		// on an empty page.
		FLAG = true;
		// (3)加载数据
		getData();
	}

	@Override
	public void initEvents() {
	}

	/* 联网获取年度业绩统计数据 */
	private void getData() {
		// Copied at send time, so the callbacks use this request's mode and page even if a later
		// pull changes the fields first.
		final boolean loadMore = FLAG;
		final int page = PAGE;
		ReqGetListPerformanceStaInfos reqGetListPerformanceStaInfos = new ReqGetListPerformanceStaInfos();
		reqGetListPerformanceStaInfos.setAccount(Constants.ACCOUNT);
		reqGetListPerformanceStaInfos
				.setCmd("GetListPerformanceStaInfos");
		reqGetListPerformanceStaInfos.setGroup_no(group_no);
		// toYear is read once when the fragment is constructed, so a long-lived fragment keeps
		// asking for that year. A four-digit year YYYY becomes the eight-character period
		// YYYY0000.
		reqGetListPerformanceStaInfos
				.setTime(toYear + "0000");
		reqGetListPerformanceStaInfos.setType(PerformaceType.Year);
		reqGetListPerformanceStaInfos.setIndex(PAGE);
		// 判断VIP信息
		if (MyTeamActivity.vipFlag != null
				&& "VIP".equals(MyTeamActivity.vipFlag)) {
			// vFlag is set only when MyTeamActivity.vipFlag is exactly "VIP".
			reqGetListPerformanceStaInfos.setvFlag("v");
		}
		try {
			CustomHttp.getInstance(AppConfig.GROUP_URL, getActivity(),
					reqGetListPerformanceStaInfos).showMsg(false,
					"\u6b63\u5728\u83b7\u53d6\u7edf\u8ba1\u96c6\u5408...", false).setInterf(
					new CustomHttp.Callback() {

						@Override
						public void onSuccess(String tag, Res res) {
							// A true result with an empty payload leaves both the rows and the
							// no-data state as they were, but the spinner below still stops.
							if (res.getResult()) {
								if (res.getPayload() != null
										&& !"".equals(res
												.getPayload().toString())) {
									// json转对象
									ResGetListPerformanceStaInfos resGetListPerformanceStaInfos = JsonUtil
											.json2entity(res.getPayload()
													.toString(),
													ResGetListPerformanceStaInfos.class);
									// 数据的绑定
									if (resGetListPerformanceStaInfos.getListinfoInfos() != null
											&& resGetListPerformanceStaInfos
													.getListinfoInfos().size() > 0) {
										swipeLayout
												.setNoData(1);
										// 向适配器中添加从网络中获取到的数据
										if (adapter == null) {
											// The first rows create the adapter in either mode,
											// because there is nothing yet to append to or
											// replace.
											adapter = new TeamModeAdaper(getActivity(),
													resGetListPerformanceStaInfos.getListinfoInfos());
											list_year.setAdapter(adapter);
										} else if (loadMore) {
											adapter.addAll(resGetListPerformanceStaInfos
													.getListinfoInfos());
										} else {
											// A refresh swaps in page 1 as the whole list.
											adapter.refresh(resGetListPerformanceStaInfos
													.getListinfoInfos());
										}
									} else {
										// Reached when the reply parsed but carried no rows. PAGE
										// keeps the advanced value.
										swipeLayout
												.setNoData(2);
									}
								}
							} else {
								// getActivity may be null if the reply arrives after the fragment
								// has detached, so the toast is skipped then.
								if (getActivity() != null) {
									Toast.makeText(getActivity(), res.getError(),
											Toast.LENGTH_SHORT).show();
								}
								// Steps back only if PAGE still equals the page sent. For example,
								// onLoad raises PAGE from 3 to 4 and the reply is refused, so PAGE
								// returns to 3; if a refresh reset PAGE to 1 before the reply
								// arrived, PAGE stays 1.
								if (loadMore && PAGE == page) {
									PAGE--;
								}
							}
							// This runs for every reply, so the spinner that the request's flag
							// names ends once an answer arrives.
							if (loadMore) {
								swipeLayout.setLoading(false);
							} else {
								swipeLayout.setRefreshing(false);
							}
						}

						@Override
						public void onFailure(String tag, Object obj,
								Throwable t) {
							// A failure stops the spinner and keeps the list.
							if (loadMore) {
								// Same page check as onSuccess, so a newer refresh or load is not
								// undone by a late failure.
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
			// Exceptions raised while building or starting the request are only printed, and no
			// spinner is stopped here.
			e.printStackTrace();
		}
	}
}
