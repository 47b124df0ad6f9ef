/*
 * Gives Map.Entry implementations the standard equals, hashCode and toString, all built from the
 * subclass's getKey and getValue.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public abstract class AbstractMapEntry implements Map.Entry {
	@Override
	public final boolean equals(Object o) {
		if (o instanceof Map.Entry) {
			Map.Entry that = (Map.Entry) o;
			return Intrinsics.areEqual(this.getKey(), that.getKey())
					&& Intrinsics.areEqual(this.getValue(), that.getValue());
		}
		return false;
	}

	@Override
	public final int hashCode() {
		Object k = this.getKey();
		Object v = this.getValue();
		// A null key or value counts as 0, so equal entries of other Map.Entry types hash alike.
		return ((k == null) ? 0 : k.hashCode()) ^ ((v == null) ? 0 : v.hashCode());
	}

	@Override
	public final String toString() {
		return this.getKey() + "=" + this.getValue();
	}
}
