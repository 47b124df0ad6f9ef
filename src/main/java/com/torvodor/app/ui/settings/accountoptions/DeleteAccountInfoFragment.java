package com.torvodor.app.ui.settings.accountoptions;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.DispatchingCallable;
import unnamed.DeleteAccountInfoViewModel;

/** The screen that tells what deleting the account does. Its view model comes from DispatchingCallable kind 21 on first use. */
public class DeleteAccountInfoFragment extends Fragment {
    public final Lazy<DeleteAccountInfoViewModel> viewModel = LazyKt.lazy(new DispatchingCallable(21, this));

    public DeleteAccountInfoViewModel getViewModel() {
        return viewModel.getValue();
    }
}
