/*
 * Moves account and order data between string-keyed preference stores and the app's request and
 * response objects. The two saveUserInfo overloads record a login: they set Constants.ACCOUNT and
 * Constants.PARTNER and write the "user", "id", "app" and "account" stores, and Account() later
 * reads the saved account back. saveExpired and setArea fill the "car" store for a quote, and
 * removeKey clears part of it again. The get* methods each build a new request or response object
 * from a single ResOrderItem by copying fields one at a time. No method keeps state of its own;
 * everything shared lives in the preference stores and in the static Constants fields.
 */
package com.nortalor.insbuykeep.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nortalor.insbuykeep.AppContext;
import com.nortalor.insbuykeep.model.H5LoginAccountInfo;
import com.telnedex.account.api.AccountInfo;
import com.telnedex.library.Constants;
import com.telnedex.library.log.TLog;
import com.telnedex.library.util.JsonUtil;
import com.telnedex.library.util.PreferenceUtil;
import com.telnedex.mobile.basic.request.CarInfos;
import com.telnedex.mobile.basic.request.Insureds;
import com.telnedex.mobile.basic.request.ReqInsure;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.request.Shipping;
import com.telnedex.mobile.basic.response.Area;
import com.telnedex.mobile.basic.response.FeeRecord;
import com.telnedex.mobile.basic.response.ResArea;
import com.telnedex.mobile.basic.response.ResInsure;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.mobile.basic.response.ResVehicleInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Static helpers that copy login and order data between the PreferenceUtil stores ("car", "user",
 * "id", "app", "account") and the request/response objects.
 */
public class ActivityUtil {

    /**
     * Clears the per-quote state in the "car" store. Only the listed keys are removed. areacode,
     * areaname, abbreviation and areafee, written by setArea, are not listed and survive. A new
     * quote key saved in "car" has to be added here to be cleared.
     */
    public static void removeKey(Activity activity) {
        // saveExpired writes four of these keys (programCode, expired, orderitemA and orderitemB),
        // so a renewal saved there is cleared here as well.
        String[] value = {"car_mode", "providers", "kind", "ownerInfo", "vehicleInfo", "carinfo", "quote",
               "uuid", "reqquote", "resquote","insure","position","partnerDifference","kindcustom", "policyinformation",
                "partnerDifferenceServiceRat","expired", "orderitemA", "orderitemB","programCode","inmycarinto","issouye"};
        PreferenceUtil car = PreferenceUtil.getInstance(activity, "car");
        for (String aValue : value) {
            car.removeKey(aValue);
        }
    }

    /**
     * Records a login from an AccountInfo. getGender() and getLevel() must be non-null, because
     * toString() is called on each of them. Every other field is written exactly as the getter
     * returns it.
     */
    @SuppressLint("SimpleDateFormat")
    public static void saveUserInfo(Context context, AccountInfo info) {
        // These are static fields, so they hold this account for the whole process until the next
        // saveUserInfo call replaces them.
        Constants.ACCOUNT = info.getAccount();
        Constants.PARTNER = info.getParent();
        // The same account goes under both "useraccount" and "the_user"; Account() reads
        // "useraccount".
        PreferenceUtil.getInstance(context, "user").setPrefString("useraccount", info.getAccount());
        PreferenceUtil.getInstance(context, "user").setPrefString("the_user", info.getAccount());

        // The login code goes into its own "id" store, not into "account".
        PreferenceUtil.getInstance(context, "id").setPrefString("logincode", info.getLoginCode());
        // No method in this class sets islogin back to false, because removeKey only touches the
        // "car" store.
        PreferenceUtil.getInstance(context, "app").setPrefBoolean("islogin", true);
        TLog.e("改为登录状态", PreferenceUtil.getInstance(context, "app").getPrefBoolean("islogin", true) + "");


        // The whole object is stored as JSON as well as field by field below, so the two copies
        // must be kept in step when fields change.
        PreferenceUtil.getInstance(context, "account").setPrefString("accountinfo", JsonUtil.obj2Str(info));

        // Some keys do not match their getters: idcard comes from id_card, audit from
        // audit_status, sign from signname, district from getArea() and mark from
        // getCarrierMark().
        PreferenceUtil.getInstance(context, "account").setPrefString("imgno", info.getImgno());
        PreferenceUtil.getInstance(context, "account").setPrefString("name", info.getName());
        PreferenceUtil.getInstance(context, "account").setPrefString("idcard", info.getId_card());
        PreferenceUtil.getInstance(context, "account").setPrefString("audit", info.getAudit_status());

        PreferenceUtil.getInstance(context, "account").setPrefString("sign", info.getSignname());
        PreferenceUtil.getInstance(context, "account").setPrefString("cellphone", info.getCellphone());
        PreferenceUtil.getInstance(context, "account").setPrefString("nickname", info.getNickname());
        PreferenceUtil.getInstance(context, "account").setPrefString("gender", info.getGender().toString());
        PreferenceUtil.getInstance(context, "account").setPrefString("birthday", info.getBirthday());
        PreferenceUtil.getInstance(context, "account").setPrefString("province", info.getProvince());
        PreferenceUtil.getInstance(context, "account").setPrefString("city", info.getCity());
        PreferenceUtil.getInstance(context, "account").setPrefString("district", info.getArea());
        // The SuppressLint on the method covers this constructor, which uses the device's default
        // locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String loginTime = formatter.format(curDate);
        // Rewritten on every call, so it holds the local time of the latest save as 19 characters
        // in "yyyy-MM-dd HH:mm:ss" form.
        PreferenceUtil.getInstance(context, "account").setPrefString("firstlogintime",loginTime);
        // level, like gender, is stored as the text that toString() returns, not as a number.
        PreferenceUtil.getInstance(context, "account").setPrefString("level", info.getLevel().toString());
        PreferenceUtil.getInstance(context, "account").setPrefString("usertype", info.getUserTypeName());
        PreferenceUtil.getInstance(context, "account").setPrefString("wechatno", info.getWechat_no());
        PreferenceUtil.getInstance(context, "account").setPrefString("wechat_openid", info.getWechat_openid());
        PreferenceUtil.getInstance(context, "account").setPrefString("mark", info.getCarrierMark());

        // Without extInfo, false and "" are stored, so no value from a previously logged-in
        // account is left behind.
        if (info.getExtInfo() != null) {
            PreferenceUtil.getInstance(context, "account").setPrefBoolean("dedicate", info.getExtInfo().getSpecial_partner());
        } else {
            PreferenceUtil.getInstance(context, "account").setPrefBoolean("dedicate", false);
        }

        // extInfo is checked a second time here because partner, like dedicate, comes from it. In
        // both branches a value is written, so the key is always replaced.
        if (info.getExtInfo() != null) {
            PreferenceUtil.getInstance(context, "account").setPrefString("partner", info.getExtInfo().getSpecial_partner_name());
        } else {
            PreferenceUtil.getInstance(context, "account").setPrefString("partner", "");

        }

    }
    /**
     * Mirrors the AccountInfo overload and also stores certStatus. The same non-null rule for
     * gender and level applies.
     */
    public static void saveUserInfo(Context context, H5LoginAccountInfo info) {
        // Holds the same global state as the AccountInfo overload, so the latest login of either
        // kind wins.
        Constants.ACCOUNT = info.getAccount();
        Constants.PARTNER = info.getParent();
        PreferenceUtil.getInstance(context, "user").setPrefString("useraccount", info.getAccount());
        PreferenceUtil.getInstance(context, "user").setPrefString("the_user", info.getAccount());

        PreferenceUtil.getInstance(context, "id").setPrefString("logincode", info.getLoginCode());
        PreferenceUtil.getInstance(context, "app").setPrefBoolean("islogin", true);
        TLog.e("改为登录状态", PreferenceUtil.getInstance(context, "app").getPrefBoolean("islogin", true) + "");


        PreferenceUtil.getInstance(context, "account").setPrefString("accountinfo", JsonUtil.obj2Str(info));

        PreferenceUtil.getInstance(context, "account").setPrefString("imgno", info.getImgno());
        PreferenceUtil.getInstance(context, "account").setPrefString("name", info.getName());
        PreferenceUtil.getInstance(context, "account").setPrefString("idcard", info.getId_card());
        PreferenceUtil.getInstance(context, "account").setPrefString("audit", info.getAudit_status());
        // Only this overload writes certStatus. After a later AccountInfo login, the value saved
        // here stays in the store.
        PreferenceUtil.getInstance(context, "account").setPrefString("certStatus", info.getCertStatus());

        PreferenceUtil.getInstance(context, "account").setPrefString("sign", info.getSignname());
        PreferenceUtil.getInstance(context, "account").setPrefString("cellphone", info.getCellphone());
        PreferenceUtil.getInstance(context, "account").setPrefString("nickname", info.getNickname());
        PreferenceUtil.getInstance(context, "account").setPrefString("gender", info.getGender().toString());
        PreferenceUtil.getInstance(context, "account").setPrefString("birthday", info.getBirthday());
        PreferenceUtil.getInstance(context, "account").setPrefString("province", info.getProvince());
        PreferenceUtil.getInstance(context, "account").setPrefString("city", info.getCity());
        PreferenceUtil.getInstance(context, "account").setPrefString("district", info.getArea());
        // The timestamp uses the same pattern as in the other overload, so "firstlogintime" reads
        // the same whichever way the user logged in.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String loginTime = formatter.format(curDate);
        PreferenceUtil.getInstance(context, "account").setPrefString("firstlogintime",loginTime);
        // Throws if getLevel() is null. Because the calls run in order, the keys written above are
        // already saved by then and the ones below are not.
        PreferenceUtil.getInstance(context, "account").setPrefString("level", info.getLevel().toString());
        PreferenceUtil.getInstance(context, "account").setPrefString("usertype", info.getUserTypeName());
        PreferenceUtil.getInstance(context, "account").setPrefString("wechatno", info.getWechat_no());
        PreferenceUtil.getInstance(context, "account").setPrefString("wechat_openid", info.getWechat_openid());

        PreferenceUtil.getInstance(context, "account").setPrefString("mark", info.getCarrierMark());

        // Without extInfo, dedicate is false; otherwise it takes isSpecial_partner().
        PreferenceUtil.getInstance(context, "account").setPrefBoolean("dedicate", info.getExtInfo()==null?false:info.getExtInfo().isSpecial_partner());

        // When extInfo is null, partner is set to "" so the name saved by an earlier login does
        // not remain.
        if (info.getExtInfo() != null) {
            PreferenceUtil.getInstance(context, "account").setPrefString("partner", info.getExtInfo().getSpecial_partner_name());
        } else {
            PreferenceUtil.getInstance(context, "account").setPrefString("partner", "");

        }

    }

    /**
     * 保存--续保车型信息
     */
    public static void saveExpired(Context mContext,ResOrderItem item,String carNum){
        Log.e("url_getPackageId", "" + item.getPackageId());
        // programCode receives the order's package id. getReqQuotation copies the same value from
        // the item into packageId.
        PreferenceUtil.getInstance(mContext, "car").setPrefString("programCode", item.getPackageId());
        PreferenceUtil.getInstance(mContext, "car").setPrefString("expired", carNum);
        // The same JSON is written under both orderitemA and orderitemB, and removeKey clears both
        // keys.
        PreferenceUtil.getInstance(mContext, "car").setPrefString("orderitemA", JsonUtil.obj2Str(item));
        PreferenceUtil.getInstance(mContext, "car").setPrefString("orderitemB", JsonUtil.obj2Str(item));
    }

    /**
     * Copies only the kinds, ship tax, premiums and quote number; every other field keeps its
     * default.
     */
    public static ResQuotation getResQuotation(ResOrderItem item) {
        ResQuotation mResquote=new ResQuotation();
        mResquote.setKindList(item.getKindList());
        mResquote.setCarShipTax(item.getCarShipTax());
        mResquote.setSumPremium(item.getSumPremium());
        mResquote.setSumPremiumBI(item.getSumPremiumBI());
        mResquote.setSumPremiumCI(item.getSumPremiumCI());
        mResquote.setQuoteNo(item.getQuoteNo());
        return mResquote;
    }

    /**
     * item.getCarInfo() must be non-null, since each car field dereferences it.
     */
    public static ReqQuotation getReqQuotation(ResOrderItem item) {
        ReqQuotation reqquote = new ReqQuotation();
        // The order's city code becomes the quote's area code.
        reqquote.setAreaCode(item.getCityCode());
        reqquote.setPartnerCode(item.getPartnerCode());
        reqquote.setPartnerName(item.getPartnerName());
        reqquote.setStartDateBI(item.getStartDateBI());
        reqquote.setStartDateCI(item.getStartDateCI());
        reqquote.setStartHourBI(item.getStartHourBI());
        reqquote.setStartHourCI(item.getStartHourCI());
        reqquote.setPackageId(item.getPackageId());
        reqquote.setPackageName(item.getPackageName());
        // Eleven car fields are copied from item.getCarInfo(), which is called again for each one.
        // basePrice is the only other field that gets set.
        CarInfos car = new CarInfos();
        car.setEngineNo( item.getCarInfo().getEngineNo());
        car.setFuelType( item.getCarInfo().getFuelType());
        car.setExhaustScale( item.getCarInfo().getExhaustScale());
        car.setFrameNo( item.getCarInfo().getFrameNo());
        car.setLicenseNo( item.getCarInfo().getLicenseNo());
        car.setModelCode( item.getCarInfo().getModelCode());
        car.setPowerScale( item.getCarInfo().getPowerScale());
        car.setPurchasePrice( item.getCarInfo().getPurchasePrice());
        car.setSeatCount( item.getCarInfo().getSeatCount());
        car.setTransferDate( item.getCarInfo().getTransferDate());
        car.setTransferVehicleFlag( item.getCarInfo().getTransferVehicleFlag());
        // Always 0.0, whatever the order held.
        car.setBasePrice(0.0);
        reqquote.setCarInfo(car);
        return reqquote;
    }

    /**
     * Copies five vehicle fields; item.getCarInfo() must be non-null.
     */
    public static ResVehicleInfo getResVehicleInfo(ResOrderItem item) {
        ResVehicleInfo carinfos = new ResVehicleInfo();
        carinfos.setLicenseNo(item.getCarInfo().getLicenseNo());
        carinfos.setFrameNo(item.getCarInfo().getFrameNo());
        // modelName and enrollDate are copied only here; getReqQuotation takes modelCode and none
        // of these two.
        carinfos.setModelName(item.getCarInfo().getModelName());
        carinfos.setEngineNo(item.getCarInfo().getEngineNo());
        carinfos.setEnrollDate(item.getCarInfo().getEnrollDate());
        return carinfos;
    }

    /**
     * getShippingInfo() and getInsuredList() must be non-null. An empty insured list yields an
     * empty list.
     */
    public static ReqInsure getReqInsure(ResOrderItem item) {
        ReqInsure insure = new ReqInsure();
        // userId, receiverType, issueCode, isEInsure and receiverName are copied onto the request
        // itself.
        insure.setUserId(item.getUserId());
        insure.setReceiverType(item.getReceiverType());
        insure.setIssueCode(item.getIssueCode());
        insure.setIsEInsure(item.getIsEInsure());
        // This receiverName comes from the item itself, while the Shipping below takes its
        // receiverName from getShippingInfo(), so the two can differ.
        insure.setReceiverName(item.getReceiverName());
        // Shipping receives the receiver's address, mobile and name, plus the code and name of the
        // province, city and district. Nothing else from getShippingInfo() is carried over.
        Shipping ship = new Shipping();
        ship.setReceiverAddress(item.getShippingInfo().getReceiverAddress());
        ship.setReceiverMobile(item.getShippingInfo().getReceiverMobile());
        ship.setReceiverName(item.getShippingInfo().getReceiverName());

        ship.setProvinceName(item.getShippingInfo().getProvinceName());
        ship.setProvinceCode(item.getShippingInfo().getProvinceCode());
        ship.setCityName(item.getShippingInfo().getCityName());
        ship.setCityCode(item.getShippingInfo().getCityCode());
        ship.setDistrictName(item.getShippingInfo().getDistrictName());
        ship.setDistrictCode(item.getShippingInfo().getDistrictCode());
        insure.setShippingInfo(ship);
        List<Insureds> insured = new ArrayList<Insureds>();
        // Insured order is preserved one-to-one; identifyNo is copied into identifyNumber.
        for (int i = 0; i < item.getInsuredList().size(); i++) {
            Insureds ins = new Insureds();
            ins.setIdentifyNumber(item.getInsuredList().get(i).getIdentifyNo());
            ins.setInsuredFlag(item.getInsuredList().get(i).getInsuredFlag());
            ins.setInsuredName(item.getInsuredList().get(i).getInsuredName());
            ins.setIdentifyType(item.getInsuredList().get(i).getIdentifyType());
            ins.setAddress(item.getInsuredList().get(i).getAddress());
            ins.setMobile(item.getInsuredList().get(i).getMobile());

            ins.setProvinceName(item.getInsuredList().get(i).getProvinceName());
            ins.setProvinceCode(item.getInsuredList().get(i).getProvinceCode());
            ins.setCityName(item.getInsuredList().get(i).getCityName());
            ins.setCityCode(item.getInsuredList().get(i).getCityCode());
            ins.setDistrictName(item.getInsuredList().get(i).getDistrictName());
            ins.setDistrictCode(item.getInsuredList().get(i).getDistrictCode());

            insured.add(ins);
        }
        insure.setInsuredList(insured);
        return insure;
    }

    /**
     * item.getFeeRecord() must be non-null. Only the fee fields listed are copied into the new
     * record.
     */
    public static ResInsure getResInsure(ResOrderItem item) {
        ResInsure insure = new ResInsure();
        // Copies the order number and status, both payment numbers, the total premium, and the
        // sign-stage, upload and signature flags together with their URLs.
        insure.setOrderNo(item.getOrderNo());
        insure.setOrderStatus((item.getOrderStatus()));
        insure.setPaymentNoCI(item.getPaymentNoCI());
        insure.setPaymentNoBI(item.getPaymentNoBI());
        insure.setSumPremium(item.getSumPremium());
        insure.setApplySignStageFlag(item.getApplySignStageFlag());
        insure.setApplySignStageUrl(item.getApplySignStageUrl());
        insure.setAppInfoUploadFlag(item.getAppInfoUploadFlag());
        insure.setAppInfoUploadUrl(item.getAppInfoUploadUrl());
        insure.setSignatureShow(item.getSignatureShow());
        insure.setSignatureUrl(item.getSignatureUrl());
        // A new FeeRecord is filled with nine fields: check code, create date, fee amount and its
        // tax, pay application number, payment end date, plate number, SMS address and payment
        // way.
        FeeRecord fee = new FeeRecord();
        fee.setCheckCode(item.getFeeRecord().getCheckCode());
        fee.setCreateDate(item.getFeeRecord().getCreateDate());
        fee.setFeeAmount(item.getFeeRecord().getFeeAmount());
        fee.setFeeAmountTax(item.getFeeRecord().getFeeAmountTax());
        fee.setPayappNo(item.getFeeRecord().getPayappNo());
        fee.setPaymentEndDate(item.getFeeRecord().getPaymentEndDate());
        fee.setPlateNo(item.getFeeRecord().getPlateNo());
        fee.setSmsAddress(item.getFeeRecord().getSmsAddress());
        fee.setPaymentWay(item.getFeeRecord().getPaymentWay());
        insure.setFeeRecord(fee);
        return insure;
    }

    /**
     * Finds the area whose code equals plateNo exactly and stores its code, name, licence prefix
     * and fee flag in "car". The first match wins. A null or empty plateNo, or no match, leaves
     * the stored values unchanged. getAreas() must be non-null when plateNo is non-empty.
     */
    public static void setArea(ResArea resArea, String plateNo, Context mActivity) {
        Log.e("url_area", "setArea: ");
        // The guard comes before any use of resArea, so a null resArea is only reached when
        // plateNo is non-empty.
        if (plateNo != null && !"".equals(plateNo)) {
            for (Area area : resArea.getAreas()) {
                // plateNo is the object equals is called on, so an area with a null code just
                // fails to match and nothing throws.
                if (plateNo.equals(area.getAreaCode())) {
                    Log.e("url_area", "setArea: " + area.getAreaCode());
                    PreferenceUtil.getInstance(mActivity, "car").setPrefString("areacode", area.getAreaCode());
                    PreferenceUtil.getInstance(mActivity, "car").setPrefString("areaname", area.getAreaCName());
                    PreferenceUtil.getInstance(mActivity, "car").setPrefString("abbreviation", area.getLicensePrefix());
                    PreferenceUtil.getInstance(mActivity, "car").setPrefString("areafee", area.getFeeChangeFlag());
                    break;
                }
            }
        }
    }

    /**
     * Returns "" when no account has been saved.
     */
    public static String Account(){
       // Reads through AppContext.getInstance() rather than a caller's context, from the
       // "useraccount" key that both saveUserInfo overloads write.
       return PreferenceUtil.getInstance(AppContext.getInstance(),"user").getPrefString("useraccount","");
    }

}
