/*
 * Keeps customers, reminders, vehicles, quotations and quotation items in in-memory lists that
 * every method reads and changes in place, with one counter numbering both customer ids ("C1",
 * "C2", ...) and reminder ids ("A3", ...). updateCustom finds a customer by account plus frame
 * number, else plate, else owner name, and adds one when none matches; select splits customers
 * from visitors by the flag "1" and applies every non-empty condition of the request. Methods that
 * act on a customer for an account (own) throw ApiException "1212" when the id is unknown or
 * belongs to another account, as updQuotaionNum does for an unknown quotation. Amounts passed in
 * fen are stored divided by 100, and list results go through Beans.filter and then Beans.page.
 */
package stubs.backend;

import com.telnedex.account.api.AlertInfo;
import com.telnedex.account.api.CustomDto;
import com.telnedex.account.api.CustomInfo;
import com.telnedex.account.api.CustomMainDto;
import com.telnedex.account.api.MyCustomInfo;
import com.telnedex.account.api.MyQuotationInfo;
import com.telnedex.account.api.MyQuotationItemInfo;
import com.telnedex.account.api.MyVehicleInfo;
import com.telnedex.account.api.MyVehicleStatus;
import com.telnedex.account.api.ReqGetCustomList;
import com.telnedex.common.ApiException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the remote customer and quotation services (CustomMgrApi, QuotaionMgrApi): the
 * salesman's customers with their tags and reminders, vehicles, quotations and quotation items,
 * kept in memory. Arguments are read in the order the gateway passes them.
 */
public class CustomerService {

	private final List<CustomInfo> customs = new ArrayList<>();
	private final List<AlertInfo> alerts = new ArrayList<>();
	private final List<MyQuotationInfo> quotations = new ArrayList<>();
	private final List<MyQuotationItemInfo> quotationItems = new ArrayList<>();
	private long seq;

	// ---- customers ----

	/** Adds or updates the account's customer of that car (plate, frame or owner), amount given in fen kept in yuan; returns its id. */
	public String updateCustom(String name, String frameno, String enginerno, String orderno, String quotano,
			String idCard, String cellphone, String licno, String areaCode, String account, Integer amount,
			Integer ticket, String product, String productname, String enrolldate, String modelName,
			CustomInfo extra) {
		CustomInfo c = Beans.first(customs, x -> Objects.equals(account, x.getAccount())
				&& (!Beans.empty(frameno) ? frameno.equals(x.getFrameno())
						: !Beans.empty(licno) ? licno.equals(x.getLicno()) : Objects.equals(name, x.getCarowner())));
		if (c == null) {
			c = new CustomInfo();
			c.setCustomsID("C" + (++seq));
			c.setAccount(account);
			c.setEnrolldate(Beans.now());
			c.setTags(new ArrayList<>());
			customs.add(c);
		}
		if (extra != null) {
			Beans.copy(extra, c);
		}
		c.setCarowner(name);
		c.setFrameno(frameno);
		c.setEnginerno(enginerno);
		c.setLicno(licno);
		c.setAreaCode(areaCode);
		c.setProduct(product);
		if (orderno != null) {
			c.setOrderno(orderno);
		}
		if (quotano != null) {
			c.setQuotano(quotano);
		}
		if (idCard != null) {
			c.setId_card(idCard);
		}
		if (cellphone != null) {
			c.setCellphone(cellphone);
		}
		if (amount != null) {
			c.setAmount(amount / 100.0);
		}
		if (ticket != null) {
			c.setTicket(ticket);
		}
		if (productname != null) {
			c.setProductname(productname);
		}
		if (modelName != null) {
			c.setModel_name(modelName);
		}
		c.setDate(Beans.now());
		return c.getCustomsID();
	}

	public void updateCustom(CustomInfo custom) {
		CustomInfo c = selectCusInfo(custom.getCustomsID());
		if (c != null && c != custom) {
			customs.set(customs.indexOf(c), custom);
		}
	}

	public CustomInfo selectCusInfo(String customsID) {
		return Beans.first(customs, c -> Objects.equals(customsID, c.getCustomsID()));
	}

	/** The customer of an order. */
	public CustomInfo findCusInfo(String orderNo) {
		return Beans.first(customs, c -> orderNo != null && orderNo.equals(c.getOrderno()));
	}

	/** The account's customers whose owner or plate contains the text and that carry the tag. */
	public List<CustomInfo> listCustom(String account, String nameLicno, String tag, Integer page, Integer num) {
		return Beans.page(Beans.filter(customs, c -> Objects.equals(account, c.getAccount())
				&& (Beans.has(nameLicno, c.getCarowner()) || Beans.has(nameLicno, c.getLicno()))
				&& (Beans.empty(tag) || c.getTags() != null && c.getTags().contains(tag))), page, num);
	}

	public void addTags(String customsID, String tag, String account) throws ApiException {
		CustomInfo c = own(customsID, account);
		if (c.getTags() == null) {
			c.setTags(new ArrayList<>());
		}
		if (!c.getTags().contains(tag)) {
			c.getTags().add(tag);
		}
	}

	public void delTags(String customsID, String tag, String account) throws ApiException {
		CustomInfo c = own(customsID, account);
		if (c.getTags() != null) {
			c.getTags().remove(tag);
		}
	}

	private CustomInfo own(String customsID, String account) throws ApiException {
		CustomInfo c = selectCusInfo(customsID);
		if (c == null || !Objects.equals(account, c.getAccount())) {
			throw new ApiException("1212");
		}
		return c;
	}

	/** Removes the account's customers of that car; empty arguments match anything. */
	public void delCustom(String account, String licno, String carowner, String frameno, String enginerno) {
		customs.removeIf(c -> Objects.equals(account, c.getAccount()) && Beans.eqOrAny(licno, c.getLicno())
				&& Beans.eqOrAny(carowner, c.getCarowner()) && Beans.eqOrAny(frameno, c.getFrameno())
				&& Beans.eqOrAny(enginerno, c.getEnginerno()));
	}

	public void modifyCustomFlag(CustomMainDto dto) throws ApiException {
		CustomInfo c = own(dto.getCustomNO(), dto.getAccount());
		if (dto.getCustomFlag() != null) {
			c.setCustomFlag(dto.getCustomFlag());
		}
		if (dto.getVisitorFlag() != null) {
			c.setFlag(dto.getVisitorFlag());
		}
	}

	/** Totals of the account's customers and reminders, this week and this month. */
	public MyCustomInfo getSumCustom(String account) {
		List<CustomInfo> mine = Beans.filter(customs, c -> Objects.equals(account, c.getAccount()));
		List<AlertInfo> myAlerts = Beans.filter(alerts, a -> Objects.equals(account, a.getAccount()));
		MyCustomInfo info = new MyCustomInfo();
		info.setTotalCount(String.valueOf(mine.size()));
		info.setWeekCount(mine.stream().filter(c -> Beans.within(c.getEnrolldate(), 7)).count());
		info.setMonthCount(mine.stream().filter(c -> Beans.within(c.getEnrolldate(), 30)).count());
		info.setWeekAlertCount(myAlerts.stream().filter(a -> Beans.within(a.getAlerttime(), 7)).count());
		info.setMonthAlertCount(myAlerts.stream().filter(a -> Beans.within(a.getAlerttime(), 30)).count());
		return info;
	}

	private List<CustomInfo> select(ReqGetCustomList q, boolean visitors) {
		return Beans.filter(customs, c -> visitors == "1".equals(c.getFlag()) && Beans.eqOrAny(q.getShopCode(), c.getShopCode())
				&& (Beans.has(q.getKeyStr(), c.getCarowner()) || Beans.has(q.getKeyStr(), c.getLicno()))
				&& Beans.eqOrAny(q.getCustomNO(), c.getCustomsID()) && Beans.has(q.getCustomName(), c.getCarowner())
				&& Beans.has(q.getLicno(), c.getLicno()) && Beans.eqOrAny(q.getProductname(), c.getProductname())
				&& Beans.eqOrAny(q.getCustomType(), c.getCustomType()) && Beans.eqOrAny(q.getCustomSource(), c.getCustomSource()));
	}

	/** One row per customer of the page. */
	private List<CustomDto> dtos(List<CustomInfo> list, ReqGetCustomList q) {
		List<CustomDto> out = new ArrayList<>();
		for (CustomInfo c : Beans.page(list, q.getPageNo(), q.getPageSize())) {
			CustomDto d = Beans.copy(c, new CustomDto());
			d.setCustomNO(c.getCustomsID());
			d.setCustomName(c.getCarowner());
			out.add(d);
		}
		return out;
	}

	public List<CustomDto> getCustomNos(ReqGetCustomList q) {
		return dtos(select(q, false), q);
	}

	public Long getSumCustomNo(ReqGetCustomList q) {
		return (long) select(q, false).size();
	}

	/** Visitors: customers marked with visitor flag "1". */
	public List<CustomDto> getVisitors(ReqGetCustomList q) {
		return dtos(select(q, true), q);
	}

	public Long getSumVisitor(ReqGetCustomList q) {
		return (long) select(q, true).size();
	}

	// ---- reminders ----

	public AlertInfo addAlert(String account, String customsID, Date time, String message, String alerttype,
			Long andriod, String ios) {
		AlertInfo a = new AlertInfo();
		a.setAlertID("A" + (++seq));
		a.setAccount(account);
		CustomInfo c = selectCusInfo(customsID);
		a.setCarowner(c != null ? c.getCarowner() : customsID);
		a.setAlerttime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time == null ? new Date() : time));
		a.setMessage(message);
		a.setAlerttype(alerttype);
		a.setAndriod_str(andriod);
		a.setIos_str(ios);
		alerts.add(a);
		return a;
	}

	public void delAlert(String id) {
		alerts.removeIf(a -> Objects.equals(id, a.getAlertID()));
	}

	/** The account's reminders, of one day when a date is given, by time. */
	public List<AlertInfo> listAlert(String account, Date date, Integer page, Integer size) {
		List<AlertInfo> list = Beans.filter(alerts, a -> Objects.equals(account, a.getAccount())
				&& (date == null || a.getAlerttime().startsWith(Beans.day(date))));
		list.sort((x, y) -> x.getAlerttime().compareTo(y.getAlerttime()));
		return Beans.page(list, page, size);
	}

	// ---- vehicles ----

	/** A vehicle with the account it belongs to and the engine number the info does not carry. */
	private static final class Car {
		final String account;
		String enginerno;
		MyVehicleInfo info;

		Car(String account, MyVehicleInfo info) {
			this.account = account;
			this.info = info;
		}

		/** Empty conditions match anything. */
		boolean is(String account, String licno, String carowner, String orderno, String frameno, String enginerno) {
			return Objects.equals(account, this.account) && Beans.eqOrAny(licno, info.getLicno())
					&& Beans.eqOrAny(carowner, info.getCarowner()) && Beans.eqOrAny(orderno, info.getOrderno())
					&& Beans.eqOrAny(frameno, info.getFrameno()) && Beans.eqOrAny(enginerno, this.enginerno);
		}
	}

	private final List<Car> cars = new ArrayList<>();

	/** Adds the account's vehicle, or updates the one with the same frame number. */
	public void saveVehicle(String account, String licno, String carowner, String frameno, String enginerno,
			Date enrolldate, Date date, String modelName, String areaCode, String cellphone, String idCard,
			String product, String shopCode, String companyFlag) {
		Car c = Beans.first(cars, x -> x.is(account, null, null, null, frameno, null));
		if (c == null) {
			MyVehicleInfo v = new MyVehicleInfo();
			v.setFrameno(frameno);
			v.setStatus(MyVehicleStatus.Nobid);
			c = new Car(account, v);
			cars.add(c);
		}
		c.enginerno = enginerno;
		c.info.setLicno(licno);
		c.info.setCarowner(carowner);
		c.info.setUsedate(Beans.day(date == null ? new Date() : date));
	}

	public MyVehicleInfo myVehicle(String account, String licno, String carowner, String orderno, String frameno,
			String enginerno) {
		Car c = Beans.first(cars, x -> x.is(account, licno, carowner, orderno, frameno, enginerno));
		return c == null ? null : c.info;
	}

	/** Takes the changed info of a vehicle (the one with its frame number). */
	public void updateMyVehicle(MyVehicleInfo info) {
		for (Car c : cars) {
			if (c.info == info || Objects.equals(info.getFrameno(), c.info.getFrameno())) {
				c.info = info;
			}
		}
	}

	public void delVehicle(String account, String licno, String carowner, String frameno, String enginerno,
			String orderno) {
		cars.removeIf(c -> c.is(account, licno, carowner, orderno, frameno, enginerno));
	}

	/** The account's vehicles whose plate or owner contains the text, of that status, used since the date. */
	public List<MyVehicleInfo> listMyVehicle(String account, String text, Date date, MyVehicleStatus status,
			Integer page, Integer num) {
		List<MyVehicleInfo> out = new ArrayList<>();
		for (Car c : cars) {
			if (Objects.equals(account, c.account) && (Beans.has(text, c.info.getLicno()) || Beans.has(text, c.info.getCarowner()))
					&& (status == null || status == c.info.getStatus())
					&& (date == null || Beans.day(date).compareTo(c.info.getUsedate()) <= 0)) {
				out.add(c.info);
			}
		}
		return Beans.page(out, page, num);
	}

	// ---- quotations ----

	public void saveQuotation(String account, String quotationNo, Date quotationDate, Integer parterNum,
			String licno, String carowner, Date date, String packageId, String packageName) {
		MyQuotationInfo q = new MyQuotationInfo();
		q.setAccount(account);
		q.setQuotation_no(quotationNo);
		q.setQuotation_date(Beans.day(quotationDate != null ? quotationDate : date));
		q.setParter_num(parterNum);
		q.setLicno(licno);
		q.setCarowner(carowner);
		q.setPackageId(packageId);
		q.setPackageName(packageName);
		quotations.add(q);
	}

	public MyQuotationInfo findMyQuotationByquotation_no(String quotationNo) {
		return Beans.first(quotations, q -> Objects.equals(quotationNo, q.getQuotation_no()));
	}

	public void updQuotaionNum(String quotationNo, Integer num) throws ApiException {
		MyQuotationInfo q = findMyQuotationByquotation_no(quotationNo);
		if (q == null) {
			throw new ApiException("1212");
		}
		q.setParter_num(num);
	}

	/** The account's quotations, newest first, whose plate contains the text. */
	public List<MyQuotationInfo> listMyQuotaion(String account, String licno, Integer page, Integer num) {
		List<MyQuotationInfo> list = Beans.filter(quotations,
				q -> Objects.equals(account, q.getAccount()) && Beans.has(licno, q.getLicno()));
		java.util.Collections.reverse(list);
		return Beans.page(list, page, num);
	}

	/** Adds an insurer's quote to a quotation; the premium and payment come in fen and are kept in yuan. */
	public void saveQuotaionItem(String quotationNo, String resNo, String parterNo, String parterName,
			Integer insFee, Integer payment, Integer validTicket, Integer genTicket, Integer credit, Date date,
			String areaCode, Double basePrice, String insuranceFlag) {
		MyQuotationItemInfo i = new MyQuotationItemInfo();
		i.setQuotation_no(quotationNo);
		i.setQuotation_res_no(resNo);
		i.setParter_no(parterNo);
		i.setParter_name(parterName);
		i.setIns_fee(insFee == null ? null : insFee / 100.0);
		i.setPayment(payment == null ? null : payment / 100.0);
		i.setValid_ticket(validTicket);
		i.setGen_ticket(genTicket);
		i.setCredit(credit);
		i.setQuotation_date(Beans.day(date));
		i.setAreaCode(areaCode);
		i.setBasePrice(basePrice);
		i.setInsuranceFlag(insuranceFlag);
		quotationItems.add(i);
	}

	public List<MyQuotationItemInfo> listQuotationItem(String quotationNo) {
		return Beans.filter(quotationItems, i -> Objects.equals(quotationNo, i.getQuotation_no()));
	}

	/** Items of the account's latest quotation for that plate and owner. */
	public List<MyQuotationItemInfo> listLatestQuotationItem(String account, String licno, String carowner) {
		MyQuotationInfo last = null;
		for (MyQuotationInfo q : quotations) {
			if (Objects.equals(account, q.getAccount()) && Beans.eqOrAny(licno, q.getLicno())
					&& Beans.eqOrAny(carowner, q.getCarowner())) {
				last = q;
			}
		}
		return last == null ? new ArrayList<>() : listQuotationItem(last.getQuotation_no());
	}
}
