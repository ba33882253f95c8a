package com.briviza.query;

/**
 * A node identification object is an object holding
 * an identifier allowing to uniquely identifying a node.
 *
 * A NodeIdentification object can be used in place of a real Node object.
 */
public abstract class NodeIdentification
    implements Comparable<NodeIdentification> {

    /**
     * Never changes after construction, so subclasses may safely use it in equals, hashCode and
     * compareTo.
     */
    private final long identifier;

    /**
     * Get the identifier
     *
     * @return the identifier
     */
    public final long getIdentifier() {
        return identifier;
    }

    /**
     * Get the stored identification
     *
     * @param identifier the identification of the node
     */
    public NodeIdentification(long identifier) {
        // No range check is made here: any long, including zero or a negative value, is stored
        // unchanged. What counts as a valid identifier is left to the subclasses and the resolver
        // that builds them.
        this.identifier = identifier;
    }

    /**
     * Allows to know whenever the node represented by the current
     * identification is a child of the node represented by the
     * given identification.
     *
     * @param parent the interested parent node identification
     *
     * @return true if this node is a child of the
     *         given node, false otherwise
     */
    public abstract boolean isChildOf(NodeIdentification parent);

    /**
     * Allows to know whenever the node represented by the current
     * identification is a descendant of the node represented by the
     * given identification.
     *
     * @param ancestor the interested ancestor node identification
     *
     * @return true if this node is a descendant of the
     *         given node, false otherwise
     */
    public abstract boolean isDescendantOf(NodeIdentification ancestor);

    /**
     * Compare the receiving NodeIdentification with the
     * specified NodeIdentification for order.
     *
     * BoundedRestriction relies on this order: a node is in[min..max]
     * when min is not after the node and max is not before it.
     *
     * @param otherNode the node to compare to.
     *
     * @return a negative integer, zero, or a positive integer as this
     *         object's node identification is respectively : before,
     *         equal, or after the given object's node identification.
     */
    public abstract int compareTo(NodeIdentification otherNode);

    /**
     * Return whether the receiving NodeIdentification is equal
     * to the given one.
     *
     * Implementors are requested to assure that the method defines
     * an equivalence relation (for all x, y, z :
     *  - x.equals(x) -> true
     *  - x.equals(y) -> y.equals(x)
     *  - x.equals(y) == true && y.equals(z) == true -> x.equals(z)
     *  - x.equals(y) will consistently return true
     *    or consistently return false,
     *    if no information used in equals comparisons on the objects
     *    is modified.
     *  - x.equals(null) -> false)
     *
     * @param other the other NodeIdentification to compare to
     * @return true if the two node identification represent the same node
     */
    public abstract boolean equals(Object other);

    /**
     * Implementors must keep the hash code consistent with equals:
     * two equal node identifications must produce the same hash code.
     *
     * @return a consistent integer for this NodeIdentification
     */
    public abstract int hashCode();

    /**
     * Defines whenever the current node identification represents an
     * ancestor of another node.
     *
     * @return true if this node identification represents an ancestor
     *         of another node
     */
    public abstract boolean isAncestor();
}
