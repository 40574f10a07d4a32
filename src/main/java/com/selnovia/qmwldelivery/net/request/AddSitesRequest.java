/*
 * Submits a new site together with up to four contact images (front, back, hand, shop). The
 * constructor records a size for each image whose path does not start with "http", and records 0
 * for remote ones. writeParams sends those sizes as the img_* attributes, and getImageBytes
 * concatenates the local files in the same order, so the server can split the image block using
 * the sizes it was given. getHeaders reports the XML and image-block lengths. When the response
 * arrives, onStartTag replaces the contact's four image paths with the values the server returns.
 */
package com.selnovia.qmwldelivery.net.request;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.request.BaseRequest;

import http.core.ApiTags;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import util.FileUtils;

public class AddSitesRequest extends BaseRequest {
    Waybill waybill;
    /**
     * Per-image sizes fixed at construction time; 0 means the image is skipped, both in the img_*
     * attributes and in the concatenated image bytes.
     */
    int frontImageLength,backImageLength,handImageLength,shopImageLength;
    public AddSitesRequest(Waybill waybill) {
        super();
        this.waybill = waybill;
        // Example: a front image path beginning with "http" gives frontImageLength 0, and a local
        // path gives the size FileUtils.FileSize.getSize reports with argument 1. The contact and
        // all four image paths must be non-null, or startsWith throws a NullPointerException here.
        frontImageLength=waybill.getContact().getFrontImage().startsWith("http")?0:(int) FileUtils.FileSize.getSize(waybill.getContact().getFrontImage(), 1);
        backImageLength=waybill.getContact().getBackImage().startsWith("http")?0:(int) FileUtils.FileSize.getSize(waybill.getContact().getBackImage(), 1);
        handImageLength=waybill.getContact().getHandImage().startsWith("http")?0:(int) FileUtils.FileSize.getSize(waybill.getContact().getHandImage(), 1);
        shopImageLength=waybill.getContact().getShopImage().startsWith("http")?0:(int) FileUtils.FileSize.getSize(waybill.getContact().getShopImage(), 1);
    }


    @Override
    protected void writeParams(XmlSerializer xml) {
        super.writeParams(xml);
        try {
            xml.attribute(null,"sid",AppConfig.getInstance().getSid());
            xml.attribute(null,"c_s", String.valueOf(AppConfig.getInstance().getCs()));
            xml.attribute(null,"type",waybill.getType());
            xml.attribute(null,"site_id",waybill.getSiteId());
            xml.attribute(null,"provence",waybill.getProvince());
            xml.attribute(null,"city",waybill.getCity());
            xml.attribute(null,"county",waybill.getCounty());
            xml.attribute(null,"towns",waybill.getTown());
            xml.attribute(null,"address",waybill.getAddress());
            xml.attribute(null,"code",waybill.getCode());
            xml.attribute(null,"sitename",waybill.getName());
            xml.attribute(null,"latitude",String.valueOf(waybill.getLatitude()));
            xml.attribute(null,"longitude",String.valueOf(waybill.getLongitude()));
            xml.attribute(null,"name",waybill.getContact().getName());
            xml.attribute(null,"icard",waybill.getContact().getIdCard());
            xml.attribute(null,"bk",waybill.getDescription());
            // These four sizes tell the server how many bytes of each image sit in the image
            // block, in front, back, hand, shop order. A 0 tells it that image is absent.
            xml.attribute(null,"img_zheng", String.valueOf(frontImageLength));
            xml.attribute(null,"img_fan", String.valueOf(backImageLength));
            xml.attribute(null,"img_shou", String.valueOf(handImageLength));
            xml.attribute(null,"img_shop", String.valueOf(shopImageLength));
        } catch (Exception e) {
            // Checked serializer exceptions such as IOException leave unwrapped, even though
            // writeParams declares none.
            throw sneakyThrow(e);
        }
    }

    @Override
    public Header[] getHeaders() {
        // xmllen counts the body's bytes in the platform default charset. getImageBytes runs twice
        // in the next line, so every local image file is read twice per header build.
        addHeader("xmllen",String.valueOf(getBody().getBytes().length));
        addHeader("imglen",String.valueOf(getImageBytes()==null?0:getImageBytes().length));
        return super.getHeaders();
    }

    @Override
    public byte[] getImageBytes() {
        // The array is sized from the sizes recorded in the constructor, not from the files as
        // read now. Example: sizes 100, 0, 50, 0 give 150 bytes, with front at offsets 0 to 99 and
        // hand at 100 to 149.
        byte[] imageBytes=new byte[frontImageLength+backImageLength+handImageLength+shopImageLength];
        List<byte[]> buffer=new ArrayList<byte[]>();
        if(frontImageLength>0){
            buffer.add(FileUtils.readBytes(waybill.getContact().getFrontImage()));
        }
        if(backImageLength>0){
            buffer.add(FileUtils.readBytes(waybill.getContact().getBackImage()));
        }
        if(handImageLength>0){
            buffer.add(FileUtils.readBytes(waybill.getContact().getHandImage()));
        }
        if(shopImageLength>0){
            buffer.add(FileUtils.readBytes(waybill.getContact().getShopImage()));
        }
        // Running write offset, advanced by each copied image so the images sit back to back with
        // no separators.
        int start=0;
        for (byte[] bytes : buffer) {
            System.arraycopy(bytes,0,imageBytes,start,bytes.length);
            start+=bytes.length;
        }
        return imageBytes;
    }

    @Override
    public void onStartTag(XmlPullParser xml) {
        // The server's image tag carries the stored image references as img_1 to img_4. These
        // overwrite the local paths, so getSite afterwards exposes the server values. If those
        // values start with "http", a later AddSitesRequest built from the same waybill records
        // them as 0 and uploads nothing for them.
        if(xml.getName().equals(ApiTags.imageTag)){
            waybill.getContact().setFrontImage(xml.getAttributeValue(null, "img_1"));
            waybill.getContact().setBackImage(xml.getAttributeValue(null, "img_2"));
            waybill.getContact().setHandImage(xml.getAttributeValue(null, "img_3"));
            waybill.getContact().setShopImage(xml.getAttributeValue(null, "img_4"));
        }
    }

    @Override
    protected String getPath() {
        return "fz_addsites_1_0.do";
    }

    /**
     * Returns the waybill given to the constructor, including any image paths that onStartTag
     * rewrote from the response.
     */
    public Waybill getSite() {
        return waybill;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler infer T as RuntimeException at each call site, so
        // callers can write throw sneakyThrow(e) without a throws clause.
        throw (T) thrown;
    }
}
