package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface IdentityInfo {
    Class generator();

    String property() default "";

    Class resolver() default DefaultIdResolver.class;

    Class scope() default Object.class;
}
