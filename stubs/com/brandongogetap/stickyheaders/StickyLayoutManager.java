// Stand-in for com.brandongogetap:stickyheaders (StickyLayoutManager), not served by Maven Central.
// A vertical LinearLayoutManager that keeps the view of the current section's header (an item of the
// handler's data that is a StickyHeader) drawn at the top while the section scrolls under it.
package com.brandongogetap.stickyheaders;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import java.util.List;

/**
 * Only a vertical, non-reversed layout is offered. The header is the list's own view moved down,
 * so it sticks only while its item is still laid out. The library instead draws a separate copy
 * that stays after its item scrolls away.
 */
public class StickyLayoutManager extends LinearLayoutManager {

    private final StickyHeaderHandler headerHandler;
    private float headerElevation = 0f;
    private View stuckHeader;

    public StickyLayoutManager(Context context, StickyHeaderHandler headerHandler) {
        super(context, VERTICAL, false);
        this.headerHandler = headerHandler;
    }

    /** Lifts the stuck header above the list (5dp, as the library does) or not. */
    public void elevateHeaders(boolean elevateHeaders) {
        headerElevation = elevateHeaders ? 5f : 0f;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        stickHeader();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        if (scrolled != 0) stickHeader();
        return scrolled;
    }

    private void stickHeader() {
        if (stuckHeader != null) {
            stuckHeader.setTranslationY(0f);
            ViewCompat.setElevation(stuckHeader, 0f);
            stuckHeader = null;
        }
        int first = findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return;
        List<?> data = headerHandler.getAdapterData();
        if (data == null || first >= data.size()) return;
        int headerPosition = -1;
        for (int i = first; i >= 0; i--) {
            if (data.get(i) instanceof StickyHeader) {
                headerPosition = i;
                break;
            }
        }
        View header = headerPosition >= 0 ? findViewByPosition(headerPosition) : null;
        if (header == null) return;
        int nextHeaderTop = Integer.MAX_VALUE;
        for (int i = headerPosition + 1; i < data.size(); i++) {
            if (data.get(i) instanceof StickyHeader) {
                View next = findViewByPosition(i);
                if (next != null) nextHeaderTop = getDecoratedTop(next);
                break;
            }
        }
        float offset = Math.min(0, nextHeaderTop - header.getHeight()) - getDecoratedTop(header);
        if (offset > 0) {
            header.setTranslationY(offset);
            ViewCompat.setElevation(header, headerElevation * header.getResources().getDisplayMetrics().density);
            stuckHeader = header;
        }
    }
}
