package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvodor.app.insulinpens.models.PenModel;

/**
 * A list row that binds one pen model through its data binding.
 */
public abstract class BaseBinder extends RecyclerView.ViewHolder {
    public BaseBinder(View itemView) {
        super(itemView);
    }

    public abstract ViewDataBinding getBinding();

    public abstract void bind(PenModel penModel);
}
