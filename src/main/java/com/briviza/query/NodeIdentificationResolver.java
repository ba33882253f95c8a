package com.briviza.query;

/**
 * The interface to implement to translate node identification
 * from and to a string representation.
 */
public interface NodeIdentificationResolver {

    /**
     * Return a NodeIdentification given a string representation.
     *
     * This method can be used with any result of toString. Note that both methods
     * must be invertible.
     *
     * @param stringNodeIdentification a string representation of the NodeIdentification.
     *
     * @return the node identification equals to the one resulting in the given string.
     *
     * @throws XMLQueryException to signal that some exception occurred
     *         when creating the NodeIdentification.
     *
     * @see #toString(NodeIdentification)
     */
    public NodeIdentification toNodeIdentification(String stringNodeIdentification)
        throws XMLQueryException;

    /**
     * Return the given NodeIdentification's String representation.
     *
     * This method can be used with any result of toNodeIdentification. Note that both methods
     * must be invertible.
     *
     * @param nodeIdentification a NodeIdentification.
     *
     * @return a string identifying the node.
     *
     * @see #toNodeIdentification(String)
     */
    public String toString(NodeIdentification nodeIdentification);
}
