/*
 * Builds an upload request for up to four images tied to the qx_id given at construction. The
 * constructor measures each local image once. writeParams sends those sizes as img_1 to img_4, and
 * getImageBytes reads the same files and joins them in slot order into one block. getHeaders adds
 * xmllen and imglen, the byte lengths of the XML body and of that joined block, before the base
 * headers.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlSerializer;

import util.FileUtils;

/**
 * 图片上传处理接口
 */
public class ImageUploadRequest extends BaseRequest {

    private String qxId;

    String image1Path;
    String image2Path;
    String image3Path;
    String image4Path;
    int size1,size2,size3,size4;

    public ImageUploadRequest(String qxId, String image1Path, String image2Path, String image3Path, String image4Path){
        //数据定义
        this.qxId = qxId;
        this.image1Path = image1Path;
        this.image2Path = image2Path;
        this.image3Path = image3Path;
        this.image4Path = image4Path;

        // 网络图片不上传，长度记为 0
        size1 = image1Path.startsWith("http")? 0 : (int)FileUtils.FileSize.getSize(image1Path, 1);
        size2 = image2Path.startsWith("http")? 0 : (int)FileUtils.FileSize.getSize(image2Path,1);
        size3 = image3Path.startsWith("http")? 0 : (int)FileUtils.FileSize.getSize(image3Path,1);
        size4 = image4Path.startsWith("http")? 0 : (int)FileUtils.FileSize.getSize(image4Path,1);

    }

    @Override
    protected String getPath() {
        return "yh_pxlx_gdzx_2_0.do";
    }

    @Override
    @SneakyThrows
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null,"sid", AppConfig.getInstance().getSid());
        serializer.attribute(null,"c_s", String.valueOf(AppConfig.getInstance().getCs()));
        serializer.attribute(null,"qx_id",qxId);

        //长度定义
        serializer.attribute(null,"img_1",String.valueOf(size1));
        serializer.attribute(null,"img_2",String.valueOf(size2));
        serializer.attribute(null,"img_3",String.valueOf(size3));
        serializer.attribute(null,"img_4",String.valueOf(size4));

    }

@Override
public Header[] getHeaders() {
    // getBytes uses the platform default charset, so xmllen is a byte count, not a character
    // count.
    addHeader("xmllen", String.valueOf(getBody().getBytes().length));
    addHeader("imglen",String.valueOf(getImageBytes() == null? 0 : getImageBytes().length));
    return super.getHeaders();
}

    @Override
    public byte[] getImageBytes() {
        // The buffer length is the sum of the sizes measured in the constructor, and each file is
        // copied right after the one before it. With sizes 0, 1200, 0 and 800 the array is 2000
        // long, image 2 lands at offset 0 and image 4 at offset 1200.
        byte[] data = new byte[size1+ size2+ size3+ size4];
        List<byte[]> buffers= new ArrayList<byte[]>();

        if(size1 > 0)buffers.add(FileUtils.readBytes(image1Path));
        if(size2 > 0)buffers.add(FileUtils.readBytes(image2Path));
        if(size3 > 0)buffers.add(FileUtils.readBytes(image3Path));
        if(size4 > 0)buffers.add(FileUtils.readBytes(image4Path));

        int offset = 0;
        for (byte[] buff : buffers){
            System.arraycopy(buff,0,data,offset,buff.length);
            offset+= buff.length;
        }
        return data;
    }
}
