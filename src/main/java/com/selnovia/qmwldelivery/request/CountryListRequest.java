package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.County;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Fetches counties. Each item element adds one County with its id and name.
 */
public class CountryListRequest extends BaseRequest {
    @Override
    protected String getPath() {
        return "country_list"+super.getPath();
    }


    @Override
    protected void writeParams(XmlSerializer xml) {
        super.writeParams(xml);
        try {
            xml.attribute(null,"c_s", String.valueOf(AppConfig.getInstance().getCs()));
            xml.attribute(null,"sid",AppConfig.getInstance().getSid());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Filled only by onStartTag. Stays empty when no item elements arrive and keeps growing if a
     * second response is parsed.
     */
    ArrayList<County> countries=new ArrayList<>();

    @Override
    public void onStartTag(XmlPullParser xml) {
        // Skips super.onStartTag, so only item elements are read here.
        if (xml.getName().equals("item")) {
            County country=new County();
            country.setId(xml.getAttributeValue(null,"id"));
            country.setName(xml.getAttributeValue(null,"name"));
            countries.add(country);
        }
    }

    public ArrayList<County> getCountries() {
        return countries;
    }

    // Rethrows the throwable as it is, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
