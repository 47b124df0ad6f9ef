/*
 * Sets up a text field's end icon when an EditText is attached to a TextInputLayout. The mode
 * picks which handler type the stored delegate is cast to: 0 for a clear-text icon, 1 for an
 * exposed dropdown menu, and any other value for a password visibility toggle. Each branch sets
 * the icon's visibility and checkability, then hooks the handler's listeners onto the field. A
 * mode that doesn't match the delegate's real type fails with ClassCastException. The dropdown
 * mode also throws unless the field is an AutoCompleteTextView.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.freestylelibre.app.ar.R;
import androidx.core.view.ViewCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.TextInputLayout;

public final class EndIconDelegateSetup implements TextInputLayout.OnEditTextAttachedListener {
    /**
     * Handler whose listeners are attached; its concrete type must match mode.
     */
    public final EndIconHandler delegate;
    public final int mode;

    public EndIconDelegateSetup(EndIconHandler handler, int mode) {
        this.mode = mode;
        this.delegate = handler;
    }

    /**
     * Every branch ends in a return or a throw, so nothing runs after the switch.
     */
    @Override
    public final void onEditTextAttached(TextInputLayout textInputLayout) {
        boolean showEndIcon = true;
        switch (this.mode) {
            case 0:
                EditText editText = textInputLayout.getEditText();
                // The clear icon starts visible only when the field has focus and holds at least
                // one character; an unfocused or empty field hides it.
                if (!editText.hasFocus() || editText.getText().length() <= 0) {
                    showEndIcon = false;
                }
                textInputLayout.setEndIconVisible(showEndIcon);
                textInputLayout.setEndIconCheckable(false);
                ClearTextHandler clearTextHandler = (ClearTextHandler) this.delegate;
                editText.setOnFocusChangeListener(clearTextHandler.focusChangeListener);
                EndIconTextWatcher clearTextWatcher = clearTextHandler.textWatcher;
                // Removing before adding leaves a single registration of the watcher if this runs
                // again for the same field, so its callbacks don't fire twice.
                editText.removeTextChangedListener(clearTextWatcher);
                editText.addTextChangedListener(clearTextWatcher);
                return;
            case 1:
                EditText dropdownInput = textInputLayout.getEditText();
                if (dropdownInput instanceof AutoCompleteTextView) {
                    AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) dropdownInput;
                    DropdownMenuHandler dropdownHandler = (DropdownMenuHandler) this.delegate;
                    int boxBackgroundMode = dropdownHandler.textInputLayout.getBoxBackgroundMode();
                    // Only outline and filled boxes get a popup background; any other box mode
                    // keeps the popup's current background.
                    if (boxBackgroundMode == TextInputLayout.BOX_BACKGROUND_OUTLINE) {
                        autoCompleteTextView.setDropDownBackgroundDrawable(dropdownHandler.outlinedPopupBackground);
                    } else if (boxBackgroundMode == TextInputLayout.BOX_BACKGROUND_FILLED) {
                        autoCompleteTextView.setDropDownBackgroundDrawable(dropdownHandler.filledPopupBackground);
                    }
                    // Fields that isEditable rejects get a background with a pressed state built
                    // here; editable ones keep their own background.
                    if (!DropdownMenuHandler.isEditable(autoCompleteTextView)) {
                        TextInputLayout handlerLayout = dropdownHandler.textInputLayout;
                        int handlerBoxBackgroundMode = handlerLayout.getBoxBackgroundMode();
                        MaterialShapeDrawable boxBackground = dropdownHandler.getBoxBackground();
                        // ColorStateList uses the first matching entry, so the pressed set must
                        // come before the empty set, which matches every state.
                        int highlightColor = MaterialColors.getColor(autoCompleteTextView, R.attr.colorControlHighlight);
                        // 16842919 is android.R.attr.state_pressed
                        int[][] states = {new int[]{16842919}, new int[0]};
                        // Outline mode puts a ripple under the box background. When pressed, the
                        // content fill is the highlight blended over the surface colour at 10%;
                        // otherwise it is transparent. The mask is the same shape tinted -1,
                        // opaque white with all ARGB bits set, which keeps the ripple inside that
                        // shape.
                        if (handlerBoxBackgroundMode == TextInputLayout.BOX_BACKGROUND_OUTLINE) {
                            int surfaceColor = MaterialColors.getColor(autoCompleteTextView, R.attr.colorSurface);
                            MaterialShapeDrawable rippleContent = new MaterialShapeDrawable(boxBackground.getShapeAppearanceModel());
                            int pressedColor = MaterialColors.layer(surfaceColor, highlightColor, 0.1f);
                            rippleContent.setFillColor(new ColorStateList(states, new int[]{pressedColor, 0}));
                            rippleContent.setTint(surfaceColor);
                            ColorStateList colorStateList = new ColorStateList(states, new int[]{pressedColor, surfaceColor});
                            MaterialShapeDrawable rippleMask = new MaterialShapeDrawable(boxBackground.getShapeAppearanceModel());
                            rippleMask.setTint(-1);
                            // The box background is the upper layer, so its outline is drawn over
                            // the ripple.
                            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{new RippleDrawable(colorStateList, rippleContent, rippleMask), boxBackground});
                            ViewCompat.setBackground(autoCompleteTextView, layerDrawable);
                        } else if (handlerBoxBackgroundMode == TextInputLayout.BOX_BACKGROUND_FILLED) {
                            // Filled mode uses the box background as both ripple content and mask;
                            // the pressed colour is the highlight blended into the box colour at
                            // 10%.
                            int boxBackgroundColor = handlerLayout.getBoxBackgroundColor();
                            ColorStateList colorStateList = new ColorStateList(states, new int[]{MaterialColors.layer(boxBackgroundColor, highlightColor, 0.1f), boxBackgroundColor});
                            RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, boxBackground, boxBackground);
                            ViewCompat.setBackground(autoCompleteTextView, rippleDrawable);
                        }
                    }
                    // The touch and dismiss listeners are new objects on each call and replace any
                    // earlier ones, since these setters hold a single listener.
                    autoCompleteTextView.setOnTouchListener(new DropdownTouchListener(dropdownHandler, autoCompleteTextView));
                    autoCompleteTextView.setOnFocusChangeListener(dropdownHandler.focusChangeListener);
                    autoCompleteTextView.setOnDismissListener(new DropdownDismissListener(dropdownHandler));
                    autoCompleteTextView.setThreshold(0);
                    EndIconTextWatcher dropdownWatcher = dropdownHandler.textWatcher;
                    autoCompleteTextView.removeTextChangedListener(dropdownWatcher);
                    autoCompleteTextView.addTextChangedListener(dropdownWatcher);
                    textInputLayout.setEndIconCheckable(true);
                    textInputLayout.setErrorIconDrawable(null);
                    // A null key listener means the field takes no typed input; the end icon is
                    // then marked not important for accessibility.
                    if (autoCompleteTextView.getKeyListener() == null) {
                        CheckableImageButton endIconView = dropdownHandler.endIconView;
                        ViewCompat.setImportantForAccessibility(endIconView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    }
                    textInputLayout.setTextInputAccessibilityDelegate(dropdownHandler.accessibilityDelegate);
                    textInputLayout.setEndIconVisible(true);
                    return;
                }
                // Reached only when the attached field isn't an AutoCompleteTextView.
                throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
            // Any mode other than 0 or 1 lands here and treats the delegate as a password toggle.
            default:
                // Held as a TextView because only the text-watcher methods are used on it.
                TextView passwordInput = textInputLayout.getEditText();
                // Unlike the clear icon, the toggle is visible and checkable whatever the focus or
                // content.
                textInputLayout.setEndIconVisible(true);
                textInputLayout.setEndIconCheckable(true);
                PasswordToggleHandler passwordHandler = (PasswordToggleHandler) this.delegate;
                // The icon is checked exactly when hasPasswordTransformation returns false. It is
                // synced once here from the field's current state.
                passwordHandler.endIconView.setChecked(!PasswordToggleHandler.hasPasswordTransformation(passwordHandler));
                EndIconTextWatcher passwordWatcher = passwordHandler.textWatcher;
                passwordInput.removeTextChangedListener(passwordWatcher);
                passwordInput.addTextChangedListener(passwordWatcher);
                return;
        }
    }
}
