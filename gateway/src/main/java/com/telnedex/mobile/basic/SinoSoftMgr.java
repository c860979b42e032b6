/*
 * Declares the gateway's calls as one interface. Each method takes a request object or raw Strings
 * plus a url, usually with a LogRecordInfo. It returns a typed response, a List, an untyped Map, a
 * String or nothing. No fields or default methods are declared, so the interface holds no shared
 * state and sets no call order; any sequencing lives in implementers and callers. Every member is
 * abstract, so adding or changing a signature breaks every implementing class until that class is
 * updated. Several request and response types are shared by more than one method, so editing such
 * a type touches each method that names it.
 */
package com.telnedex.mobile.basic;

import com.telnedex.mdr.api.model.LogRecordInfo;
import com.telnedex.mobile.account.request.ReqAccountCertified;
import com.telnedex.mobile.account.response.ResCertified;
import com.telnedex.mobile.basic.request.BizNocarReflowReqDto;
import com.telnedex.mobile.basic.request.CompanyCarmInfo;
import com.telnedex.mobile.basic.request.NocarRefundReflowReqDto;
import com.telnedex.mobile.basic.request.ReqAccidentArea;
import com.telnedex.mobile.basic.request.ReqAccidentInsure;
import com.telnedex.mobile.basic.request.ReqAccidentItem;
import com.telnedex.mobile.basic.request.ReqAccidentLand;
import com.telnedex.mobile.basic.request.ReqAccidentList;
import com.telnedex.mobile.basic.request.ReqAccidentOrder;
import com.telnedex.mobile.basic.request.ReqAccidentStatus;
import com.telnedex.mobile.basic.request.ReqAppInfoUpload;
import com.telnedex.mobile.basic.request.ReqArea;
import com.telnedex.mobile.basic.request.ReqBeforeQurey;
import com.telnedex.mobile.basic.request.ReqBodyDateReflow;
import com.telnedex.mobile.basic.request.ReqBrokerageRegulation;
import com.telnedex.mobile.basic.request.ReqCarMdrDto;
import com.telnedex.mobile.basic.request.ReqCarQuoteTaskInfo;
import com.telnedex.mobile.basic.request.ReqCheckPay;
import com.telnedex.mobile.basic.request.ReqCheckTraffic;
import com.telnedex.mobile.basic.request.ReqCollectIdcard;
import com.telnedex.mobile.basic.request.ReqCouponPayRegulation;
import com.telnedex.mobile.basic.request.ReqCouponRegulation;
import com.telnedex.mobile.basic.request.ReqCustomVehicleInfo;
import com.telnedex.mobile.basic.request.ReqEPolicyDto;
import com.telnedex.mobile.basic.request.ReqGetBrokerageBranchs;
import com.telnedex.mobile.basic.request.ReqGetCaicPayUrl;
import com.telnedex.mobile.basic.request.ReqGetChannelProportion;
import com.telnedex.mobile.basic.request.ReqGetVatFlag;
import com.telnedex.mobile.basic.request.ReqGpicApplyBuy;
import com.telnedex.mobile.basic.request.ReqGpicNotifyQuery;
import com.telnedex.mobile.basic.request.ReqIdValid;
import com.telnedex.mobile.basic.request.ReqInsure;
import com.telnedex.mobile.basic.request.ReqIntegralRegulation;
import com.telnedex.mobile.basic.request.ReqKindProject;
import com.telnedex.mobile.basic.request.ReqLand;
import com.telnedex.mobile.basic.request.ReqOccupationClass;
import com.telnedex.mobile.basic.request.ReqOederStatus;
import com.telnedex.mobile.basic.request.ReqOrderItem;
import com.telnedex.mobile.basic.request.ReqPartner;
import com.telnedex.mobile.basic.request.ReqPartnerDifference;
import com.telnedex.mobile.basic.request.ReqPayType;
import com.telnedex.mobile.basic.request.ReqPremiumService;
import com.telnedex.mobile.basic.request.ReqProduct;
import com.telnedex.mobile.basic.request.ReqQueryAchievementDetails;
import com.telnedex.mobile.basic.request.ReqQueryMyAllowance;
import com.telnedex.mobile.basic.request.ReqQueryMyGrade;
import com.telnedex.mobile.basic.request.ReqQueryOrder;
import com.telnedex.mobile.basic.request.ReqQueryOrderList;
import com.telnedex.mobile.basic.request.ReqQueryPersonInfo;
import com.telnedex.mobile.basic.request.ReqQueryPlatformInfo;
import com.telnedex.mobile.basic.request.ReqQuotation;
import com.telnedex.mobile.basic.request.ReqQuotationItem;
import com.telnedex.mobile.basic.request.ReqQuotationPayment;
import com.telnedex.mobile.basic.request.ReqRedisDto;
import com.telnedex.mobile.basic.request.ReqReminder;
import com.telnedex.mobile.basic.request.ReqRenewKind;
import com.telnedex.mobile.basic.request.ReqRevokeOrder;
import com.telnedex.mobile.basic.request.ReqRoleMenu;
import com.telnedex.mobile.basic.request.ReqSaveCarQuote;
import com.telnedex.mobile.basic.request.ReqSaveServiceConfigs;
import com.telnedex.mobile.basic.request.ReqShopStatisDto;
import com.telnedex.mobile.basic.request.ReqSpecialAgreement;
import com.telnedex.mobile.basic.request.ReqUpCarQuote;
import com.telnedex.mobile.basic.request.ReqUploadImg;
import com.telnedex.mobile.basic.request.ReqVehicleInfo;
import com.telnedex.mobile.basic.request.ReqVehicleModel;
import com.telnedex.mobile.basic.request.ReqVehicleTraffic;
import com.telnedex.mobile.basic.request.ReqVipAddPayment;
import com.telnedex.mobile.basic.request.ReqVipPayment;
import com.telnedex.mobile.basic.request.ShareCollectInfoDto;
import com.telnedex.mobile.basic.request.ShareContentReqDto;
import com.telnedex.mobile.basic.request.ShortUrlDto;
import com.telnedex.mobile.basic.request.WithdrawExtDto;
import com.telnedex.mobile.basic.response.PayKey;
import com.telnedex.mobile.basic.response.ResAccidentArea;
import com.telnedex.mobile.basic.response.ResAccidentInsure;
import com.telnedex.mobile.basic.response.ResAccidentItem;
import com.telnedex.mobile.basic.response.ResAccidentLand;
import com.telnedex.mobile.basic.response.ResAccidentList;
import com.telnedex.mobile.basic.response.ResAccidentOrder;
import com.telnedex.mobile.basic.response.ResAccidentStatus;
import com.telnedex.mobile.basic.response.ResAppInfoUpload;
import com.telnedex.mobile.basic.response.ResArea;
import com.telnedex.mobile.basic.response.ResAreaWeb;
import com.telnedex.mobile.basic.response.ResBeforeQurey;
import com.telnedex.mobile.basic.response.ResBrokerageRegulation;
import com.telnedex.mobile.basic.response.ResCarQuoteTaskInfo;
import com.telnedex.mobile.basic.response.ResCheckPay;
import com.telnedex.mobile.basic.response.ResCheckTraffic;
import com.telnedex.mobile.basic.response.ResCollectIdcard;
import com.telnedex.mobile.basic.response.ResCouponPayRegulation;
import com.telnedex.mobile.basic.response.ResCouponRegulation;
import com.telnedex.mobile.basic.response.ResCustomVehicleInfo;
import com.telnedex.mobile.basic.response.ResDateReflow;
import com.telnedex.mobile.basic.response.ResGetBrokerageBranchs;
import com.telnedex.mobile.basic.response.ResGetCaicPayUrl;
import com.telnedex.mobile.basic.response.ResGetChannelProportion;
import com.telnedex.mobile.basic.response.ResGetVatFlag;
import com.telnedex.mobile.basic.response.ResGpicNotifyQuery;
import com.telnedex.mobile.basic.response.ResIdValid;
import com.telnedex.mobile.basic.response.ResInsure;
import com.telnedex.mobile.basic.response.ResIntegralRegulation;
import com.telnedex.mobile.basic.response.ResKindProject;
import com.telnedex.mobile.basic.response.ResLand;
import com.telnedex.mobile.basic.response.ResOccupationClass;
import com.telnedex.mobile.basic.response.ResOrderItem;
import com.telnedex.mobile.basic.response.ResOrderStatus;
import com.telnedex.mobile.basic.response.ResPartner;
import com.telnedex.mobile.basic.response.ResPartnerDifference;
import com.telnedex.mobile.basic.response.ResPayType;
import com.telnedex.mobile.basic.response.ResPreUnderWriting;
import com.telnedex.mobile.basic.response.ResPremiumService;
import com.telnedex.mobile.basic.response.ResProduct;
import com.telnedex.mobile.basic.response.ResQueryAchievementDetails;
import com.telnedex.mobile.basic.response.ResQueryCompanyCarmInfo;
import com.telnedex.mobile.basic.response.ResQueryMyAllowance;
import com.telnedex.mobile.basic.response.ResQueryMyGrade;
import com.telnedex.mobile.basic.response.ResQueryOrder;
import com.telnedex.mobile.basic.response.ResQueryOrderList;
import com.telnedex.mobile.basic.response.ResQueryPersonInfo;
import com.telnedex.mobile.basic.response.ResQueryPlatformInfo;
import com.telnedex.mobile.basic.response.ResQuotation;
import com.telnedex.mobile.basic.response.ResQuotationItem;
import com.telnedex.mobile.basic.response.ResQuotationPayment;
import com.telnedex.mobile.basic.response.ResRedisDto;
import com.telnedex.mobile.basic.response.ResRenewKind;
import com.telnedex.mobile.basic.response.ResRevokeOrder;
import com.telnedex.mobile.basic.response.ResRoleMenu;
import com.telnedex.mobile.basic.response.ResSaveCarQuote;
import com.telnedex.mobile.basic.response.ResSaveServiceConfigs;
import com.telnedex.mobile.basic.response.ResShareCollectInfo;
import com.telnedex.mobile.basic.response.ResShopStatisDto;
import com.telnedex.mobile.basic.response.ResSpecialAgreement;
import com.telnedex.mobile.basic.response.ResUpCarQuote;
import com.telnedex.mobile.basic.response.ResVehicleInfo;
import com.telnedex.mobile.basic.response.ResVehicleModel;
import com.telnedex.mobile.basic.response.ResVehicleTraffics;
import com.telnedex.mobile.basic.response.ResVipAddPayment;
import com.telnedex.mobile.basic.response.ResVipPayment;

import java.util.List;
import java.util.Map;

/**
 * Contract for the SinoSoft operations. Every method declares throws Exception, so every caller
 * must catch or propagate a checked Exception. Most methods take the service's base URL as url
 * plus a LogRecordInfo. Methods that leave out LogRecordInfo get no log record from the caller.
 */
public abstract interface SinoSoftMgr {
	/**
	 * The only method whose request and response types come from the account package rather than
	 * basic.request and basic.response, so changes to those account types reach this interface
	 * only here.
	 */
	public abstract ResCertified accountCertified(ReqAccountCertified reqAccountCertified, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Takes the same ReqArea as reqArea and reqNoCarAreaByPower. This one and reqNoCarAreaByPower
	 * return ResAreaWeb, while reqArea returns ResArea. A change to ReqArea affects all three.
	 */
	public abstract ResAreaWeb reqAreaWeb(ReqArea reqArea, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * The only method that returns ResArea, so ResArea can change without affecting any other
	 * member. ReqArea, its input, is shared with two other methods.
	 */
	public abstract ResArea reqArea(ReqArea reqArea, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqQueryPersonInfo and ResQueryPersonInfo appear in no other signature here.
	 */
	public abstract ResQueryPersonInfo reqQueryPersonInfo(ReqQueryPersonInfo reqQueryPersonInfo, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqBeforeQurey and ResBeforeQurey are used by this method alone; keep the type names exactly
	 * as spelled when referring to them.
	 */
	public abstract ResBeforeQurey reqBeforeQurey(ReqBeforeQurey reqBeforeQurey, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqQuotation is the input here and for reqPreUnderWriting, so a field added to it for this
	 * call is also visible to the other one.
	 */
	public abstract ResQuotation reqQuotation(ReqQuotation reqQuotation, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqQuotationItem is separate from ReqQuotation, so a quotation request built for
	 * reqQuotation cannot be passed here.
	 */
	public abstract ResQuotationItem reqQuotationItem(ReqQuotationItem reqQuotationItem, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqQuotationPayment and ResQuotationPayment belong to this method alone.
	 */
	public abstract ResQuotationPayment reqQuotationPayment(ReqQuotationPayment reqQuotationPayment, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * The parameter list and return type match reqGetCarQuoteList exactly, so swapping a call
	 * between the two still compiles and only the chosen implementation tells them apart.
	 */
	public abstract ResQueryOrderList queryOrderList(ReqQueryOrderList reqQueryOrderList, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Shares both its request and its response type with queryOrderList, so a change to
	 * ReqQueryOrderList or ResQueryOrderList affects both methods.
	 */
	public abstract ResQueryOrderList reqGetCarQuoteList(ReqQueryOrderList reqQueryOrderList, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Returns ResQueryOrder, a different type from the ResQueryOrderList of queryOrderList, so the
	 * two results are not interchangeable.
	 */
	public abstract ResQueryOrder reqQueryOrder(ReqQueryOrder reqQueryOrder, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Takes the same ReqQuotation as reqQuotation, so one quotation request object can be passed
	 * to either method.
	 */
	public abstract ResPreUnderWriting reqPreUnderWriting(ReqQuotation reqQuotation, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqLand and ResLand are not used elsewhere; the accident family has its own ReqAccidentLand
	 * and ResAccidentLand.
	 */
	public abstract ResLand reqLand(ReqLand reqLand, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqOccupationClass and ResOccupationClass appear in this signature only.
	 */
	public abstract ResOccupationClass reqOccupationClass(ReqOccupationClass reqOccupationClass, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqPartner and ResPartner are distinct from the types of reqPartnerDifference, so neither
	 * method's objects can be passed to the other.
	 */
	public abstract ResPartner reqPartner(ReqPartner reqPartner, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Has its own ReqPartnerDifference and ResPartnerDifference pair, used nowhere else here.
	 */
	public abstract ResPartnerDifference reqPartnerDifference(ReqPartnerDifference reqPartnerDifference, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqCheckTraffic is also the input of reqTrafficGroup, but this method returns
	 * ResCheckTraffic, while that one returns ResVehicleTraffics.
	 */
	public abstract ResCheckTraffic reqCheckTraffic(ReqCheckTraffic reqCheckTraffic, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqInsure and ResInsure are separate from the accident family's ReqAccidentInsure and
	 * ResAccidentInsure.
	 */
	public abstract ResInsure reqInsure(ReqInsure reqInsure, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqVehicleModel and ResVehicleModel appear in this signature only.
	 */
	public abstract ResVehicleModel reqVehicleModel(ReqVehicleModel reqVehicleModel, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqVehicleInfo and ResVehicleInfo are distinct from ReqCustomVehicleInfo and
	 * ResCustomVehicleInfo, used by resCustomVehicleInfo.
	 */
	public abstract ResVehicleInfo reqVehicleInfo(ReqVehicleInfo reqVehicleInfo, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Returns ResVehicleTraffics, which reqTrafficGroup also returns, so a change to that response
	 * type affects both methods even though their request types differ.
	 */
	public abstract ResVehicleTraffics reqVehicleTraffic(ReqVehicleTraffic reqVehicleTraffic, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqRevokeOrder and ResRevokeOrder are used by this method alone.
	 */
	public abstract ResRevokeOrder reqRevokeOrder(ReqRevokeOrder reqRevokeOrder, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqCheckPay and ResCheckPay appear in no other signature.
	 */
	public abstract ResCheckPay reqCheckPay(ReqCheckPay reqCheckPay, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Shares ReqPayType with reqPayType1. This method returns a ResPayType, while reqPayType1
	 * returns a List of PayKey, so callers unwrap the result differently.
	 */
	public abstract ResPayType reqPayType(ReqPayType reqPayType, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Takes the same ReqPayType as reqPayType but returns the PayKey list directly instead of a
	 * ResPayType wrapper.
	 */
	public abstract List<PayKey> reqPayType1(ReqPayType reqPayType, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * The request type is named ReqOederStatus and the response ResOrderStatus; search for each
	 * name exactly as written when tracing usages.
	 */
	public abstract ResOrderStatus reqOrderStatus(ReqOederStatus reqOederStatus, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqKindProject and ResKindProject appear in this signature only.
	 */
	public abstract ResKindProject reqKindProject(ReqKindProject reqKindProject, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqRenewKind and ResRenewKind are used by this method alone.
	 */
	public abstract ResRenewKind reqRenewKind(ReqRenewKind reqRenewKind, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqCollectIdcard and ResCollectIdcard appear in no other signature here.
	 */
	public abstract ResCollectIdcard reqCollectIdcard(ReqCollectIdcard reqCollectIdcard, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqIdValid and ResIdValid belong to this method only.
	 */
	public abstract ResIdValid reqIdValid(ReqIdValid reqIdValid, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqOrderItem and ResOrderItem are separate from the accident family's ReqAccidentItem and
	 * ResAccidentItem.
	 */
	public abstract ResOrderItem reqOrderItem(ReqOrderItem reqOrderItem, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * The parameter list and return type match reqProduct exactly, so a caller can swap the two
	 * without a compile error and only the implementation distinguishes them.
	 */
	public abstract ResProduct reqNoCarProduct(ReqProduct reqProduct, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * The signature matches reqAreaWeb exactly, so the compiler cannot catch a call made to the
	 * wrong one of the two.
	 */
	public abstract ResAreaWeb reqNoCarAreaByPower(ReqArea reqArea, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqPremiumService and ResPremiumService appear in this signature only.
	 */
	public abstract ResPremiumService reqPremiumService(ReqPremiumService reqPremiumService, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Shares both ReqProduct and ResProduct with reqNoCarProduct, so a change to either type
	 * affects both methods.
	 */
	public abstract ResProduct reqProduct(ReqProduct reqProduct, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Unlike most methods here, this one takes no LogRecordInfo.
	 */
	public abstract ResRedisDto reqReadOrWriteRedis(ReqRedisDto reqRedisDto, String url) throws Exception;

	/**
	 * ReqVipAddPayment and ResVipAddPayment are distinct from the types of reqVipPayment, so
	 * neither method's objects can be passed to the other.
	 */
	public abstract ResVipAddPayment reqVipAddPayment(ReqVipAddPayment reqVipAddPayment, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Has its own ReqVipPayment and ResVipPayment pair, used nowhere else here.
	 */
	public abstract ResVipPayment reqVipPayment(ReqVipPayment reqVipPayment, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqIntegralRegulation and ResIntegralRegulation appear in this signature only.
	 */
	public abstract ResIntegralRegulation reqIntegralRegulation(ReqIntegralRegulation reqIntegralRegulation, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Takes the reflow payload as a raw String instead of a typed request. It returns an untyped
	 * Map, so the compiler checks neither the input format nor the keys of the result.
	 */
	public abstract Map<String, Object> doAccountReflow(String reflowData, String url) throws Exception;

	/**
	 * ReqCouponPayRegulation is a different type from the ReqCouponRegulation of
	 * reqCouponRegulation, so the two coupon calls cannot share a request object.
	 */
	public abstract ResCouponPayRegulation reqCouponPayRegulation(ReqCouponPayRegulation reqCouponPayRegulation, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqBrokerageRegulation and ResBrokerageRegulation are separate from the types of
	 * getBrokerageBranchs, which returns a List instead.
	 */
	public abstract ResBrokerageRegulation reqBrokerageRegulation(ReqBrokerageRegulation reqBrokerageRegulation, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqRoleMenu and ResRoleMenu are used by this method alone.
	 */
	public abstract ResRoleMenu reqRoleH5Menu(ReqRoleMenu reqRoleMenu, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * The signature matches reqQueryBasicConfig exactly, so swapping calls between the two
	 * compiles unchanged.
	 */
	public abstract ResSpecialAgreement reqSpecialAgreement(ReqSpecialAgreement reqSpecialAgreement, String url, LogRecordInfo logRecordInfo) throws Exception;
	
	/**
	 * Shares ReqSpecialAgreement and ResSpecialAgreement with reqSpecialAgreement, so a change to
	 * either type affects both methods.
	 */
	public abstract ResSpecialAgreement reqQueryBasicConfig(ReqSpecialAgreement reqSpecialAgreement, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Takes the base URL as url and no LogRecordInfo. The
	 * result is an untyped Map.
	 */
	public abstract Map<String, Object> reqEPolicyDownload(ReqEPolicyDto reqEPolicyDto, String url) throws Exception;

	/**
	 * ReqCouponRegulation and ResCouponRegulation belong to this method only.
	 */
	public abstract ResCouponRegulation reqCouponRegulation(ReqCouponRegulation reqCouponRegulation, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqAppInfoUpload and ResAppInfoUpload appear in this signature only.
	 */
	public abstract ResAppInfoUpload reqAppInfoUpload(ReqAppInfoUpload reqAppInfoUpload, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * The reqAccident methods use separate Accident request and response types. Passing a general
	 * type such as ReqArea or ReqLand here does not compile.
	 */
	public abstract ResAccidentArea reqAccidentArea(ReqAccidentArea reqAccidentArea, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqAccidentInsure and ResAccidentInsure are not shared with reqInsure.
	 */
	public abstract ResAccidentInsure reqAccidentInsure(ReqAccidentInsure reqAccidentInsure, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqAccidentItem and ResAccidentItem are used by this method alone.
	 */
	public abstract ResAccidentItem reqAccidentItem(ReqAccidentItem reqAccidentItem, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqAccidentList and ResAccidentList appear in no other signature.
	 */
	public abstract ResAccidentList reqAccidentList(ReqAccidentList reqAccidentList, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqAccidentLand and ResAccidentLand are separate from the ReqLand and ResLand of reqLand.
	 */
	public abstract ResAccidentLand reqAccidentLand(ReqAccidentLand reqAccidentLand, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqAccidentOrder and ResAccidentOrder belong to this method only.
	 */
	public abstract ResAccidentOrder reqAccidentOrder(ReqAccidentOrder reqAccidentOrder, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqAccidentStatus and ResAccidentStatus are distinct from the ReqOederStatus and
	 * ResOrderStatus of reqOrderStatus.
	 */
	public abstract ResAccidentStatus reqAccidentStatus(ReqAccidentStatus reqAccidentStatus, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * This query and the next two take only the request and the URL, with no LogRecordInfo.
	 */
	public abstract ResQueryMyAllowance reqQueryMyAllowance(ReqQueryMyAllowance reqQueryMyAllowance, String url) throws Exception;

	/**
	 * ReqQueryMyGrade and ResQueryMyGrade are used by this method alone.
	 */
	public abstract ResQueryMyGrade reqQueryMyGrade(ReqQueryMyGrade reqQueryMyGrade, String url) throws Exception;

	/**
	 * ReqQueryAchievementDetails and ResQueryAchievementDetails appear in this signature only.
	 */
	public abstract ResQueryAchievementDetails reqQueryAchievementDetails(ReqQueryAchievementDetails reqQueryAchievementDetails, String url) throws Exception;

	/**
	 * ReqGetVatFlag and ResGetVatFlag belong to this method only.
	 */
	public abstract ResGetVatFlag reqGetVatFlag(ReqGetVatFlag reqGetVatFlag, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Returns nothing, so an implementation can report failure to the caller only by throwing.
	 */
	public abstract void reqUploadImg(ReqUploadImg reqUploadImg, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Takes the ReqCheckTraffic used by reqCheckTraffic but returns ResVehicleTraffics, the type
	 * that reqVehicleTraffic returns.
	 */
	public abstract ResVehicleTraffics reqTrafficGroup(ReqCheckTraffic reqCheckTraffic, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ResUpCarQuote is also the return type of reqNewCarQuote and reqSaveShareInfo, so a change to
	 * it affects all three methods.
	 */
	public abstract ResUpCarQuote reqUpCarQuote(ReqUpCarQuote reqUpCarQuote, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Shares ReqUpCarQuote and ResUpCarQuote with reqUpCarQuote.
	 */
	public abstract ResUpCarQuote reqNewCarQuote(ReqUpCarQuote reqUpCarQuote, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * The signature matches reqUpdateCarQuoteImg exactly, so the compiler cannot tell a
	 * misdirected call between them.
	 */
	public abstract ResSaveCarQuote reqSaveCarQuoteInfo(ReqSaveCarQuote reqSaveCarQuote, String url, LogRecordInfo logRecordInfo) throws Exception;
	
	/**
	 * Shares ReqSaveCarQuote and ResSaveCarQuote with reqSaveCarQuoteInfo.
	 */
	public abstract ResSaveCarQuote reqUpdateCarQuoteImg(ReqSaveCarQuote reqSaveCarQuote, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Returns ResUpCarQuote, the same response type as reqUpCarQuote, and takes no LogRecordInfo.
	 * reqGetCollectInfo takes the same ShareCollectInfoDto.
	 */
	public abstract ResUpCarQuote reqSaveShareInfo(ShareCollectInfoDto shareCollectInfoDto, String url) throws Exception;

	/**
	 * Takes the same ShareCollectInfoDto as reqSaveShareInfo but returns ResShareCollectInfo
	 * rather than ResUpCarQuote, so the two results are handled differently.
	 */
	public abstract ResShareCollectInfo reqGetCollectInfo(ShareCollectInfoDto shareCollectInfoDto, String url) throws Exception;

	/**
	 * ReqGpicNotifyQuery and ResGpicNotifyQuery are used by this method alone. reqGpicApplyBuy has
	 * its own request type and returns nothing.
	 */
	public abstract ResGpicNotifyQuery reqGpicNotifyQuery(ReqGpicNotifyQuery reqGpicNotifyQuery, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * getShortUrl and getLongUrl both take a ShortUrlDto and return a plain String. Neither takes
	 * a LogRecordInfo.
	 */
	public abstract String getShortUrl(ShortUrlDto shortUrlDto, String url) throws Exception;

	/**
	 * Has the same parameter and return types as getShortUrl, so swapping the two calls still
	 * compiles and the String result gives no hint of which method produced it.
	 */
	public abstract String getLongUrl(ShortUrlDto shortUrlDto, String url) throws Exception;

	/**
	 * Shares ReqGetCaicPayUrl and ResGetCaicPayUrl with reqGetCaicPayUrl.
	 */
	public abstract ResGetCaicPayUrl reqSendSmsCode(ReqGetCaicPayUrl reqGetCaicPayUrl, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * The signature matches reqSendSmsCode exactly, so a change to ReqGetCaicPayUrl or
	 * ResGetCaicPayUrl affects both methods.
	 */
	public abstract ResGetCaicPayUrl reqGetCaicPayUrl(ReqGetCaicPayUrl reqGetCaicPayUrl, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Returns void like reqUploadImg, so failure reaches the caller only as an exception.
	 */
	public abstract void reqGpicApplyBuy(ReqGpicApplyBuy reqGpicApplyBuy, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Returns an untyped Map and takes no LogRecordInfo.
	 */
	public abstract Map<String, Object> reqGiveInterest(ShareContentReqDto shareContentReqDto, String url) throws Exception;

	/**
	 * nocarReflow and nocarRefundReflow both return untyped Maps, so their result keys are not
	 * checked by the compiler.
	 */
	public abstract Map<String, Object> nocarReflow(BizNocarReflowReqDto bizNocarReflowReqDto, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Takes a NocarRefundReflowReqDto, a different type from the BizNocarReflowReqDto of
	 * nocarReflow, so the two reflow calls cannot share a request object.
	 */
	public abstract Map<String, Object> nocarRefundReflow(NocarRefundReflowReqDto netCarReflowReqDto, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Same shape as sendPost2 with an extra private_ argument. Both return void, so a caller learns
	 * that a post failed only through a thrown exception.
	 */
	public abstract void sendPost2_gm(String url, String param, String token, String private_) throws Exception;

	/**
	 * Takes only Strings for url, param and token, with no request object and no LogRecordInfo, so
	 * the caller has to build the param payload.
	 */
	public abstract void sendPost2(String url, String param, String token) throws Exception;

	/**
	 * ReqSaveServiceConfigs and ResSaveServiceConfigs appear in this signature only, even though
	 * the parameter name drops the Req prefix.
	 */
	public abstract ResSaveServiceConfigs saveServiceConfigs(ReqSaveServiceConfigs saveServiceConfigs, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * The result is an untyped Map rather than a response type.
	 */
	public abstract Map<String, Object> reqSaveCarMdr(ReqCarMdrDto reqCarMdrDto, String url, LogRecordInfo logRecordInfo) throws Exception;
	
	/**
	 * ReqGetChannelProportion and ResGetChannelProportion belong to this method only.
	 */
	public abstract ResGetChannelProportion reqGetChannelProportion(ReqGetChannelProportion reqGetChannelProportion, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * The return type is ReqReminder, the same type as the argument, not a response type.
	 */
	public abstract ReqReminder reqReminderWeb(ReqReminder req, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Returns a List of ResGetBrokerageBranchs rather than a single response object.
	 */
	public abstract List<ResGetBrokerageBranchs> getBrokerageBranchs(ReqGetBrokerageBranchs reqGetBrokerageBranchs, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * ReqCarQuoteTaskInfo and ResCarQuoteTaskInfo are used by this method alone.
	 */
	public abstract ResCarQuoteTaskInfo reqCarQuoteTaskInfo(ReqCarQuoteTaskInfo reqCarQuoteTaskInfo, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Takes no LogRecordInfo and returns an untyped Map.
	 */
	public abstract Map<String, Object> reqUpdateWithdrawExt(WithdrawExtDto withdrawExtDto, String url) throws Exception;

	/**
	 * Takes no LogRecordInfo.
	 */
	public abstract ResShopStatisDto getShopStatis(ReqShopStatisDto reqShopStatisDto, String url) throws Exception;
	
	/**
	 * createdOnlineUser and getOnlineToken take the JSON body and the URL (and a secret), take no
	 * LogRecordInfo, and return untyped Maps.
	 */
	public abstract Map<String, Object> createdOnlineUser(String requestJson ,String url, String secret) throws Exception;
	
	/**
	 * Unlike createdOnlineUser, takes no secret argument, only the JSON body and the url.
	 */
	public abstract Map<String, Object> getOnlineToken(String requestJson, String url) throws Exception;
	
	/**
	 * Takes a ReqCustomVehicleInfo and returns ResCustomVehicleInfo; neither type appears in any
	 * other signature.
	 */
	public abstract ResCustomVehicleInfo resCustomVehicleInfo(ReqCustomVehicleInfo reqCustomVehicleInfo, String url, LogRecordInfo logRecordInfo) throws Exception;
	
	/**
	 * ReqQueryPlatformInfo and ResQueryPlatformInfo belong to this method only.
	 */
	public abstract ResQueryPlatformInfo resQueryPlatformInfo(ReqQueryPlatformInfo reqQueryPlatformInfo, String url, LogRecordInfo logRecordInfo) throws Exception;

	/**
	 * Unlike doAccountReflow, nocarReflow and nocarRefundReflow, this method returns a typed
	 * ResDateReflow, so the compiler checks how callers read its result.
	 */
	public abstract ResDateReflow zaDateReflow(ReqBodyDateReflow reqBodyDateReflow, String url, LogRecordInfo logRecordInfo) throws Exception;
	
	/**
	 * Takes a CompanyCarmInfo from the request package and returns ResQueryCompanyCarmInfo.
	 */
	public abstract ResQueryCompanyCarmInfo resQueryCompanyCarmInfo(CompanyCarmInfo companyCarmInfo, String url, LogRecordInfo logRecordInfo) throws Exception;
}
