package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** The home screen's bottom sheet: its view and the layout that holds it (opcode 4 hides both). */
public final class BottomSheetHolder {
    public static final BottomSheetCompanion Companion = new BottomSheetCompanion();
    public View view;
    public CoordinatorLayout layout;
}
