package com.braze.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.ListFragment;

/**
 * Stand-in for Braze's news feed fragment (the served UI module's resources don't link with
 * aapt): the loading spinner and network error views, and the step that swaps the one for the
 * other when the feed can't be loaded.
 */
public class BrazeFeedFragment extends ListFragment {
    public ProgressBar loadingSpinner;
    public LinearLayout networkErrorLayout;

    /** Hides the loading spinner and shows the network error. */
    public static void showNetworkError(BrazeFeedFragment fragment) {
        if (fragment.loadingSpinner != null) {
            fragment.loadingSpinner.setVisibility(View.GONE);
        }
        if (fragment.networkErrorLayout != null) {
            fragment.networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }
}
