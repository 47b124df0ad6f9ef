package com.torvodor.app.ui.settings.accountoptions;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.DispatchingCallable;
import unnamed.DeleteAccountViewModel;

/** The screen that deletes the account. Its view model comes from DispatchingCallable kind 20 on first use. */
public class DeleteAccountFragment extends Fragment {
    public final Lazy<DeleteAccountViewModel> viewModel = LazyKt.lazy(new DispatchingCallable(20, this));

    public DeleteAccountViewModel getViewModel() {
        return viewModel.getValue();
    }
}
