/*
 * Computes one of three values for a lazy package view, picked by kind: 0 gives the package
 * fragments that the module's provider holds for the view's name, 1 whether that provider has
 * none, and any other kind a member scope chained from every fragment plus the subpackages.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SubpackagesScope;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DescriptorSupplier extends Lambda implements Function0 {
    public final int kind;
    public final LazyPackageViewDescriptorImpl owner;

    public DescriptorSupplier(LazyPackageViewDescriptorImpl owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LazyPackageViewDescriptorImpl view = this.owner;
                ModuleDescriptorImpl module = view.getModule();
                // Runs before the provider is read, so an invalid module fails here and no
                // fragments are looked up.
                module.assertValid();
                return PackageFragmentProviderKt.packageFragments(module.getPackageFragmentProvider(), view.getFqName());
            case 1:
                LazyPackageViewDescriptorImpl view2 = this.owner;
                ModuleDescriptorImpl module2 = view2.getModule();
                module2.assertValid();
                // Answers from the provider directly instead of building the fragment list.
                return PackageFragmentProviderKt.isEmpty(module2.getPackageFragmentProvider(), view2.getFqName());
            default:
                // Member scope combining all fragments plus the subpackages
                LazyPackageViewDescriptorImpl view3 = this.owner;
                // An empty package returns the empty scope without loading fragments.
                if (view3.isEmpty()) {
                    return MemberScope.Empty.INSTANCE;
                }
                // Each fragment contributes its own member scope.
                List list = view3.getFragments();
                // Sized to the fragment count because each fragment adds exactly one scope.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add(((PackageFragmentDescriptor) it.next()).getMemberScope());
                }
                ModuleDescriptorImpl module3 = view3.getModule();
                FqName fqName = view3.getFqName();
                // The subpackages scope is appended after all fragment scopes, which makes it the
                // last entry of the list.
                List scopes = CollectionsKt.plus(arrayList, new SubpackagesScope(module3, fqName));
                // The description string names the package and the module.
                return ChainedMemberScope.Companion.create("package view scope for " + fqName + " in " + module3.getName(), scopes);
        }
    }
}
