/*
 * Wraps a list of QuestionVo; the setter stores the list reference as passed, so later changes to
 * that list show through the getter.
 */
package com.telnedex.mobile.wallet.response;

import com.telnedex.wallet.api.QuestionVo;

import java.io.Serializable;
import java.util.List;

public class ResQuestion implements Serializable {

	private List<QuestionVo> questionVos;

	public List<QuestionVo> getQuestionVos() {
		return questionVos;
	}

	public void setQuestionVos(List<QuestionVo> questionVos) {
		this.questionVos = questionVos;
	}

}
