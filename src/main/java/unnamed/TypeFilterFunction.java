package unnamed;

public final class TypeFilterFunction extends ArityFunction implements Function1Adapter {
    public final int mode;
    public final Descriptor descriptor;
    public TypeFilterFunction(Descriptor descriptor, int mode) {
        this.mode = mode;
        this.descriptor = descriptor;
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        switch(this.mode) {
            case 0: {
                ((ScopeEntry)value).getClass();
                NfcUtils.checkParameterNotNull(this.descriptor, "descriptor");
                return null;
            }
            default: {
                TypeModel type = (ResolvedType)value;
                NfcUtils.checkNotNullValue(type, "type");
                boolean matches = true;
                if(!LicenseMessages.isErrorType(type)) {
                    ClassifierModel classifier = type.getTypeHead().getClassifier();
                    if(classifier instanceof ParameterClassifier && !NfcUtils.equalsNullable(((ParameterClassifier)classifier).getOwner(), this.descriptor)) {
                        return matches;
                    }
                }
                matches = false;
                return matches;
            }
        }
    }
}
