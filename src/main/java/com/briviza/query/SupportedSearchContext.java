package com.briviza.query;

import com.briviza.query.context.SearchContext;

/**
 * Lets a caller check that a SearchContext is accepted before running the search.
 */
public interface SupportedSearchContext {

    /**
     * Tells whether the given search context is supported by the search method.
     *
     * @param searchContext the search context to check against
     * @return true if the search context is supported
     *
     * @throws XMLQueryException
     */
    public boolean isSearchContextSupported(SearchContext searchContext)
        throws XMLQueryException;
}
