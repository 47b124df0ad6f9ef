/*
 * Turns a pen dose error into the spec for an error dialog. The spec holds a title string, one or
 * more message strings, a secondary message (0 when absent), and a displayed code built from the
 * caller's prefix, the error's category and its bit. A null error, or one that maps to switch case
 * 10, yields null. A mapped value outside 1..10 throws NoWhenBranchMatchedException.
 */
package unnamed;

import com.freestylelibre.app.ar.R;
import com.freestylelibre.penabstractionservice.constants.PenDoseErrors;

import kotlin.NoWhenBranchMatchedException;

public final class DoseErrorDialogFactory
{
  public static ErrorDialogSpec buildDialog(PenDoseErrors doseError, String errorPrefix)
  {
    ErrorDialogSpec spec = null;
    
    // Logs the name, category and bit, with nulls in place of all three when the error is null.
    AppLog.debug("Building dialog for %s category %d bit %d", new Object[] { doseError != null ? doseError.toString() : null, doseError != null ? Integer.valueOf(doseError.category) : null, doseError != null ? Integer.valueOf(doseError.bit) : null });
    // The switch-map array converts the enum ordinal into the case numbers below; -1 is kept for a
    // null error.
    int mapped = doseError == null ? -1
        : DoseErrorMappings.$SwitchMap$com$freestylelibre$penabstractionservice$constants$PenDoseErrors[doseError.ordinal()];
    // category 1 codes always end in ".1"
    int defaultBit = 1;
    switch (mapped)
    {
    case -1:
    case 10:
      break;
    case 1:
      {
        int bit = doseError.bit;
        spec = new ErrorDialogSpec(R.string.novo_error_doseInProgress_title,
            new int[] { R.string.novo_error_doseInProgress_message }, 0, errorPrefix + "04." + bit);
        break;
      }
    case 2:
    case 3:
      {
        int category = doseError.category;
        spec = new ErrorDialogSpec(R.string.novo_error_doseMemoryTechnical_title,
            new int[] { R.string.novo_error_doseMemoryTechnical_messagePrimary },
            R.string.novo_error_doseMemoryTechnical_messageSecondary,
            errorPrefix + "0" + category + "." + (category != 1 ? doseError.bit : defaultBit));
        break;
      }
    case 4:
      {
        int category = doseError.category;
        spec = new ErrorDialogSpec(R.string.novo_error_replaceSoon_title,
            new int[] { R.string.novo_error_replaceSoon_message }, 0,
            errorPrefix + "0" + category + "." + (category != 1 ? doseError.bit : defaultBit));
        break;
      }
    case 5:
    case 6:
      {
        int category = doseError.category;
        spec = new ErrorDialogSpec(R.string.novo_error_replaceNow_title,
            new int[] { R.string.novo_error_doseScanFailed_message }, 0,
            errorPrefix + "0" + category + "." + (category != 1 ? doseError.bit : defaultBit));
        break;
      }
    case 7:
    case 8:
      {
        int category = doseError.category;
        // The three primary message parts are passed as separate string resources, in display
        // order.
        spec = new ErrorDialogSpec(R.string.novo_error_unableToDetect_badMemory_title,
            new int[] { R.string.novo_error_unableToDetect_badMemory_messagePrimary_part1,
                R.string.novo_error_unableToDetect_badMemory_messagePrimary_part2,
                R.string.novo_error_unableToDetect_badMemory_messagePrimary_part3 },
            R.string.novo_error_unableToDetect_badMemory_messageSecondary,
            errorPrefix + "0" + category + "." + (category != 1 ? doseError.bit : defaultBit));
        break;
      }
    case 9:
      {
        int category = doseError.category;
        spec = new ErrorDialogSpec(R.string.novo_error_unableToDetect_badPress_title,
            new int[] { R.string.novo_error_unableToDetect_badPress_messagePrimary_part1,
                R.string.novo_error_unableToDetect_badPress_messagePrimary_part2,
                R.string.novo_error_unableToDetect_badPress_messagePrimary_part3 },
            R.string.novo_error_unableToDetect_badPress_messageSecondary,
            errorPrefix + "0" + category + "." + (category != 1 ? doseError.bit : defaultBit));
        break;
      }
    default:
      throw new NoWhenBranchMatchedException();
    }
    return spec;
  }
}
