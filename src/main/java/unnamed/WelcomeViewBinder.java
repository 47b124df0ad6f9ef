/*
 * Fills the welcome tutorial screen. It first looks up the four child views by the element ids.
 * Then, if a context exists, it sets the top text, image and message from the data resources and
 * hides the title.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.app.types.PassingObjects;

public abstract class WelcomeViewBinder {
    public static final void bindWelcome(PassingObjects.Tutorial.Welcome.Core core, PassingObjects.Tutorial.Welcome.Elements elements, PassingObjects.Tutorial.Welcome.Data data) {
        View view = core.getView();
        // Without a view, the lookup is skipped and whatever views the core already holds are used
        // below.
        if (view != null) {
            core.setTopTextView((TextView) view.findViewById(elements.getTopTextId()));
            core.setImageView((ImageView) view.findViewById(elements.getImageId()));
            core.setTitleView((TextView) view.findViewById(elements.getTitleId()));
            core.setMessageView((TextView) view.findViewById(elements.getMessageId()));
        }
        Context context = core.getContext();
        // Each view is null-checked because findViewById returns null for an id missing from the
        // layout.
        if (context != null) {
            TextView topTextView = core.getTopTextView();
            if (topTextView != null) {
                topTextView.setText(context.getString(data.getTopTextId()));
            }
            ImageView imageView = core.getImageView();
            if (imageView != null) {
                imageView.setImageResource(data.getImageId());
            }
            View titleView = core.getTitleView();
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
            TextView messageView = core.getMessageView();
            if (messageView != null) {
                messageView.setText(context.getString(data.getMessageId()));
            }
        }
    }
}
