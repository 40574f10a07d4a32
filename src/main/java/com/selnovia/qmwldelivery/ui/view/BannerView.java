package com.selnovia.qmwldelivery.ui.view;

import android.content.Context;
import android.view.View;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One slide of the home banner: the image at the given URL, loaded by Fresco.
 */
public class BannerView extends BaseSliderView {

    public BannerView(Context context) {
        super(context);
    }

    public void setImageUrl(String url) {
        image(url);
    }

    @Override
    public View getView() {
        SimpleDraweeView view = new SimpleDraweeView(getContext());
        view.setImageURI(getUrl());
        return view;
    }
}
