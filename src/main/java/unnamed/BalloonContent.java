package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * What a note balloon on a chart shows and where: the chart view it points into, the model it
 * shows (null hides the balloon), the anchor offsets from the chart's position, and how it fills
 * the balloon's scroll view and contents.
 */
public interface BalloonContent {
    View getChart();

    Object getModel();

    float getBalloonX();

    float getBalloonY();

    void populate(ScrollView scroll, LinearLayout contents);
}
