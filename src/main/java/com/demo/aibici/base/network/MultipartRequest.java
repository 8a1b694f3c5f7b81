/*
 * Builds a Volley POST whose body is multipart/form-data: first one part per form field, then one
 * part per file with its raw bytes, then the closing boundary. getBody builds the whole body in
 * memory from the fields and files held since construction, so each call reads every file in full
 * into a byte array. The answer's bytes become text using the charset named in the response
 * headers (UTF-8 when none is named), and that text is passed to the listener on delivery.
 */
package com.demo.aibici.base.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An upload over Volley: posts the form fields and the files (under one part name) as
 * multipart/form-data and hands the server's answer to the listener as text.
 */
public class MultipartRequest extends Request<String> {

    /**
     * Separates the parts; the same string goes into the Content-Type header and into the body. It
     * must not occur inside any field value or file content, or the body would be split there.
     */
    private static final String BOUNDARY = "----aibici-upload-boundary";
    private static final String LINE = "\r\n";

    private final Response.Listener<String> listener;
    private final List<File> files;
    private final String partName;
    private final Map<String, String> params;

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                            List<File> files, String partName, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        // A null list becomes an empty one, so getBody's file loop needs no null check and the
        // request then carries only the fields; a null params sends no fields.
        this.files = files == null ? new ArrayList<File>() : files;
        this.partName = partName;
        this.params = params;
    }

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                            String partName, File file, Map<String, String> params) {
        // A null file gives a null list, which the other constructor turns into an empty one, so
        // no file part is sent.
        this(url, errorListener, listener, file == null ? null : Collections.singletonList(file), partName, params);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (params != null) {
                // Each field is a part: boundary line, Content-Disposition with the name, a blank
                // line, then the value; for example uid=42 is written as "--" + BOUNDARY, CRLF,
                // the name header, CRLF CRLF, "42", CRLF.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    write(out, "--" + BOUNDARY + LINE);
                    write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE + LINE);
                    // A null value is sent as an empty string rather than the text "null".
                    write(out, (entry.getValue() == null ? "" : entry.getValue()) + LINE);
                }
            }
            // Every file goes under the same part name, told apart only by its filename.
            for (File file : files) {
                write(out, "--" + BOUNDARY + LINE);
                write(out, "Content-Disposition: form-data; name=\"" + partName + "\"; filename=\""
                        + file.getName() + "\"" + LINE);
                write(out, "Content-Type: application/octet-stream" + LINE + LINE);
                InputStream in = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                // Copies the file in 8 KB chunks until read returns -1 at the end of the file.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                write(out, LINE);
            }
            // The trailing "--" marks the end of the whole body.
            write(out, "--" + BOUNDARY + "--" + LINE);
        } catch (IOException e) {
            // A missing or unreadable file is rethrown as AuthFailureError, the only checked
            // exception getBody declares.
            throw new AuthFailureError("upload body: " + e.getMessage(), e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            // A charset name the platform does not know falls back to the platform default below.
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            text = new String(response.data);
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
