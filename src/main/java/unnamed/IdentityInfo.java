/*
 * A runtime-retained annotation that names an object id generator class, with an optional property
 * name, a resolver defaulting to Jackson's SimpleObjectIdResolver, and a scope class.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.fasterxml.jackson.annotation.SimpleObjectIdResolver;

@Retention(RetentionPolicy.RUNTIME)
public @interface IdentityInfo {
    Class generator();

    String property() default "";

    Class resolver() default SimpleObjectIdResolver.class;

    Class scope() default Object.class;
}
