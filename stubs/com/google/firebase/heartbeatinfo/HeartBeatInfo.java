// Stand-in for com.google.firebase:firebase-common (HeartBeatInfo), not served by Maven Central.
package com.google.firebase.heartbeatinfo;

public interface HeartBeatInfo {

    enum HeartBeat {
        NONE(0), SDK(1), GLOBAL(2), COMBINED(3);

        private final int code;

        HeartBeat(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    HeartBeat getHeartBeatCode(String heartBeatTag);
}
