// Stand-in for Play services' IObjectWrapper (not served): an object handed across a binder.
package unnamed;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
}
