/*
 * Holds a key template's fields, which start empty with the TINK prefix kind. The static setters
 * change a message in place, and a builder that has already built one copies it first.
 */
package unnamed;

/** A key template: the key type's identifier, its serialized format, and its output prefix. */
public final class TemplateMessage {
    public String identifier = "";
    public ProtoBytes value = new ProtoBytes(new byte[0]);
    public PrefixKind prefixKind = PrefixKind.TINK;

    public static TemplateMessageBuilder newBuilder() {
        return new TemplateMessageBuilder(new TemplateMessage());
    }

    public static void setIdentifier(TemplateMessage message, String identifier) {
        message.identifier = identifier;
    }

    public static void setValue(TemplateMessage message, ProtoBytes value) {
        message.value = value;
    }

    public static void setPrefixKind(TemplateMessage message, PrefixKind prefixKind) {
        message.prefixKind = prefixKind;
    }

    /**
     * Shallow copy: the new message shares the same ProtoBytes object rather than copying its
     * bytes.
     */
    TemplateMessage copy() {
        TemplateMessage copy = new TemplateMessage();
        copy.identifier = identifier;
        copy.value = value;
        copy.prefixKind = prefixKind;
        return copy;
    }
}
