package com.briviza.query.context;

import com.briviza.query.XMLQueryException;
import com.briviza.query.util.StringValueRetriever;
import com.briviza.query.util.ValueRetriever;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An attribute context with the given attribute names
 * and attribute values.
 *
 * This class must be constructed using a names and values array.
 * This is to be able to deal with duplicate attribute names.
 *
 * Those values have to be coherent with the index associated with
 * Attribute list filling.
 */
public class AttributeNamesAndValuesContext extends AttributeContext {

    private final List<ValueRetriever> mValueRetrievers;

    /**
     * Creates a context sharing the lists of the given one.
     *
     * @param other the context to share the lists with
     */
    AttributeNamesAndValuesContext(AttributeNamesAndValuesContext other) {
        // Shares the retriever list as well as the name and uri lists, so merges show through both
        // contexts.
        super(other);
        this.mValueRetrievers = other.mValueRetrievers;
    }

    /**
     * Created an AttributeNamesAndValuesContext with the given
     * attribute names and values.
     *
     * @param uris the attribute uris
     * @param names the attribute names
     * @param retrievers the attribute value retrievers
     */
    public AttributeNamesAndValuesContext(
        String[] uris,
        String[] names,
        ValueRetriever[] retrievers) {

        super(uris, names);

        // Checked after the super constructor, so the uris-versus-names check runs first. There
        // must be one retriever per name, in the same order.
        if (getAttributeNames().size() != retrievers.length) {
            throw new AssertionError(
                "The attribute names list (length=" +
                getAttributeNames().size() +
                ") and attribute values list (length=" + retrievers.length +
                ") must have the same length.");
        }
        // The retrievers are copied into a growable list so that merge can append to it.
        this.mValueRetrievers = new ArrayList<ValueRetriever>(Arrays.asList(retrievers));
    }

    /**
     * Created an AttributeNamesAndValuesContext with the given
     * attribute names and values.
     *
     * @param uris the attribute uris
     * @param names the attribute names
     * @param values the attribute values
     */
    public AttributeNamesAndValuesContext(String[] uris, String[] names, String[] values) {

        super(uris, names);

        if (getAttributeNames().size() != values.length) {
            throw new AssertionError(
                "The attribute names list (length=" +
                getAttributeNames().size() + ") and attribute values list (length=" +
                values.length + ") must have the same length.");
        }

        // Each plain string is wrapped in its own StringValueRetriever at the same index as its
        // name.
        this.mValueRetrievers = new ArrayList<ValueRetriever>(values.length);

        for (int i = 0 ; i < values.length ; i++) {
            mValueRetrievers.add(new StringValueRetriever(values[i]));
        }
    }

    /**
     * Convenient method to create a simple constraint on
     * all the attributes which does not check any namespace.
     *
     * @param names
     * @param retrievers
     */
    public AttributeNamesAndValuesContext(
        String[] names,
        ValueRetriever[] retrievers) {

        // A null uris array gives every attribute the uri "*".
        this(null, names, retrievers);
    }

    /**
     * Convenient method to create a simple constraint on
     * all the attributes which does not check any namespace.
     *
     * @param names
     * @param values
     */
    public AttributeNamesAndValuesContext(
        String[] names,
        String[] values) {

        this(null, names, values);
    }

    /**
     * Return the set of values of the attribute
     *
     * @param index
     */
    public List<String> getAttributeValues(int index) throws XMLQueryException {
        // The index follows the names and uris lists. Values are computed on each call with the
        // current evaluation context, which copyLite does not carry over to clones.
        return Arrays.asList(mValueRetrievers.get(index).getValue(this.getEvaluationContext()));
    }

    @Override
    public void merge(SearchContext other) {
        super.merge(other);
        // Appended after super.merge, so the retriever at index i still belongs to name i. The
        // cast requires the same context type.
        mValueRetrievers.addAll(((AttributeNamesAndValuesContext) other).mValueRetrievers);
    }

    @Override
    public String toString() {
        StringBuilder rval = new StringBuilder(super.toString());
        rval.append(" attr-values=");

        rval.append('[');
        // The first failing retriever ends the listing and its message is appended. The closing
        // bracket is still written.
        try {
            for (int i = 0 ; i < mValueRetrievers.size() ; i++) {
                if (i > 0) {
                    rval.append(',');
                }
                List<String> values = getAttributeValues(i);
                for (int n = 0 ; n < values.size() ; n++) {
                    if (n > 0) {
                        rval.append(' ');
                    }
                    rval.append(values.get(n));
                }
            }
        }
        catch (XMLQueryException xme) {
            rval.append(" Error:").append(xme.getMessage());
        }
        rval.append(']');

        return rval.toString();
    }

    @Override
    public SearchContext cloneLite() {
        // The clone shares all three lists with this context. Only the restrictions are copied by
        // copyLite.
        AttributeNamesAndValuesContext clone = new AttributeNamesAndValuesContext(this);
        clone.copyLite(this);
        return clone;
    }
}
