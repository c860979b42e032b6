/*
 * Keeps wallet, deposit, withdrawal, credit, ticket, order and report records in lists and maps
 * held by one instance, and one seq counter numbers deposits ("D"), withdrawals ("W") and tax sums
 * alike. Deposits and allowances go through the private deposit method, which stores the record
 * with its amount turned from fen to yuan. When the account has a wallet, it raises bal_total and
 * then the balance fields chosen by the type, rounding each sum to the fen through fenSum;
 * "silver" deposits raise only bal_total. getWallet creates a zeroed wallet the first time it sees
 * an account that AccountService finds, so a deposit for an unknown account is recorded but
 * credits no wallet, and withdrawWallet throws "1010" for it. For ordinary withdrawals,
 * withdrawWallet draws first on balance and only the rest on bal_reward_surplus: with 50 yuan of
 * balance and 30 of reward surplus, an 80-yuan withdrawal passes the check and leaves both at 0.
 */
package stubs.backend;

import com.telnedex.account.api.AccountInfo;
import com.telnedex.common.ApiException;
import com.telnedex.wallet.api.AutomaticWithdrawInfo;
import com.telnedex.wallet.api.CreditInfo;
import com.telnedex.wallet.api.DepoistInfo;
import com.telnedex.wallet.api.DepoistStaInfo;
import com.telnedex.wallet.api.DepoistbydayInfo;
import com.telnedex.wallet.api.DeposisMemberStaInfo;
import com.telnedex.wallet.api.GoldBeanTyeConfigInfo;
import com.telnedex.wallet.api.MaPremiumSumInfo;
import com.telnedex.wallet.api.MyOrderInfo;
import com.telnedex.wallet.api.NewSumBusinessExtInfo;
import com.telnedex.wallet.api.NewSumBusinessInfo;
import com.telnedex.wallet.api.OrderDto;
import com.telnedex.wallet.api.OrderReportInfo;
import com.telnedex.wallet.api.PayType;
import com.telnedex.wallet.api.PaymentConfigInfo;
import com.telnedex.wallet.api.PaymentTaxConfigInfo;
import com.telnedex.wallet.api.PerformanceDetail;
import com.telnedex.wallet.api.PresentdetailInfo;
import com.telnedex.wallet.api.QuestionVo;
import com.telnedex.wallet.api.ReconciliationInfo;
import com.telnedex.wallet.api.ReqPerformanceList;
import com.telnedex.wallet.api.SumBusinessExtInfo;
import com.telnedex.wallet.api.SurrenderInfo;
import com.telnedex.wallet.api.TicketInfo;
import com.telnedex.wallet.api.WalletInfo;
import com.telnedex.wallet.api.WithdrawCheckDepoistInfo;
import com.telnedex.wallet.api.WithdrawCheckInfo;
import com.telnedex.wallet.api.WithdrawCheckMessageInfo;
import com.telnedex.wallet.api.WithdrawCheckMessageReq;
import com.telnedex.wallet.api.WithdrawConfigInfo;
import com.telnedex.wallet.api.WithdrawFeeConfigInfo;
import com.telnedex.wallet.api.WithdrawInfo;
import com.telnedex.wallet.api.WithdrawTaxConfigInfo;
import com.telnedex.wallet.api.WithdrawTaxInfo;
import com.telnedex.wallet.api.WithdrawTaxSumInfo;
import com.telnedex.wallet.api.WithdrawUniqueCheckInfo;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the remote wallet services (WalletMgrApi, WalletWebMgr, VehicleMgrApi): each
 * account's wallet, kept up to date from the deposits (gold beans, handed in fen, kept in yuan), withdrawals,
 * credits and tickets written through it; orders, order reports, reconciliations, withdrawal tax
 * sums, daily channel records and the business sums, kept in memory. The payment-tax and payment
 * configuration and the exam questions come from backend-data.json; the other configuration tables
 * (withdrawal, fee, tax, gold) are filled by nothing the gateway calls, so their look-ups find
 * nothing.
 */
public class WalletService {

	/** A withdrawal with the account and kind it was made from. */
	private static final class Draw {
		final String account;
		final String type;
		final String bankAccount;
		final int fen;
		final WithdrawInfo info;

		Draw(String account, String type, String bankAccount, int fen, WithdrawInfo info) {
			this.account = account;
			this.type = type;
			this.bankAccount = bankAccount;
			this.fen = fen;
			this.info = info;
		}
	}

	private final AccountService accounts;
	private final Map<String, WalletInfo> wallets = new HashMap<>();
	private final List<DepoistInfo> deposits = new ArrayList<>();
	private final List<Draw> draws = new ArrayList<>();
	private final List<CreditInfo> credits = new ArrayList<>();
	private final List<TicketInfo> tickets = new ArrayList<>();
	private final List<MyOrderInfo> orders = new ArrayList<>();
	private final List<OrderReportInfo> reports = new ArrayList<>();
	private final List<ReconciliationInfo> recons = new ArrayList<>();
	private final List<WithdrawTaxInfo> taxes = new ArrayList<>();
	private final List<WithdrawTaxSumInfo> taxSums = new ArrayList<>();
	private final List<DepoistbydayInfo> byDay = new ArrayList<>();
	private final List<SurrenderInfo> surrenders = new ArrayList<>();
	private final List<WithdrawCheckMessageInfo> checks = new ArrayList<>();
	private final Map<String, NewSumBusinessExtInfo> newSums = new HashMap<>();
	private final Map<String, SumBusinessExtInfo> sums = new HashMap<>();
	private final List<MaPremiumSumInfo> maSums = new ArrayList<>();
	private long seq;

	WalletService(AccountService accounts) {
		this.accounts = accounts;
	}

	// ---- wallets ----

	/** The wallet of a known account (opened empty on first use); null for an unknown one. */
	public WalletInfo getWallet(String account) {
		WalletInfo w = wallets.get(account);
		if (w == null && accounts.findByAccount(account) != null) {
			w = new WalletInfo();
			w.setAccount(account);
			for (String f : new String[] { "balance", "bal_total", "bal_self", "bal_shared", "bal_withdraw", "bal_reward",
					"bal_reward_surplus", "bal_reward_pay", "bal_service", "pay_service", "bal_allowance", "pay_allowance",
					"bal_vip", "bal_vip_surplus", "bal_vip_pay", "bal_correct" }) {
				Beans.set(w, f, 0d);
			}
			w.setCredit(0);
			w.setCredit_balance(0);
			wallets.put(account, w);
		}
		return w;
	}

	public void updateWallet(WalletInfo wallet) {
		wallets.put(wallet.getAccount(), wallet);
	}

	private static void add(WalletInfo w, String field, double yuan) {
		Beans.set(w, field, fenSum(Beans.num(w, field), yuan));
	}

	/** The sum of two yuan amounts, to the fen, as a wallet keeps it. */
	private static double fenSum(double a, double b) {
		return Math.round((a + b) * 100) / 100.0;
	}

	// ---- deposits ----

	private DepoistInfo deposit(String account, Integer fen, String type, String status, String orderNo,
			String partnerCode, String memo, String selfFlag, String partnerName, String related, String licenseNo,
			Date finish, Integer premiumBI, Integer premiumCI, Integer premium, Double biRate, Double ciRate,
			String vipCode, String cityCode, String product, String appId) {
		DepoistInfo d = new DepoistInfo();
		d.setId(++seq);
		d.setDepoist_no("D" + seq);
		d.setAccount(account);
		d.setAmount(fen == null ? 0d : fen / 100.0);
		d.setType(type);
		d.setTypeStatus(status);
		d.setOrderid(orderNo);
		d.setParter_no(partnerCode);
		d.setMemo(memo);
		d.setSelfFlag(selfFlag);
		d.setPartnerName(partnerName);
		d.setShared_account(related);
		d.setLicenseNo(licenseNo);
		d.setFinish_date(Beans.day(finish == null ? new Date() : finish));
		d.setPrdDate(Beans.now());
		d.setSumPremiumBI(premiumBI == null ? null : premiumBI.doubleValue());
		d.setSumPremiumCI(premiumCI == null ? null : premiumCI.doubleValue());
		d.setSumPremium(premium == null ? null : premium.doubleValue());
		d.setBiProportion(biRate);
		d.setCiProportion(ciRate);
		d.setVip_cod(vipCode);
		d.setCityCode(cityCode);
		d.setAccidenType(product);
		d.setAppID(appId);
		deposits.add(d);
		WalletInfo w = getWallet(account);
		if (w != null && fen != null) {
			double yuan = fen / 100.0;
			add(w, "bal_total", yuan);
			if ("vip".equals(type)) {
				add(w, "bal_vip", yuan);
				add(w, "bal_vip_surplus", yuan);
			} else if ("allowance".equals(type)) {
				add(w, "bal_allowance", yuan);
			} else if ("reward".equals(type)) {
				add(w, "bal_reward", yuan);
				add(w, "bal_reward_surplus", yuan);
			} else if (!"silver".equals(type)) {
				add(w, "balance", yuan);
				add(w, "owner".equals(type) ? "bal_self" : "correct".equals(type) ? "bal_correct" : "bal_shared", yuan);
			}
		}
		return d;
	}

	/** Books a deposit: account, amount (fen), type, status, order, partner, memo, self flag, ... */
	public void saveWalletDraw(String account, Integer amount, String type, String status, String orderNo,
			String partnerCode, String memo, String selfFlag, String partnerName, String related, String licenseNo,
			Date finish, Integer premiumBI, Integer premiumCI, Integer premium, Double biRate, Double ciRate,
			String vipCode, String cityCode, String product, String appId, Double vipBiRate, Double vipCiRate,
			String extra) {
		deposit(account, amount, type, status, orderNo, partnerCode, memo, selfFlag, partnerName, related, licenseNo,
				finish, premiumBI, premiumCI, premium, biRate, ciRate, vipCode, cityCode, product, appId);
	}

	public void saveWalletDrawCar(String account, Integer amount, String type, String status, String orderNo,
			String partnerCode, String memo, String selfFlag, String partnerName, String related, String licenseNo,
			Date finish, Integer premiumBI, Integer premiumCI, Integer premium, Double biRate, Double ciRate,
			String vipCode, String cityCode, String product, String appId, Double x1, Double x2, Integer x3,
			Double x4, Double x5, String finishDate, String x6, String x7, String x8) {
		deposit(account, amount, type, status, orderNo, partnerCode, memo, selfFlag, partnerName, related, licenseNo,
				finish, premiumBI, premiumCI, premium, biRate, ciRate, vipCode, cityCode, product, appId);
	}

	/** The deposit of that type and order (any type when empty), with that self flag when given. */
	public DepoistInfo findOne(String type, String orderNo, String selfFlag) {
		return Beans.first(deposits, d -> Beans.eqOrAny(type, d.getType()) && Objects.equals(orderNo, d.getOrderid())
				&& Beans.eqOrAny(selfFlag, d.getSelfFlag()));
	}

	/** Deposits of the order, of that account when given. */
	public List<DepoistInfo> findByOrderno(String account, String orderNo, String x, String start, String end) {
		return Beans.filter(deposits, d -> Beans.eqOrAny(account, d.getAccount()) && Beans.eqOrAny(orderNo, d.getOrderid())
				&& inRange(d.getFinish_date(), start, end));
	}

	private static boolean inRange(String day, String start, String end) {
		return (Beans.empty(start) || day != null && day.compareTo(start) >= 0)
				&& (Beans.empty(end) || day != null && day.compareTo(end) <= 0);
	}

	/** The account's deposits between the dates, of that partner, newest first. */
	public List<DepoistInfo> listDepoist(String account, String x, String start, String end, String partnerCode,
			Integer page, Integer size) {
		List<DepoistInfo> list = Beans.filter(deposits, d -> Objects.equals(account, d.getAccount())
				&& inRange(d.getFinish_date(), start, end) && Beans.eqOrAny(partnerCode, d.getParter_no()));
		java.util.Collections.reverse(list);
		return Beans.page(list, page, size);
	}

	public List<DepoistInfo> orderIds(String orderNo, String start, String end) {
		return Beans.filter(deposits, d -> Beans.eqOrAny(orderNo, d.getOrderid()) && inRange(d.getFinish_date(), start, end));
	}

	public List<DepoistInfo> depoistsVip(String account, String type) {
		return Beans.filter(deposits, d -> Objects.equals(account, d.getAccount()) && Objects.equals(type, d.getType()));
	}

	/** Deposits carrying a self flag (the argument names that column). */
	public List<DepoistInfo> getDepoistByDate(String column) {
		return Beans.filter(deposits, d -> !Beans.empty(d.getSelfFlag()));
	}

	public List<DepoistInfo> getDepoistByVipCode(String vipCode) {
		return Beans.filter(deposits, d -> Objects.equals(vipCode, d.getVip_cod()));
	}

	/** Sum of the account's deposits of that type ("shared" takes both share levels), in the amount field. */
	public DepoistInfo sumDepoistInfo(String account, String type) {
		DepoistInfo sum = new DepoistInfo();
		sum.setAccount(account);
		sum.setType(type);
		sum.setAmount(deposits.stream().filter(d -> Objects.equals(account, d.getAccount()) && (Beans.empty(type)
				|| type.equals(d.getType()) || "shared".equals(type) && d.getType() != null && d.getType().startsWith("shared")))
				.mapToDouble(DepoistInfo::getAmount).sum());
		return sum;
	}

	/** Rows [sum in fen, type] of the account's deposits by type, only those from that member's orders (the self flag) when given. */
	public List<Object[]> getOwnerBlance(String account, String member) {
		Map<String, Long> sums = new LinkedHashMap<>();
		for (DepoistInfo d : deposits) {
			if (Objects.equals(account, d.getAccount()) && (member == null || member.equals(d.getSelfFlag()))) {
				sums.merge(String.valueOf(d.getType()), Math.round(d.getAmount() * 100), Long::sum);
			}
		}
		List<Object[]> rows = new ArrayList<>();
		sums.forEach((t, s) -> rows.add(new Object[] { s, t }));
		return rows;
	}

	/** Counts and sums of the account's deposits per type (the level: owner, sharedOne, sharedTwo, ...). */
	public List<DepoistStaInfo> listDepoistStaInfos(String account) {
		Map<String, DepoistStaInfo> by = new LinkedHashMap<>();
		for (DepoistInfo d : deposits) {
			if (Objects.equals(account, d.getAccount())) {
				DepoistStaInfo s = by.computeIfAbsent(String.valueOf(d.getType()), k -> {
					DepoistStaInfo n = new DepoistStaInfo();
					n.setLevel(k);
					n.setCounts("0");
					n.setPayment(0d);
					n.setInsfee(0d);
					return n;
				});
				s.setCounts(String.valueOf(Integer.parseInt(s.getCounts()) + 1));
				s.setPayment(fenSum(s.getPayment(), d.getAmount()));
				s.setInsfee(s.getInsfee() + (d.getSumPremium() == null ? 0 : d.getSumPremium() / 100));
				s.setPayment_cn(String.format("%.2f", s.getPayment()));
				s.setInsfee_cn(String.format("%.2f", s.getInsfee()));
			}
		}
		return new ArrayList<>(by.values());
	}

	/** What each member's orders brought the account (by the giving account, the self flag), largest first. */
	public List<DeposisMemberStaInfo> listDeposisMemberStaInfos(String account, Integer page, Integer size) {
		Map<String, Double> by = new LinkedHashMap<>();
		for (DepoistInfo d : deposits) {
			if (Objects.equals(account, d.getAccount()) && !Beans.empty(d.getSelfFlag()) && !account.equals(d.getSelfFlag())) {
				by.merge(d.getSelfFlag(), d.getAmount(), WalletService::fenSum);
			}
		}
		List<DeposisMemberStaInfo> out = new ArrayList<>();
		by.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).forEach(e -> {
			DeposisMemberStaInfo m = new DeposisMemberStaInfo();
			m.setAccount(e.getKey());
			m.setPayment_cn(String.format("%.2f", e.getValue()));
			out.add(m);
		});
		return Beans.page(out, page, size);
	}

	public void updateWithdrawFlag(Long id) {
		DepoistInfo d = Beans.first(deposits, x -> Objects.equals(id, x.getId()));
		if (d != null) {
			d.setTypeStatus("1");
		}
	}

	/** Sum (fen) of the correcting deposits of the order. */
	public Integer getCorrectAmountAdd(String orderNo) {
		return (int) Math.round(deposits.stream().filter(d -> "correct".equals(d.getType()) && Objects.equals(orderNo, d.getOrderid()))
				.mapToDouble(DepoistInfo::getAmount).sum() * 100);
	}

	/** Deposits (fen) of the staff's orders from that source. */
	public Integer getAllPerformance(String staffCode, String source) {
		return (int) Math.round(deposits.stream().filter(d -> Objects.equals(staffCode, d.getStaffCode()) && Beans.eqOrAny(source, d.getAppID()))
				.mapToDouble(DepoistInfo::getAmount).sum() * 100);
	}

	/** Of those, the ones already withdrawn (fen). */
	public Integer getExtractDraw(String staffCode, String source) {
		return (int) Math.round(deposits.stream().filter(d -> Objects.equals(staffCode, d.getStaffCode()) && Beans.eqOrAny(source, d.getAppID())
				&& "1".equals(d.getTypeStatus())).mapToDouble(DepoistInfo::getAmount).sum() * 100);
	}

	public List<PerformanceDetail> getPerformanceDetails(ReqPerformanceList req) {
		List<PerformanceDetail> out = new ArrayList<>();
		for (DepoistInfo d : deposits) {
			if (Objects.equals(req.getStaffCode(), d.getStaffCode()) && Beans.eqOrAny(req.getSourceCode(), d.getAppID())) {
				out.add(new PerformanceDetail());
			}
		}
		return out;
	}

	// ---- withdrawals ----

	/** Withdraws from the wallet part of that kind (1, 2 own; 3 channel; 4 service; 5 allowance); returns the number. */
	public String withdrawWallet(String account, Integer amount, String bankAccount, String bankName, String openId,
			String type, String mode, PayType payType, String x, Integer paid, String holder, String batchNo)
			throws ApiException {
		WalletInfo w = getWallet(account);
		if (w == null || amount == null || amount <= 0) {
			throw new ApiException("1010");
		}
		double yuan = amount / 100.0;
		String[] part = "3".equals(type) ? new String[] { "bal_vip_surplus", "bal_vip_pay" }
				: "4".equals(type) ? new String[] { "bal_service", "pay_service" }
						: "5".equals(type) ? new String[] { "bal_allowance", "pay_allowance" }
								: new String[] { "balance", "bal_withdraw" };
		if (Beans.num(w, part[0]) + ("balance".equals(part[0]) ? Beans.num(w, "bal_reward_surplus") : 0) < yuan - 1e-9) {
			ApiException e = new ApiException("1011");
			e.setDescription("余额不足");
			throw e;
		}
		double fromReward = "balance".equals(part[0]) ? Math.max(0, yuan - Beans.num(w, "balance")) : 0;
		add(w, "bal_reward_surplus", -fromReward);
		add(w, "bal_reward_pay", fromReward);
		add(w, part[0], -(yuan - fromReward));
		add(w, part[1], yuan);
		WithdrawInfo info = new WithdrawInfo();
		info.setOrderid("W" + (++seq));
		info.setAmount(amount);
		info.setTradDate(Beans.now());
		draws.add(new Draw(account, type, bankAccount, amount, info));
		return info.getOrderid();
	}

	/** The shorter form: account, amount, bank account, bank name, holder, ... */
	public String withdrawWallet(String account, Integer amount, String bankAccount, String bankName, String holder,
			String x, PayType payType, String mode, Integer paid, String batchNo) throws ApiException {
		return withdrawWallet(account, amount, bankAccount, bankName, null, "1", mode, payType, null, paid, holder, batchNo);
	}

	public WithdrawInfo getWithdrawInfo(String withdrawNo) {
		Draw d = Beans.first(draws, x -> Objects.equals(withdrawNo, x.info.getOrderid()));
		return d == null ? null : d.info;
	}

	public void withdrawUpdate(WithdrawInfo info) {
		Draw d = Beans.first(draws, x -> Objects.equals(info.getOrderid(), x.info.getOrderid()));
		if (d != null) {
			Beans.copy(info, d.info);
		}
	}

	public List<WithdrawInfo> listWithdraw(String account, Integer page, Integer size) {
		List<WithdrawInfo> out = new ArrayList<>();
		for (Draw d : draws) {
			if (Objects.equals(account, d.account)) {
				out.add(d.info);
			}
		}
		return Beans.page(out, page, size);
	}

	/** Withdrawals made at or after the time. */
	public List<WithdrawInfo> queryByCreatetime(String time) {
		List<WithdrawInfo> out = new ArrayList<>();
		for (Draw d : draws) {
			if (Beans.empty(time) || d.info.getTradDate().compareTo(time) >= 0) {
				out.add(d.info);
			}
		}
		return out;
	}

	/** Sum of the account's withdrawals (of the channel part for "vip"), in the amount field. */
	public WithdrawInfo sumwWithdrawInfo(String account, String type) {
		WithdrawInfo sum = new WithdrawInfo();
		sum.setAmount(draws.stream().filter(d -> Objects.equals(account, d.account) && (!"vip".equals(type) || "3".equals(d.type)))
				.mapToInt(d -> d.fen).sum());
		return sum;
	}

	/** Per account: withdrawn, deposited and wallet balances (fen). */
	public List<WithdrawCheckInfo> getWithdrawCheckInfo(WithdrawCheckMessageReq req) {
		List<WithdrawCheckInfo> out = new ArrayList<>();
		for (WalletInfo w : wallets.values()) {
			if (Beans.eqOrAny(req.getAccount(), w.getAccount())) {
				WithdrawCheckInfo c = new WithdrawCheckInfo();
				c.setAccount(w.getAccount());
				c.setWithdrawamount(draws.stream().filter(d -> d.account.equals(w.getAccount())).mapToInt(d -> d.fen).sum());
				c.setDepamount((int) Math.round(deposits.stream().filter(d -> w.getAccount().equals(d.getAccount())).mapToDouble(DepoistInfo::getAmount).sum() * 100));
				c.setBalance((int) Math.round(w.getBalance() * 100));
				c.setBal_reward_surplus((int) Math.round(w.getBal_reward_surplus() * 100));
				c.setBal_vip_surplus((int) Math.round(w.getBal_vip_surplus() * 100));
				c.setSumbalance(c.getBalance() + c.getBal_reward_surplus() + c.getBal_vip_surplus());
				c.setBal_withdraw((int) Math.round(w.getBal_withdraw() * 100));
				out.add(c);
			}
		}
		return out;
	}

	/** Orders that were withdrawn more than once by an account. */
	public List<WithdrawUniqueCheckInfo> getWithDrawUniqueCheckInfos(WithdrawCheckMessageReq req) {
		Map<String, Integer> count = new LinkedHashMap<>();
		for (Draw d : draws) {
			if (Beans.eqOrAny(req.getAccount(), d.account)) {
				count.merge(d.account + "\n" + d.bankAccount, 1, Integer::sum);
			}
		}
		List<WithdrawUniqueCheckInfo> out = new ArrayList<>();
		count.forEach((k, n) -> {
			if (n > 1) {
				WithdrawUniqueCheckInfo u = new WithdrawUniqueCheckInfo();
				u.setAccount(k.split("\n")[0]);
				u.setOrderid(k.split("\n")[1]);
				u.setCount(String.valueOf(n));
				out.add(u);
			}
		});
		return out;
	}

	/** Per account, the deposits by kind (yuan) booked between the two times. */
	public List<WithdrawCheckDepoistInfo> listWithdrawCheckDepoistInfos(String start, String end) {
		Map<String, WithdrawCheckDepoistInfo> by = new LinkedHashMap<>();
		for (DepoistInfo d : deposits) {
			if (inRange(d.getPrdDate(), start, end)) {
				WithdrawCheckDepoistInfo c = by.computeIfAbsent(d.getAccount(), a -> {
					WithdrawCheckDepoistInfo n = new WithdrawCheckDepoistInfo();
					n.setAccount(a);
					n.setBal_selfCheck(0d);
					n.setBal_sharedCheck(0d);
					n.setBal_vipCheck(0d);
					n.setBal_rewardCheck(0d);
					return n;
				});
				String f = "owner".equals(d.getType()) ? "bal_selfCheck" : "vip".equals(d.getType()) ? "bal_vipCheck"
						: "reward".equals(d.getType()) ? "bal_rewardCheck" : "bal_sharedCheck";
				Beans.set(c, f, fenSum(Beans.num(c, f), d.getAmount()));
			}
		}
		return new ArrayList<>(by.values());
	}

	public void saveWithdrawCheckInfo(List<WithdrawCheckMessageInfo> list) {
		checks.addAll(list);
	}

	/** Check messages recorded at or after the time. */
	public List<WithdrawCheckMessageInfo> checkWithdraws(String time) {
		return Beans.filter(checks, c -> Beans.empty(time) || c.getCheckDate() != null
				&& Beans.day(c.getCheckDate()).compareTo(time.substring(0, Math.min(10, time.length()))) >= 0);
	}

	/** Withdrawals and deposits of the account as detail rows, newest first. */
	public List<PresentdetailInfo> listPresentdetail(String account, String type, String start, String end,
			Integer page, Integer size, String withdrawFlag) {
		List<PresentdetailInfo> out = new ArrayList<>();
		for (DepoistInfo d : deposits) {
			if (Objects.equals(account, d.getAccount())) {
				out.add(detail(d));
			}
		}
		for (Draw d : draws) {
			if (Objects.equals(account, d.account)) {
				PresentdetailInfo p = new PresentdetailInfo();
				p.setType("withdrawals");
				p.setAmount(d.fen / 100.0);
				p.setBankAccount(d.bankAccount);
				p.setOrderNo(d.info.getOrderid());
				p.setWithdraw_no(d.info.getOrderid());
				p.setPresentdate(d.info.getTradDate());
				p.setWithdrawFlag("Y");
				out.add(p);
			}
		}
		out.removeIf(p -> !Beans.eqOrAny(type, p.getType()) || !Beans.eqOrAny(withdrawFlag, p.getWithdrawFlag())
				|| !inRange(p.getPresentdate() == null ? null : p.getPresentdate().substring(0, 10), start, end));
		out.sort((a, b) -> String.valueOf(b.getPresentdate()).compareTo(String.valueOf(a.getPresentdate())));
		out.forEach(p -> p.setWeekday(p.getPresentdate() == null ? null : String.valueOf(java.time.LocalDate.parse(
				p.getPresentdate().substring(0, 10)).getDayOfWeek().getValue() % 7)));
		return Beans.page(out, page, size);
	}

	private static PresentdetailInfo detail(DepoistInfo d) {
		PresentdetailInfo p = new PresentdetailInfo();
		p.setType(d.getType());
		p.setAmount(d.getAmount());
		p.setOrderNo(d.getOrderid());
		p.setLicenseNo(d.getLicenseNo());
		p.setPresentdate(d.getPrdDate());
		p.setWithdrawFlag("1".equals(d.getTypeStatus()) ? "Y" : "N");
		p.setEffectFlag("1");
		return p;
	}

	// ---- credits ----

	public void saveWalletCredit(String account, Integer credit, String type, String status, String orderNo,
			String partnerId, String product) {
		CreditInfo c = new CreditInfo();
		c.setAccount(account);
		c.setAmount(credit == null ? 0d : credit.doubleValue());
		c.setType(type);
		c.setOrderid(orderNo);
		credits.add(c);
		WalletInfo w = getWallet(account);
		if (w != null && credit != null) {
			w.setCredit(w.getCredit() + credit);
			w.setCredit_balance(w.getCredit_balance() + credit);
		}
	}

	/** The account's credit points. */
	public Integer GetCredit(String account) {
		return credits.stream().filter(c -> Objects.equals(account, c.getAccount()))
				.mapToInt(c -> c.getAmount().intValue()).sum();
	}

	/** Credits of the order (the second argument). */
	public List<CreditInfo> listCredit(String x, String orderNo, Integer city, Integer partner) {
		return Beans.filter(credits, c -> Objects.equals(orderNo, c.getOrderid()));
	}

	/** The account's gold-bean deposits of that type as detail rows. */
	public List<PresentdetailInfo> listMyCredit(String account, String type, Boolean withdrawnToo) {
		List<PresentdetailInfo> out = new ArrayList<>();
		for (DepoistInfo d : deposits) {
			if (Objects.equals(account, d.getAccount()) && Beans.eqOrAny(type, d.getType())
					&& (Boolean.TRUE.equals(withdrawnToo) || !"1".equals(d.getTypeStatus()))) {
				out.add(detail(d));
			}
		}
		return out;
	}

	/** Books role allowances: each entry has account, appId, allowance (yuan) and allowanceMemo. */
	public void saveWalletAllowance(List<Map<String, Object>> allowances) {
		for (Map<String, Object> m : allowances) {
			int fen = (int) Math.round(Double.parseDouble(String.valueOf(m.get("allowance"))) * 100);
			deposit(String.valueOf(m.get("account")), fen, "allowance", "0", null, null, String.valueOf(m.get("allowanceMemo")),
					null, null, null, null, null, null, null, null, null, null, null, null, null, String.valueOf(m.get("appId")));
		}
	}

	// ---- tickets ----

	/** Issues a ticket: account, number, face amount, name, partner, -, type, validity, order, -. */
	public void saveTicket(String account, String ticketNo, Integer amount, String name, String partnerCode,
			String x, String type, Date start, Date end, String orderNo, String y) {
		TicketInfo t = new TicketInfo();
		t.setAccount(account);
		t.setTicket_no(ticketNo);
		t.setAmount(amount);
		t.setName(name);
		t.setParter_id(partnerCode);
		t.setType(type);
		t.setValid_start(Beans.day(start) + " 00:00:00");
		t.setValid_end(Beans.day(end) + " 23:59:59");
		t.setTrigger_link(orderNo);
		saveTicketInfo(t);
	}

	public void saveTicketInfo(TicketInfo t) {
		t.setUsed(Boolean.TRUE.equals(t.getUsed()));
		if (t.getCreateDate() == null) {
			t.setCreateDate(Beans.day(new Date()));
		}
		tickets.add(t);
	}

	/** Tickets whose filled fields (account, link, risk, amount, day, sharer) equal those of the example. */
	public Integer getCountByReq(TicketInfo q) {
		return Beans.filter(tickets, t -> Beans.eqOrAny(q.getAccount(), t.getAccount())
				&& Beans.eqOrAny(q.getTrigger_link(), t.getTrigger_link()) && Beans.eqOrAny(q.getRiskCode(), t.getRiskCode())
				&& (q.getAmount() == null || q.getAmount().equals(t.getAmount()))
				&& Beans.eqOrAny(q.getCreateDate(), t.getCreateDate()) && Beans.eqOrAny(q.getShare_account(), t.getShare_account()))
				.size();
	}

	public TicketInfo findTicket(String account, String ticketNo) {
		return Beans.first(tickets, t -> Beans.eqOrAny(account, t.getAccount()) && Objects.equals(ticketNo, t.getTicket_no()));
	}

	public void updateTicket(TicketInfo info) {
		TicketInfo t = findTicket(null, info.getTicket_no());
		if (t != null) {
			tickets.set(tickets.indexOf(t), info);
		}
	}

	/**
	 * The account's tickets of that type, used or not (any when null), still valid or expired at the
	 * date (any when null).
	 */
	public List<TicketInfo> listTicket(String account, String type, String method, Boolean used, Boolean valid,
			Date at, Integer page, Integer size) {
		String now = at == null ? null : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at);
		return Beans.page(Beans.filter(tickets, t -> Objects.equals(account, t.getAccount()) && Beans.eqOrAny(type, t.getType())
				&& (used == null || used.equals(t.getUsed()))
				&& (valid == null || now == null || valid == (t.getValid_end() == null || t.getValid_end().compareTo(now) >= 0))),
				page, size);
	}

	public List<String> listTicketValid(String account, String type, String method, Boolean used, Boolean valid,
			Date at, Integer page, Integer size) {
		List<String> out = new ArrayList<>();
		for (TicketInfo t : listTicket(account, type, method, used, valid, at, page, size)) {
			out.add(t.getTicket_no());
		}
		return out;
	}

	/** Marks the account's listed tickets used on the order. */
	public void saveWallerTicket(String account, Integer count, List<String> ticketNos, String orderNo,
			String partnerCode, String partnerName) {
		for (TicketInfo t : tickets) {
			if (Objects.equals(account, t.getAccount()) && ticketNos != null && ticketNos.contains(t.getTicket_no())) {
				t.setUsed(true);
				t.setOrder_no_used(orderNo);
				t.setUsed_date(Beans.now());
				t.setParter_id_used(partnerCode);
				t.setParter_name_used(partnerName);
			}
		}
	}

	// ---- orders, reports, reconciliations, surrenders ----

	/** Records the account's order (or quotation when the order number is empty). */
	public void saveOrder(String account, String orderid, String quotano, String orderStauts, String orderDate,
			String partnerCode, String partnerName, Integer sumQuantity, String inputDate, Double sumPremium,
			Double sumPremiumBI, Double sumPremiumCI, String startDate, String startHour, Double sumAmount,
			String insuredName, String riskCode, String riskName, String policyNo, Double carShipTax,
			String startDateBI, String startDateCI, String reserve1, String reserve2, String licenseNo, String carOwner,
			String frameno, String enginerno, String calculateTax, String brandName, String type, String businessNo,
			String kindCode, String vipCode, String appID, String startHourBI, String startHourCI, String staffCode,
			String staffPhone, String userPhone, Double amount, String customsID) {
		MyOrderInfo o = new MyOrderInfo();
		o.setAccount(account);
		o.setOrderid(orderid);
		o.setQuotano(quotano);
		o.setOrderStauts(orderStauts);
		o.setOrderDate(orderDate);
		o.setPartnerCode(partnerCode);
		o.setPartnerName(partnerName);
		o.setSumQuantity(sumQuantity);
		o.setInputDate(inputDate);
		o.setSumPremium(sumPremium);
		o.setSumPremiumBI(sumPremiumBI);
		o.setSumPremiumCI(sumPremiumCI);
		o.setStartDate(startDate);
		o.setStartHour(startHour);
		o.setSumAmount(sumAmount);
		o.setInsuredName(insuredName);
		o.setRiskCode(riskCode);
		o.setRiskName(riskName);
		o.setPolicyNo(policyNo);
		o.setCarShipTax(carShipTax);
		o.setStartDateBI(startDateBI);
		o.setStartDateCI(startDateCI);
		o.setLicenseNo(licenseNo);
		o.setCarOwner(carOwner);
		o.setFrameno(frameno);
		o.setEnginerno(enginerno);
		o.setBrandName(brandName);
		o.setGroupFlag(type);
		o.setBusinessNo(businessNo);
		o.setKindCode(kindCode);
		o.setVipCode(vipCode);
		o.setAppID(appID);
		o.setStartHourBI(startHourBI);
		o.setStartHourCI(startHourCI);
		o.setStaffCode(staffCode);
		o.setStaffPhone(staffPhone);
		o.setUserPhone(userPhone);
		o.setAmount(amount);
		o.setCustomsID(customsID);
		orders.add(o);
	}

	/** The account's orders, of that source and customer when given, newest first, with their partner. */
	public List<OrderDto> getOrderDtos(String account, Integer page, Integer size, String appId, String customsID) {
		List<OrderDto> out = new ArrayList<>();
		for (int i = orders.size() - 1; i >= 0; i--) {
			MyOrderInfo o = orders.get(i);
			if (Objects.equals(account, o.getAccount()) && Beans.eqOrAny(appId, o.getAppID()) && Beans.eqOrAny(customsID, o.getCustomsID())) {
				OrderDto d = new OrderDto();
				d.setPartnerCode(o.getPartnerCode());
				out.add(d);
			}
		}
		return Beans.page(out, page, size);
	}

	/** The order of that account, business number, order number or quotation; empty ones match anything. */
	public MyOrderInfo findMyOrderInfo(String account, String businessNo, String orderNo, String quoteNo) {
		if (Beans.empty(businessNo) && Beans.empty(orderNo) && Beans.empty(quoteNo)) {
			return null;
		}
		return Beans.first(orders, o -> Beans.eqOrAny(account, o.getAccount()) && Beans.eqOrAny(businessNo, o.getBusinessNo())
				&& Beans.eqOrAny(orderNo, o.getOrderid()) && Beans.eqOrAny(quoteNo, o.getQuotano()));
	}

	public void updateOrderInfo(MyOrderInfo info) {
		MyOrderInfo o = Beans.first(orders, x -> x == info || !Beans.empty(info.getOrderid()) && info.getOrderid().equals(x.getOrderid())
				|| Beans.empty(info.getOrderid()) && !Beans.empty(info.getQuotano()) && info.getQuotano().equals(x.getQuotano()));
		if (o != null && o != info) {
			Beans.copy(info, o);
		}
	}

	public OrderReportInfo findOrderReport(String orderNo) {
		return Beans.first(reports, r -> Objects.equals(orderNo, r.getOrderid()));
	}

	/** Stores the report; the silver and shared amounts the gateway adds up start at 0, as a wallet's do. */
	public void saveOrderReport(OrderReportInfo info) {
		info.setSliver(info.getSliver() == null ? 0d : info.getSliver());
		info.setSharedOne(info.getSharedOne() == null ? 0d : info.getSharedOne());
		info.setSharedTwo(info.getSharedTwo() == null ? 0d : info.getSharedTwo());
		reports.add(info);
	}

	public void updateOrderReport(OrderReportInfo info) {
		OrderReportInfo r = findOrderReport(info.getOrderid());
		if (r != null && r != info) {
			reports.set(reports.indexOf(r), info);
		}
	}

	/** Reports of the channel (second argument) finished between the two days (end first, as passed). */
	public List<OrderReportInfo> getOrderReportInfos(String x, String vipCode, String status, String end, String start) {
		return Beans.filter(reports, r -> Objects.equals(vipCode, r.getVipCode()) && r.getFinishDate() != null
				&& inRange(Beans.day(r.getFinishDate()), start, end));
	}

	public void saveReconcilition(ReconciliationInfo info) {
		recons.add(info);
	}

	/** The reconciliation of that account, order and type; empty arguments match anything. */
	public ReconciliationInfo findRecon(String account, String orderNo, String type) {
		return Beans.first(recons, r -> Beans.eqOrAny(account, r.getAccount()) && Beans.eqOrAny(orderNo, r.getOrderid())
				&& Beans.eqOrAny(type, r.getReconType()));
	}

	public void updateReconcil(ReconciliationInfo info) {
		ReconciliationInfo r = Beans.first(recons, x -> Objects.equals(info.getReconNo(), x.getReconNo()));
		if (r != null && r != info) {
			recons.set(recons.indexOf(r), info);
		}
	}

	public void saveSurrenderInfo(SurrenderInfo info) {
		surrenders.add(info);
	}

	// ---- withdrawal taxes ----

	public void insertWithdrawTax(WithdrawTaxInfo info) {
		taxes.add(info);
	}

	public void insertWithdrawTaxSum(WithdrawTaxSumInfo info) {
		info.setId(++seq);
		info.setCreate_datetime(new Date());
		taxSums.add(info);
	}

	public void updateWithdrawTaxSum(WithdrawTaxSumInfo info) {
		WithdrawTaxSumInfo s = Beans.first(taxSums, x -> Objects.equals(info.getId(), x.getId()));
		if (s != null && s != info) {
			taxSums.set(taxSums.indexOf(s), info);
		}
	}

	/** The sum row of that identity number, period type, period and payer code. */
	public WithdrawTaxSumInfo selectWithdrawTaxSumInfo(String idCard, String type, String period, String paytaxCode) {
		return Beans.first(taxSums, s -> Objects.equals(idCard, s.getIdentityNo()) && Objects.equals(type, s.getType())
				&& Objects.equals(period, s.getSummaryDate()) && Beans.eqOrAny(paytaxCode, s.getPaytax_code()));
	}

	/** Amounts (fen) paid to that identity number this month and year ("monthAmount", "yearAmount"). */
	public Map<String, Object> sumAmountByIdcard(String idCard, String now, String payer, String x) {
		Map<String, Object> m = new HashMap<>();
		int month = 0;
		int year = 0;
		for (WithdrawTaxInfo t : taxes) {
			String when = withdrawDay(t.getWithdraw_no());
			if (Objects.equals(idCard, t.getIdentityNo()) && when != null && when.startsWith(now.substring(0, 4))) {
				int a = t.getPayment_amount() == null ? 0 : t.getPayment_amount();
				year += a;
				month += when.startsWith(now.substring(0, 7)) ? a : 0;
			}
		}
		m.put("monthAmount", month);
		m.put("yearAmount", year);
		return m;
	}

	private String withdrawDay(String withdrawNo) {
		WithdrawInfo w = getWithdrawInfo(withdrawNo);
		return w == null ? null : w.getTradDate();
	}

	// ---- daily channel records ----

	public void saveVipAmount(DepoistbydayInfo info) {
		if (info.getGenerateDate() == null) {
			info.setGenerateDate(Beans.day(new Date()));
		}
		info.setIsGenerate(Boolean.TRUE.equals(info.getIsGenerate()));
		byDay.add(info);
	}

	/** Rows [account, amount, premium BI, premium CI, channel] (fen) of the ungenerated records of that total type. */
	public List<Object[]> depoistbydayInfos(String day, String totalType) {
		Map<String, long[]> by = new LinkedHashMap<>();
		Map<String, String> vip = new HashMap<>();
		for (DepoistbydayInfo d : byDay) {
			if (!Boolean.TRUE.equals(d.getIsGenerate()) && Objects.equals(totalType, d.getTotalType())) {
				long[] s = by.computeIfAbsent(d.getAccount(), a -> new long[3]);
				s[0] += Math.round(nz(d.getSumAmount()) * 100);
				s[1] += Math.round(nz(d.getPremiumBI()) * 100);
				s[2] += Math.round(nz(d.getPremiumCI()) * 100);
				vip.put(d.getAccount(), d.getVip_code());
			}
		}
		List<Object[]> rows = new ArrayList<>();
		by.forEach((a, s) -> rows.add(new Object[] { a, s[0], s[1], s[2], String.valueOf(vip.get(a)) }));
		return rows;
	}

	private static double nz(Double d) {
		return d == null ? 0 : d;
	}

	public List<DepoistbydayInfo> listDepoistbyInfo(String account, String totalType, Date start, Date end) {
		return Beans.filter(byDay, d -> Objects.equals(account, d.getAccount()) && Objects.equals(totalType, d.getTotalType())
				&& inRange(d.getGenerateDate(), Beans.day(start), Beans.day(end)));
	}

	public void updateDepoistbyday(String account, String day) {
		for (DepoistbydayInfo d : byDay) {
			if (Objects.equals(account, d.getAccount())) {
				d.setIsGenerate(true);
			}
		}
	}

	/** The account's records of that achievement and total type, generated on or after the day; frozen ones ungenerated. */
	public List<DepoistbydayInfo> getDepoistbyweek(String account, String achievType, String totalType, String x,
			Date since, String frost) {
		return Beans.filter(byDay, d -> Objects.equals(account, d.getAccount()) && Beans.eqOrAny(achievType, d.getAchievType())
				&& Beans.eqOrAny(totalType, d.getTotalType()) && (since == null || d.getGenerateDate().compareTo(Beans.day(since)) >= 0)
				&& (frost == null || !Boolean.TRUE.equals(d.getIsGenerate())));
	}

	/** The city of the account's last deposit, which the gateway takes as the account's area. */
	public String lastDepoistByAccAndDate(String account) {
		String last = null;
		for (DepoistInfo d : deposits) {
			if (Objects.equals(account, d.getAccount())) {
				last = d.getCityCode();
			}
		}
		return last;
	}

	// ---- business sums (WalletWebMgr) ----

	public void insertDateToNewSumbusiness(NewSumBusinessExtInfo info) {
		newSums.put(Beans.day(info.getSumDate()) + "/" + info.getPartnerid() + "/" + info.getCityCode(), info);
	}

	/**
	 * The first sum stored for the day (a date, or a time of the day); before one is stored, the day's
	 * withdrawals and the gold still in the wallets (yuan).
	 */
	public NewSumBusinessInfo getForNewSumBusiness(String day) {
		String date = day == null || day.length() < 10 ? String.valueOf(day) : day.substring(0, 10);
		for (Map.Entry<String, NewSumBusinessExtInfo> e : newSums.entrySet()) {
			if (e.getKey().startsWith(date + "/")) {
				NewSumBusinessInfo n = Beans.copy(e.getValue(), new NewSumBusinessInfo());
				n.setSumDate(day);
				return n;
			}
		}
		NewSumBusinessInfo n = new NewSumBusinessInfo();
		n.setSumDate(day);
		n.setWithdraw_gold(draws.stream().filter(d -> d.info.getTradDate().startsWith(date)).mapToInt(d -> d.fen).sum() / 100.0);
		n.setSumNoWithdraw_gold(wallets.values().stream().mapToDouble(w -> Beans.num(w, "balance")).sum());
		return n;
	}

	public void insertDateToSumbusiness(SumBusinessExtInfo info) {
		sums.put(Beans.day(info.getSumDate()), info);
	}

	public SumBusinessExtInfo getForSumBusiness(String day) {
		return sums.get(day);
	}

	/** Per partner and city (yuan), the gold of the day's deposits not tied to an order. */
	public HashMap<String, Double> getNodocumentGoldOfDepoist(String day) {
		HashMap<String, Double> m = new HashMap<>();
		for (DepoistInfo d : deposits) {
			if (Beans.empty(d.getOrderid()) && day.startsWith(String.valueOf(d.getFinish_date()))) {
				m.merge(d.getParter_no() + d.getCityCode(), d.getAmount(), Double::sum);
			}
		}
		return m;
	}

	public void insertDateToMaPremiumSum(MaPremiumSumInfo info) {
		maSums.add(info);
	}

	/** Channel premium sums of orders reported on the day (fourth argument), by channel. */
	/**
	 * The channels' order reports finished that day, one per channel, city and partner with the
	 * premiums summed ("orderReports"), and the number of orders of each ("count", same order).
	 */
	public Map<String, Object> getMaPremiumSumFromOrder(String a, String b, String c, String day, String e) {
		Map<String, OrderReportInfo> sums = new LinkedHashMap<>();
		Map<String, Integer> counts = new LinkedHashMap<>();
		for (OrderReportInfo r : reports) {
			if (r.getVipCode() != null && r.getFinishDate() != null && Objects.equals(day, Beans.day(r.getFinishDate()))) {
				String key = r.getVipCode() + "/" + r.getCityCode() + "/" + r.getPartnerCode();
				OrderReportInfo sum = sums.get(key);
				if (sum == null) {
					sum = Beans.copy(r, new OrderReportInfo());
					sum.setSumPremium(0D);
					sums.put(key, sum);
				}
				sum.setSumPremium(sum.getSumPremium() + nz(r.getSumPremium()));
				counts.merge(key, 1, Integer::sum);
			}
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("orderReports", new ArrayList<>(sums.values()));
		m.put("count", new ArrayList<>(counts.values()));
		return m;
	}

	// ---- exam (VehicleMgrApi) ----

	/** The exam questions (backend-data.json). */
	public List<QuestionVo> getQuestions() {
		return Data.rows("questions", QuestionVo.class);
	}

	/** Records a known account's exam status and score. */
	public void updateStatus(String account, String status, String scores) {
		AccountInfo a = accounts.findByAccount(account);
		if (a != null) {
			a.setWithdraw_exam(status);
			a.setScores(scores);
		}
	}

	// ---- configuration nothing the gateway calls fills: nothing is found ----

	public WithdrawConfigInfo getWithdrawConfig(String appId, String city, String vipCode, String province, String cityCode) {
		return new WithdrawConfigInfo();
	}

	public WithdrawFeeConfigInfo getWithdrawFeeConfig(String appId, String vipCode, String province, String city, Double amount) {
		return new WithdrawFeeConfigInfo();
	}

	public WithdrawTaxConfigInfo getTaxConfigInfo(String type, Double amount, int month) {
		return null;
	}

	public GoldBeanTyeConfigInfo findGoldConfig(String appId, String vipCode, String cityCode) {
		return null;
	}

	/** The payment configuration (amount limits, agreement) of that payer code (backend-data.json). */
	public PaymentConfigInfo getPaymentConfig(String paytaxCode) {
		return Data.row("paymentConfigs", PaymentConfigInfo.class, "paytaxCode", paytaxCode);
	}

	/** The payment-tax configuration of that type, app, area, partner and channel (backend-data.json). */
	public List<PaymentTaxConfigInfo> getPaymentTaxConfigs(PaymentTaxConfigInfo query) {
		return Data.rows("paymentTaxConfigs", PaymentTaxConfigInfo.class, "typeCode", query.getTypeCode(), "appid", query.getAppid(),
				"areaCode", query.getAreaCode(), "partner", query.getPartner(), "vipCode", query.getVipCode());
	}

	public AutomaticWithdrawInfo getAutomaticWithdraw(String partnerCode, String vipCode, String cityCode) {
		return null;
	}
}
