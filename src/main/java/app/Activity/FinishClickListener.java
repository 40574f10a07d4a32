/*
 * Toolbar navigation click handler, installed by setToolbarIconAndTitle, that finishes the
 * activity it was created for.
 */
package app.Activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BaseAppCompatFragmentActivity activity;

    FinishClickListener(BaseAppCompatFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
