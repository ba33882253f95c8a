package com.briviza.query.context;

import com.briviza.query.TextStep;

import java.util.Arrays;

/**
 * The SearchContext used for text query based search.
 */
public final class TextContext extends SearchContext {

    // Query used for search
    private final String query;
    // Parsed query.
    private final TextStep[] steps;

    private TextContext(TextContext other) {
        // The query and the steps array are shared with the source context.
        this.query = other.query;
        this.steps = other.steps;
    }

    /**
     * Creates a context from a String query
     *
     * @param query the Query
     */
    public TextContext(String query) {
        // Exactly one of query and steps is non-null, and toString relies on this.
        this.query = query;
        this.steps = null;
    }

    /**
     * Creates a context from an already parsed query.
     *
     * @param steps TextStep[]
     */
    public TextContext(TextStep[] steps) {
        // Shallow copy: later changes to the caller's array do not show here, but the TextStep
        // objects are shared. A null array throws NullPointerException.
        this.steps = steps.clone();
        this.query = null;
    }

    /**
     * @return the Query
     */
    public String getQuery() {
        return query;
    }

    /**
     * @return TextStep[] the parsed query
     */
    public TextStep[] getSteps() {
        return steps;
    }

    @Override
    public void merge(SearchContext other) {
        throw new UnsupportedOperationException(
            "Merging TextContext is not supported");
    }

    @Override
    public String toString() {
        final StringBuilder rval = new StringBuilder();
        rval.append(super.toString());
        rval.append(" query=");
        rval.append(query == null ? Arrays.toString(steps) : String.valueOf(query));
        return rval.toString();
    }

    @Override
    public SearchContext cloneLite() {
        TextContext clone = new TextContext(this);
        clone.copyLite(this);
        return clone;
    }

}
