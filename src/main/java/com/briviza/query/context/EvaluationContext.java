package com.briviza.query.context;

/**
 * Allow to pass contextual parameter needed for
 * the context engine to work properly.
 */
public interface EvaluationContext {

    /**
     * Retrieve the context used for the evaluation of
     * a restriction or a search context.
     *
     * @return the object used to evaluate the restriction
     */
    public Object getContext();
}
