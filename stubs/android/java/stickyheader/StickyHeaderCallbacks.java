/*
 * Part of the sticky-header list stand-in (see com/kodmap/library/kmrecyclerviewstickyheader/
 * KmRecyclerView.java): what an adapter tells the list about its header rows. The app's adapter
 * implements it under this name.
 */
package stickyheader;

import android.view.View;

public interface StickyHeaderCallbacks {

    /** The layout of the header row shown above the given position. */
    int getHeaderLayoutId(int position);

    boolean isHeaderPosition(int position);

    /** Called when the pinned copy of a header row has been inflated. */
    void onHeaderBound(View headerHolderView, int headerPosition);

    /** The nearest header position at or before the given one. */
    int getPreviousHeaderPosition(int childAdapterPosition);
}
