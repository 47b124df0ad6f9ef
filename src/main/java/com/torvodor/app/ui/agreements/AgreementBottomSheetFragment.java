package com.torvodor.app.ui.agreements;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.AgreementViewModel;
import unnamed.DispatchingCallable;

/**
 * The bottom sheet that asks for an agreement. Its view model comes from DispatchingCallable
 * kind 1 on first use; accepting runs the view model's pending action (kind 4).
 */
public class AgreementBottomSheetFragment extends BottomSheetDialogFragment {
    public final Lazy<AgreementViewModel> viewModel = LazyKt.lazy(new DispatchingCallable(1, this));

    public AgreementViewModel getViewModel() {
        return viewModel.getValue();
    }

    public void accept() {
        new DispatchingCallable(4, getViewModel()).invoke();
        dismissAllowingStateLoss();
    }
}
