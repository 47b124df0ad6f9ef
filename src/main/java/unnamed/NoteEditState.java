package unnamed;

import androidx.lifecycle.MutableLiveData;

/** Whether the notes screen is in editing mode. */
public final class NoteEditState {
    public final MutableLiveData<Boolean> editing = new MutableLiveData<>();
}
