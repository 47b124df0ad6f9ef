package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.SAS;

/** Base of the app's fragments: each takes what it needs from the app's graph when attached. */
public abstract class BaseFragment extends Fragment {
    public Analytics analytics;
    public SAS sas;
    public AlarmController alarmController;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectDependencies(App.dependencyGraph);
    }

    public void injectDependencies(FragmentComponent fragmentComponent) {
    }
}
