/*
 * Immutable holder for the result of checking sign-in input: two flags for email validity and
 * network reachability, the trimmed email and password, and the dialog tied to the attempt.
 * equals, hashCode and toString all cover the same five fields in the same order, so two results
 * with equal fields behave as the same key.
 */
package unnamed;

import android.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class LoginValidation
{
    public final boolean isEmailOkay;
    public final boolean isNetworkReachable;
    public final AlertDialog signInDialog;
    public final String trimmedEmail;
    public final String trimmedPassword;

    public LoginValidation(boolean isEmailOkay, boolean networkReachable, String trimmedEmail, String trimmedPassword, AlertDialog signInDialog) {
        this.isEmailOkay = isEmailOkay;
        this.isNetworkReachable = networkReachable;
        this.trimmedEmail = trimmedEmail;
        this.trimmedPassword = trimmedPassword;
        this.signInDialog = signInDialog;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof LoginValidation)) {
            return false;
        }
        LoginValidation loginValidation = (LoginValidation)other;
        if(isEmailOkay != loginValidation.isEmailOkay) {
            return false;
        }
        if(isNetworkReachable != loginValidation.isNetworkReachable) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null
        // strings or a null dialog compare without throwing.
        if(!Intrinsics.areEqual(trimmedEmail, loginValidation.trimmedEmail)) {
            return false;
        }
        if(!Intrinsics.areEqual(trimmedPassword, loginValidation.trimmedPassword)) {
            return false;
        }
        if(!Intrinsics.areEqual(signInDialog, loginValidation.signInDialog)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded into a running value that is multiplied by 31, with HashCombiner
        // mixing in the two strings and the dialog hash added last (0 when null). Example: both
        // flags true gives 31, then (31 + 1) * 31 = 992 before the email is combined.
        int hash = (isEmailOkay ? 1 : 0) * 31;
        return HashCombiner.combine(
            HashCombiner.combine(
                (hash + (isNetworkReachable ? 1 : 0)
               ) * 31, 31, trimmedEmail),
                31, trimmedPassword) + ((signInDialog == null) ? 0 : signInDialog.hashCode());
    }


    @Override
    public String toString()
    {
        // Produces text such as LoginValidation(isEmailOkay=true, isNetworkReachable=false,
        // trimmedEmail=..., ...), and a null field prints as null.
        StringBuilder sb = new StringBuilder();

        sb.append("LoginValidation(isEmailOkay=");
        sb.append(isEmailOkay);

        sb.append(", isNetworkReachable=");
        sb.append(isNetworkReachable);

        sb.append(", trimmedEmail=");
        sb.append(trimmedEmail);

        sb.append(", trimmedPassword=");
        sb.append(trimmedPassword);

        sb.append(", signInDialog=");
        sb.append(signInDialog);

        sb.append(")");

        return sb.toString();
    }
}
