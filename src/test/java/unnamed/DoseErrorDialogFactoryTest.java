/*
 * Checks the dialog spec built for each pen dose error: title, message list, optional secondary
 * message, error code and the more/less toggle labels. Each error code begins with the prefix
 * passed in, here E, followed by a category and a detail, as in E02.4. A null error or a time
 * change gives no spec. A secondary message id of 0 means there is none.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.freestylelibre.app.ar.R;
import com.freestylelibre.penabstractionservice.constants.PenDoseErrors;

import org.junit.Test;

public class DoseErrorDialogFactoryTest {
    /**
     * The error's name is the assertion message, so a failure names the constant that broke.
     */
    private static void assertDialog(PenDoseErrors error, int title, int[] messages, int secondary, String code) {
        ErrorDialogSpec spec = DoseErrorDialogFactory.buildDialog(error, "E");
        assertEquals(error.name(), title, spec.titleId);
        assertArrayEquals(error.name(), messages, spec.messageIds);
        assertEquals(error.name(), secondary, spec.secondaryMessageId);
        assertEquals(error.name(), code, spec.errorCode);
    }

    @Test
    public void eachDoseErrorGetsItsDialog() {
        // Dose in progress: category fixed at 04, the bit as it is.
        assertDialog(PenDoseErrors.ST_DOSE_IN_PROGRESS, R.string.novo_error_doseInProgress_title,
                new int[]{R.string.novo_error_doseInProgress_message}, 0, "E04.2");
        // The two memory-technical errors share title and messages and differ only in the code's
        // last digit.
        int[] technical = {R.string.novo_error_doseMemoryTechnical_messagePrimary};
        assertDialog(PenDoseErrors.ST_CRC_CORRUPTED, R.string.novo_error_doseMemoryTechnical_title, technical,
                R.string.novo_error_doseMemoryTechnical_messageSecondary, "E02.1");
        assertDialog(PenDoseErrors.ST_RECOVERABLE_ERR, R.string.novo_error_doseMemoryTechnical_title, technical,
                R.string.novo_error_doseMemoryTechnical_messageSecondary, "E02.0");
        // Category 1 always ends in ".1", whatever the bit.
        assertDialog(PenDoseErrors.ST_EXP_END_OF_LIFE, R.string.novo_error_replaceSoon_title,
                new int[]{R.string.novo_error_replaceSoon_message}, 0, "E01.1");
        // Both replace-now errors use category 03 and differ only in the final digit.
        int[] replaceNow = {R.string.novo_error_doseScanFailed_message};
        assertDialog(PenDoseErrors.ST_UNRECOVERABLE_ERR, R.string.novo_error_replaceNow_title, replaceNow, 0, "E03.0");
        assertDialog(PenDoseErrors.ST_END_OF_LIFE, R.string.novo_error_replaceNow_title, replaceNow, 0, "E03.1");
        // The bad-memory dialog splits its primary message into three parts, kept in this order.
        int[] badMemory = {R.string.novo_error_unableToDetect_badMemory_messagePrimary_part1,
                R.string.novo_error_unableToDetect_badMemory_messagePrimary_part2,
                R.string.novo_error_unableToDetect_badMemory_messagePrimary_part3};
        assertDialog(PenDoseErrors.ST_MEMORY_READ_ERR, R.string.novo_error_unableToDetect_badMemory_title, badMemory,
                R.string.novo_error_unableToDetect_badMemory_messageSecondary, "E02.4");
        assertDialog(PenDoseErrors.ST_MEMORY_FULL, R.string.novo_error_unableToDetect_badMemory_title, badMemory,
                R.string.novo_error_unableToDetect_badMemory_messageSecondary, "E02.5");
        // A missed dose press has its own three-part message and, like dose in progress, category
        // 04.
        assertDialog(PenDoseErrors.ST_DOSE_NOT_DETECTED, R.string.novo_error_unableToDetect_badPress_title,
                new int[]{R.string.novo_error_unableToDetect_badPress_messagePrimary_part1,
                        R.string.novo_error_unableToDetect_badPress_messagePrimary_part2,
                        R.string.novo_error_unableToDetect_badPress_messagePrimary_part3},
                R.string.novo_error_unableToDetect_badPress_messageSecondary, "E04.6");
    }

    @Test
    public void noDialogForNoErrorOrATimeChange() {
        // Both a null error and a time change produce no dialog at all.
        assertNull(DoseErrorDialogFactory.buildDialog(null, "E"));
        assertNull(DoseErrorDialogFactory.buildDialog(PenDoseErrors.ST_TIME_CHANGED, "E"));
    }

    @Test
    public void onlyADialogWithASecondaryMessageTogglesIt() {
        ErrorDialogSpec withSecondary = DoseErrorDialogFactory.buildDialog(PenDoseErrors.ST_CRC_CORRUPTED, "E");
        // A spec with a secondary message carries the more-info label, shown first, and the
        // less-info label for after it is expanded.
        assertEquals(R.string.novo_error_moreInfo, withSecondary.negativeTextPrimaryId);
        assertEquals(R.string.novo_error_lessInfo, withSecondary.negativeTextSecondaryId);
        // 0 stands for no label on this dialog without a secondary message.
        assertEquals(0, DoseErrorDialogFactory.buildDialog(PenDoseErrors.ST_END_OF_LIFE, "E").negativeTextPrimaryId);
    }
}
