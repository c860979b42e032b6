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
 * A picker of up to three columns shown in a dialog: linked (each column lists the children of the
 * item chosen in the one before) or not linked (three independent lists). OK reports the positions
 * to the listener.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private List<T> nItems1;
    private List<T> nItems2;
    private List<T> nItems3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        setPicker(options1Items, options2Items);
        this.options3Items = options3Items;
    }

    /** Three lists that don't depend on each other. */
    public void setNPicker(List<T> items1, List<T> items2, List<T> items3) {
        nItems1 = items1;
        nItems2 = items2;
        nItems3 = items3;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        builder.option1 = option1;
        builder.option2 = option2;
        builder.option3 = option3;
    }

    /**
     * Shows platform NumberPicker columns in an AlertDialog, whereas the library draws its own
     * wheel views under a bar with its own cancel and confirm buttons.
     */
    public void show() {
        Context context = builder.context;
        final NumberPicker first = new NumberPicker(context);
        final NumberPicker second = new NumberPicker(context);
        final NumberPicker third = new NumberPicker(context);
        LinearLayout columns = new LinearLayout(context);
        if (nItems1 != null) {
            fill(first, nItems1, builder.option1);
            fill(second, nItems2, builder.option2);
            fill(third, nItems3, builder.option3);
        } else {
            fill(first, options1Items, builder.option1);
            fill(second, options2Items.get(first.getValue()), builder.option2);
            if (options3Items != null) {
                fill(third, options3Items.get(first.getValue()).get(second.getValue()), builder.option3);
                second.setOnValueChangedListener((picker, oldVal, newVal) ->
                        fill(third, options3Items.get(first.getValue()).get(newVal), 0));
            }
            first.setOnValueChangedListener((picker, oldVal, newVal) -> {
                fill(second, options2Items.get(newVal), 0);
                if (options3Items != null) {
                    fill(third, options3Items.get(newVal).get(0), 0);
                }
            });
        }
        columns.addView(first, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        columns.addView(second, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (nItems1 != null || options3Items != null) {
            columns.addView(third, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(columns)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) ->
                        builder.listener.onOptionsSelect(first.getValue(), second.getValue(), third.getValue(), columns))
                .show();
    }

    private void fill(NumberPicker picker, List<T> items, int selected) {
        if (items == null) {
            items = java.util.Collections.emptyList();
        }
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
        private int option3;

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
