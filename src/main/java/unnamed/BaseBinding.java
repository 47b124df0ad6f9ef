/*
 * Shares two untyped public fields among unrelated roles, and each role casts them to the types it
 * expects, so a role works only when its constructor or earlier calls filled them in. As a chart
 * highlighter, receiver holds the pie or radar chart. As a Glide model-loader factory, receiver is
 * a Context and host the model class. For menu wrapping, receiver is a Context and host lazily
 * becomes a cache map. For broadcasts, host is a ReceiverHost and receiver the registered
 * MultiReceiver or null. Subclasses supply the intent filter, request code, selection builder and
 * broadcast handler.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.ArrayMap;
import androidx.core.internal.view.SupportMenuItem;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.PieRadarChartBase;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.IHighlighter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.io.File;
import java.util.List;

public abstract class BaseBinding implements IHighlighter, ModelLoaderFactory {
    public Object host;
    public Object receiver;

    public BaseBinding(Context context) {
        super();
        this.receiver = context;
    }

    public BaseBinding(Context context, Class modelClass) {
        super();
        this.receiver = context;
        this.host = modelClass;
    }

    public BaseBinding(ReceiverHost receiverHost) {
        super();
        this.host = receiverHost;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        PieRadarChartBase chart = (PieRadarChartBase)this.receiver;
        // A touch farther from the centre than the chart radius selects nothing.
        if(chart.distanceToCenter(x, y) > chart.getRadius()) {
            return null;
        }

        float angle = chart.getAngleForPoint(x, y);
        if(chart instanceof PieChart) {
            chart.getAnimator().getClass();
            angle /= 1f;
        }

        // A negative index means the angle matched no slice.
        int index = chart.getIndexForAngle(angle);
        if(index < 0) {
            return null;
        }

        // The upper bound comes from the data set with the most entries, and ties keep the earlier
        // one. For entry counts 3 and 5, index 4 passes because 4 < 5, while index 5 returns null.
        List dataSets = chart.getData().getDataSets();
        IDataSet largest;
        if(dataSets != null && !dataSets.isEmpty()) {
            largest = (IDataSet)dataSets.get(0);
            for(IDataSet dataSet : (List<IDataSet>)dataSets) {
                if(dataSet.getEntryCount() > largest.getEntryCount()) {
                    largest = dataSet;
                }
            }
        }
        else {
            largest = null;
        }

        if(index < largest.getEntryCount()) {
            // The slice at that index, as the closest highlight to the touch.
            return this.createSelection(index, x, y);
        }

        return null;
    }

    public abstract IntentFilter getIntentFilter();

    public abstract int getRequestCode();

    public abstract Highlight createSelection(int index, float x, float y);

    public abstract void onBroadcastReceived();

    /**
     * Only SupportMenuItem instances are wrapped; anything else comes back unchanged. Each compat
     * item is wrapped once and cached in host, so repeated calls return the same wrapper object.
     */
    public MenuItem wrapMenuItem(MenuItem item) {
        if((item instanceof SupportMenuItem)) {
            SupportMenuItem compatItem = (SupportMenuItem)item;
            if(this.host == null) {
                this.host = new ArrayMap();
            }

            item = (MenuItem)((ArrayMap)this.host).getOrDefault(compatItem, null);
            if(item == null) {
                item = new MenuItemWrapperICS(((Context)this.receiver), compatItem);
                ((ArrayMap)this.host).put(compatItem, item);
            }
        }

        return item;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {
        Class modelClass = (Class)this.host;
        ModelLoader fileLoader = factory.build(File.class, modelClass);
        ModelLoader uriLoader = factory.build(Uri.class, modelClass);
        // Hands the context and both the File loader and the Uri loader for the model class to
        // LocalFileLoader.
        return new LocalFileLoader(((Context)this.receiver), fileLoader, uriLoader, modelClass);
    }

    public void register() {
        // Unregistering first keeps the receiver from being registered twice, and an empty filter
        // then returns with nothing registered.
        this.unregister();
        IntentFilter filter = this.getIntentFilter();
        if(filter.countActions() == 0) {
            return;
        }

        if(this.receiver == null) {
            this.receiver = new MultiReceiver(0, this);
        }

        ((ReceiverHost)this.host).context.registerReceiver(((MultiReceiver)this.receiver), filter);
    }

    public void unregister() {
        MultiReceiver registered = (MultiReceiver)this.receiver;
        if(registered != null) {
            // Swallowing the exception Android throws for an unknown receiver makes unregister
            // harmless to call again.
            try {
                ((ReceiverHost)this.host).context.unregisterReceiver(registered);
            }
            catch(IllegalArgumentException notRegistered) {
                // the receiver was not registered
            }

            // Clearing receiver makes the next register create a fresh MultiReceiver.
            this.receiver = null;
        }
    }

    public BaseBinding() {
    }
}
