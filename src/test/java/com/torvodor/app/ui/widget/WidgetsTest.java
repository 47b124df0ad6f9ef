/*
 * Robolectric tests of small custom views built straight from the application context. They cover
 * NoteIconView's icon and badge as note counts change, and RelativeTimeTextView's clock text
 * against its relative text. They also cover ScrollViewExt's bottom callback and NoteBalloonFrame
 * filling or clearing its balloon from a BalloonContent. Each test builds its views by hand and
 * lays them out itself where sizes and scroll positions matter.
 */
package com.torvodor.app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.ui.widget.mpchart.datadecorators.NoteBalloonFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import unnamed.BalloonContent;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static int drawable(NoteIconView view) {
        // The shadow records which resource id the drawable was created from, so the icon can be
        // compared with R.drawable constants.
        return Shadows.shadowOf(view.iconView.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void noteIconShowsKindsAndCount() {
        NoteIconView view = new NoteIconView(context);
        // With no counts yet there is no badge.
        assertEquals(View.GONE, view.badgeView.getVisibility());

        view.setFoodCount(2);
        assertEquals(R.drawable.ic_food_note, drawable(view));
        assertEquals("2", view.badgeView.getText().toString());

        view.setPenDoseCount(1);
        assertEquals(R.drawable.ic_food_insulin, drawable(view));
        // The badge shows the sum of the food and dose counts, 2 + 1 = 3.
        assertEquals("3", view.badgeView.getText().toString());

        // a food note with a comment and insulin is the combined icon; a dose error hides the badge
        view.setFoodCount(1);
        view.setCommentCount(1);
        assertEquals(R.drawable.ic_food_note_insulin, drawable(view));
        view.setHasDoseError(true);
        assertEquals(R.drawable.ic_food_note_insulin_error, drawable(view));
        assertEquals(View.GONE, view.badgeView.getVisibility());
        // The content description carries the counts as JSON-like text, including the one pen dose
        // set earlier.
        assertTrue(view.getContentDescription().toString().contains("\"penDose count\":1"));
    }

    @Test
    public void relativeTimeTextShowsMinutesAgoOnlyWhenAsked() {
        RelativeTimeTextView view = new RelativeTimeTextView(context, Robolectric.buildAttributeSet().build());
        // 600,000 ms before now.
        long tenMinutesAgo = System.currentTimeMillis() - 10 * 60000L;
        view.setTime(tenMinutesAgo);
        String clock = view.getText().toString();
        // By default the text is a clock time, so any digit, colon and two digits passes, whatever
        // the hour format.
        assertTrue(clock, clock.matches(".*\\d:\\d\\d.*"));

        view.setShowRelativeTime(true);
        // setTime is called again after the flag is set, and the text then gives the minutes since
        // that time.
        view.setTime(tenMinutesAgo);
        assertEquals("10 min. ago", view.getText().toString());
    }

    @Test
    public void scrollViewTellsListenerWhenBottomReached() {
        ScrollViewExt scroll = new ScrollViewExt(context);
        View child = new View(context);
        child.setMinimumHeight(1000);
        // A 1000-pixel child in a 400-pixel viewport gives a largest scroll of 600.
        scroll.addView(child, new FrameLayout.LayoutParams(100, 1000));
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 400);
        List<Boolean> heard = new ArrayList<>();
        // Set after layout, so only the two scrolls below are heard.
        scroll.setScrollViewListener((view, atBottom) -> heard.add(atBottom));
        scroll.scrollTo(0, 300);
        scroll.scrollTo(0, 600);
        // At 300 the visible bottom edge is 700, short of 1000; at 600 it is 1000, the bottom.
        assertEquals(List.of(false, true), heard);
    }

    @Test
    public void noteBalloonIsFilledForANoteAndHiddenWithout() {
        FrameLayout root = new FrameLayout(context);
        NoteBalloonFrame frame = new NoteBalloonFrame(context);
        ScrollView scroll = new ScrollView(context);
        // NoteBalloonFrame looks these ids up among its children. The extra TextView stands for a
        // row left over from an earlier balloon.
        scroll.setId(R.id.balloon_scroll);
        LinearLayout contents = new LinearLayout(context);
        contents.setId(R.id.balloon_contents);
        scroll.addView(contents);
        frame.addView(scroll);
        root.addView(frame);
        contents.addView(new TextView(context));

        frame.setReferenceView(new BalloonContent() {
            public View getChart() { return root; }
            public Object getModel() { return "note"; }
            public float getBalloonX() { return 50; }
            public float getBalloonY() { return 80; }
            public void populate(ScrollView s, LinearLayout c) {
                TextView row = new TextView(context);
                row.setText("note");
                c.addView(row);
                s.setVisibility(View.VISIBLE);
            }
        });
        // The old row was removed before populate added its one row.
        assertEquals(1, contents.getChildCount());
        assertEquals("note", ((TextView) contents.getChildAt(0)).getText().toString());

        frame.setReferenceView(null);
        // A null reference empties the contents and hides the scroll view.
        assertEquals(0, contents.getChildCount());
        assertEquals(View.GONE, scroll.getVisibility());
    }
}
