/*
 * Click callback that opens the insulin type selection screen for a pen. It turns the pen name
 * into a PenInfo through the PenType enum and hands that to the fragment when it is an
 * IPSettingsFragment. It then looks up the insulin type name from the pen data's type id and
 * navigates with these values plus the brand and pen name. The view argument is ignored, and the
 * result is always Unit.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.freestylelibre.app.ar.R;
import com.freestylelibre.penabstractionservice.nfc.results.PenData;
import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.InsulinTypeResources;
import com.torvodor.app.insulinpens.models.PenInfo;
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsFragment;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class InsulinPenSelectAction implements Function1 {
    public final Fragment fragment;
    public final InsulinBrand insulinBrand;
    public final String penName;
    public final PenData penData;

    public InsulinPenSelectAction(Fragment fragment, String penName, PenData penData, InsulinBrand insulinBrand) {
        this.fragment = fragment;
        this.penName = penName;
        this.penData = penData;
        this.insulinBrand = insulinBrand;
    }

    @Override
    public final Object invoke(Object view) {
        Fragment fragment = this.fragment;
        NavController navController = NavHostFragment.findNavController(fragment);
        Context context = fragment.requireContext();
        String penName = this.penName;
        AppLog.info("XXX building [%s]", new Object[]{penName});
        PenInfo penInfo;
        if (penName != null) {
            try {
                Locale locale = Locale.getDefault();
                String upperName = penName.toUpperCase(locale);
                // The name is upper-cased in the default locale and trimmed before valueOf, so "
                // abc " is looked up as "ABC"; a name matching no constant throws and leaves
                // penInfo null.
                penInfo = PenType.valueOf(StringsKt.trim(upperName).toString()).createPenInfo(context);
            } catch (IllegalArgumentException e) {
                AppLog.error(e, "Error generating new PenInfo from name string");
                penInfo = null;
            }
        } else {
            penInfo = null;
        }
        // Other fragments skip this step and still navigate.
        if (this.fragment instanceof IPSettingsFragment) {
            ((IPSettingsFragment) this.fragment).keepIdentity(penInfo);
        }
        Context typeContext = fragment.getContext();
        PenData penData = this.penData;
        // The blank name stays when there is no pen data or the fragment has no context.
        int nameResId = R.string.blank;
        if (penData != null) {
            Context penContext = fragment.getContext();
            if (penContext != null) {
                nameResId = InsulinTypeResources.getNameResId(penContext, penData.typeId);
            }
        }
        InsulinType insulinType = InsulinType.Companion.fromContext(typeContext, nameResId);
        String name = penData != null ? penData.name : null;
        navController.navigate(new ActionIPSettingsToIPTypeSelection(penInfo, insulinType, this.insulinBrand, name));
        return Unit.INSTANCE;
    }
}
