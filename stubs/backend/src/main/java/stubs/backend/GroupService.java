package stubs.backend;

import com.telnedex.account.api.AccountExtInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.common.ApiException;
import com.telnedex.group.api.GroupInfo;
import com.telnedex.group.api.GroupMemberInfo;
import com.telnedex.group.api.PerformaceType;
import com.telnedex.group.api.PerformanceStaInfo;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the remote group services (GroupMgrApi, GroupMgrWeb): each account's group, its
 * members (the accounts whose parent is the owner, or for a channel the accounts under its code)
 * and the performance rows per group, account and period (week key yyyyMMdd of the Monday,
 * month key yyyyMM00, year key yyyy0000), kept in memory.
 */
public class GroupService {

	private final AccountService accounts;
	private final List<GroupInfo> groups = new ArrayList<>();
	private final List<PerformanceStaInfo> stats = new ArrayList<>();
	private long seq;

	GroupService(AccountService accounts) {
		this.accounts = accounts;
	}

	/** Names the account's group and returns its number. */
	public String createGroup(String account, String nickname, String vipCode) throws ApiException {
		GroupInfo g = group(account);
		if (g == null) {
			throw new ApiException("1012");
		}
		g.setNickname(nickname);
		return g.getGroup_no();
	}

	/** The account's group; every known account has one, opened on first use. */
	private GroupInfo group(String account) {
		GroupInfo g = Beans.first(groups, x -> account != null && account.equals(x.getAccount()));
		if (g == null && account != null && accounts.findByAccount(account) != null) {
			g = new GroupInfo();
			g.setGroup_no("G" + (++seq));
			g.setAccount(account);
			g.setNickname(accounts.findByAccount(account).getNickname());
			g.setUpd_date(Beans.now());
			for (String f : new String[] { "fee", "amt", "owner_fee", "owner_fee_year", "owner_fee_month", "owner_fee_week",
					"owner_amt", "owner_amt_year", "owner_amt_month", "owner_amt_week", "insurance_fee", "insurance_amt",
					"insurance_fee_per_year", "insurance_fee_per_month", "insurance_fee_per_week", "insurance_amt_per_year",
					"insurance_amt_per_month", "insurance_amt_per_week" }) {
				Beans.set(g, f, 0);
			}
			groups.add(g);
		}
		return g;
	}

	/** The group of that number or owner, with its member count (of the channel when a code is given). */
	public GroupInfo getGroupInfo(String groupNo, String account, String vipCode) {
		GroupInfo g = !Beans.empty(groupNo) ? Beans.first(groups, x -> groupNo.equals(x.getGroup_no())) : group(account);
		if (g != null) {
			g.setMembers(members(g.getAccount(), vipCode).size());
		}
		return g;
	}

	public GroupInfo searchGroupInfo(String groupNo, String account, String vipCode) {
		return getGroupInfo(groupNo, account, vipCode);
	}

	public List<GroupInfo> listGroupInfo(Integer pageNo, Integer pageSize) {
		for (AccountInfo a : accounts.listAccount(null, null)) {
			group(a.getAccount());
		}
		for (GroupInfo g : groups) {
			g.setMembers(members(g.getAccount(), null).size());
		}
		return Beans.page(groups, pageNo, pageSize);
	}

	public List<GroupInfo> listGrInfos() {
		return listGroupInfo(null, null);
	}

	public void updGroupName(String groupNo, String account, String nickname) throws ApiException {
		GroupInfo g = getGroupInfo(groupNo, account, null);
		if (g == null || !Objects.equals(account, g.getAccount())) {
			throw new ApiException("1212");
		}
		g.setNickname(nickname);
		g.setUpd_date(Beans.now());
	}

	public void updateGroup(GroupInfo info) {
		GroupInfo g = Beans.first(groups, x -> Objects.equals(info.getGroup_no(), x.getGroup_no()));
		if (g != null) {
			groups.set(groups.indexOf(g), info);
		}
	}

	/** Adds an order's premium (fen) to the owner's own totals (yuan). */
	public void updateGroupOwnFee(String account, Integer fee, Integer amt) {
		GroupInfo g = group(account);
		if (g == null) {
			return;
		}
		double f = fee == null ? 0 : fee / 100.0;
		int a = amt == null ? 0 : amt;
		g.setOwner_fee(plus(g.getOwner_fee(), f));
		g.setOwner_fee_week(plus(g.getOwner_fee_week(), f));
		g.setOwner_fee_month(plus(g.getOwner_fee_month(), f));
		g.setOwner_fee_year(plus(g.getOwner_fee_year(), f));
		g.setOwner_amt(plus(g.getOwner_amt(), a));
		g.setOwner_amt_week(plus(g.getOwner_amt_week(), a));
		g.setOwner_amt_month(plus(g.getOwner_amt_month(), a));
		g.setOwner_amt_year(plus(g.getOwner_amt_year(), a));
	}

	/** Adds a member's order premium (fen) and count to the team totals (yuan) of the account's group. */
	public void updateGroupAmountOrNum(String account, Integer fee, String type, Integer num) {
		GroupInfo g = group(account);
		if (g == null) {
			return;
		}
		double f = fee == null ? 0 : fee / 100.0;
		int n = num == null ? 0 : num;
		g.setFee(plus(g.getFee(), f));
		g.setInsurance_fee(plus(g.getInsurance_fee(), f));
		g.setInsurance_fee_per_week(plus(g.getInsurance_fee_per_week(), f));
		g.setInsurance_fee_per_month(plus(g.getInsurance_fee_per_month(), f));
		g.setInsurance_fee_per_year(plus(g.getInsurance_fee_per_year(), f));
		g.setAmt(plus(g.getAmt(), n));
		g.setInsurance_amt(plus(g.getInsurance_amt(), n));
		g.setInsurance_amt_per_week(plus(g.getInsurance_amt_per_week(), n));
		g.setInsurance_amt_per_month(plus(g.getInsurance_amt_per_month(), n));
		g.setInsurance_amt_per_year(plus(g.getInsurance_amt_per_year(), n));
	}

	private static double plus(Double a, double b) {
		return (a == null ? 0 : a) + b;
	}

	private static int plus(Integer a, int b) {
		return (a == null ? 0 : a) + b;
	}

	// ---- members ----

	/** The accounts whose parent is the owner, or with a channel code the accounts under that code. */
	private List<GroupMemberInfo> members(String owner, String vipCode) {
		List<GroupMemberInfo> out = new ArrayList<>();
		GroupInfo g = group(owner);
		for (AccountInfo a : accounts.listAccount(null, null)) {
			AccountExtInfo ext = accounts.findAccountExt(a.getAccount());
			boolean in = Beans.empty(vipCode) ? owner != null && owner.equals(a.getParent())
					: ext != null && vipCode.equals(ext.getVip_code()) && !a.getAccount().equals(owner);
			if (in) {
				GroupMemberInfo m = new GroupMemberInfo();
				m.setAccount(a.getAccount());
				m.setGroup_no(g == null ? null : g.getGroup_no());
				out.add(m);
			}
		}
		return out;
	}

	public List<GroupMemberInfo> listGroupMembers(String groupNo, String account, String vipCode, Integer pageNo,
			Integer pageSize) {
		GroupInfo g = getGroupInfo(groupNo, account, vipCode);
		return Beans.page(members(g != null ? g.getAccount() : account, vipCode), pageNo, pageSize);
	}

	public List<GroupMemberInfo> getGroupMembersDetail(String account, String vipCode, Integer pageNo, Integer pageSize) {
		return Beans.page(members(account, vipCode), pageNo, pageSize);
	}

	/** Members whose name, nickname or phone contains the keyword. */
	public List<GroupMemberInfo> searchGroupMember(String account, String vipCode, String keyword, Integer pageNo,
			Integer pageSize) {
		return Beans.page(Beans.filter(members(account, vipCode), m -> {
			AccountInfo a = accounts.findByAccount(m.getAccount());
			return Beans.has(keyword, a.getName()) || Beans.has(keyword, a.getNickname()) || Beans.has(keyword, a.getCellphone());
		}), pageNo, pageSize);
	}

	// ---- performance ----

	private PerformanceStaInfo stat(String account, PerformaceType type, String key, String groupNo) {
		PerformanceStaInfo s = Beans.first(stats, x -> Objects.equals(account, x.getAccount()) && type == x.getType()
				&& key.equals(x.getSta_date()) && Objects.equals(groupNo, x.getGroup_no()));
		if (s == null) {
			s = new PerformanceStaInfo();
			s.setAccount(account);
			s.setType(type);
			s.setSta_date(key);
			s.setGroup_no(groupNo);
			s.setInsurance_fee(0d);
			s.setInsurance_amt(0);
			stats.add(s);
		}
		return s;
	}

	private static Date parse(String day) throws ApiException {
		try {
			return Beans.empty(day) ? new Date() : new SimpleDateFormat("yyyy-MM-dd").parse(day);
		} catch (java.text.ParseException e) {
			throw new ApiException("1212");
		}
	}

	/** Week, month and year keys of a day. */
	static String[] keys(Date day) {
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			c.add(Calendar.DATE, -1);
		}
		String d = new SimpleDateFormat("yyyyMMdd").format(c.getTime());
		c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		return new String[] { new SimpleDateFormat("yyyyMMdd").format(c.getTime()), d.substring(0, 6) + "00",
				d.substring(0, 4) + "0000" };
	}

	/** Adds an order of the account (premium in fen) to its week, month and year rows (yuan) in that group. */
	public void updatePerformanceSta(String groupNo, String account, String orderNo, String day, Integer fee,
			Integer amt, String vipCode) throws ApiException {
		String[] k = keys(parse(day));
		PerformaceType[] types = { PerformaceType.Week, PerformaceType.Month, PerformaceType.Year };
		for (int i = 0; i < 3; i++) {
			PerformanceStaInfo s = stat(account, types[i], k[i], groupNo);
			s.setOrderno(orderNo);
			s.setInsurance_fee(s.getInsurance_fee() + (fee == null ? 0 : fee / 100.0));
			s.setInsurance_amt(s.getInsurance_amt() + (amt == null ? 0 : amt));
		}
	}

	/** Sets the account's week, month and year rows to the counted orders and premium ([count, premium]). */
	public void setPerformanceSta(String account, String parent, String week, String month, String year,
			List<Integer> counts) {
		GroupInfo g = group(account);
		String[] k = { week, month, year };
		PerformaceType[] types = { PerformaceType.Week, PerformaceType.Month, PerformaceType.Year };
		for (int i = 0; i < 3; i++) {
			PerformanceStaInfo s = stat(account, types[i], k[i], g == null ? null : g.getGroup_no());
			s.setInsurance_amt(counts.get(0));
			s.setInsurance_fee(counts.get(1).doubleValue());
		}
	}

	public List<PerformanceStaInfo> getStaInfosByAccount(String account, String key) {
		return Beans.filter(stats, s -> Objects.equals(account, s.getAccount()) && Objects.equals(key, s.getSta_date()));
	}

	public void updatePerforStaInfo(PerformanceStaInfo info) {
		PerformanceStaInfo s = stat(info.getAccount(), info.getType(), info.getSta_date(), info.getGroup_no());
		s.setInsurance_fee(info.getInsurance_fee());
		s.setInsurance_amt(info.getInsurance_amt());
	}

	/**
	 * The rows of the period of that type around the day (yyyy-MM-dd, today when empty), or of the
	 * period key itself (yyyyMM00, yyyy0000), of the group's members, or of the channel's accounts,
	 * by premium, largest first.
	 */
	public List<PerformanceStaInfo> getListPerformanceStaInfos(String groupNo, String time, PerformaceType type,
			String vipCode, Integer pageNo, Integer pageSize) throws ApiException {
		PerformaceType t = type == null ? PerformaceType.Week : type;
		String key = time != null && time.matches("\\d{8}") ? time
				: keys(parse(time))[t.ordinal() == 0 ? 2 : t.ordinal() == 1 ? 1 : 0];
		GroupInfo g = Beans.first(groups, x -> Objects.equals(groupNo, x.getGroup_no()));
		List<String> who = new ArrayList<>();
		if (g != null || !Beans.empty(vipCode)) {
			for (GroupMemberInfo m : members(g == null ? null : g.getAccount(), vipCode)) {
				who.add(m.getAccount());
			}
		}
		List<PerformanceStaInfo> list = Beans.filter(stats, s -> s.getType() == t && key.equals(s.getSta_date())
				&& who.contains(s.getAccount()) && (g == null || g.getGroup_no().equals(s.getGroup_no())));
		list.sort((a, b) -> Double.compare(b.getInsurance_fee(), a.getInsurance_fee()));
		return Beans.page(list, pageNo, pageSize);
	}
}
