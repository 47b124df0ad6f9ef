/*
 * Uses the kotlin-reflect runtime's internal descriptor model to check three helpers. The model is
 * loaded through this class's loader into one shared module. The helpers are a class-literal
 * constant that yields a KClass type, the lambdas of a lazy package view chosen by kind, and a
 * type filter that looks at a type parameter's owner.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import org.junit.Test;

public class KotlinReflectPiecesTest {

    /**
     * Built once and shared by every test; all kotlin and built-in names below are resolved
     * through it.
     */
    private static final ModuleDescriptor MODULE =
            RuntimeModuleData.Companion.create(KotlinReflectPiecesTest.class.getClassLoader()).getModule();

    @Test
    public void classLiteralBecomesKClassOfItsArrayType() {
        ClassId string = ClassId.topLevel(new FqName("kotlin.String"));
        // The second argument is an array depth: 1 wraps String in Array once, giving
        // KClass<Array<String>>.
        assertEquals("KClass<Array<String>>", new ClassLiteralConstant(string, 1).getType(MODULE).toString());
        ClassId missing = ClassId.topLevel(new FqName("no.such.Type"));
        // An unresolvable class still yields a type, and its argument's text contains the
        // slash-separated class id.
        assertTrue(new ClassLiteralConstant(missing, 0).getType(MODULE).getArguments().get(0).getType().toString()
                .contains("no/such/Type"));
    }

    @Test
    public void packageViewLambdasListFragmentsAndScopeTheirClasses() {
        LazyPackageViewDescriptorImpl view = (LazyPackageViewDescriptorImpl) MODULE.getPackage(new FqName("kotlin"));
        // For the kotlin package, kind 1 is expected to return false, kind 0 a non-empty list and
        // kind 2 a member scope.
        assertFalse((Boolean) new DescriptorSupplier(view, 1).invoke());
        assertFalse(((List<?>) new DescriptorSupplier(view, 0).invoke()).isEmpty());
        MemberScope scope = (MemberScope) new DescriptorSupplier(view, 2).invoke();
        // The scope finds String, so it covers the classes of the kotlin package.
        assertNotNull(scope.getContributedClassifier(Name.identifier("String"), NoLookupLocation.FROM_REFLECTION));
    }

    @Test
    public void typeFilterKeepsTypeParametersOfOtherDeclarations() {
        KotlinBuiltIns builtIns = MODULE.getBuiltIns();
        ClassDescriptor list = builtIns.getArray();
        // The default type of Array's own type parameter.
        Object element = list.getDeclaredTypeParameters().get(0).getDefaultType();
        // With Collection as the given declaration, the parameter type is kept (true); with Array,
        // its own declaration, it is not.
        assertEquals(Boolean.TRUE, new TypeFilterFunction(builtIns.getCollection(), 1).invoke(element));
        assertEquals(Boolean.FALSE, new TypeFilterFunction(list, 1).invoke(element));
        // A plain class type such as String is not kept.
        assertEquals(Boolean.FALSE, new TypeFilterFunction(builtIns.getCollection(), 1).invoke(builtIns.getStringType()));
    }
}
