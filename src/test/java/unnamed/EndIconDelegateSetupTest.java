/*
 * Sets up three text input layouts with clear-text, password-toggle and dropdown end icons,
 * attaching each handler before its edit text is added, and drives them through clicks on the end
 * icon view. The clear icon stays hidden until the field has focus and then empties it. The toggle
 * removes the password mask and checks itself. The dropdown fills its background with the box
 * colour, opens and closes its list, and ignores a tap that comes right after the list closed. The
 * dropdown steps rely on moving the system clock.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.freestylelibre.app.ar.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class EndIconDelegateSetupTest {
    /**
     * Fields are built in a Material Components theme wrapper, which TextInputLayout needs to
     * style its parts.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final ContextThemeWrapper context = new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light);
    private final LinearLayout screen = new LinearLayout(context);

    private TextInputLayout field(int boxMode) {
        TextInputLayout layout = new TextInputLayout(context);
        layout.setBoxBackgroundMode(boxMode);
        // Every box gets a yellow fill, so the dropdown's background can be checked against it
        // later.
        layout.setBoxBackgroundColor(Color.YELLOW);
        screen.addView(layout);
        return layout;
    }

    private static CheckableImageButton icon(TextInputLayout layout) {
        // The end icon view is fetched by name through the LibraryMembers helper, since the test
        // clicks it directly.
        return LibraryMembers.call(layout, "getEndIconView");
    }

    @Test
    public void endIconsAreDrawnAndActOnTheVisibleIcon() {
        activity.setContentView(screen);
        EditText text = new EditText(context);
        TextInputLayout clear = field(TextInputLayout.BOX_BACKGROUND_FILLED);
        // The handler is created before the edit text is added, so it is in place when the layout
        // receives its field.
        new ClearTextHandler(clear);
        clear.addView(text);
        EditText password = new EditText(context);
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        TextInputLayout toggle = field(TextInputLayout.BOX_BACKGROUND_FILLED);
        new PasswordToggleHandler(toggle);
        toggle.addView(password);
        AutoCompleteTextView list = new AutoCompleteTextView(context);
        // With no key listener the dropdown cannot be typed into; values are only picked from the
        // list.
        list.setKeyListener(null);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[] {"mg/dL", "mmol/L"}));
        TextInputLayout dropdown = field(TextInputLayout.BOX_BACKGROUND_OUTLINE);
        new DropdownMenuHandler(dropdown);
        dropdown.addView(list);

        text.setText("120 mg/dL");
        // The clear icon stays hidden while the field lacks focus, even though it holds text.
        assertFalse(clear.isEndIconVisible());
        text.requestFocus();
        assertTrue(clear.isEndIconVisible());
        icon(clear).performClick();
        assertEquals("", text.getText().toString());

        icon(toggle).performClick();
        assertNull(password.getTransformationMethod());
        assertTrue(icon(toggle).isChecked());

        // Layer 1 of the list's background is the box, whose fill must match the layout's yellow.
        MaterialShapeDrawable box = (MaterialShapeDrawable) ((LayerDrawable) list.getBackground()).getDrawable(1);
        assertEquals(Color.YELLOW, box.getFillColor().getDefaultColor());
        // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip the arrow
        // itself.
        assertEquals(2, icon(dropdown).getImportantForAccessibility());
        icon(dropdown).performClick();
        assertTrue(list.isPopupShowing());
        assertTrue(icon(dropdown).isChecked());
        list.dismissDropDown(); // the arrow's own tap closed the list: that tap doesn't reopen it
        icon(dropdown).performClick();
        assertFalse(list.isPopupShowing());
        icon(dropdown).performClick();
        list.dismissDropDown(); // a pick or a touch outside; a tap seconds later opens the list
        // This moves Robolectric's clock, not real time, so the two-second wait costs nothing.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        icon(dropdown).performClick();
        assertTrue(list.isPopupShowing());

        // Each of the three end icons must end up with both a drawable and a content description.
        for (TextInputLayout layout : new TextInputLayout[] {clear, toggle, dropdown}) {
            assertNotNull(layout.getEndIconDrawable());
            assertNotNull(layout.getEndIconContentDescription());
        }
    }
}
