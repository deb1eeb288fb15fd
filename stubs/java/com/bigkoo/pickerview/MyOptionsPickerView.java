/*
 * Stand-in for the option picker of the pickerview library (com.bigkoo.pickerview), which no
 * registry here serves; kept in stubs/. A small working picker: a wheel of the given options
 * over the bottom of the activity, Submit reports the chosen index, Cancel closes it.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;

public class MyOptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final ViewGroup decorView;
    private final View rootView;
    private final NumberPicker wheel;
    private OnOptionsSelectListener optionsSelectListener;

    public MyOptionsPickerView(Context context) {
        decorView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        rootView = LayoutInflater.from(context).inflate(R.layout.pickerview_options, decorView, false);
        wheel = (NumberPicker) rootView.findViewById(R.id.optionspicker);
        rootView.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsSelectListener != null) {
                    optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0);
                }
                dismiss();
            }
        });
        rootView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setPicker(ArrayList<T> options) {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
    }

    public void setTitle(String title) {
        ((TextView) rootView.findViewById(R.id.tvTitle)).setText(title);
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void setCyclic(boolean cyclic) {
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setSelectOptions(int option1) {
        wheel.setValue(option1);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        optionsSelectListener = listener;
    }

    public void show() {
        if (rootView.getParent() == null) {
            decorView.addView(rootView);
        }
    }

    public void dismiss() {
        decorView.removeView(rootView);
    }
}
