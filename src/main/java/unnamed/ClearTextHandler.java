/*
 * Sets up a TextInputLayout's end icon as a clear button. The constructor sets the cancel
 * drawable, the content description and a click listener that empties the text. It also registers
 * an EndIconDelegateSetup for when an edit text is attached. The text watcher and the focus
 * listener each show the icon only while the field has focus and holds text.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clear-text end icon: shown while the field has focus and text, and a tap on it clears the text.
 */
public final class ClearTextHandler extends EndIconHandler {
    public final EndIconTextWatcher textWatcher = new EndIconTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // While a suffix text is set, a text change leaves the icon's visibility as it is; the
            // focus listener has no such check.
            if (textInputLayout.getSuffixText() == null) {
                textInputLayout.setEndIconVisible(textInputLayout.getEditText().hasFocus() && s.length() > 0);
            }
        }
    };
    public final View.OnFocusChangeListener focusChangeListener = (v, hasFocus) ->
            textInputLayout.setEndIconVisible(hasFocus && ((EditText) v).getText().length() > 0);

    public ClearTextHandler(TextInputLayout textInputLayout) {
        super(textInputLayout);
        textInputLayout.setEndIconDrawable(com.google.android.material.R.drawable.mtrl_ic_cancel);
        textInputLayout.setEndIconContentDescription(com.google.android.material.R.string.clear_text_end_icon_content_description);
        textInputLayout.setEndIconOnClickListener(v -> {
            Editable text = textInputLayout.getEditText().getText();
            if (text != null) {
                text.clear();
            }
        });
        textInputLayout.addOnEditTextAttachedListener(new EndIconDelegateSetup(this, 0));
    }
}
