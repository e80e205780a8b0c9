// Stand-in for com.brandongogetap:stickyheaders (StickyHeaderHandler), not served by Maven Central.
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

/** Gives the layout manager the adapter's items; those that are StickyHeader stick to the top. */
public interface StickyHeaderHandler {
    List<?> getAdapterData();
}
