/*
 * Click handler bound to a single tab position. It calls the strip's scrollToChild with that
 * position and 0, then sets the strip's pager to the same item.
 */
package com.selnovia.qmwldelivery.ui.view.tab;

import android.view.View;

class TabClickListenerTwo implements View.OnClickListener {
    private int position;
    private AdvancedPagerSlidingTabStrip strip;

    TabClickListenerTwo(AdvancedPagerSlidingTabStrip strip,int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.strip.scrollToChild(this.position, 0);
        this.strip.pager.setCurrentItem(this.position);
    }
}
