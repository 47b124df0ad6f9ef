/*
 * Shows one note icon, chosen from which note counts are above zero, plus a number badge. Each
 * setter stores its value and calls updateIcon. updateIcon turns the nonzero counts into a bit set
 * and picks a drawable by exact match on that set, falling back to a combined insulin icon. It
 * also sets the badge, which it hides for a dose error. getContentDescription reports the counts
 * as JSON text, with an icon name taken from a separate, smaller table over the same bit set.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.freestylelibre.app.ar.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLog;

public class NoteIconView extends FrameLayout {

    // Flag bits describing which kinds of notes are present
    private static final int NO_ICON = 0;
    /**
     * Each count above zero sets one bit in getIconDescription and getNoteDrawableRes, so any mix
     * of kinds is a sum from 0 to 31; FOOD_AND_INSULIN is 12.
     */
    private static final int COMMENT = 1;
    private static final int EXERCISE = 2;
    private static final int LIBRE_L4_INSULIN = 4;
    private static final int FOOD = 8;
    private static final int FOOD_AND_INSULIN = FOOD + LIBRE_L4_INSULIN;
    /**
     * This bit comes from penDoseCount, while LIBRE_L4_INSULIN comes from insulinCount.
     */
    private static final int INSULIN = 16;

    public int commentCount;
    public int exerciseCount;
    public int foodCount;
    public int insulinCount;

    public int penDoseCount;

    public boolean hasDoseError;

    public final TextView badgeView;
    public final ImageView iconView;

    public NoteIconView(Context context) {
        this(context, null, 0);
    }

    public NoteIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Layout-editor preview: 1 food, 2 insulin and 3 comments give flags 13, the combined
        // insulin icon and a badge of 6.
        if (isInEditMode()) {
            foodCount = 1;
            insulinCount = 2;
            commentCount = 3;
        }

        // Inflating must come first, because the icon and badge views are found in the noteicon
        // layout.
        View.inflate(context, R.layout.noteicon, this);

        iconView = findViewById(R.id.icon);
        badgeView = findViewById(R.id.badge);
        // Runs after both views are found, since updateIcon writes to each of them.
        updateIcon();

        // A FrameLayout skips its own drawing by default; this turns drawing back on.
        setWillNotDraw(false);
    }

    @Override
    public CharSequence getContentDescription() {
        // The result reads like {"food count":1,...,"icon":"Food Icon"}.
        JSONObject description = new JSONObject();
        try{
            description.put("food count", foodCount);
            description.put("insulin count", insulinCount);
            description.put("exercise count", exerciseCount);
            description.put("comment count", commentCount);
            description.put("penDose count", penDoseCount);
            description.put("icon", getIconDescription());

        }catch(JSONException ex){
            // On failure the partly filled object is still returned as text.
            AppLog.error(ex);
        }
        return description.toString();
    }

    /**
     * Base text size off of parent.
     */
    public void setBadgeSizeFromParentHeight(float parentHeight) {
        // The size is in pixels, so a 96 px parent gives 24 px badge text.
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, parentHeight/4);
    }




    public void setCommentCount(int count) {
        commentCount = count;
        updateIcon();
    }

    public void setExerciseCount(int count) {
        exerciseCount = count;
        updateIcon();
    }

    public void setFoodCount(int count) {
        foodCount = count;
        updateIcon();
    }

    public void setHasDoseError(boolean hasError) {
        hasDoseError = hasError;
        updateIcon();
    }


    public void setPenDoseCount(int count) {
        penDoseCount = count;
        updateIcon();
    }

    public void setInsulinCount(int count) {
        insulinCount = count;
        updateIcon();
    }

    /**
     * Only no notes, a single kind, or food with insulin get their own name. Any other mix, such
     * as pen dose with food (24), reads "Note Icon", even when the drawable is a combined one.
     */
    private String getIconDescription() {
        int flags = 0;
        flags |= penDoseCount > 0 ? INSULIN : 0;
        flags |= foodCount > 0 ? FOOD : 0;
        flags |= insulinCount > 0 ? LIBRE_L4_INSULIN : 0;
        flags |= exerciseCount > 0 ? EXERCISE : 0;
        flags |= commentCount > 0 ? COMMENT : 0;
        switch(flags){
            case NO_ICON: return "No Icon";
            case EXERCISE: return "Exercise Icon";
            case COMMENT: return "Note Icon";
            case LIBRE_L4_INSULIN: return "Insulin Icon";
            case INSULIN: return "PenDose Icon";
            case FOOD: return "Food Icon";
            case FOOD_AND_INSULIN: return "Food/Insulin Icon";

        }
        return "Note Icon";

    }

    /**
     * Returns 0 when there are no notes. Unlisted mixes get note_icon, for example food with
     * exercise (10) or insulin with pen dose (20).
     */
    private int getNoteDrawableRes() {
        int flags = 0;
        flags |= penDoseCount > 0 ? INSULIN : 0;
        flags |= foodCount > 0 ? FOOD : 0;
        flags |= insulinCount > 0 ? LIBRE_L4_INSULIN : 0;
        flags |= exerciseCount > 0 ? EXERCISE : 0;
        flags |= commentCount > 0 ? COMMENT : 0;

        // Exact matching of the flag combinations
        switch(flags){
            case NO_ICON:
                return 0;
            case EXERCISE:
                return R.drawable.ic_workout_note;
            case LIBRE_L4_INSULIN:
            case INSULIN:
                // A dose error only changes the picture in the insulin cases; food, exercise or
                // comment alone ignore it.
                if(hasDoseError){
                    return R.drawable.ic_dose_error;
                }
                return R.drawable.ic_note_insulin;
            case LIBRE_L4_INSULIN + COMMENT:
            case LIBRE_L4_INSULIN + EXERCISE:
            case LIBRE_L4_INSULIN + EXERCISE + COMMENT:
            case FOOD_AND_INSULIN + COMMENT:
            case FOOD_AND_INSULIN + EXERCISE:
            case INSULIN + COMMENT:
            case INSULIN + EXERCISE:
            case INSULIN + EXERCISE + COMMENT:
            case INSULIN + FOOD + COMMENT:
            case INSULIN + FOOD + EXERCISE:
            case INSULIN + FOOD + EXERCISE + COMMENT: {
                if(hasDoseError){
                    return R.drawable.ic_food_note_insulin_error;
                }
                return R.drawable.ic_food_note_insulin;
            }
            case FOOD:
                return R.drawable.ic_food_note;
            case FOOD_AND_INSULIN:
            case INSULIN + FOOD:
                if(hasDoseError){
                    return R.drawable.ic_food_insulin_error;
                }
                return R.drawable.ic_food_insulin;
            default:
                return R.drawable.note_icon;
        }
    }

    public final void updateIcon() {
        // A note_icon result with any insulin or pen dose, for example flags 20, is turned below
        // into the combined insulin icon or its error variant.
        int resId = getNoteDrawableRes();
        // This sums notes, not kinds: 2 food and 1 comment give 3.
        int noteCount = foodCount + insulinCount + exerciseCount + commentCount + penDoseCount;

        // If the note icon matches and we have any insulin (IP or PenDose) then still show a combination note icon.
        if (resId == R.drawable.note_icon && (penDoseCount > 0 || insulinCount > 0)) {
            // Show an error variant if need be.

            if(hasDoseError){
                resId = R.drawable.ic_food_note_insulin_error;
            }else {
                // Otherwise use the default.
                resId = R.drawable.ic_food_note_insulin;
            }

        }
        iconView.setImageResource(resId);

        // The two-part food-and-insulin pictures already show two notes, so a total of exactly 2
        // drops to 1 and hides the badge; 3 or more is shown as is.
        if (resId == R.drawable.ic_food_insulin || resId == R.drawable.ic_food_note_insulin) {
            noteCount = noteCount == 2 ? 1 : noteCount;
        }

        // The badge appears only for more than one note, and never while a dose error is flagged.
        if (noteCount > 1 && !hasDoseError) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(noteCount));
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

}
