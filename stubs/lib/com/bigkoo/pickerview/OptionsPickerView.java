/*
 * Small replacement of Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, 3.x Builder API),
 * written for this app from the calls its code makes. It is not the original library.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * A linked picker of three levels, shown as a dialog at the bottom of the screen with one
 * list per level. Picking in a level resets the levels below it to their first item. "确定" closes
 * it and hands the three picked indexes to the listener; "取消" closes it with no answer. Items
 * show getPickerViewText() when they are {@link IPickerViewData}, else their toString().
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener optionsSelectListener;

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int option1;
    private int option2;
    private int option3;

    private Dialog dialog;
    private ListView[] lists;

    OptionsPickerView(Builder builder) {
        this.context = builder.context;
        this.optionsSelectListener = builder.optionsSelectListener;
    }

    /** The items of the three levels: options2Items.get(i) belongs to options1Items.get(i), and so on. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        option1 = option2 = option3 = 0;
        if (dialog != null) {
            refreshLists();
        }
    }

    /**
     * Shows a Dialog here, whereas the library by default adds the picker to the activity's decor
     * view instead of using a dialog.
     */
    public void show() {
        if (dialog == null) {
            createDialog();
        }
        refreshLists();
        dialog.show();
    }

    private void createDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = barButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bar.addView(cancel);
        View space = new View(context);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        TextView submit = barButton("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (optionsSelectListener != null) {
                    optionsSelectListener.onOptionsSelect(option1, option2, option3, v);
                }
            }
        });
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        lists = new ListView[3];
        for (int i = 0; i < 3; i++) {
            final int level = i;
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onPicked(level, position);
                }
            });
            lists[i] = list;
            wheels.addView(list, new LinearLayout.LayoutParams(0, dp(220), 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barButton(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(Color.parseColor("#333333"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    private void onPicked(int level, int position) {
        if (level == 0) {
            option1 = position;
            option2 = 0;
            option3 = 0;
        } else if (level == 1) {
            option2 = position;
            option3 = 0;
        } else {
            option3 = position;
        }
        lists[level].setItemChecked(position, true);
        refreshLists(level + 1);
    }

    private void refreshLists() {
        refreshLists(0);
    }

    /** Refills the lists of this level and the ones below it. */
    private void refreshLists(int fromLevel) {
        if (fromLevel <= 0) {
            fill(lists[0], options1Items, option1);
        }
        if (fromLevel <= 1) {
            // A null second or third list throws here, whereas the library hides a level whose
            // list is null.
            fill(lists[1], options2Items.get(option1), option2);
        }
        if (fromLevel <= 2) {
            fill(lists[2], options3Items.get(option1).get(option2), option3);
        }
    }

    private void fill(ListView list, List<T> items, int checked) {
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, texts));
        if (checked < texts.size()) {
            list.setItemChecked(checked, true);
            list.setSelection(checked);
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        /**
         * This Builder carries only the context and the listener; the library's Builder also
         * offers setters for titles, texts, colors and cyclic wheels, which are absent here.
         */
        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
