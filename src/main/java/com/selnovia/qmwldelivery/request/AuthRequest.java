/*
 * Uploads auth details. The constructor measures each local image once, writeParams sends the text
 * fields and the three sizes, and getImageBytes joins the local files into one array in front,
 * back, hand order. getHeaders adds the XML body length and the image byte total as headers. The
 * resp element of the reply then overwrites the image paths in info.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import http.core.ApiTags;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import util.FileUtils;

public class AuthRequest extends BaseRequest {
    com.selnovia.qmwldelivery.model.Address info;
    /**
     * Byte counts per image, fixed at construction, so later changes to the files are not
     * reflected; 0 marks a remote image that is left out of the byte array.
     */
    int img1Size, img2Size, img3Size;

    /**
     * All three image paths must be non-null, because startsWith is called on each one.
     */
    public AuthRequest(com.selnovia.qmwldelivery.model.Address info) {
        this.info = info;
        // Remote images are not uploaded again, so their size counts as 0
        img1Size = this.info.getFrontImage().startsWith("http") ? 0 : (int) FileUtils.FileSize.getSize(this.info.getFrontImage(), 1);
        img2Size = this.info.getBackImage().startsWith("http") ? 0 : (int) FileUtils.FileSize.getSize(this.info.getBackImage(), 1);
        img3Size = this.info.getHandImage().startsWith("http") ? 0 : (int) FileUtils.FileSize.getSize(this.info.getHandImage(), 1);
    }

    @SneakyThrows
    @Override
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        serializer.attribute(null, "idcard", info.getIdNumber());
        serializer.attribute(null, "name", info.getName());
        serializer.attribute(null, "address", info.getStreet());
        serializer.attribute(null, "country_id", info.getCounty().getId());
        serializer.attribute(null, "area_id", info.getTown().getId());
        // Each size is sent as a decimal string, for example "0" for a remote image.
        serializer.attribute(null, "img_1", String.valueOf(img1Size));
        serializer.attribute(null, "img_2", String.valueOf(img2Size));
        serializer.attribute(null, "img_3", String.valueOf(img3Size));
    }

    @Override
    public Header[] getHeaders() {
        // xmllen uses getBytes() in the platform default charset. Both lengths are added before
        // calling super.getHeaders().
        addHeader("xmllen", String.valueOf(getBody().getBytes().length));
        addHeader("imglen", String.valueOf(getImageBytes() == null ? 0 : getImageBytes().length));
        return super.getHeaders();
    }

    @Override
    public byte[] getImageBytes() {
        // Sized from the constructor's totals. For example, sizes 1200, 0 and 800 give a 2000-byte
        // array, with front bytes at 0..1199 and hand bytes at 1200..1999.
        byte[] data = new byte[img1Size + img2Size + img3Size];
        List<byte[]> datas = new ArrayList<>();
        // Skipping the zero sizes keeps the byte order matching the nonzero img_1..img_3 sizes
        // written in writeParams.
        if (img1Size > 0)
            datas.add(FileUtils.readBytes(info.getFrontImage()));
        if (img2Size > 0)
            datas.add(FileUtils.readBytes(info.getBackImage()));
        if (img3Size > 0)
            datas.add(FileUtils.readBytes(info.getHandImage()));
        int index = 0;
        for (byte[] d : datas) {
            // Copies each file at the running offset. A file longer than its recorded size makes
            // arraycopy throw, and a shorter one leaves zero bytes at the end.
            System.arraycopy(d, 0, data, index, d.length);
            index += d.length;
        }
        return data;
    }

    @Override
    protected String getPath() {
        return "auth" + super.getPath();
    }

    @Override
    public void onStartTag(XmlPullParser xml) {
        // Only resp is read. Its img_1..img_3 attributes replace the image paths, and any
        // attribute it lacks sets that path to null.
        if (xml.getName().equals(ApiTags.TAG_RESP)) {
            info.setFrontImage(xml.getAttributeValue(null, "img_1"));
            info.setBackImage(xml.getAttributeValue(null, "img_2"));
            info.setHandImage(xml.getAttributeValue(null, "img_3"));
        }
    }

    public com.selnovia.qmwldelivery.model.Address getInfo() {
        return info;
    }
}
