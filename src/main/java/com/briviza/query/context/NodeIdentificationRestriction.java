/*
 * Restricts target node identifications to those related along an axis to a source series of node
 * identifications. apply wraps both iterators in the iterator class for that axis. The source
 * iterator is consumed by the result, so a restriction may be applied only once, and wasApplied
 * enforces this. The SELF axis also requires both iterators to be OrderedIterator instances.
 */
package com.briviza.query.context;

import com.briviza.query.Axis;
import com.briviza.query.NodeIdentification;
import com.briviza.query.XMLQueryException;
import com.briviza.query.util.AncestorIterator;
import com.briviza.query.util.AncestorOrSelfIterator;
import com.briviza.query.util.ChildIterator;
import com.briviza.query.util.DescendantIterator;
import com.briviza.query.util.DescendantOrSelfIterator;
import com.briviza.query.util.OrderedIterator;
import com.briviza.query.util.ParentIterator;
import com.briviza.query.util.SelfIterator;

import java.util.Iterator;

/**
 * Restricts the target node identifications to those related
 * along the given axis to the given node identifications.
 * It can be applied only once.
 */
public final class NodeIdentificationRestriction implements Restriction {

    /**
     * Selects the iterator class in apply; an axis not listed in the switch there makes apply
     * throw.
     */
    private Axis axis;
    /**
     * The source series is read by the iterator that apply returns, so it can serve only one
     * application.
     */
    private Iterator<NodeIdentification> nodeIdentifications;
    private boolean wasApplied = false;

    /**
     * Creates a NodeIdentificationRestriction
     *
     * @param axis the axis of the restriction
     * @param nodeIdentifications the serie of node identifications
     */
    public NodeIdentificationRestriction(
        Axis axis,
        Iterator<NodeIdentification> nodeIdentifications) {

        this.axis = axis;
        this.nodeIdentifications = nodeIdentifications;
    }

    /**
     * Retrieve the node identifications of the restriction
     *
     * @return the node identifications iterator
     */
    public Iterator<NodeIdentification> getNodeIdentifications() {
        // Returns the field itself, so advancing it also advances what apply will read.
        return nodeIdentifications;
    }

    @Override
    public String toString() {
        return
            "restriction-axis=" + String.valueOf(axis) +
            " node-ids=" + String.valueOf(
                nodeIdentifications);
    }

    public final Iterator<NodeIdentification> apply(Iterator<NodeIdentification> targetIdentifications)
        throws XMLQueryException {

        if (wasApplied) {
            throw new XMLQueryException("This restriction was already applied.");
        }
        // This is set before the axis checks, so an application that fails below still uses up the
        // one allowed call, and a retry throws the "already applied" error.
        wasApplied = true;

        // Each case passes the source identifications first and the targets second to the iterator
        // it builds.
        switch (axis) {
        case ANCESTOR:
            return new AncestorIterator<NodeIdentification>(nodeIdentifications, targetIdentifications);
        case ANCESTOR_OR_SELF:
            return new AncestorOrSelfIterator<NodeIdentification>(nodeIdentifications, targetIdentifications);
        case CHILD:
            return new ChildIterator<NodeIdentification>(nodeIdentifications, targetIdentifications);
        case DESCENDANT:
            return new DescendantIterator<NodeIdentification>(nodeIdentifications, targetIdentifications);
        case DESCENDANT_OR_SELF:
            return new DescendantOrSelfIterator<NodeIdentification>(nodeIdentifications, targetIdentifications);
        case PARENT:
            return new ParentIterator<NodeIdentification>(nodeIdentifications, targetIdentifications);
        case SELF:
            // Each side is checked separately so that the message names the iterator that is not
            // ordered.
            if (!(nodeIdentifications instanceof OrderedIterator)) {
                throw new XMLQueryException(Axis.SELF +
                    " restriction can only be applied with " +
                    OrderedIterator.class.getName() +
                    " node identifications iterator. The actually used iterator class is" +
                    nodeIdentifications.getClass().getName());
            }
            if (!(targetIdentifications instanceof OrderedIterator)) {
                throw new XMLQueryException(Axis.SELF +
                    " restriction can only be applied to target " +
                    OrderedIterator.class.getName() +
                    " node identifications iterator. The actually used iterator class is" +
                    targetIdentifications.getClass().getName());
            }

            // These casts follow the instanceof checks above, so both iterators are known to be
            // OrderedIterator here.
            return new SelfIterator<NodeIdentification>(
                (OrderedIterator<NodeIdentification>) nodeIdentifications,
                (OrderedIterator<NodeIdentification>) targetIdentifications);
        // This is reached by any Axis constant not listed above. A null axis never gets here,
        // because a switch on a null enum throws NullPointerException.
        default:
            throw new XMLQueryException("Unsupported restriction Axis : " + axis);
        }
    }

    /**
     * @return the axis
     */
    public Axis getAxis() {
        return axis;
    }
}
