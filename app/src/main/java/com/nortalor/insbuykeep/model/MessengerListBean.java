/*
 * Holds one messenger list entry: a name, an int image value, and a count and flag kept as
 * strings. The no-argument constructor leaves the strings null and the image 0, while the
 * four-argument constructor fills all four fields. It implements Serializable, so every field goes
 * into Java serialization.
 */
package com.nortalor.insbuykeep.model;

import java.io.Serializable;

public class MessengerListBean implements Serializable {
    private String messengerName;
    private int messengerImg;
    private String messengerCount;
    private String messengerFlag;

    public MessengerListBean() {}

    /**
     * Arguments are taken in the order name, image, count, flag, and stored exactly as given with
     * no null or range checks.
     */
    public MessengerListBean(String messengerName, int messengerImg, String  messengerCount, String  messengerFlag) {
        this.messengerName = messengerName;
        this.messengerImg = messengerImg;
        this.messengerCount =messengerCount;
        this.messengerFlag =messengerFlag;
    }
    public String getMessengerFlag() {
        return messengerFlag;
    }

    public void setMessengerFlag(String messengerFlag) {
        this.messengerFlag = messengerFlag;
    }

    public String  getMessengerCount() {
        return messengerCount;
    }

    public void setMessengerCount(String  messengerCount) {
        this.messengerCount = messengerCount;
    }

    public String getMessengerName() {
        return messengerName;
    }

    public void setMessengerName(String messengerName) {
        this.messengerName = messengerName;
    }

    public int getMessengerImg() {
        return messengerImg;
    }

    public void setMessengerImg(int messengerImg) {
        this.messengerImg = messengerImg;
    }

}
