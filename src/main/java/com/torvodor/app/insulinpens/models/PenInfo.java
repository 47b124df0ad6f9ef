package com.torvodor.app.insulinpens.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.Serializable;

/**
 * One insulin pen: its type, display name and picture, and once set up its serial number,
 * insulin and colour.
 */
public class PenInfo implements InsulinPenModel, Serializable {
    public final String type;
    public final String name;
    public final int imageResId;
    public String identifier;
    public String serialNumber;
    public InsulinType insulinType;
    public InsulinBrand insulinBrand;
    public int colorResId;

    public PenInfo(String type, String name, int imageResId) {
        this.type = type;
        this.name = name;
        this.imageResId = imageResId;
    }

    public Drawable getDrawable(Context context) {
        return context == null ? null : ContextCompat.getDrawable(context, imageResId);
    }
}
