package com.selnovia.qmwldelivery.ui.adapter;

import android.view.View;

import com.selnovia.qmwldelivery.model.OrderItem;

class ToggleClickListener implements View.OnClickListener {
    final AreaAdapter adapter;
    final OrderItem item;
    final int position;

    ToggleClickListener(AreaAdapter adapter, OrderItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    /**
     * Sends the opposite state: checked 0 sends checked 1, and any other value sends 0.
     * Nothing happens if no checkListener is registered.
     */
    public void onClick(View view) {
        int checked = 0;
        if (item.getChecked() == 0) {
            checked = 1;
        }
        if (adapter.checkListener != null) {
            adapter.checkListener.onCheck(position, checked);
        }
    }

}
