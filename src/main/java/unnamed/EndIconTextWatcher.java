package unnamed;

import android.text.TextWatcher;

/**
 * A TextWatcher for an end icon that only cares about the text after it has changed.
 */
public abstract class EndIconTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
