package app.toast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import util.FileUtils;

/**
 * Camera, gallery and crop. The camera answers with request code 2, the crop with 1.
 */
public class ImagePicker {

    static File newImageFile() {
        new File(AppConfig.imageDir).mkdirs();
        return new File(AppConfig.imageDir, System.nanoTime() + ".jpg");
    }

    /**
     * Starts the camera; the photo goes to the file of the returned Uri.
     */
    public static Uri takePhoto(Activity activity) {
        Uri uri = Uri.fromFile(newImageFile());
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), 2);
        return uri;
    }

    public static void pickImage(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    /**
     * A file path for the image: the path of a file Uri, else a copy of the content. Null if it
     * cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        File file = newImageFile();
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            FileUtils.copy(in, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    public static String compressImage(Activity activity, String path, int outputX, int outputY, int aspectX, int aspectY) {
        return compressImage(activity, Uri.fromFile(new File(path)), outputX, outputY, aspectX, aspectY);
    }

    /**
     * Starts the crop step (request code 1): aspectX:aspectY, scaled to outputX by outputY, saved
     * as a JPEG into a new file whose path this returns.
     */
    public static String compressImage(Activity activity, Uri uri, int outputX, int outputY, int aspectX, int aspectY) {
        File file = newImageFile();
        activity.startActivityForResult(new Intent("com.android.camera.action.CROP").setDataAndType(uri, "image/*")
                .putExtra("crop", "true").putExtra("aspectX", aspectX).putExtra("aspectY", aspectY)
                .putExtra("outputX", outputX).putExtra("outputY", outputY).putExtra("scale", true)
                .putExtra("return-data", false).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()), 1);
        return file.getPath();
    }
}
