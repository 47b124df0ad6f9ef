/*
 * Checks that dropping clip data on a view hands it to the view's receive-content listener marked
 * as drag-and-drop content. On an editable text view, the caret is moved to the drop point before
 * the listener runs. Drop events come from DragEvent's non-public obtain method, with the action
 * and clip set by reflection.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipData;
import android.view.DragEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DragAndDropHelperTest {
    private static DragEvent drop(ClipData clip) {
        DragEvent event = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain");
        ReflectionHelpers.setField(event, "mAction", DragEvent.ACTION_DROP);
        ReflectionHelpers.setField(event, "mClipData", clip);
        return event;
    }

    @Test
    public void droppedClipReachesTheViewAsDragAndDropContent() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View view = new View(activity);
        List<ContentInfoCompat> received = new ArrayList<>();
        // The listener records each payload and returns null, which tells the framework the whole
        // payload was consumed.
        ViewCompat.setOnReceiveContentListener(view, new String[]{"text/*"}, (v, payload) -> {
            received.add(payload);
            return null;
        });
        ClipData clip = ClipData.newPlainText("note", "5 units");
        assertTrue(DragAndDropHelper.handleDropOnView(drop(clip), view, activity));
        assertEquals(1, received.size());
        assertSame(clip, received.get(0).getClip());
        // The source flag lets a listener tell a drop apart from a paste or keyboard input.
        assertEquals(ContentInfoCompat.SOURCE_DRAG_AND_DROP, received.get(0).getSource());
    }

    @Test
    public void textDropPutsTheCaretAtTheDropPointFirst() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EditText field = new EditText(activity);
        field.setText("before");
        activity.setContentView(field);
        // Measuring and laying out gives the field a size, so a drop position can be mapped to a
        // text offset.
        field.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        field.layout(0, 0, 400, 100);
        // The caret starts at the end of the six-character text, so a recorded 0 shows it moved
        // before the listener ran.
        field.setSelection(6);
        List<Integer> carets = new ArrayList<>();
        ViewCompat.setOnReceiveContentListener(field, new String[]{"text/*"}, (v, payload) -> {
            carets.add(field.getSelectionStart());
            return null;
        });
        // The event's coordinates are left unset; the recorded caret of 0 shows that drop point
        // maps to the start of the text.
        assertTrue(DragAndDropHelper.handleDropOnTextView(drop(ClipData.newPlainText("note", "x")), field, activity));
        assertEquals(List.of(0), carets);
    }
}
