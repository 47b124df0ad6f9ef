/*
 * Checks that RecyclerSetupTask, when invoked, prepares a hidden RecyclerView for a list. The view
 * must end up with a vertical LinearLayoutManager, one item decoration, the given items in the
 * adapter, and visibility turned on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecyclerSetupTaskTest {
    /**
     * Minimal ListAdapter: items are Strings compared by equals, and every row is a bare View with
     * nothing bound, since the test only counts items.
     */
    static final class Adapter extends ListAdapter<String, RecyclerView.ViewHolder> {
        Adapter() {
            super(new DiffUtil.ItemCallback<String>() {
                public boolean areItemsTheSame(@NonNull String a, @NonNull String b) { return a.equals(b); }
                public boolean areContentsTheSame(@NonNull String a, @NonNull String b) { return a.equals(b); }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }
    }

    @Test
    public void listIsSetUpVerticalWithItemsAndShown() {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        // Starts GONE so that the final check proves the task itself shows the view.
        view.setVisibility(View.GONE);
        Adapter adapter = new Adapter();
        new RecyclerSetupTask(view, adapter, Arrays.asList("a", "b"), null).invoke(null, null);
        assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) view.getLayoutManager()).getOrientation());
        assertEquals(1, view.getItemDecorationCount());
        // A ListAdapter whose current list is empty takes a submitted list at once, without a
        // background diff, so the count is already 2 right after the call.
        assertEquals(2, adapter.getItemCount());
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
