// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only the members this app calls.
package com.lidroid.xutils.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Form fields and files of a multipart body.
 */
public class RequestParams {

    private final List<String[]> fields = new ArrayList<String[]>();
    private final List<Object[]> files = new ArrayList<Object[]>();

    public void addBodyParameter(String name, String value) {
        fields.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, InputStream stream, long length, String fileName, String mimeType) {
        // The length argument is dropped here, and writeMultipart reads the stream to its end and
        // closes it; xUtils 2 keeps the length with the stream as that part's content length.
        files.add(new Object[]{name, stream, fileName, mimeType});
    }

    /** Writes the fields, then the files, as a multipart/form-data body. */
    public static void writeMultipart(RequestParams params, String boundary, OutputStream out) throws IOException {
        for (String[] f : params.fields) {
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n");
        }
        for (Object[] f : params.files) {
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"; filename=\"" + f[2]
                    + "\"\r\nContent-Type: " + f[3] + "\r\n\r\n");
            try (InputStream in = (InputStream) f[1]) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
            }
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
