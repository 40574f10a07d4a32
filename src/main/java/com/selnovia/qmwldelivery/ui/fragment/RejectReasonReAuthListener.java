/*
 * Handles the re_auth click by casting the fragment's host activity to SiteTypeActivity and asking
 * it to show site type fragment 1, so the fragment must be hosted there.
 */
package com.selnovia.qmwldelivery.ui.fragment;

import android.view.View;

import com.selnovia.qmwldelivery.ui.activity.SiteTypeActivity;

class RejectReasonReAuthListener implements View.OnClickListener {
        final RejectReasonFragment fragment;

        RejectReasonReAuthListener(RejectReasonFragment rejectReasonFragment) {
            this.fragment = rejectReasonFragment;
        }

        @Override
        public void onClick(View v) {
            ((SiteTypeActivity) fragment.getActivity()).showSiteTypeFragment(1);
        }
    }
