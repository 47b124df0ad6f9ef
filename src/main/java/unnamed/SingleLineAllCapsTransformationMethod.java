/*
 * Keeps the parent's single-line display transformation, then upper-cases the result with the
 * locale field.
 */
package unnamed;

import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class SingleLineAllCapsTransformationMethod extends SingleLineTransformationMethod {
   public Locale locale;

   @Override
   public final CharSequence getTransformation(CharSequence source, View view) {
      source = super.getTransformation(source, view);
      if(source != null) {
         // toString drops any spans before upper-casing, so the result is plain text.
         source = source.toString().toUpperCase(this.locale);
      } else {
         source = null;
      }

      return source;
   }
}
