package unnamed;

import com.torvodor.app.ui.stats.ScanResultChartFragment;

import io.reactivex.rxjava3.functions.Function;

/** Turns a glucose snapshot into whether its current reading is the latest (DispatchingCallable's last kind). */
public final class GraphStateMapper implements Function<GlucoseSnapshot, Boolean> {
    public final ScanResultChartFragment fragment;

    public GraphStateMapper(ScanResultChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean apply(GlucoseSnapshot snapshot) {
        return (Boolean) new DispatchingCallable(-1, snapshot).invoke();
    }
}
