package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.torvodor.app.ui.widget.mpchart.datadecorators.NoteBalloonFrame;

/**
 * Kind 3: a touch that reaches the note balloon frame itself (outside the balloon) closes the
 * balloon; the touch is not consumed.
 */
public final class BalloonTouchListener implements View.OnTouchListener {
    public final int kind;
    public final NoteBalloonFrame frame;

    public BalloonTouchListener(int kind, NoteBalloonFrame frame) {
        this.kind = kind;
        this.frame = frame;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            frame.setReferenceView(null);
        }
        return false;
    }
}
