/*
 * Stand-in for StickyRecyclerHeadersDecoration of timehop's sticky-headers-recyclerview 0.4.3,
 * whose published build is tied to the old android.support RecyclerView. It works as the library
 * does for a LinearLayoutManager (vertical or horizontal, not reversed): the first row of each
 * header id gets room for its header before it (above, or to the left), the header is drawn
 * there, and the header of the first visible row stays drawn at the start edge until the next
 * header pushes it out. Header views are created once per header id and kept until
 * invalidateHeaders().
 */
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    private final Map<Long, RecyclerView.ViewHolder> headerViews = new HashMap<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !hasNewHeader(position)) {
            return;
        }
        View header = getHeaderView(parent, position);
        if (isVertical(parent)) {
            outRect.top = header.getHeight();
        } else {
            outRect.left = header.getWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int childCount = parent.getChildCount();
        if (childCount <= 0 || adapter.getItemCount() <= 0) {
            return;
        }
        boolean vertical = isVertical(parent);
        int start = vertical ? parent.getPaddingTop() : parent.getPaddingLeft();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
                continue;
            }
            int childStart = vertical ? child.getTop() : child.getLeft();
            // The first row that starts at or before the start edge owns the sticky header.
            boolean sticky = i == 0 && childStart <= start;
            if (!sticky && !hasNewHeader(position)) {
                continue;
            }
            View header = getHeaderView(parent, position);
            int size = vertical ? header.getHeight() : header.getWidth();
            int offset;
            if (sticky) {
                offset = Math.max(start, childStart - size);
                // The next header coming up pushes the sticky one out of its way.
                View next = nextHeaderChild(parent, i, adapter.getHeaderId(position));
                if (next != null) {
                    View nextHeader = getHeaderView(parent, parent.getChildAdapterPosition(next));
                    int nextHeaderStart = vertical ? next.getTop() - nextHeader.getHeight()
                            : next.getLeft() - nextHeader.getWidth();
                    if (nextHeaderStart < offset + size) {
                        offset = nextHeaderStart - size;
                    }
                }
            } else {
                offset = childStart - size;
            }
            canvas.save();
            if (vertical) {
                canvas.translate(child.getLeft(), offset);
            } else {
                canvas.translate(offset, child.getTop());
            }
            header.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * The header view of the row, created, bound and measured against the list on first use.
     */
    public View getHeaderView(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerViews.get(headerId);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            //noinspection unchecked
            adapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int widthSpec;
            int heightSpec;
            if (isVertical(parent)) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerViews.put(headerId, holder);
        }
        return holder.itemView;
    }

    /**
     * Drops the cached header views, so they are created and bound again from the adapter's data.
     */
    public void invalidateHeaders() {
        headerViews.clear();
    }

    private boolean hasNewHeader(int position) {
        if (position < 0 || position >= adapter.getItemCount()) {
            return false;
        }
        long headerId = adapter.getHeaderId(position);
        if (headerId < 0) {
            return false;
        }
        return position == 0 || headerId != adapter.getHeaderId(position - 1);
    }

    private View nextHeaderChild(RecyclerView parent, int fromIndex, long currentHeaderId) {
        for (int i = fromIndex + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getHeaderId(position) != currentHeaderId
                    && hasNewHeader(position)) {
                return child;
            }
        }
        return null;
    }

    private static boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
    }
}
