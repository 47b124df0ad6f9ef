package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

/**
 * The notes side of the glucose graph: the selected reading, the editing state and the database,
 * and the screen it opens the note editor from (NoteEntryCoroutine does the opening).
 */
public final class NoteViewModel {
    public final MutableLiveData<ReadingSelection> selectedReading = new MutableLiveData<>();
    public final Object database;
    private final Context context;
    private final NoteEditState stateHolder = new NoteEditState();

    public NoteViewModel(Context context, Object database) {
        this.context = context;
        this.database = database;
    }

    public Context getContext() {
        return context;
    }

    public NoteEditState getStateHolder() {
        return stateHolder;
    }

    /** Starts the screen from the activity this model belongs to. */
    public void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
