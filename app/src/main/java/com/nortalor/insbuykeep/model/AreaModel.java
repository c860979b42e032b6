/*
 * Code-and-name pair for a picker. getPickerViewText returns the name, so the picker shows names
 * while the selected item still carries its id.
 */
package com.nortalor.insbuykeep.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * 地区选择项：编码和名称
 */
public class AreaModel implements IPickerViewData, Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
