// Stand-in for Firebase's app object (not served): a named app, its application id and its
// registered components.
package unnamed;

import android.util.Base64;

public final class AppContainer {
    public final String name;
    public final String applicationId;
    public final ComponentRegistry components;

    public AppContainer(String name, String applicationId, ComponentRegistry components) {
        this.name = name;
        this.applicationId = applicationId;
        this.components = components;
    }

    /** A key that tells this app's stored settings apart from other apps'. */
    public String getPersistenceKey() {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString(name.getBytes(), flags) + "+" + Base64.encodeToString(applicationId.getBytes(), flags);
    }
}
