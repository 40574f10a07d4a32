/*
 * Stream and file helpers. copy moves bytes in 8 KB chunks and is reused by readBytes, which loads
 * a whole file into memory, and by download, which saves an HTTP response body to a file. FileSize
 * converts a file's length to bytes, KB or MB.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtils {

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Loops until read reports end of stream with -1. Neither stream is closed here, so
        // callers own them.
        for (int n; (n = in.read(buffer)) != -1; )
            out.write(buffer, 0, n);
    }

    /**
     * The whole file, or null if it cannot be read.
     */
    public static byte[] readBytes(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Saves what the URL serves into the file. Returns the HTTP status; any other than 200 throws.
     */
    public static int download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException(url + ": HTTP " + connection.getResponseCode());
            // Creates missing parent folders before opening the file, so a download into a new
            // directory works.
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
            // Past the check above, this is always 200.
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    public static class FileSize {

        /**
         * Size of the file in unit 1 = bytes, 2 = KB, 3 = MB.
         */
        public static double getSize(String path, int unit) {
            // Example: unit 2 divides by 1024^1, so a 2048-byte file gives 2.0; unit 1 divides by
            // 1.
            return new File(path).length() / Math.pow(1024, unit - 1);
        }
    }
}
