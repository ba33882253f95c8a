package com.briviza.query.context;

/**
 * A regular expression to be applied on an XML Comment.
 */
public final class CommentContext extends SearchContext {

    private final String pattern;

    /**
     * Create a comment regexp context
     *
     * @param pattern the regular expression to be applied to
     *                the comment childnodes of an element.
     */
    public CommentContext(String pattern) {
        super();
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }

    @Override
    public void merge(SearchContext other) {
        // A comment pattern cannot be combined with another context.
        throw new UnsupportedOperationException("Merging CommentContext is not supported");
    }

    @Override
    public SearchContext cloneLite() {
        // The pattern is shared and only the restriction list is copied. The listener and
        // evaluation context are not.
        CommentContext clone = new CommentContext(pattern);
        clone.copyLite(this);
        return clone;
    }
}
