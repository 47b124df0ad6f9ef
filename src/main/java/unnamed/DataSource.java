package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaRecordComponent;
import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.Collection;
import java.util.Set;

/**
 * Lookup interface keyed by Name. It returns descriptors and sets and declares no mutators.
 */
public interface DataSource {
    Collection findAll(Name name);

    Set keySet();

    JavaField findField(Name name);

    Set getNames();

    Set getTypes();

    JavaRecordComponent findRecordComponent(Name name);
}
