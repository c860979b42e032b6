/*
 * Wraps a list of SAElement in a serializable holder; the list starts null, and the getter returns
 * the same reference that was set.
 */
package com.telnedex.mobile.basic.response;

import java.io.Serializable;
import java.util.List;

public class ResSpecialAgreement  implements Serializable{
    private List<SAElement> elementList;

    public List<SAElement> getElementList() {
        return elementList;
    }

    public void setElementList(List<SAElement> elementList) {
        this.elementList = elementList;
    }
}
