/*
 * Screen with the upload_pic title and the activity_upload_fen_site_pic layout. Its only setup
 * beyond BaseActivity's is the back icon on the toolbar, with -1 passed for the title argument.
 */
package com.selnovia.qmwldelivery.ui.activity.me;

import android.os.Bundle;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;

/**
 * 上传网点图片
 */

public class UploadFenSitePicActivity extends BaseActivity {

    @Override
    public int getTitleResId() {
        return R.string.upload_pic;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_fen_site_pic;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
    }
}
