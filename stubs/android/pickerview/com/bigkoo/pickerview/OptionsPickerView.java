// Stand-in for Android-PickerView 3 (com.bigkoo.pickerview), which no registry serves: only the members this app calls.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A two-level picker shown in a dialog: the second column lists the children of the item chosen
 * in the first. OK reports both positions to the listener.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<T> options1Items;
    private List<List<T>> options2Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void show() {
        Context context = builder.context;
        final NumberPicker first = new NumberPicker(context);
        final NumberPicker second = new NumberPicker(context);
        fill(first, options1Items, builder.option1);
        fill(second, options2Items.get(first.getValue()), builder.option2);
        first.setOnValueChangedListener((picker, oldVal, newVal) -> fill(second, options2Items.get(newVal), 0));
        LinearLayout columns = new LinearLayout(context);
        columns.addView(first, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        columns.addView(second, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(columns)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) ->
                        builder.listener.onOptionsSelect(first.getValue(), second.getValue(), 0, columns))
                .show();
    }

    private void fill(NumberPicker picker, List<T> items, int selected) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.min(selected, names.length - 1));
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private int option1;
        private int option2;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /** Look only: the dialog keeps the platform's colours and sizes. */
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
