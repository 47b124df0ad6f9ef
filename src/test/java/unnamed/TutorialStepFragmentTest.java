/*
 * Shows TutorialStepFragment for one step number in a fresh activity and checks what that step
 * puts in its title, text and image views. The step comes in through the stepNumber argument.
 * commitNow runs the transaction at once, so the views exist before the assertions. A step whose
 * layout has no image or text leaves those fields null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.freestylelibre.app.ar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialStepFragmentTest {
    private TutorialStepFragment show(int step) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TutorialStepFragment fragment = new TutorialStepFragment();
        Bundle args = new Bundle();
        args.putInt("stepNumber", step);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theFirstStepShowsItsImageAndColoursTheTextInBrackets() {
        TutorialStepFragment fragment = show(0);

        // Step 0 sets its title text but hides it with GONE.
        assertEquals(View.GONE, fragment.titleView.getVisibility());
        assertEquals(fragment.getString(R.string.myGlucose), fragment.titleView.getText().toString());
        Spanned text = (Spanned) fragment.textView.getText();
        // Exactly one colour span is expected. It covers only the bracketed phrase and uses the
        // blue colour resource.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("(updated every minute)", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals(fragment.getResources().getColor(R.color.blue, null), spans[0].getForegroundColor());
        // The image is scaled to fit and given some top padding.
        assertEquals(ImageView.ScaleType.FIT_CENTER, fragment.imageView.getScaleType());
        assertTrue(fragment.imageView.getPaddingTop() > 0);
    }

    @Test
    public void aStepWithoutImageOrTextShowsOnlyItsTitle() {
        TutorialStepFragment fragment = show(2);

        assertNull(fragment.imageView);
        assertNull(fragment.textView);
        assertEquals(fragment.getString(R.string.trendExplanationTitle), fragment.titleView.getText().toString());
    }

    @Test
    public void theCountrysSymptomsStepFollowsTheFixedOnesWithHtmlText() {
        // the config of the build (AR) turns on the symptoms step only
        assertEquals(4, TutorialStepFragment.steps.size());
        TutorialStepFragment fragment = show(3);

        // The step's HTML text is rendered, so the shown text carries no markup.
        assertEquals("If your symptoms don't match the reading, test with a meter.", fragment.textView.getText().toString());
        assertTrue(fragment.imageView.getPaddingTop() > 0);
    }
}
