/*
 * Maps the im_questions table: a question's ID, category, title and scene, a hit count, and chat
 * account, appid, product and shop fields.
 */
package valralor.component.entity;

import javax.persistence.Table;

import lombok.Data;
import valralor.common.entity.BaseEntity;

/**
 * questionHits is a boxed Integer, so an unset count reads as null rather than zero.
 */
@Data
@Table(name ="im_questions")
public class ImQuestionsEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 问题ID
	 */
	private String questionId;
	/**
	 * 问题分类
	 */
	private String questionClass;
	
	/**
	 * 问题标题
	 */
	private String questionTitle;
	
	/**
	 * 问题场景
	 */
	private String questionScene;
	
	/**
	 * 命中数量
	 */
	private Integer questionHits;
	
	/**
	 * 聊天账号
	 */
	private String imAccount;
	
	/**
	 * 小程序ID
	 */
	private String appid;
	
	/**
	 * 商品标识
	 */
	private String productCode;
	
	/**
	 * 商品名称
	 */
	private String productName;
	
	/**
	 * 商家标识
	 */
	private String shopCode;
	
	/**
	 * 商家名称
	 */
	private String shopName;
	
	/**
	 * 商家类型
	 */
	private String shopType;

}
