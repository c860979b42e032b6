package com.telnedex.mobile.basic;

import com.telnedex.common.gateway.Req;
import com.telnedex.mobile.basic.request.ReqAccidentLand;
import com.telnedex.mobile.basic.request.ReqLand;
import com.telnedex.mobile.basic.request.ReqUploadImg;
import com.telnedex.mobile.basic.request.ShareContentReqDto;
import com.telnedex.mobile.basic.response.ResCodeStatus;
import com.telnedex.mobile.basic.response.ResOrderItem;

import java.util.List;

/**
 * Most operations take the generic Req and return Object, so nothing at compile time ties a
 * request to its response type. Only procReqUploadImg, procReqLand and procReqAccidentLand take a
 * concrete request class. The helpers near the end return void or ResCodeStatus instead.
 */
public interface BasicMgr {

    /**
     * proc104.PROC_MODULECONFIG.reqEngage 绑定车牌,采购提交
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqEngage(Req paramReq) throws Exception;

    /**
     * proc21.PROC_MODULECONFIG.reqGetNotice 获取系统公告，广告等,不需要鉴权
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqGetNotice(Req paramReq) throws Exception;

    /**
     * proc21.PROC_MODULECONFIG.reqgetPromptMessage 获取banner信息，不需要鉴权
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqgetPromptMessage(Req paramReq) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqRoleMenu 获取用户角色下的菜单
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqRoleMenu(Req paramReq) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqProduct 产品列表配置
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqProduct(Req paramReq) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqKindProject 险种配置
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqKindProject(Req paramReq) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqKindProject 险种配置
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqKindProjectWeb(Req paramReq) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqRenewKind 险种续保配置
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqRenewKind(Req paramReq) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqHomePageConfig 首页配置
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqHomePageConfig(Req paramReq) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqUploadImg 微信上传图片
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqUploadImg(ReqUploadImg paramReq) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqAccident 微信查询报案列表,查询
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqAccident(Req paramReq) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqShareOrder 微信分享,创建海报
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqShareOrder(Req paramReq) throws Exception;

    /**
     * 微信 查询常用地区（Web）
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqAreaWeb(Req paramReq) throws Exception;

    /**
     * 微信 查询常用地区
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqArea(Req paramReq) throws Exception;

    /**
     * 查询职业类别
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqOccupationClass(Req paramReq) throws Exception;

    /**
     * 报价配置使用
     * 获取无车险落地化配置项
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqNewCarQuote(Req paramReq) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqAccidentItem 微信 查询多条报案（Web）
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqAccidentItem(Req paramReq) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqAccidentArea 微信 查询常用地区
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqAccidentArea(Req paramReq) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqShopStatis 获取我的销售额和门店信息(三期，微信接口 ）
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqGetShopStatis(Req paramReq) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqCarQuoteTask ocr与标的车地址，车架号对比
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqCarQuoteTask(Req paramReq) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqTaxDocument 税务资料配置
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqTaxDocument(Req paramReq) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqSpecialAgreement 获取福利待遇专项协议
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqSpecialAgreement(Req paramReq) throws Exception;

    /**
     * 微信苹果(MD投保，续保)应用审核人员上传图片
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqAppInfoUpload(Req paramReq) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqGetPartner 查询合作伙伴
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqPartner(Req paramReq) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqPartnerDifference(微信接口，合作伙伴差量提交接口)
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqPartnerDifference(Req paramReq) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqAccidentStatus（微信接口，车险二期，外链公众号接口）
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqAccidentStatus(Req paramReq) throws Exception;

    Object procReqShareQr(Req paramReq) throws Exception;


    /**
     * proc104.PROC_CARQUOTE.reqServiceOrderUrl 查询服务单链接（微信）
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqServiceOrderUrl(Req paramReq) throws Exception;

    /**
     * 分享海报（集约C端:车险分享文档 微信接口）
     *
     * @param paramReq ReqShareCollectInfo
     * @return
     * @throws Exception
     */
    Object procReqShareCollectInfo(Req paramReq) throws Exception;

    //====================================WEB端========================================================
    Object procReqOederStatus(Req paramReq) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqAccidentList 报案列表(Web)
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqAccidentList(Req paramReq) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqOrderItem 保单详情(Web)
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqOrderItem(Req paramReq) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqBeforeQurey 续保时查询保单信息(Web)
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqBeforeQurey(Req paramReq) throws Exception;

    Object procReqCheckTraffic(Req paramReq) throws Exception;

    Object procReqCheckTicket(Req paramReq) throws Exception;

    Object procReqPreUnderWriting(Req paramReq) throws Exception;

    Object procReqVipDetail(Req paramReq) throws Exception;

    Object procReqCheckProTwo(Req paramReq) throws Exception;

    Object procReqCheckPay(Req paramReq) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqQueryPlatformInfo 查询我的业绩数据新接口
     *
     * @param paramReq
     * @return
     * @throws Exception
     */

    Object procReqQueryPlatformInfo(Req paramReq) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqQueryPersonInfo 根据saleCode查询我在该公司的等级
     *
     * @param paramReq
     * @return
     * @throws Exception
     */

    Object procReqQueryPersonInfo(Req paramReq) throws Exception;

    /**
     * 获取业管津贴数据
     *
     * @param paramReq
     * @return
     * @throws Exception
     */

    Object procReqQueryMyAllowance(Req paramReq) throws Exception;

    /**
     * 获取我的等级详情
     *
     * @param paramReq
     * @return
     * @throws Exception
     */

    Object procReqQueryMyGrade(Req paramReq) throws Exception;

    /**
     * 获取业绩追溯详情
     *
     * @param paramReq
     * @return
     * @throws Exception
     */

    Object procReqQueryAchievementDetails(Req paramReq) throws Exception;

    Object procReqQuotationItem(Req paramReq) throws Exception;

    /**
     * 车型名称联想查询接口
     *
     * @param paramReq
     * @return
     * @throws Exception
     */

    Object procReqCustomVehicleInfoQuery(Req paramReq) throws Exception;

    /**
     * 车型名称联想查询接口
     *
     * @param paramReq
     * @return
     * @throws Exception
     */

    Object procReqVehicleInfo(Req paramReq) throws Exception;

    /**
     * 查询车型码接口
     *
     * @param paramReq
     * @return
     * @throws Exception
     */

    Object procReqVehicleModel(Req paramReq) throws Exception;

    Object procReqCollecIdcard(Req paramReq) throws Exception;

    /**
     * 查询违章车接口
     *
     * @param paramReq
     * @return
     * @throws Exception
     */

    Object procReqVehicleTraffic(Req paramReq) throws Exception;

    /**
     * 查询需要生成违章车的车接口
     *
     * @param paramReq
     * @return
     * @throws Exception
     */

    Object procReqVehicleTrafficGroup(Req paramReq) throws Exception;

    Object procReqJumpH5Url(Req paramReq) throws Exception;

    /**
     * 获取渠道机构配置方式（Web）
     *
     * @param paramReq
     * @return
     * @throws Exception
     */

    Object procReqGetChannelProportion(Req paramReq) throws Exception;

    /**
     * 获取用户基本数据配置
     *
     * @param paramReq
     * @return
     * @throws Exception
     */

    Object procReqQueryBasicConfig(Req paramReq) throws Exception;

    /**
     * 根据订单号查询订单状态
     *
     * @param paramReq
     * @return
     * @throws Exception
     */

    Object procReqQueryOrder(Req paramReq) throws Exception;

    /**
     * 查询车辆底档信息接口
     *
     * @param paramReq
     * @return
     * @throws Exception
     */

    Object procReqQueryCompanyCarmInfo(Req paramReq) throws Exception;

    Object procReqGetCarQuoteList(Req paramReq) throws Exception;

    Object procReqPayType(Req paramReq) throws Exception;

    Object procReqPremiumService(Req paramReq) throws Exception;

    Object procReqGetCollectInfo(Req paramReq) throws Exception;

    Object procReqSendSmsCode(Req paramReq) throws Exception;

    Object procReqImgConf(Req paramReq) throws Exception;

    Object procReqQuotation(Req paramReq) throws Exception;


    Object procReqQueryOrderList(Req paramReq) throws Exception;

    Object procReqRevokeOrder(Req paramReq) throws Exception;

    Object procReqGetSubaoCar(Req paramReq) throws Exception;

    Object procReqInsure(Req paramReq) throws Exception;

    Object procReqIdValid(Req paramReq) throws Exception;

    /**
     * This takes ReqLand rather than Req, so callers must build that type, and the compiler checks
     * it.
     */
    Object procReqLand(ReqLand paramReq) throws Exception;

    Object procReqSaveServiceConfigs(Req paramReq) throws Exception;

    /**
     * 查询短链地址
     *
     * @param reqGetShortUrl
     * @return
     * @throws Exception
     */
    Object procReqGetShortUrl(Req reqGetShortUrl) throws Exception;

    /**
     * 批单下载
     *
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqEPolicyDownload(Req paramReq) throws Exception;

    Object procReqGetProcessConfig(Req supplementReq) throws Exception;

    Object procReqGpicApplyBuy(Req paramReq) throws Exception;

    Object procReqGpicNotifyQuery(Req paramReq) throws Exception;

    Object procReqSaveCarQuoteInfo(Req paramReq) throws Exception;

    Object procReqSaveCarMdr(Req paramReq) throws Exception;

    /**
     * 更新报价
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqUpdateCarQuoteInfo(Req paramReq) throws Exception;

    Object procReqUpdateCarQuoteImg(Req paramReq) throws Exception;

    /**
     * The order data arrives in resOrderItem and channelOrderNo is passed separately. The method
     * returns nothing, so a thrown exception is its only failure signal.
     */
    void savePayment(ResOrderItem resOrderItem, String channelOrderNo) throws Exception;

    /**
     * toJSONString here is a String parameter, not a method call. Its value is whatever text the
     * caller already produced.
     */
    void saveOrderReport(ResOrderItem resOrderItem, String caicReportUrl, String toJSONString) throws Exception;

    /**
     * This returns a ResCodeStatus rather than Object, so callers read the outcome from that
     * status. verify is a boxed Boolean, so null is a legal argument distinct from true and false.
     */
    ResCodeStatus restartOrder(String request, String sign, Boolean verify) throws Exception;

    /**
     * This is the wider overload of restartOrder. It adds updateCarQuote and a responseStr list
     * that the caller owns. Both flags are boxed Booleans and may be passed as null.
     */
    ResCodeStatus restartOrder(String request, String sign, Boolean verify, Boolean updateCarQuote, List<String> responseStr) throws Exception;

    Object procReqReadOrWriteRedis(Req paramReq) throws Exception;

    /**
     * landCode and carQuoteNo are plain Strings, so swapping them is not caught at compile time.
     * The method is void, so failures surface only as exceptions.
     */
    void landCalculation(String landCode, String carQuoteNo, ResOrderItem item) throws Exception;
    /**
     * Like landCalculation, this returns nothing, so a caller learns of failure only through a
     * thrown exception.
     */
    void accidentLand(String landCode, String itemNo) throws Exception;

    Object procReqAccidentInsure(Req paramReq) throws Exception;

    /**
     * This takes ReqAccidentLand instead of Req, so the request type is checked at compile time,
     * unlike most operations here.
     */
    Object procReqAccidentLand(ReqAccidentLand paramReq) throws Exception;
 /**
     * 获取订单详情对象
     * @param paramReq
     * @return
     * @throws Exception
     */
    Object procReqGetOrderItem(Req paramReq) throws Exception;

    Object procReqGetCaicPayUrl(Req paramReq)throws Exception;

    Object getShareContent(ShareContentReqDto shareContentReqDto) throws Exception;
}
