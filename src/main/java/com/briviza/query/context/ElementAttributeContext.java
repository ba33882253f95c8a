/*
 * Searches attributes by name and value on the element described by a PathStep. The element's
 * local name and namespace are read from that step, where null values have already become "*".
 * cloneLite shares the attribute lists and the step with the original.
 */
package com.briviza.query.context;

import com.briviza.query.PathStep;
import com.briviza.query.util.ValueRetriever;

public class ElementAttributeContext extends AttributeNamesAndValuesContext {

    private final PathStep mPathStep;

    /**
     * Creates a copy of the given context
     *
     * @param other the other ElementAttributeContext
     */
    private ElementAttributeContext(ElementAttributeContext other) {
        // The lists are shared, not copied, so merging into the clone also changes the original.
        super(other);
        mPathStep = other.mPathStep;
    }

    public ElementAttributeContext(
        PathStep pathStep,
        String[] uris,
        String[] names,
        ValueRetriever[] retrievers) {

        super(uris, names, retrievers);
        this.mPathStep = pathStep;
    }

    public String getElementLocalName() {
        return mPathStep.getLocalName();
    }

    public String getElementNSUri() {
        return mPathStep.getNSUri();
    }

    @Override
    public SearchContext cloneLite() {
        ElementAttributeContext clone = new ElementAttributeContext(this);
        clone.copyLite(this);
        return clone;
    }

    @Override
    public String toString() {
        return super.toString() + " last-step=" + String.valueOf(mPathStep);
    }
}
