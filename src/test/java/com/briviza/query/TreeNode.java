package com.briviza.query;

import com.briviza.query.util.OrderedIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The tests' NodeIdentification: the ids 0..8 of one fixed tree, in document order.
 * 1 and 6 are children of 0, 2 and 5 of 1, 3 and 4 of 2, 7 of 6 and 8 of 7.
 */
public final class TreeNode extends NodeIdentification {

    private static final int[] PARENT = {-1, 0, 1, 2, 2, 1, 0, 6, 7};

    public TreeNode(int id) {
        super(id);
    }

    /**
     * The nodes of the given ids, in the given order, fed as the binding feeds them.
     */
    public static OrderedIterator<NodeIdentification> ids(int... ids) {
        List<NodeIdentification> nodes = new ArrayList<NodeIdentification>();
        for (int id : ids) {
            nodes.add(new TreeNode(id));
        }
        final Iterator<NodeIdentification> iterator = nodes.iterator();
        return new OrderedIterator<NodeIdentification>() {
            public boolean hasNext() {
                return iterator.hasNext();
            }

            public NodeIdentification next() {
                return iterator.next();
            }
        };
    }

    /**
     * The ids of what the iterator returns, sorted when the order is aside.
     */
    public static List<Long> idsOf(Iterator<NodeIdentification> iterator, boolean sorted) {
        List<Long> ids = new ArrayList<Long>();
        while (iterator.hasNext()) {
            ids.add(iterator.next().getIdentifier());
        }
        if (sorted) {
            Collections.sort(ids);
        }
        return ids;
    }

    public boolean isChildOf(NodeIdentification parent) {
        return PARENT[(int) getIdentifier()] == parent.getIdentifier();
    }

    public boolean isDescendantOf(NodeIdentification ancestor) {
        for (int id = PARENT[(int) getIdentifier()]; id >= 0; id = PARENT[id]) {
            if (id == ancestor.getIdentifier()) {
                return true;
            }
        }
        return false;
    }

    public int compareTo(NodeIdentification otherNode) {
        return Long.compare(getIdentifier(), otherNode.getIdentifier());
    }

    public boolean equals(Object other) {
        return other instanceof NodeIdentification
            && ((NodeIdentification) other).getIdentifier() == getIdentifier();
    }

    public int hashCode() {
        return Long.hashCode(getIdentifier());
    }

    public boolean isAncestor() {
        for (int parent : PARENT) {
            if (parent == getIdentifier()) {
                return true;
            }
        }
        return false;
    }
}
