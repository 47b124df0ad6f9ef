package unnamed;

import android.content.Context;

/** What a broadcast-driven binding registers its receiver with. */
public class ReceiverHost {
    public final Context context;

    public ReceiverHost(Context context) {
        this.context = context;
    }
}
