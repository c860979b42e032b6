/*
 * Represents one numbered notice line, holding its text and a flag saying whether insurance may be
 * taken out.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;

public class UwNotionDTO implements Serializable {
    /**
     * The sequence number is a primitive int, so an unset one reads as 0 rather than null.
     */
    public int getLineNo() {
        return lineNo;
    }

    public void setLineNo(int lineNo) {
        this.lineNo = lineNo;
    }

    public String getHandleText() {
        return handleText;
    }

    public void setHandleText(String handleText) {
        this.handleText = handleText;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    private int lineNo; // 序号
    private String handleText; // 告知内容
    private String flag; // 可否投保标志
}
