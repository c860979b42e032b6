/*
 * Maps the im_questions_answer table: an answer's text and image URL, plus the questionId it
 * belongs to.
 */
package valralor.component.entity;

import javax.persistence.Table;

import lombok.Data;
import valralor.common.entity.BaseEntity;

@Table(name ="im_questions_answer")
@Data
public class ImQuestionsAnswerEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 问题ID
	 */
	private String questionId;
	/**
	 * 答案
	 */
	private String answer;
	/**
	 * 答案图片
	 */
	private String answerUrl;
	

}
