// Stand-in for com.google.firebase:firebase-perf (HttpMetric), not served by Maven Central.
// Records what it is given; the getters are the stand-in's own, for tests.
package com.google.firebase.perf.metrics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpMetric {

    private final String url;
    private final String httpMethod;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private Long requestPayloadSize;
    private Long responsePayloadSize;
    private String responseContentType;
    private Integer httpResponseCode;
    private long startNanos = -1;
    private long stopNanos = -1;

    public HttpMetric(String url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public void start() { startNanos = System.nanoTime(); }

    /** As in the library, a metric that was never started is not recorded as stopped. */
    public void stop() { if (startNanos >= 0 && stopNanos < 0) stopNanos = System.nanoTime(); }

    /**
     * Any name and value are stored here, with no limit on how many. The library drops an
     * attribute past the fifth, or one with a name over 40 characters or a value over 100.
     */
    public void putAttribute(String attribute, String value) { attributes.put(attribute, value); }

    public void setRequestPayloadSize(long bytes) { requestPayloadSize = bytes; }

    public void setResponsePayloadSize(long bytes) { responsePayloadSize = bytes; }

    public void setResponseContentType(String contentType) { responseContentType = contentType; }

    public void setHttpResponseCode(int responseCode) { httpResponseCode = responseCode; }

    /** Stand-in only. */
    public Map<String, String> getAttributes() { return new LinkedHashMap<>(attributes); }

    /** Stand-in only. */
    public String getUrl() { return url; }

    /** Stand-in only. */
    public String getHttpMethod() { return httpMethod; }

    /** Stand-in only. */
    public Long getRequestPayloadSize() { return requestPayloadSize; }

    /** Stand-in only. */
    public Long getResponsePayloadSize() { return responsePayloadSize; }

    /** Stand-in only. */
    public String getResponseContentType() { return responseContentType; }

    /** Stand-in only. */
    public Integer getHttpResponseCode() { return httpResponseCode; }

    /** Stand-in only: whether start() and then stop() were called. */
    public boolean isStopped() { return stopNanos >= 0; }
}
