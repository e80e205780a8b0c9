// Stand-in for com.google.firebase:firebase-common (UserAgentPublisher), not served by Maven Central.
package com.google.firebase.platforminfo;

public interface UserAgentPublisher {
    String getUserAgent();
}
