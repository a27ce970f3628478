/*
 * Stand-in for the kodmap sticky-header list (com.kodmap.library.kmrecyclerviewstickyheader
 * .KmRecyclerView), which no registry here serves. A RecyclerView that shows what its adapter
 * gives; when the adapter implements StickyHeaderCallbacks, the header row of the first visible
 * item stays pinned at the top, pushed up by the next header as it arrives.
 */
package com.kodmap.library.kmrecyclerviewstickyheader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import stickyheader.StickyHeaderCallbacks;

/**
 * Adds one item decoration to the list. When the adapter implements StickyHeaderCallbacks, the
 * decoration draws the header of the first visible row's section over the list, inflated and
 * measured to the list's width. It keeps that header until the layout id or the header position
 * changes. The next header row below the top pushes it up by the amount the two overlap.
 */
public class KmRecyclerView extends RecyclerView {

    public KmRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public KmRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KmRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addItemDecoration(new StickyHeaderDecoration());
    }

    private static final class StickyHeaderDecoration extends ItemDecoration {

        private View header;
        private int headerLayoutId;
        private int headerPosition = NO_POSITION;

        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull State state) {
            if (!(parent.getAdapter() instanceof StickyHeaderCallbacks) || parent.getChildCount() == 0) {
                return;
            }
            StickyHeaderCallbacks callbacks = (StickyHeaderCallbacks) parent.getAdapter();
            int topPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
            if (topPosition == NO_POSITION) {
                return;
            }
            int position = callbacks.getPreviousHeaderPosition(topPosition);
            View pinned = headerFor(parent, callbacks, position);

            // The next header row pushes the pinned one up as it reaches it.
            float offset = 0f;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int childPosition = parent.getChildAdapterPosition(child);
                if (childPosition != position && childPosition != NO_POSITION
                        && callbacks.isHeaderPosition(childPosition) && child.getTop() > 0) {
                    offset = Math.min(0f, child.getTop() - pinned.getHeight());
                    break;
                }
            }
            canvas.save();
            canvas.translate(0f, offset);
            pinned.draw(canvas);
            canvas.restore();
        }

        private View headerFor(RecyclerView parent, StickyHeaderCallbacks callbacks, int position) {
            int layoutId = callbacks.getHeaderLayoutId(position);
            if (header == null || layoutId != headerLayoutId || position != headerPosition) {
                header = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                headerLayoutId = layoutId;
                headerPosition = position;
                callbacks.onHeaderBound(header, position);
                int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                header.measure(width, height);
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            }
            return header;
        }
    }
}
