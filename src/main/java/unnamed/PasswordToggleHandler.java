/*
 * Puts a show-or-hide eye on a TextInputLayout's end icon. The click listener switches the edit
 * text between no transformation and password masking. The text watcher brings the icon's checked
 * state back in line after edits. Both read hasPasswordTransformation, so the icon is checked
 * exactly when the text is not masked.
 */
package unnamed;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Password-toggle end icon: checked while the password shows, a tap hides or shows it.
 */
public final class PasswordToggleHandler extends EndIconHandler {
    public final EndIconTextWatcher textWatcher = new EndIconTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            endIconView.setChecked(!hasPasswordTransformation(PasswordToggleHandler.this));
        }
    };

    public PasswordToggleHandler(TextInputLayout textInputLayout) {
        super(textInputLayout);
        textInputLayout.setEndIconDrawable(com.google.android.material.R.drawable.design_password_eye);
        textInputLayout.setEndIconContentDescription(com.google.android.material.R.string.password_toggle_content_description);
        textInputLayout.setEndIconOnClickListener(v -> {
            EditText editText = textInputLayout.getEditText();
            // The cursor position is saved before the swap and put back after it; a negative value
            // means there is no selection, so it is skipped.
            int selection = editText.getSelectionEnd();
            editText.setTransformationMethod(hasPasswordTransformation(this) ? null : PasswordTransformationMethod.getInstance());
            if (selection >= 0) {
                editText.setSelection(selection);
            }
            // The checked state is read again after the swap, so it always matches the new
            // transformation.
            endIconView.setChecked(!hasPasswordTransformation(this));
        });
        textInputLayout.addOnEditTextAttachedListener(new EndIconDelegateSetup(this, 2));
    }

    /**
     * A missing edit text counts as not masked, so this returns false and the icon is then shown
     * checked.
     */
    public static boolean hasPasswordTransformation(PasswordToggleHandler handler) {
        EditText editText = handler.textInputLayout.getEditText();
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
