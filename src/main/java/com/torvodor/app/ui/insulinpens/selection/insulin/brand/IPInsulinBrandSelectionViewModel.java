/*
 * Holds the brand screen's display state as LiveData that the fragment observes. Because it is a
 * ViewModel, it outlives configuration changes, so texts and button states set here reappear
 * without being set again.
 */
package com.torvodor.app.ui.insulinpens.selection.insulin.brand;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * What the brand screen's texts and buttons show.
 */
public class IPInsulinBrandSelectionViewModel extends ViewModel {
    public final MutableLiveData<Drawable> nextButtonBackground = new MutableLiveData<>();
    public final MutableLiveData<Integer> nextButtonTextColor = new MutableLiveData<>();
    /**
     * true shows the grey Next button and hides the blue one; false does the reverse.
     */
    public final MutableLiveData<Boolean> nextButtonGreyVisible = new MutableLiveData<>();
    public final MutableLiveData<String> selectedTypeName = new MutableLiveData<>();
    public final MutableLiveData<Boolean> backButtonVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> saveButtonVisible = new MutableLiveData<>();
    public final MutableLiveData<String> backText = new MutableLiveData<>();
    public final MutableLiveData<String> nextText = new MutableLiveData<>();
    public final MutableLiveData<String> topText = new MutableLiveData<>();
}
