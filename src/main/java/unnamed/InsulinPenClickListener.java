/*
 * Click callback for the insulin type selection screen, where id chooses between two actions on
 * the same fragment. Id 0 confirms: when a type is chosen it saves the pen, clears the brand if
 * the type changed, and navigates on with the scan results, brand, type, pen info and serial
 * number. Any other id cancels: depending on the fragment's flags, it presses back on the pen list
 * activity, shows the scan results there, or navigates up. Both paths mark the fragment dismissed
 * first.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;
import com.torvodor.app.ui.insulinpens.selection.insulin.type.IPInsulinTypeSelectionFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InsulinPenClickListener implements Function1 {
   public final int id;
   public final IPInsulinTypeSelectionFragment fragment;

   public InsulinPenClickListener(IPInsulinTypeSelectionFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object view) {
      switch(this.id) {
      case 0: {
         IPInsulinTypeSelectionFragment fragment = this.fragment;
         // This is set before the null check, so the fragment counts as dismissed even when no
         // type is selected and nothing else happens.
         fragment.dismissed = true;
         InsulinType selectedType = fragment.selectedType;
         if(selectedType != null) {
            PenRepository.savePen(fragment.getContext(), fragment.penInfo);
            // When the type has changed, the brand is cleared, so the navigation below carries
            // null instead of the earlier brand.
            if(!Intrinsics.areEqual(fragment.selectedType, fragment.previousType)) {
               fragment.selectedBrand = null;
            }

            NavController navigator = NavHostFragment.findNavController(fragment);
            PenScanResults scanResults = fragment.scanResults;
            PenInfo penInfo = fragment.penInfo;
            InsulinBrand selectedBrand = fragment.selectedBrand;
            String serialNumber = fragment.serialNumber;
            navigator.navigate(new PenSelectionAction(scanResults, selectedBrand, selectedType, penInfo, serialNumber));
         }

         return Unit.INSTANCE;
      }
      default: {
         IPInsulinTypeSelectionFragment fragment = this.fragment;
         fragment.dismissed = true;
         InsulinPenListActivity listActivity = null;
         // closeRequested takes precedence over returnToPenList. If the host activity is not an
         // InsulinPenListActivity, neither branch does anything.
         if(fragment.closeRequested) {
            FragmentActivity activity = fragment.getActivity();
            if(activity instanceof InsulinPenListActivity) {
               listActivity = (InsulinPenListActivity)activity;
            }

            if(listActivity != null) {
               listActivity.onBackPressed();
            }
         } else if(fragment.returnToPenList) {
            FragmentActivity activity = fragment.getActivity();
            if(activity instanceof InsulinPenListActivity) {
               listActivity = (InsulinPenListActivity)activity;
            }

            if(listActivity != null) {
               listActivity.showScanResults(fragment.scanResults);
            }
         } else {
            NavHostFragment.findNavController(fragment).navigateUp();
         }

         return Unit.INSTANCE;
      }
      }
   }
}
