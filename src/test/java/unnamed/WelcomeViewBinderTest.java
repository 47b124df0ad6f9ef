package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.types.PassingObjects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeViewBinderTest {
    @Test
    public void bindsTheWelcomeTextsAndImageAndHidesTheTitle() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        int[] ids = {R.id.ll_alertDialog_title, R.id.ll_alertDialog_icon, R.id.ll_alertDialog_error, R.id.ll_alertDialog_message};
        for (int i = 0; i < ids.length; i++) {
            View view = i == 1 ? new ImageView(context) : new TextView(context);
            view.setId(ids[i]);
            root.addView(view);
        }
        PassingObjects.Tutorial.Welcome.Core core = new PassingObjects.Tutorial.Welcome.Core(context, root, null, null, null, null);
        WelcomeViewBinder.bindWelcome(core, new PassingObjects.Tutorial.Welcome.Elements(ids[0], ids[1], ids[2], ids[3]),
                new PassingObjects.Tutorial.Welcome.Data(R.string.accountBenefitsTitle, R.drawable.ic_modal_caution, R.string.ok, R.string.accountBenefitsMessage));
        assertEquals(context.getString(R.string.accountBenefitsTitle), core.getTopTextView().getText().toString());
        assertNotNull(core.getImageView().getDrawable());
        assertEquals(View.GONE, core.getTitleView().getVisibility());
        assertEquals(context.getString(R.string.accountBenefitsMessage), core.getMessageView().getText().toString());
    }
}
