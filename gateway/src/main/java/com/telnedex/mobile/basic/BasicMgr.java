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
     * @param request
     * @return
     * @throws Exception
     */
    Object procReqEngage(Req request) throws Exception;

    /**
     * proc21.PROC_MODULECONFIG.reqGetNotice 获取系统公告，广告等,不需要鉴权
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqGetNotice(Req req) throws Exception;

    /**
     * proc21.PROC_MODULECONFIG.reqgetPromptMessage 获取banner信息，不需要鉴权
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqgetPromptMessage(Req req) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqRoleMenu 获取用户角色下的菜单
     *
     * @param httpReq
     * @return
     * @throws Exception
     */
    Object procReqRoleMenu(Req httpReq) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqProduct 产品列表配置
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqProduct(Req req) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqKindProject 险种配置
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqKindProject(Req req) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqKindProject 险种配置
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqKindProjectWeb(Req req) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqRenewKind 险种续保配置
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqRenewKind(Req req) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqHomePageConfig 首页配置
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqHomePageConfig(Req req) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqUploadImg 微信上传图片
     *
     * @param jsonReq
     * @return
     * @throws Exception
     */
    Object procReqUploadImg(ReqUploadImg jsonReq) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqAccident 微信查询报案列表,查询
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqAccident(Req req) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqShareOrder 微信分享,创建海报
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqShareOrder(Req req) throws Exception;

    /**
     * 微信 查询常用地区（Web）
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqAreaWeb(Req req) throws Exception;

    /**
     * 微信 查询常用地区
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqArea(Req req) throws Exception;

    /**
     * 查询职业类别
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqOccupationClass(Req req) throws Exception;

    /**
     * 报价配置使用
     * 获取无车险落地化配置项
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqNewCarQuote(Req req) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqAccidentItem 微信 查询多条报案（Web）
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqAccidentItem(Req req) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqAccidentArea 微信 查询常用地区
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqAccidentArea(Req req) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqShopStatis 获取我的销售额和门店信息(三期，微信接口 ）
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqGetShopStatis(Req req) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqCarQuoteTask ocr与标的车地址，车架号对比
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqCarQuoteTask(Req req) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqTaxDocument 税务资料配置
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqTaxDocument(Req req) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqSpecialAgreement 获取福利待遇专项协议
     *
     * @param request
     * @return
     * @throws Exception
     */
    Object procReqSpecialAgreement(Req request) throws Exception;

    /**
     * 微信苹果(MD投保，续保)应用审核人员上传图片
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqAppInfoUpload(Req req) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqGetPartner 查询合作伙伴
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqPartner(Req req) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqPartnerDifference(微信接口，合作伙伴差量提交接口)
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqPartnerDifference(Req req) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqAccidentStatus（微信接口，车险二期，外链公众号接口）
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqAccidentStatus(Req req) throws Exception;

    Object procReqShareQr(Req request) throws Exception;


    /**
     * proc104.PROC_CARQUOTE.reqServiceOrderUrl 查询服务单链接（微信）
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqServiceOrderUrl(Req req) throws Exception;

    /**
     * 分享海报（集约C端:车险分享文档 微信接口）
     *
     * @param req ReqShareCollectInfo
     * @return
     * @throws Exception
     */
    Object procReqShareCollectInfo(Req req) throws Exception;

    //====================================WEB端========================================================
    Object procReqOederStatus(Req req) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqAccidentList 报案列表(Web)
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqAccidentList(Req req) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqOrderItem 保单详情(Web)
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqOrderItem(Req req) throws Exception;

    /**
     * proc104.PROC_CARQUOTE.reqBeforeQurey 续保时查询保单信息(Web)
     *
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqBeforeQurey(Req req) throws Exception;

    Object procReqCheckTraffic(Req request) throws Exception;

    Object procReqCheckTicket(Req request) throws Exception;

    Object procReqPreUnderWriting(Req req) throws Exception;

    Object procReqVipDetail(Req req) throws Exception;

    Object procReqCheckProTwo(Req req) throws Exception;

    Object procReqCheckPay(Req req) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqQueryPlatformInfo 查询我的业绩数据新接口
     *
     * @param req
     * @return
     * @throws Exception
     */

    Object procReqQueryPlatformInfo(Req req) throws Exception;

    /**
     * proc104.PROC_MODULECONFIG.reqQueryPersonInfo 根据saleCode查询我在该公司的等级
     *
     * @param req
     * @return
     * @throws Exception
     */

    Object procReqQueryPersonInfo(Req req) throws Exception;

    /**
     * 获取业管津贴数据
     *
     * @param req
     * @return
     * @throws Exception
     */

    Object procReqQueryMyAllowance(Req req) throws Exception;

    /**
     * 获取我的等级详情
     *
     * @param req
     * @return
     * @throws Exception
     */

    Object procReqQueryMyGrade(Req req) throws Exception;

    /**
     * 获取业绩追溯详情
     *
     * @param req
     * @return
     * @throws Exception
     */

    Object procReqQueryAchievementDetails(Req req) throws Exception;

    Object procReqQuotationItem(Req req) throws Exception;

    /**
     * 车型名称联想查询接口
     *
     * @param req
     * @return
     * @throws Exception
     */

    Object procReqCustomVehicleInfoQuery(Req req) throws Exception;

    /**
     * 车型名称联想查询接口
     *
     * @param request
     * @return
     * @throws Exception
     */

    Object procReqVehicleInfo(Req request) throws Exception;

    /**
     * 查询车型码接口
     *
     * @param request
     * @return
     * @throws Exception
     */

    Object procReqVehicleModel(Req request) throws Exception;

    Object procReqCollecIdcard(Req req) throws Exception;

    /**
     * 查询违章车接口
     *
     * @param request
     * @return
     * @throws Exception
     */

    Object procReqVehicleTraffic(Req request) throws Exception;

    /**
     * 查询需要生成违章车的车接口
     *
     * @param req
     * @return
     * @throws Exception
     */

    Object procReqVehicleTrafficGroup(Req req) throws Exception;

    Object procReqJumpH5Url(Req req) throws Exception;

    /**
     * 获取渠道机构配置方式（Web）
     *
     * @param req
     * @return
     * @throws Exception
     */

    Object procReqGetChannelProportion(Req req) throws Exception;

    /**
     * 获取用户基本数据配置
     *
     * @param request
     * @return
     * @throws Exception
     */

    Object procReqQueryBasicConfig(Req request) throws Exception;

    /**
     * 根据订单号查询订单状态
     *
     * @param req
     * @return
     * @throws Exception
     */

    Object procReqQueryOrder(Req req) throws Exception;

    /**
     * 查询车辆底档信息接口
     *
     * @param req
     * @return
     * @throws Exception
     */

    Object procReqQueryCompanyCarmInfo(Req req) throws Exception;

    Object procReqGetCarQuoteList(Req req) throws Exception;

    Object procReqPayType(Req req) throws Exception;

    Object procReqPremiumService(Req req) throws Exception;

    Object procReqGetCollectInfo(Req req) throws Exception;

    Object procReqSendSmsCode(Req req) throws Exception;

    Object procReqImgConf(Req httpReq) throws Exception;

    Object procReqQuotation(Req req) throws Exception;


    Object procReqQueryOrderList(Req req) throws Exception;

    Object procReqRevokeOrder(Req req) throws Exception;

    Object procReqGetSubaoCar(Req req) throws Exception;

    Object procReqInsure(Req req) throws Exception;

    Object procReqIdValid(Req req) throws Exception;

    /**
     * This takes ReqLand rather than Req, so callers must build that type, and the compiler checks
     * it.
     */
    Object procReqLand(ReqLand request) throws Exception;

    Object procReqSaveServiceConfigs(Req httpReq) throws Exception;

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
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqEPolicyDownload(Req req) throws Exception;

    Object procReqGetProcessConfig(Req req) throws Exception;

    Object procReqGpicApplyBuy(Req req) throws Exception;

    Object procReqGpicNotifyQuery(Req req) throws Exception;

    Object procReqSaveCarQuoteInfo(Req httpReq) throws Exception;

    Object procReqSaveCarMdr(Req req) throws Exception;

    /**
     * 更新报价
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqUpdateCarQuoteInfo(Req req) throws Exception;

    Object procReqUpdateCarQuoteImg(Req req) throws Exception;

    /**
     * The order data arrives in response and orderNo is passed separately. The method
     * returns nothing, so a thrown exception is its only failure signal.
     */
    void savePayment(ResOrderItem response, String orderNo) throws Exception;

    /**
     * gmBusNo is stored as the report's GM business number; callers may pass null.
     */
    void saveOrderReport(ResOrderItem resOrder, String proFlag, String gmBusNo) throws Exception;

    /**
     * This returns a ResCodeStatus rather than Object, so callers read the outcome from that
     * status. restart is a boxed Boolean, so null is a legal argument distinct from true and false.
     */
    ResCodeStatus restartOrder(String orderNo, String orderStatus, Boolean restart) throws Exception;

    /**
     * This is the wider overload of restartOrder. It adds jinDou, baoBi and a tickets list
     * that the caller owns. Both flags are boxed Booleans and may be passed as null.
     */
    ResCodeStatus restartOrder(String orderNo, String orderStatus, Boolean jinDou, Boolean baoBi, List<String> tickets) throws Exception;

    Object procReqReadOrWriteRedis(Req req) throws Exception;

    /**
     * orderNo and resultCode are plain Strings, so swapping them is not caught at compile time.
     * The method is void, so failures surface only as exceptions.
     */
    void landCalculation(String orderNo, String resultCode, ResOrderItem reso) throws Exception;
    /**
     * Like landCalculation, this returns nothing, so a caller learns of failure only through a
     * thrown exception.
     */
    void accidentLand(String orderNo, String orderStatus) throws Exception;

    Object procReqAccidentInsure(Req req) throws Exception;

    /**
     * This takes ReqAccidentLand instead of Req, so the request type is checked at compile time,
     * unlike most operations here.
     */
    Object procReqAccidentLand(ReqAccidentLand reqAccidentLand) throws Exception;
 /**
     * 获取订单详情对象
     * @param req
     * @return
     * @throws Exception
     */
    Object procReqGetOrderItem(Req req) throws Exception;

    Object procReqGetCaicPayUrl(Req req)throws Exception;

    Object getShareContent(ShareContentReqDto shareContentReqDto) throws Exception;
}
