package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;

import com.freestylelibre.app.ar.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndIconDelegateSetupTest {
    @Test
    public void clearTextIconShowsOnAFocusedFilledFieldAndClearsIt() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ContextThemeWrapper context = new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light);
        TextInputLayout layout = new TextInputLayout(context);
        new ClearTextHandler(layout);
        EditText field = new EditText(context);
        layout.addView(field);
        activity.setContentView(layout);

        field.setText("120 mg/dL");
        assertFalse(layout.isEndIconVisible());
        field.requestFocus();
        assertTrue(layout.isEndIconVisible());
        View icon = layout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        icon.performClick();
        assertEquals("", field.getText().toString());
        assertFalse(layout.isEndIconVisible());
    }
}
