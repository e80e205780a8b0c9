// Stand-in for com.google.firebase:firebase-perf (FirebasePerformance), not served by Maven Central.
// Keeps the HTTP metrics it hands out in memory (getHttpMetrics) so a test can read them back.
package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.metrics.HttpMetric;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebasePerformance {

    private static FirebasePerformance instance;

    private final FirebaseApp app;
    private final List<HttpMetric> metrics = Collections.synchronizedList(new ArrayList<>());

    private FirebasePerformance(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebasePerformance getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebasePerformance(app);
        return instance;
    }

    public HttpMetric newHttpMetric(URL url, String httpMethod) {
        HttpMetric metric = new HttpMetric(url.toString(), httpMethod);
        // The metric is only kept in this list for getHttpMetrics() and never leaves the process;
        // the library sends a metric out once it is stopped.
        metrics.add(metric);
        return metric;
    }

    /** Stand-in only: the metrics created so far, oldest first. */
    public List<HttpMetric> getHttpMetrics() {
        synchronized (metrics) {
            return new ArrayList<>(metrics);
        }
    }

    public static final class HttpMethod {
        public static final String GET = "GET";
        public static final String PUT = "PUT";
        public static final String POST = "POST";
        public static final String DELETE = "DELETE";
        public static final String HEAD = "HEAD";
        public static final String PATCH = "PATCH";
        public static final String OPTIONS = "OPTIONS";
        public static final String TRACE = "TRACE";
        public static final String CONNECT = "CONNECT";

        private HttpMethod() {
        }
    }
}
