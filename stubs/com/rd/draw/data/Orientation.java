// Stand-in for com.romandanylyk:pageindicatorview (Orientation), not served by Maven Central.
package com.rd.draw.data;

public enum Orientation {HORIZONTAL, VERTICAL}
