/*
 * Click handler for one tab of an AdvancedPagerSlidingTabStrip. Like the other tab listeners, it
 * calls scrollToChild with its stored position and 0, then moves the strip's pager to that item.
 */
package com.selnovia.qmwldelivery.ui.view.tab;

import android.view.View;

class TabClickListenerThree implements View.OnClickListener {
    private final int position;
    private final AdvancedPagerSlidingTabStrip strip;

    TabClickListenerThree(AdvancedPagerSlidingTabStrip strip,int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.strip.scrollToChild(this.position, 0);
        this.strip.pager.setCurrentItem(this.position);
    }
}
