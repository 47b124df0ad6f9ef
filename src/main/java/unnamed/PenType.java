package unnamed;

import android.content.Context;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.insulinpens.models.PenInfo;

/**
 * The pen models the app can read, each with its display name and picture.
 */
public enum PenType {
    NOVOPEN_6(R.string.pen_type_6, R.drawable.pen_type_6),
    NOVOPEN_ECHO_PLUS(R.string.pen_type_echo_plus, R.drawable.pen_type_echo_plus);

    public final int nameResId;
    public final int imageResId;

    PenType(int nameResId, int imageResId) {
        this.nameResId = nameResId;
        this.imageResId = imageResId;
    }

    public PenInfo createPenInfo(Context context) {
        return new PenInfo(name(), context.getString(nameResId), imageResId);
    }
}
