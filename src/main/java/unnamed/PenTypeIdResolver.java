/*
 * Jackson type id resolver that turns classes into name ids when writing and looks up types by id
 * when reading. Names come from a cache keyed by class name. On a miss, the name is taken from the
 * type-name annotation when annotations are enabled, or from the simple class name otherwise, and
 * then stored in the cache. Reading uses only the supplied id-to-type map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DatabindContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.jsontype.impl.TypeIdResolverBase;

public final class PenTypeIdResolver extends TypeIdResolverBase {
	public final MapperConfig config;
	public final Map typeNameCache;
	public final Map idToType;

	public PenTypeIdResolver(MapperConfig config, JavaType baseType, AbstractMap typeNameCache, HashMap idToType) {
		super(baseType, config.getTypeFactory());
		this.config = config;
		this.typeNameCache = typeNameCache;
		this.idToType = idToType;
	}

	@Override
	public final String idFromValue(Object value) {
		return this.idFromClass(value.getClass());
	}

	@Override
	public final String idFromValueAndType(Object value, Class type) {
		// With no value to inspect, the declared type decides the id.
		if(value == null) {
			return this.idFromClass(type);
		}
		return this.idFromClass(value.getClass());
	}

	public final String idFromClass(Class type) {
		if(type == null) {
			return null;
		}
		Class rawClass = this._typeFactory.constructType(type).getRawClass();
		String className = rawClass.getName();
		String name;
		// Lookup and insert run under the cache's own lock, so concurrent callers see one
		// consistent entry per class.
		synchronized(this.typeNameCache) {
			name = (String)this.typeNameCache.get(className);
			if(name == null) {
				if(this.config.isEnabled(MapperFeature.USE_ANNOTATIONS)) {
					BeanDescription description = this.config.introspectClassAnnotations(this.config.constructType(rawClass));
					name = this.config.getAnnotationIntrospector().findTypeName(description.getClassInfo());
				}
				// fall back to the simple class name
				if(name == null) {
					name = rawClass.getName();
					// 46 is '.', so com.example.Pen becomes Pen, while a nested class keeps its $
					// part, as in Outer$Inner.
					int lastIndexOf = name.lastIndexOf(46);
					if(lastIndexOf >= 0) {
						name = name.substring(lastIndexOf + 1);
					}
				}
				this.typeNameCache.put(className, name);
			}
		}
		return name;
	}

	@Override
	public final JavaType typeFromId(DatabindContext context, String id) {
		// An unknown id returns null.
		return (JavaType) this.idToType.get(id);
	}

	@Override
	public final JsonTypeInfo.Id getMechanism() {
		return JsonTypeInfo.Id.NAME;
	}

	@Override
	public final String toString() {
		return String.format("[%s; id-to-type=%s]", PenTypeIdResolver.class.getName(), this.idToType);
	}
}
