package com.telnedex.mobile.account;

import com.telnedex.common.ApiException;
import com.telnedex.common.gateway.Req;

public interface AccountMgr {

	/**
	 * 手机号验证,注册/忘记密码调用
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqCheckCodeByCellphone(Req req) throws ApiException;
	
	
	/**
	 * 账号验证,修改手机号/修改密码调用,悠车惠使用
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqCheckCodeByAccount(Req req) throws ApiException;
	
	
	
	/**
	 * 验证码校验
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqCheckCode(Req req) throws ApiException;

	/**
	 * 账号注册
	 * @param req
	 * @return
	 * @throws Exception
	 */
	public Object procReqRegAccount(Req req) throws Exception;
	
	
	
	/**
	 * 用户登陆
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqLoginByCellphone(Req req) throws ApiException;
	
	/***
	 * 获取微信用户的基本信息
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqCheckCodeWechat(Req req) throws ApiException ;
	
	
	/**
	 * 微信注册
	 * @param req
	 * @return
	 * @throws Exception 
	 */
	public Object procReqRegAccountWechat(Req req) throws Exception ;
	
	
	/**
	 * 修改手机号
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqModiCellphone(Req req) throws ApiException;
	
	
	/**
	 * 忘记密码通过手机号修改密码
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqModifyPw(Req req) throws ApiException;
	
	
	
	/**
	 * 添加或是修改头像
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqPostHeadImage(Req req) throws ApiException;
	
	
	/**
	 * 修改昵称
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqModiNickname(Req req) throws ApiException;
	
	
	
	/**
	 * 修改区域
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqModiArea(Req req) throws ApiException;
	
	
	
	/**
	 * 修改签名
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqModiSign(Req req) throws ApiException;
	
	
	/**
	 * 修改生日
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqModiBirday(Req req) throws ApiException;
	
	
	/**
	 * 修改性别
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqModiGender(Req req) throws ApiException;
	
	
	/**
	 * 修改职业
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqModiCareer(Req req) throws ApiException;
	

	/**
	 * 绑定悠卡密码
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqBindIdentity(Req req) throws ApiException;

	/**
	 * 修改绑定悠卡支付密码
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqModifyIDCardPwd(Req req) throws ApiException;
	
	/**
	 * 绑定手机
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqBindCellphone(Req req) throws ApiException;

	/***
	 * 更新绑定的银行卡信息
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqUpdateBankInfo(Req req) throws ApiException;

	/**
	 * 绑定identity 和 bankno
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqBindIdentityAndBankno(Req req) throws ApiException ;
	
	
	/**
	 * 获取用户账号信息
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqGetUserBasicInfo(Req req) throws ApiException;
	
	/**
	 * 绑定银行卡
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqBindBankNo(Req req) throws ApiException ;
	
	
	
	
	/**
	 * 查询绑定的当前账户的银行卡
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqCheckAccountStatus(Req req) throws ApiException;
	
	
	/**
	 * 忘记密码通过手机号查询账号信息是否存在
	 * @param req
	 * @return
	 * @throws Exception 
	 */
	public Object procReqFindAccountByCell(Req req) throws Exception;
	
	/**
	 * 忘记密码通过手机号查询账号信息
	 * @param req
	 * @return
	 * @throws Exception 
	 */
	public Object procReqGetAccountByCell(Req req) throws Exception ;
	
	/**
	 * 查询用户账户信息列表,包含绑定的悠卡
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqListAccount(Req req) throws ApiException;
	
	
	/**
	 * 更新微信用户信息
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqUpdateShop(Req req) throws ApiException ;

	
	/**
	 * 绑定微信账号
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqBindWechatno(Req req) throws ApiException ;

	
	/**
	 * 解绑微信账号
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqUnbindWechat(Req req) throws ApiException ;
	
	
	
	/**
	 * 绑定微信账号
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqBindWechat(Req req) throws ApiException ;


	/**
	 * 用户权限控制
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqGetConfigData(Req req) throws ApiException ;
	
	/**
	 * 绑定QQ账号
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqBindQq(Req req) throws ApiException ;
	
	/**
	 * 绑定QQ账号解绑
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqUnbindQq(Req req) throws ApiException ;
	
	/**
	 * 根据用户的openid登陆
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqLoginByQq(Req req) throws ApiException ;
	
	
	/**
	 * 根据用户的openid登陆
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqLoginByWechat(Req req) throws ApiException ;
	
	
	/**
	 *获取我的账号名下所有银行卡
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqMyBank(Req req) throws  ApiException;
	
	/**
	 * 设置默认卡
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqSetDefaultBankNo(Req req) throws ApiException;

	/**
	 *获取我的账号名下所有银行卡
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqListBankno(Req req) throws  ApiException;
	
	/**
	 * 根据银行名称查询
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqFindByBankName(Req req) throws ApiException;
	
	
	/**
	 * 根据openId登录后判断是自动注册，或者是提醒用户绑定
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqListUpAccount(Req req) throws ApiException ;
	
	
	
	/**
	 * 获取配置版本信息
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqGetInstallUrl(Req req) throws ApiException;
	
	
	/**
	 * 绑定支付宝
	 * @param req
	 * @return
	 */
	public Object procReqBindAlipay(Req req) throws ApiException ;
	
	/**
	 * 绑定支付宝解绑
	 * @param req
	 * @return
	 */
	public Object procReqUnbindAlipay(Req req) throws ApiException ;
	
	/**
	 * 根据支付宝账号登录系统
	 * @param req
	 * @return
	 */
	public Object procReqLoginByAlipay(Req req) throws ApiException ;
	
	
	/**
	 * 根据id获取海淘连接
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqGetHeadImageUrl(Req req) throws ApiException ;
	
	/**
	 * 查询黑金卡配置
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqGetVipInfo(Req req) throws ApiException ;
	
	
	/**
	 * 用户辅导接口，生成ＩＤ，手机号，验证码
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqThirdPartyCheckCode(Req req) throws ApiException ;
	/**
	 * 员工绑定
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqThirdPartySatffBind(Req req) throws ApiException ;
	/**
	 * 员工查询
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqThirdPartySatffQuery(Req req) throws ApiException ;
	/**
	 * 查询黑金卡配置
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqMTpremiumConfig(Req req) throws ApiException ;
	
	/**
	 * 优惠获取地址信息
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqGetShareUrl(Req req) throws ApiException ;
	
	/**
	 * 认证成功返回的地址
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqCertJumpUrl(Req req) throws ApiException ;
	
	
	/**
	 * 优惠获取地址信息
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqGetCardShareUrl(Req req) throws ApiException ;
	
	/**
	 *添加计算卖点和获取区域配置信息
	 * @param req
	 * @return
	 * @throws ApiException
	 */
	public Object procReqRegionConfig(Req req) throws ApiException ;
	
	public Object procReqCertifiedButtonDisply(Req req) throws ApiException ;
	
	public Object procReqAccountCertified(Req req) throws Exception ;
	
	/**
	 * 根据车主身份证和车牌号查询OCR识别接口获得银行卡号及类型
	 * @throws ApiException 
	 */
	public Object procReqFindBankTypeOcr(Req req) throws ApiException;
	
	/**
	 * 坐席获取身份证
	 * @param req
	 * @return
	 * @throws ApiException 
	 */
	public Object procReqAgentAssistance(Req req) throws ApiException;
	
}
