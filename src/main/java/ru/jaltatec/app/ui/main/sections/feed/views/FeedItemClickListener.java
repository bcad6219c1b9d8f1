package ru.jaltatec.app.ui.main.sections.feed.views;

import android.view.View;

/**
 * Receives clicks on list rows. Declared in Java so that implementations may take the arguments
 * as nullable or not; pos is the row position when the caller knows it.
 */
public interface FeedItemClickListener {
    void feedItemClick(FeedItem feedItem, View view, Integer pos);

    default void feedItemClick(FeedItem feedItem, View view) {
        feedItemClick(feedItem, view, null);
    }

    default void feedItemClick(FeedItem feedItem) {
        feedItemClick(feedItem, null, null);
    }
}
