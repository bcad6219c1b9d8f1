/*
 * Stand-in for StickyRecyclerHeadersAdapter of timehop's sticky-headers-recyclerview 0.4.3, whose
 * published build is tied to the old android.support RecyclerView. Same contract, on androidx.
 */
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    /**
     * Rows with the same id share one header; a negative id means the row has no header.
     */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
