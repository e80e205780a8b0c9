// Stand-in for com.brandongogetap:stickyheaders (StickyHeader), not served by Maven Central.
package com.brandongogetap.stickyheaders.exposed;

/** Marks an adapter item as a header that sticks to the top while its section scrolls. */
public interface StickyHeader {
}
