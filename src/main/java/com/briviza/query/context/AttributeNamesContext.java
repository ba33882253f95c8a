package com.briviza.query.context;

public final class AttributeNamesContext extends AttributeContext {

    /**
     * Creates a context sharing the lists of the given one.
     *
     * @param other the context to share the lists with
     */
    private AttributeNamesContext(AttributeNamesContext other) {
        super(other);
    }

    public AttributeNamesContext(String[] names) {
        // A null uris array makes every uri "*", so namespaces are not checked.
        this(null, names);
    }

    public AttributeNamesContext(String[] uris, String[] names) {
        super(uris, names);
    }

    @Override
    public SearchContext cloneLite() {
        // The clone shares the name and uri lists with this context.
        AttributeNamesContext clone = new AttributeNamesContext(this);
        clone.copyLite(this);
        return clone;
    }
}
