/*
 * Application class that runs app-wide setup when the process starts, after the parent's own
 * setup: app configuration, the API tag names, a 60-second countdown, and Fresco image loading,
 * which must be initialized before any SimpleDraweeView is inflated. It then seeds the bank and
 * town lists with one default entry each, and the getters hand out those same list objects.
 */
package com.selnovia.qmwldelivery.ui;

import app.MyApplication;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selnovia.qmwldelivery.model.Bank;
import com.selnovia.qmwldelivery.model.Town;
import com.selnovia.qmwldelivery.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import http.core.ApiTags;
import core.event.CodeCountdown;

public class Application extends MyApplication{
    List<Bank> banks=new ArrayList<>();
    List<Town> towns=new ArrayList<>();
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.getInstance().init(this);
        ApiTags.init("resp","des","rc","500","0","100","1","2");
        CodeCountdown.getInstance().setSeconds(60L);
        Fresco.initialize(this);
        SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(this));
        banks.add(new Bank());
        towns.add(new Town());
    }

    public List<Bank> getBanks() {
        return banks;
    }

    public List<Town> getTowns() {
        return towns;
    }
}
