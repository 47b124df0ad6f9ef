/*
 * Carries the arguments for one navigation action and turns them into a Bundle on request. The
 * constructor fixes a pen, an insulin type, an insulin brand and a serial number, while the
 * scan-results field stays null. getArguments writes each value under its field name, and
 * getActionId names the action resource. equals, hashCode and toString use all five fields, so two
 * instances with equal fields behave as the same navigation direction.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.freestylelibre.app.ar.R;
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.insulinpens.models.InsulinBrand;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenInfo;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionIPSettingsToIPTypeSelection implements NavDirections {
    public final InsulinType penInsulinType;
    /**
     * Initialised to null and never assigned by the constructor, so getArguments always stores
     * null under its key, and the field adds only a constant to equality and the hash.
     */
    public final PenScanResults penScanResults = null;
    public final PenInfo selectedPen;
    public final String penSerialNumber;
    public final InsulinBrand penInsulinBrand;

    public ActionIPSettingsToIPTypeSelection(PenInfo penInfo, InsulinType insulinType, InsulinBrand insulinBrand, String serialNumber) {
        this.selectedPen = penInfo;
        this.penInsulinType = insulinType;
        this.penInsulinBrand = insulinBrand;
        this.penSerialNumber = serialNumber;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each check tests the declared class, not the stored value, so the branch taken is the
        // same for every instance and a null field is still written, as a null entry. Parcelable
        // wins when a class is both. A class that is neither makes every call throw before a
        // Bundle is returned.
        if (Parcelable.class.isAssignableFrom(PenScanResults.class)) {
            bundle.putParcelable("penScanResults", (Parcelable) (Object) this.penScanResults);
        } else if (Serializable.class.isAssignableFrom(PenScanResults.class)) {
            bundle.putSerializable("penScanResults", (Serializable) (Object) this.penScanResults);
        } else {
            throw new UnsupportedOperationException(PenScanResults.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        if (Parcelable.class.isAssignableFrom(PenInfo.class)) {
            bundle.putParcelable("selectedPen", (Parcelable) (Object) this.selectedPen);
        } else if (Serializable.class.isAssignableFrom(PenInfo.class)) {
            bundle.putSerializable("selectedPen", (Serializable) (Object) this.selectedPen);
        } else {
            throw new UnsupportedOperationException(PenInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        if (Parcelable.class.isAssignableFrom(InsulinType.class)) {
            bundle.putParcelable("penInsulinType", (Parcelable) (Object) this.penInsulinType);
        } else if (Serializable.class.isAssignableFrom(InsulinType.class)) {
            bundle.putSerializable("penInsulinType", (Serializable) (Object) this.penInsulinType);
        } else {
            throw new UnsupportedOperationException(InsulinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        if (Parcelable.class.isAssignableFrom(InsulinBrand.class)) {
            bundle.putParcelable("penInsulinBrand", (Parcelable) (Object) this.penInsulinBrand);
        } else if (Serializable.class.isAssignableFrom(InsulinBrand.class)) {
            bundle.putSerializable("penInsulinBrand", (Serializable) (Object) this.penInsulinBrand);
        } else {
            throw new UnsupportedOperationException(InsulinBrand.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // The serial number goes in as a plain string, null included.
        bundle.putString("penSerialNumber", this.penSerialNumber);
        return bundle;
    }

    @Override
    public final int getActionId() {
        // Identifies the navigation action this object stands for; the Bundle from getArguments
        // travels with it.
        return R.id.action_IPSettingsFragment_to_IPTypeSelectionFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionIPSettingsToIPTypeSelection)) {
            return false;
        }
        ActionIPSettingsToIPTypeSelection other = (ActionIPSettingsToIPTypeSelection) obj;
        // Intrinsics.areEqual is a null-safe equals, so two null fields match and a null against a
        // value does not.
        return Intrinsics.areEqual(this.penScanResults, other.penScanResults) && Intrinsics.areEqual(this.selectedPen, other.selectedPen) && Intrinsics.areEqual(this.penInsulinType, other.penInsulinType) && Intrinsics.areEqual(this.penInsulinBrand, other.penInsulinBrand) && Intrinsics.areEqual(this.penSerialNumber, other.penSerialNumber);
    }

    @Override
    public final int hashCode() {
        PenScanResults penScanResults = this.penScanResults;
        // Uses the usual 31-multiplier chain, with a null field counting as 0. With every field
        // null except the serial number, each earlier term is 0 and the result is just the serial
        // number's hashCode. Keep the field set in step with equals.
        int hash1 = (penScanResults == null ? 0 : penScanResults.hashCode()) * 31;
        PenInfo penInfo = this.selectedPen;
        int hash2 = (hash1 + (penInfo == null ? 0 : penInfo.hashCode())) * 31;
        InsulinType insulinType = this.penInsulinType;
        int hash3 = (hash2 + (insulinType == null ? 0 : insulinType.hashCode())) * 31;
        InsulinBrand insulinBrand = this.penInsulinBrand;
        int hash4 = (hash3 + (insulinBrand == null ? 0 : insulinBrand.hashCode())) * 31;
        String serialNumber = this.penSerialNumber;
        return hash4 + (serialNumber != null ? serialNumber.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ActionIPSettingsFragmentToIPTypeSelectionFragment(penScanResults=");
        builder.append(this.penScanResults);
        builder.append(", selectedPen=");
        builder.append(this.selectedPen);
        builder.append(", penInsulinType=");
        builder.append(this.penInsulinType);
        builder.append(", penInsulinBrand=");
        builder.append(this.penInsulinBrand);
        builder.append(", penSerialNumber=");
        return StringBuilders.finish(builder, this.penSerialNumber, ")");
    }
}
