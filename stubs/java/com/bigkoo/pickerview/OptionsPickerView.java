// Stand-in for Bigkoo Android-PickerView 2.0.x (com.bigkoo.pickerview.OptionsPickerView, one column), which Maven Central does not serve.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import java.util.ArrayList;

/** One wheel of items in a dialog; Confirm calls the listener with the chosen index (0, 0 for the other columns). */
public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private ArrayList<T> items = new ArrayList<>();
    private boolean cyclic = true;
    private boolean cancelable;
    private String title;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> optionsItems) {
        items = optionsItems;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean isCancelable) {
        cancelable = isCancelable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        listener = optionsSelectListener;
    }

    /**
     * Builds an AlertDialog holding a platform NumberPicker on each call, whereas the library
     * shows its own wheel view in a panel at the bottom of the screen.
     */
    public void show() {
        final NumberPicker wheel = new NumberPicker(context);
        String[] texts = new String[Math.max(1, items.size())];
        java.util.Arrays.fill(texts, "");
        for (int i = 0; i < items.size(); i++) texts[i] = text(items.get(i));
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onOptionsSelect(wheel.getValue(), 0, 0);
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    // As 2.0.x: an item's getPickerViewText() when it has one, else toString().
    static String text(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }
}
