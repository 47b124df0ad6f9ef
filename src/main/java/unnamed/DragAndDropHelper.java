/*
 * Hands a drag-and-drop clip to a view's content-receiving pipeline as a payload marked with
 * source 3, built with the API 31 builder on Android S and later and with the compat builder
 * before that. The text-view variant first moves the cursor to the drop point, so the content
 * arrives where the user let go.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

public abstract class DragAndDropHelper {
	public static boolean handleDropOnView(DragEvent event, View view, Activity activity) {
		// Drag permissions are requested from the event before its clip is read, so content URIs
		// in the clip can be opened.
		activity.requestDragAndDropPermissions(event);
		ClipData clip = event.getClipData();
		// source 3: drag and drop
		ContentInfoBuilder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			builder = new ContentInfoBuilderApi31(clip, 3);
		} else {
			ContentInfoBuilderCompat compat = new ContentInfoBuilderCompat();
			builder = compat;
			compat.clip = clip;
			compat.source = 3;
		}
		ViewCompat.performReceiveContent(view, builder.build());
		return true;
	}

	public static boolean handleDropOnTextView(DragEvent event, TextView textView, Activity activity) {
		activity.requestDragAndDropPermissions(event);
		int index = textView.getOffsetForPosition(event.getX(), event.getY());
		// The batch edit wraps both the caret move and the insert, and the finally block closes it
		// even if receiving content throws.
		textView.beginBatchEdit();
		try  {
			Selection.setSelection((Spannable)textView.getText(), index);
			ClipData clip = event.getClipData();
			// source 3: drag and drop
			ContentInfoBuilder builder;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				builder = new ContentInfoBuilderApi31(clip, 3);
			} else {
				ContentInfoBuilderCompat compat = new ContentInfoBuilderCompat();
				builder = compat;
				compat.clip = clip;
				compat.source = 3;
			}
			ViewCompat.performReceiveContent(textView, builder.build());
		} finally {
			textView.endBatchEdit();
		}
		return true;
	}
}
