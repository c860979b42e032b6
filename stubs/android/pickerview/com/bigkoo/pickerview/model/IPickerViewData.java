// Stand-in for Android-PickerView 3 (com.bigkoo.pickerview), which no registry serves: only the members this app calls.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
