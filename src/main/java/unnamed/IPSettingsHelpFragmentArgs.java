/*
 * Navigation argument holder carrying a pen serial number. fromBundle rebuilds it from a Bundle
 * and fails at once if the key is absent. Equality, hashing and the string form depend only on
 * that serial number, which may be null.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class IPSettingsHelpFragmentArgs implements NavArgs {
   public static final ArgsCompanion Companion = new ArgsCompanion();
   public final String penSerialNumber;

   public IPSettingsHelpFragmentArgs(String penSerialNumber) {
      this.penSerialNumber = penSerialNumber;
   }

   public static final IPSettingsHelpFragmentArgs fromBundle(Bundle bundle) {
      // Setting the class loader before reading lets the bundle unparcel its values with this
      // app's classes.
      bundle.setClassLoader(IPSettingsHelpFragmentArgs.class.getClassLoader());
      // The key must be present, but its stored value may still be null.
      if(!bundle.containsKey("penSerialNumber")) {
         throw new IllegalArgumentException("Required argument \"penSerialNumber\" is missing and does not have an android:defaultValue");
      }
      String penSerialNumber = bundle.getString("penSerialNumber");
      return new IPSettingsHelpFragmentArgs(penSerialNumber);
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof IPSettingsHelpFragmentArgs) {
            IPSettingsHelpFragmentArgs that = (IPSettingsHelpFragmentArgs)other;
            if(Intrinsics.areEqual(this.penSerialNumber, that.penSerialNumber)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      String serialNumber = this.penSerialNumber;
      int hash;
      // A null serial hashes to 0, which matches equals treating two null serials as equal.
      if(serialNumber != null) {
         hash = serialNumber.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("IPSettingsHelpFragmentArgs(penSerialNumber=");
      return StringBuilders.finish(builder, this.penSerialNumber, ")");
   }
}
