/*
 * A Runnable that carries one int argument and a target object, and uses kind to choose what run
 * does. Kind 0 plays a queued NFC sound after a guard delay, kind 1 tells a content-card adapter
 * that a card changed, kind 2 scrolls a day picker to a position, and any other kind reports a
 * font-loading failure. The target must have the type that its kind expects, or the cast in run
 * throws.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.wdullaer.materialdatetimepicker.date.DayPickerView;

public final class DelayedTask implements Runnable {
    public final int argument;
    public final int kind;
    public final Object target;

    public DelayedTask(int argument, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                int priority = this.argument;
                NfcSoundPlayer soundPlayer = (NfcSoundPlayer) target;
                try {
                    // Blocks the running thread for guardDelayMs before deciding what to do; if
                    // interrupted, nothing plays and guardSleepExpired keeps its old value.
                    Thread.sleep(soundPlayer.guardDelayMs);
                    AppLog.log("[NFC][Sound] we are going to play the queued sound %d", soundPlayer.queuedSoundId);
                    int soundId = soundPlayer.queuedSoundId;
                    if (soundId != 0) {
                        // Plays at volume 0.1 on both channels, with priority taken from argument,
                        // no looping (0) and normal rate (1.0). The queued ID is then cleared so
                        // the sound plays only once.
                        soundPlayer.soundPool.play(soundId, 0.1f, 0.1f, priority, 0, 1.0f);
                        soundPlayer.queuedSoundId = 0;
                    } else {
                        AppLog.log("[NFC][Sound] guard sleep expired without end sound requested");
                        // No sound was queued during the delay, so only the flag is set.
                        soundPlayer.guardSleepExpired = true;
                    }
                    break;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            case 1:
                ContentCardAdapter.notifyCardChanged(argument, (ContentCardAdapter) target);
                break;
            case 2:
                DayPickerView dayPickerView = (DayPickerView) target;
                ((LinearLayoutManager) dayPickerView.getLayoutManager()).scrollToPositionWithOffset(argument, 0);
                DayPickerFieldsKt.restoreAccessibilityFocus(dayPickerView, DayPickerFieldsKt.getMSelectedDay(dayPickerView));
                if (dayPickerView.getOnPageListener() != null) {
                    dayPickerView.getOnPageListener().onPageChanged(argument);
                    break;
                }
                break;
            default:
                ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(argument);
                break;
        }
    }
}
