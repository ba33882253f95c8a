package com.briviza.query.context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This object represents a Last step Attribute Selection search.
 *
 * This class must be constructed using a uris and names array.
 * This is to be able to deal correctly with duplicate attribute
 * names.
 *
 * A null uri or name is stored as "*", meaning any uri or name.
 */
public abstract class AttributeContext extends SearchContext {

    private static final boolean DEV_ALLOW_ANY_VALUE_FOR_SEARCH = true;

    public static final String DEFAULT_URI = "*";

    protected final List<String> attributeNames;
    protected final List<String> attributeUris;

    public final List<String> getAttributeNames() {
        return attributeNames;
    }

    public final List<String> getAttributeUris() {
        return attributeUris;
    }

    /**
     * Creates an AttributeContext sharing the names and uris
     * lists of the given one.
     *
     * @param other the context to share the lists with
     */
    protected AttributeContext(AttributeContext other) {
        // The lists are shared, not copied: a merge on either context also changes the other.
        attributeNames = other.attributeNames;
        attributeUris = other.attributeUris;
    }

    /**
     * Creates an attribute context with the given uris and names.
     *
     * @param uris a list of attribute uris. This array must be of the
     *        same length of the names array given in parameter. A null
     *        array or a null value means any uri.
     * @param names a list of name. This array must be of the
     *        same length of the uris array given in parameter. A null
     *        value means any attribute can match.
     */
    public AttributeContext(String[] uris, String[] names) {

        // A null names array throws NullPointerException here. Only the uris array may be null.
        this.attributeNames = new ArrayList<String>(names.length);
        for (String s : Arrays.asList(names)) {
            if (s == null) {
                this.attributeNames.add(SearchContext.ANY_VALUE);
            }
            else {
                this.attributeNames.add(s);
            }
        }

        // With no uris, every name gets DEFAULT_URI: names {"a","b"} give uris {"*","*"}. addAll
        // only sizes the list to match names, and fill then overwrites each entry.
        if (uris == null) {
            attributeUris = new ArrayList<String>(names.length);
            attributeUris.addAll(Arrays.asList(names));
            Collections.fill(attributeUris, DEFAULT_URI);
        }
        else {

            attributeUris = new ArrayList<String>(names.length);
            for (String s : Arrays.asList(uris)) {
                if (s == null) {
                    // A null entry means any uri, just like a null name.
                    attributeUris.add(SearchContext.ANY_VALUE);
                }
                else {
                    attributeUris.add(s);
                }
            }
        }
        // Always thrown when the sizes differ, even with JVM assertions disabled, because index i
        // must pair uris[i] with names[i].
        if (attributeUris.size() != attributeNames.size()) {

            throw new AssertionError(
                "The attribute uris list (length=" +
                attributeUris.size() + ") and attribute names list (length=" +
                attributeNames.size() + ") must have the same length.");
        }
    }

    @Override
    public void merge(SearchContext other) {
        // The other context must be an AttributeContext, or the cast throws ClassCastException.
        // Its entries are appended after ours so that uri, name and value indexes stay aligned.
        attributeUris.addAll(((AttributeContext) other).attributeUris);
        attributeNames.addAll(((AttributeContext) other).attributeNames);
    }

    @Override
    public String toString() {
        return super.toString() +
            "attr-uris=" + String.valueOf(attributeUris) +
            " attr-names=" + String.valueOf(attributeNames);
    }
}
