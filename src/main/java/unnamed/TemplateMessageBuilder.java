package unnamed;

/** A message builder: ensureMutable copies a built message before it is changed again. */
public final class TemplateMessageBuilder {
    public Object instance;
    private boolean built;

    public TemplateMessageBuilder(Object instance) {
        this.instance = instance;
    }

    public void ensureMutable() {
        if (built) {
            instance = ((TemplateMessage) instance).copy();
            built = false;
        }
    }

    public Object build() {
        built = true;
        return instance;
    }
}
