package com.briviza.query.context;

import com.briviza.query.NodeIdentification;
import com.briviza.query.XMLQueryException;

import java.util.Iterator;

/**
 * A restriction of a SearchContext: it narrows the node identifications
 * that a search returns.
 */
public interface Restriction {

    /**
     * Apply this restriction to the given node identifications.
     *
     * @param nodeIdentifications the node identifications to restrict
     *
     * @return the node identifications kept by this restriction
     *
     * @throws XMLQueryException to signal that the restriction could not be applied
     */
    public Iterator<NodeIdentification> apply(Iterator<NodeIdentification> nodeIdentifications)
        throws XMLQueryException;
}
