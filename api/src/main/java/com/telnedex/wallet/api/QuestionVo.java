/*
 * Holds one question: an Integer id, the question text, a list of option strings and an answer
 * string.
 */
package com.telnedex.wallet.api;

import java.io.Serializable;
import java.util.List;

public class QuestionVo implements Serializable {
    private Integer id;
    private String question;
    /**
     * Stored and returned by reference exactly as passed to setOptions, with no copy; nothing
     * checks that the answer matches one of the options.
     */
    private List<String> options;
    private String answer;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
