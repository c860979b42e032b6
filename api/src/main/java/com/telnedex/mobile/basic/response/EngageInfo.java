/*
 * Describes one clause template (code, name, content, risk type, plus string switches for
 * editability and enablement), each stored and returned unchanged. It does not implement
 * Serializable, so writing it with Java object streams throws NotSerializableException.
 */
package com.telnedex.mobile.basic.response;

public class EngageInfo {

    private String clausecode;
    private String engageName; //条款名称
    private String engageContent; //条款详情
    /**
     * isUpdate is compared as text, so only the exact strings named apply; null, empty or any
     * other value matches neither case, and the class supplies no default.
     */
    private String isUpdate; //是否允许修改(0:允许修改，1：不允许修改)
    private String isUsed; //是否启用
    private String riskType; //险种类型

    public String getRiskType() {
        return riskType;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public String getClausecode() {
        return clausecode;
    }

    public void setClausecode(String clausecode) {
        this.clausecode = clausecode;
    }

    public String getEngageName() {
        return engageName;
    }

    public void setEngageName(String engageName) {
        this.engageName = engageName;
    }

    public String getEngageContent() {
        return engageContent;
    }

    public void setEngageContent(String engageContent) {
        this.engageContent = engageContent;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }
}
