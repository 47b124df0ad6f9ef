package unnamed;

import com.freestylelibre.app.ar.R;

/**
 * What a pen error dialog shows: title, primary message parts, an optional secondary message that
 * the negative button toggles to, and the error code.
 */
public final class ErrorDialogSpec {
    public final int titleId;
    public final int[] messageIds;
    public final int secondaryMessageId;
    public final String errorCode;
    public final int negativeTextPrimaryId;
    public final int negativeTextSecondaryId;

    public ErrorDialogSpec(int titleId, int[] messageIds, int secondaryMessageId, String errorCode) {
        this.titleId = titleId;
        this.messageIds = messageIds;
        this.secondaryMessageId = secondaryMessageId;
        this.errorCode = errorCode;
        // Only a dialog with a secondary message gets the toggle button.
        this.negativeTextPrimaryId = secondaryMessageId != 0 ? R.string.novo_error_moreInfo : 0;
        this.negativeTextSecondaryId = secondaryMessageId != 0 ? R.string.novo_error_lessInfo : 0;
    }

}
