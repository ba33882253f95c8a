package com.briviza.query;

import com.briviza.query.context.SearchContext;

import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Node;

/**
 * This is the API used to access to an implementation/binding
 * of a given XMLQueries.
 *
 * CAUTION :
 *
 * Concurrent accesses to an instance of this class
 * are likely to cause unpredictable results.
 *
 * Thus, one should pay attention not to run multiple threads using
 * this instance at a time.
 */
public abstract class XMLQueryHelper implements SupportedSearchContext {

    /**
     * The feature key associated to the XMLQueryHelper.
     */
    public static final String XML_QUERY_HELPER_FEATURE_NAME =
        XMLQueryHelper.class.getName();

    /**
     * The feature key associated to the NodeIdentificationResolver.
     */
    public static final String NODE_IDENTIFICATION_RESOLVER_FEATURE_NAME =
        NodeIdentificationResolver.class.getName();
    
    /**
     * The feature key associated to a NodeIdentification.
     */
    public static final String NODE_IDENTIFICATION_FEATURE_NAME =
        NodeIdentification.class.getName();

    /**
     * Tells whether the given search context is supported for node search.
     *
     * @param context a SearchContext
     *
     * @return true if the given search context is supported
     *
     * @throws XMLQueryException
     */
    @Deprecated
    public abstract boolean isNodeSearchContextSupported(SearchContext context)
        throws XMLQueryException;

    /**
     * Returns the all the node ids targeted by the given search context
     *
     * @param context a SearchContext
     *
     * @return an Iterator of NodeIdentification.
     *
     * @throws XMLQueryException
     */
    public abstract Iterator<NodeIdentification> getNodeIdentifications(
        SearchContext context)
        throws XMLQueryException;

    /**
     * Defines the conversion from node identification to node.
     *
     * @param nodeIdentification the node identification
     *
     * @return the associated Node
     *
     * @throws XMLQueryException
     */
    public abstract Node nodeIdentificationToNode(NodeIdentification nodeIdentification)
        throws XMLQueryException;

    /**
     * Define the conversion from nodeIdentification to node object.
     *
     * @param nodesIdentification the node identification iterator
     *
     * @return the associated node iterator.
     *
     * @throws XMLQueryException
     */
    public abstract Iterator<Node> nodeIdentificationToNode(Iterator<NodeIdentification> nodesIdentification)
        throws XMLQueryException;

    /**
     * Returns the classes of the runtime exceptions thrown by the DOM implementation.
     *
     * @return the DOM runtime exception classes
     *
     * @throws XMLQueryException
     */
    public abstract Collection<Class<? extends RuntimeException>>
        getDomRuntimeExceptionsClasses()
        throws XMLQueryException, RuntimeException;

    /**
     * Defines the conversion from node to node identification.
     *
     * @param node the node
     *
     * @return the associated NodeIdentification object
     *
     * @throws XMLQueryException
     */
    public abstract NodeIdentification nodeToNodeIdentification(Node node)
        throws XMLQueryException;

    /**
     * Defines the conversion from node iterators to node identification iterator.
     *
     * @param nodes the node iterator
     *
     * @return the associated NodeIdentification iterator
     *
     * @throws XMLQueryException
     */
    public abstract Iterator<NodeIdentification> nodeToNodeIdentification(
        Iterator<Node> nodes) throws XMLQueryException;
}
