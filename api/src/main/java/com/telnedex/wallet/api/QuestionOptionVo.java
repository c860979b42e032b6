/*
 * Holds one question option as three String fields with get/set pairs, serializable under a fixed
 * id.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;

public class QuestionOptionVo implements Serializable {

    /**
     * Fixing the id at 1L keeps bytes written earlier readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String quesCode;
    private String content;
    private String questionNo;

    public String getQuesCode() {
        return quesCode;
    }

    public void setQuesCode(String quesCode) {
        this.quesCode = quesCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    /**
     * Static accessor for the serialization id; it always returns 1L, whatever the instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
