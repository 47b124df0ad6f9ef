package com.braze.ui.contentcards;

import androidx.fragment.app.Fragment;

import com.braze.events.ContentCardsUpdatedEvent;

/**
 * Stand-in for Braze's content cards fragment from its UI module (whose resources don't link with
 * aapt): the log message about updated cards. The app calls it under its short name.
 */
public class ContentCardsFragment extends Fragment {
    public static String M(ContentCardsUpdatedEvent event) {
        return "Updating content cards: " + event.getCardCount() + " cards";
    }
}
