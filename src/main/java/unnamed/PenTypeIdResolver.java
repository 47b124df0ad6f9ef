package unnamed;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps classes to type id names and caches the result by full class name.
 */
public final class PenTypeIdResolver extends BaseTypeIdResolver {
	public final TypeMapper mapper;
	public final Map typeNameCache;
	public final Map idToType;

	public PenTypeIdResolver(TypeMapper mapper, TypeDescriptor baseType, AbstractMap typeNameCache, HashMap idToType) {
		super(baseType, mapper.baseSettings.typeFactory);
		this.mapper = mapper;
		this.typeNameCache = typeNameCache;
		this.idToType = idToType;
	}

	@Override
	public final String idFromValue(Object value) {
		// value must not be null here; idFromValueAndType handles null.
		return this.idFromClass(value.getClass());
	}

	@Override
	public final String idFromValueAndType(Class type, Object value) {
		// A null value falls back to the declared type.
		if(value == null) {
			return this.idFromClass(type);
		}
		return this.idFromClass(value.getClass());
	}

	public final String idFromClass(Class type) {
		if(type == null) {
			return null;
		}
		Class rawClass = this.typeFactory.resolveType(null, type, TypeParams.EMPTY).rawClass;
		String className = rawClass.getName();
		String name;
		// Lookup and fill happen under the cache's lock, so each class name is computed at most
		// once.
		synchronized(this.typeNameCache) {
			name = (String)this.typeNameCache.get(className);
			if(name == null) {
				if(this.mapper.isEnabled(MapperOption.USE_ANNOTATIONS)) {
					ClassDescription description = this.mapper.introspectClass(this.mapper.constructType(rawClass));
					name = this.mapper.getIntrospector().findTypeName(description.classInfo);
				}
				// fall back to the simple class name
				if(name == null) {
					name = rawClass.getName();
					// 46 is '.'. For example, "a.b.Pen" becomes "Pen", and a nested class keeps
					// its "Outer$Inner" form.
					int lastIndexOf = name.lastIndexOf(46);
					if(lastIndexOf >= 0) {
						name = name.substring(lastIndexOf + 1);
					}
				}
				// Cached names never change later, even if USE_ANNOTATIONS is toggled afterwards.
				this.typeNameCache.put(className, name);
			}
		}
		return name;
	}

	@Override
	public final String toString() {
		return String.format("[%s; id-to-type=%s]", PenTypeIdResolver.class.getName(), this.idToType);
	}
}
