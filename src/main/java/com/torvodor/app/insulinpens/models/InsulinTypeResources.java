package com.torvodor.app.insulinpens.models;

import android.content.Context;

import com.freestylelibre.app.ar.R;

/**
 * The name resource of the insulin type that a pen reports by number.
 */
public final class InsulinTypeResources {
    private InsulinTypeResources() {
    }

    /** 1 is rapid acting, 2 long acting; any other id has a blank name. */
    public static int getNameResId(Context context, int typeId) {
        switch (typeId) {
            case 1:
                return R.string.insulin_type_rapid;
            case 2:
                return R.string.insulin_type_long;
            default:
                return R.string.blank;
        }
    }
}
