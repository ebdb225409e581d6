/*
 * Reads a whole file into a byte array by copying 1024-byte chunks into an in-memory buffer. The
 * input stream is closed on both success and failure.
 */
package com.evdavik.caocaoclient.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读取
 */
public class FileUtil {

    /**
     * 读取文件内容为字节数组; a missing file throws FileNotFoundException.
     */
    public static byte[] readFileByBytes(String filePath) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Opened before the try, so if the file cannot be opened there is no stream to close and
        // the exception goes straight to the caller.
        InputStream in = new FileInputStream(filePath);
        try {
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 only at the end of the file; each chunk writes just the len bytes
            // actually read.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            // Runs on both return and IOException. The ByteArrayOutputStream holds no system
            // resource, so it needs no close.
            in.close();
        }
    }
}
