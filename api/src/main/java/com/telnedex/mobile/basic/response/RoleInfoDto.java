/*
 * Describes one role as a serializable bean: its code and name, the roles and change types above
 * and below it, two target lists and notice text. Every field starts null, and the accessors
 * neither validate nor copy.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so adding or removing a field changes the JVM-derived value and
 * stops older serialized forms from loading.
 */
public class RoleInfoDto implements Serializable{

    private String roleCode;
    private String roleName;
    /**
     * Each Up or Down field is a code or a name stored on its own; changing a code never updates
     * its paired name. Callers keep changeTypeUp with changeTypeNameUp, roleCodeUp with
     * roleNameUp, and the Down pairs likewise, in step themselves.
     */
    private String changeTypeUp;
    private String changeTypeNameUp;
    private String changeTypeDown;
    private String changeTypeNameDown;
    private String roleCodeUp;
    private String roleNameUp;
    /**
     * Under JavaBeans mapping the property name comes from the accessors, so the key is defultFlag
     * as spelled. Renaming the field or its accessors changes the key used in serialized data.
     */
    private String defultFlag;
    /**
     * targetInfoList and targetReachList hold different element types and are set independently;
     * nothing here relates an entry in one to the other.
     */
    private List<TargetInfoDto> targetInfoList;
    /**
     * topNotice is a plain string with no length or format rule here.
     */
    private String topNotice;
    private String roleCodeDown;
    private String roleNameDown;
    private List<TargetReachDto> targetReachList;
    /**
     * reminder and reminderName are another pair of independent strings; setting one leaves the
     * other unchanged.
     */
    private String reminder;
    private String reminderName;

    public String getDefultFlag() {
        return defultFlag;
    }

    public void setDefultFlag(String defultFlag) {
        this.defultFlag = defultFlag;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getChangeTypeUp() {
        return changeTypeUp;
    }

    public void setChangeTypeUp(String changeTypeUp) {
        this.changeTypeUp = changeTypeUp;
    }

    public String getChangeTypeNameUp() {
        return changeTypeNameUp;
    }

    public void setChangeTypeNameUp(String changeTypeNameUp) {
        this.changeTypeNameUp = changeTypeNameUp;
    }

    public String getChangeTypeDown() {
        return changeTypeDown;
    }

    public void setChangeTypeDown(String changeTypeDown) {
        this.changeTypeDown = changeTypeDown;
    }

    public String getChangeTypeNameDown() {
        return changeTypeNameDown;
    }

    public void setChangeTypeNameDown(String changeTypeNameDown) {
        this.changeTypeNameDown = changeTypeNameDown;
    }

    public String getRoleCodeUp() {
        return roleCodeUp;
    }

    public void setRoleCodeUp(String roleCodeUp) {
        this.roleCodeUp = roleCodeUp;
    }

    public String getRoleNameUp() {
        return roleNameUp;
    }

    public void setRoleNameUp(String roleNameUp) {
        this.roleNameUp = roleNameUp;
    }

    public String getRoleCodeDown() {
        return roleCodeDown;
    }

    public void setRoleCodeDown(String roleCodeDown) {
        this.roleCodeDown = roleCodeDown;
    }

    public String getRoleNameDown() {
        return roleNameDown;
    }

    public void setRoleNameDown(String roleNameDown) {
        this.roleNameDown = roleNameDown;
    }

    public List<TargetInfoDto> getTargetInfoList() {
        return targetInfoList;
    }

    public void setTargetInfoList(List<TargetInfoDto> targetInfoList) {
        this.targetInfoList = targetInfoList;
    }

    public String getTopNotice() {
        return topNotice;
    }

    public void setTopNotice(String topNotice) {
        this.topNotice = topNotice;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public List<TargetReachDto> getTargetReachList() {
        return targetReachList;
    }

    public void setTargetReachList(List<TargetReachDto> targetReachList) {
        this.targetReachList = targetReachList;
    }

    public String getReminderName() {
        return reminderName;
    }

    public void setReminderName(String reminderName) {
        this.reminderName = reminderName;
    }


}
