package com.torvodor.app.ui.settings.accountoptions;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.DispatchingCallable;
import unnamed.AccountOptionsViewModel;

/** The account options screen. Its view model comes from DispatchingCallable kind 0 on first use. */
public class AccountOptionsFragment extends Fragment {
    public final Lazy<AccountOptionsViewModel> viewModel = LazyKt.lazy(new DispatchingCallable(0, this));

    public AccountOptionsViewModel getViewModel() {
        return viewModel.getValue();
    }
}
