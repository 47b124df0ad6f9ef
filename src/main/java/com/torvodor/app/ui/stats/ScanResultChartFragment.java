package com.torvodor.app.ui.stats;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.DispatchingCallable;
import unnamed.GlucoseSnapshot;

/**
 * The chart of a scan's result. The glucose snapshots put in graphState are turned into the
 * chart's model off the main thread (DispatchingCallable kind 28) and delivered on it.
 */
public class ScanResultChartFragment extends Fragment {
    /** The chart mode: glucose over time. */
    public static final int CHART_MODE = 0;
    public final BehaviorSubject<GlucoseSnapshot> graphState = BehaviorSubject.create();
    public final Lazy<Observable<Boolean>> graphStateModel = LazyKt.lazy(new DispatchingCallable(28, this));

    public Observable<GlucoseSnapshot> observeGraphState() {
        return graphState;
    }
}
