package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.freestylelibre.app.ar.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Exposed-dropdown end icon: the arrow and taps on a non-editable field open or close the
 * AutoCompleteTextView's list, and the arrow is checked while the list shows.
 */
public final class DropdownMenuHandler extends EndIconHandler {
    public final Drawable outlinedPopupBackground;
    public final Drawable filledPopupBackground;
    public final TextInputLayout.AccessibilityDelegate accessibilityDelegate;
    /** Set when the list was dismissed, so the tap that dismissed it does not open it again. */
    public boolean dropdownPopupDirty;
    /** When the list was last dismissed; only a tap within a short time after it is swallowed. */
    public long dropdownDismissedAt;
    public final EndIconTextWatcher textWatcher = new EndIconTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            AutoCompleteTextView view = (AutoCompleteTextView) textInputLayout.getEditText();
            view.post(() -> endIconView.setChecked(view.isPopupShowing()));
        }
    };
    public final View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
        if (!hasFocus) {
            endIconView.setChecked(false);
            dropdownPopupDirty = false;
        }
    };

    public DropdownMenuHandler(TextInputLayout textInputLayout) {
        super(textInputLayout);
        outlinedPopupBackground = popupBackground();
        filledPopupBackground = popupBackground();
        accessibilityDelegate = new TextInputLayout.AccessibilityDelegate(textInputLayout);
        textInputLayout.setEndIconDrawable(com.google.android.material.R.drawable.mtrl_dropdown_arrow);
        textInputLayout.setEndIconContentDescription(com.google.android.material.R.string.exposed_dropdown_menu_content_description);
        textInputLayout.setEndIconOnClickListener(v -> showHideDropdown((AutoCompleteTextView) textInputLayout.getEditText()));
        textInputLayout.addOnEditTextAttachedListener(new EndIconDelegateSetup(this, 1));
    }

    private Drawable popupBackground() {
        MaterialShapeDrawable drawable = new MaterialShapeDrawable();
        drawable.setFillColor(ColorStateList.valueOf(MaterialColors.getColor(textInputLayout, R.attr.colorSurface)));
        return drawable;
    }

    /** The layout's box background (Material keeps the getter package-private). */
    public MaterialShapeDrawable getBoxBackground() {
        return LibraryMembers.call(textInputLayout, "getBoxBackground");
    }

    public static boolean isEditable(AutoCompleteTextView view) {
        return view.getKeyListener() != null;
    }

    public void showHideDropdown(AutoCompleteTextView view) {
        boolean causedDismissal = dropdownPopupDirty && SystemClock.uptimeMillis() - dropdownDismissedAt <= 300;
        dropdownPopupDirty = false;
        if (causedDismissal) {
            return;
        }
        boolean show = !endIconView.isChecked();
        endIconView.setChecked(show);
        if (show) {
            view.requestFocus();
            view.showDropDown();
        } else {
            view.dismissDropDown();
        }
    }
}
