package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.database.NoteEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** The text of a note as a balloon on the chart lists it: food, exercise, insulin, pen dose and comment. */
public final class NoteFormatter {
    private NoteFormatter() {}

    // 12.0 as "12", 1.5 as "1.5".
    private static String number(Double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * The note's parts joined by the separator string; with html the comment is escaped, so that
     * the text can be shown through Html.
     */
    public static String describe(Context context, NoteEntity note, int separatorRes, boolean html) {
        List<String> parts = new ArrayList<>();
        if (note.hasFoodType()) {
            parts.add(note.foodCarbs != null
                    ? context.getString(R.string.noteCarbs, number(note.foodCarbs))
                    : context.getString(R.string.noteFood));
        }
        if (note.hasExerciseIntensity()) {
            parts.add(context.getString(R.string.noteExercise, note.exerciseMinutes));
        }
        if (note.hasFastInsulin()) {
            parts.add(context.getString(R.string.noteFastInsulin, number(note.fastInsulinDose)));
        }
        if (note.hasSlowInsulin()) {
            parts.add(context.getString(R.string.noteSlowInsulin, number(note.slowInsulinDose)));
        }
        if (note.hasPenDose()) {
            parts.add(context.getString(R.string.notePenDose));
        }
        if (note.comment != null && !note.comment.trim().isEmpty()) {
            parts.add(html ? TextUtils.htmlEncode(note.comment.trim()) : note.comment.trim());
        }
        return TextUtils.join(context.getString(separatorRes), parts);
    }
}
