package com.telvavel.ublood;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request whose reply is kept as raw bytes (the vaccination certificate PDF).
 */
public class BinaryRequest extends Request<byte[]> {
    private final Map<String, String> headers;
    private final String requestBody;
    private final Response.Listener<byte[]> listener;

    public BinaryRequest(int method, String url, Map<String, String> headers, String requestBody,
                         Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.headers = headers;
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /** No body at all for an empty one, so a GET stays a plain GET. */
    @Override
    public byte[] getBody() {
        // Without a getBodyContentType override, a non-empty body goes out under Volley's default
        // form content type.
        return requestBody == null || requestBody.isEmpty() ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // The bytes are passed on exactly as received, with no charset decoding, so a PDF arrives
        // intact.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        // Volley calls this on the main thread, so the listener may touch views.
        listener.onResponse(response);
    }
}
