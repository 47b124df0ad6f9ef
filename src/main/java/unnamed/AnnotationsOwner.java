package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Something that carries annotations.
 */
public interface AnnotationsOwner {
    List<Annotation> getAnnotations();
}
