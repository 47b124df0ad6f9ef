package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DescriptorSupplier extends ArityLambda implements Callable2 {
    public final int kind;
    public final LazyPackageView owner;

    public DescriptorSupplier(LazyPackageView owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // unnamed.Callable2
    public final Object invoke() {
        // kind 0 lists the fragments, 1 checks emptiness, and any other value builds the member
        // scope.
        switch (this.kind) {
            case 0:
                LazyPackageView view = this.owner;
                ModuleImpl module = view.module;
                // The module is validated before its fragment provider is read.
                module.assertValid();
                return FragmentProviders.collectFragments((FragmentProvider) module.fragmentProvider.getValue(), view.fqName);
            case 1:
                LazyPackageView view2 = this.owner;
                ModuleImpl module2 = view2.module;
                module2.assertValid();
                return FragmentProviders.isPackageEmpty((FragmentProvider) module2.fragmentProvider.getValue(), view2.fqName);
            default:
                // Member scope combining all fragments plus the subpackages
                LazyPackageView view3 = this.owner;
                // delegatedProperties[1] is the emptiness flag. An empty package returns
                // EmptyScope without loading fragments.
                if (((Boolean) StorageUtils.getValue(view3.emptyValue, LazyPackageView.delegatedProperties[1])).booleanValue()) {
                    return EmptyScope.INSTANCE;
                }
                // delegatedProperties[0] holds the fragment list. Each fragment contributes its
                // own member scope.
                List list = (List) StorageUtils.getValue(view3.fragmentsValue, LazyPackageView.delegatedProperties[0]);
                ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add(((PackageFragment) it.next()).memberScope());
                }
                ModuleImpl module3 = view3.module;
                QualifiedName fqName = view3.fqName;
                // The subpackage scope is added after all fragment scopes.
                ArrayList scopes = CollectionUtilsKt.plus(arrayList, new SubpackageScope(module3, fqName));
                // The scope name carries the package name and module name to identify it.
                return MetadataParser.chainedScope("package view scope for " + fqName + " in " + module3.getName(), scopes);
        }
    }
}
