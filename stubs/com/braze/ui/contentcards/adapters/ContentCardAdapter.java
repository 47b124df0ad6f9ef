package com.braze.ui.contentcards.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Braze's content card list adapter (the served UI module's resources don't link
 * with aapt): the step that redraws one card after it changed.
 */
public abstract class ContentCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static void notifyCardChanged(int position, ContentCardAdapter adapter) {
        adapter.notifyItemChanged(position);
    }
}
