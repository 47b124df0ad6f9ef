package unnamed;

import android.widget.TextView;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.ui.help.AboutActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** Shows the fetched device label (UDI) JSON's "udi" on the about screen; run on the UI thread. */
public final class UdiRunnable implements Runnable {
    public final AboutActivity activity;
    public String udiJson = "";

    public UdiRunnable(AboutActivity activity) {
        this.activity = activity;
    }

    public String getUdiJson() {
        return udiJson;
    }

    @Override
    public void run() {
        try {
            ((TextView) activity.findViewById(R.id.about_udi)).setText(new JSONObject(udiJson).getString("udi"));
        } catch (JSONException e) {
            AppLog.warn("UDI json unreadable: " + e.getMessage());
        }
    }
}
