/*
 * Shows a chooser over a list of strings on one wheel inside a Dialog. Callers set the list and
 * callbacks, then call initView, which inflates the layout, wires both buttons to ButtonClick and
 * installs an adapter that reads the list field by index on each request. When a scroll stops, the
 * wheel's current index goes to the Finish callback. Neither button dismisses the dialog, so the
 * ButtonClick implementation has to.
 */
package com.fentero.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentero.datepicker.wheelview.OnWheelChangedListener;
import com.fentero.datepicker.wheelview.OnWheelScrollListener;
import com.fentero.datepicker.wheelview.WheelView;
import com.fentero.datepicker.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.List;

public class TypeDialog extends Dialog {

    private Context context;
    private WheelView wv_type = null;
    private View view;
    private List<String> list;
    private TextView cancle;
    private TextView confirm;

    private ButtonClick buttonClick;
    /**
     * Called from scrollListener without a null check, so it must be set before the user scrolls
     * the wheel.
     */
    private Finish onFisish;

    public TypeDialog(Context context) {
        super(context);
        this.context = context;

    }

    public TypeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Call this after setList and before showing the dialog, since the adapter reads the list
     * field whenever the wheel asks for items.
     */
    public void initView() {

        view = LayoutInflater.from(context).inflate(R.layout.layout_type_popup, null);
        wv_type = (WheelView) view.findViewById(R.id.wv_type);

        cancle = (TextView) view.findViewById(R.id.cancle);
        confirm = (TextView) view.findViewById(R.id.confirm);

        wv_type.setVisibleItems(DAYVISIBLEITEM);

        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Null-checked, so the buttons do nothing until a ButtonClick is set.
                if (buttonClick != null) {
                    buttonClick.onCancle(v);
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (buttonClick != null) {
                    buttonClick.onConfirm(v);
                }
            }
        });

        // Items are looked up by index in the list field, so getItemsCount and getItemText follow
        // whatever list that field holds. Replacing it later with setList changes what the wheel
        // reads.
        AbstractWheelTextAdapter adapter = new AbstractWheelTextAdapter(context) {

            @Override
            protected CharSequence getItemText(int index) {
                return list.get(index);
            }

            @Override
            public int getMinValue() {
                return 0;
            }

            @Override
            public int getMaxValue() {
                return 0;
            }

            @Override
            public int getItemsCount() {
                return list.size();
            }
        };
        wv_type.setViewAdapter(adapter);

        wv_type.addScrollingListener(scrollListener);


        wv_type.addChangingListener(changeListener);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                .WRAP_CONTENT);

        // Full width, height wrapped to the content, on a white background.
        view.setLayoutParams(layoutParams);

        view.setBackgroundColor(Color.WHITE);

        setContentView(view);
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    private static final int DAYVISIBLEITEM = 7;
    /**
     * listener
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            // Reports the index the wheel settled on, not the string. The caller maps it back
            // through getList.
            onFisish.onFinish(wheel.getCurrentItem());
        }
    };

    OnWheelChangedListener changeListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {

        }
    };

    public ButtonClick getButtonClick() {
        return buttonClick;
    }

    public void setButtonClick(ButtonClick buttonClick) {
        this.buttonClick = buttonClick;
    }

    public interface ButtonClick {
        public void onConfirm(View view);

        public void onCancle(View view);
    }

    public interface Finish {
        public void onFinish(int index);
    }

    public Finish getOnFisish() {
        return onFisish;
    }

    public void setOnFisish(Finish onFisish) {
        this.onFisish = onFisish;
    }

    public WheelView getWv_type() {
        return wv_type;
    }

    public void setWv_type(WheelView wv_type) {
        this.wv_type = wv_type;
    }
}
