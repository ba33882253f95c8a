/*
 * Keeps the node identifications that fall within the inclusive range [min..max], judged by
 * NodeIdentification.compareTo. apply reads the input iterator once and expects it to be sorted in
 * that order. It skips nodes before min, collects nodes up to the first one after max, and returns
 * an iterator over a new list.
 */
package com.briviza.query.context;

import com.briviza.query.Bounded;
import com.briviza.query.NodeIdentification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class BoundedRestriction implements Restriction, Bounded<NodeIdentification> {

    private final NodeIdentification minNodeIdentification;
    private final NodeIdentification maxNodeIdentification;

    public BoundedRestriction(
        NodeIdentification minNodeIdentification,
        NodeIdentification maxNodeIdentification) {

        this.maxNodeIdentification = maxNodeIdentification;
        this.minNodeIdentification = minNodeIdentification;
    }

    public NodeIdentification getMin() {
        return minNodeIdentification;
    }

    public NodeIdentification getMax() {
        return maxNodeIdentification;
    }

    public String toString() {
        return "in["
            + String.valueOf(minNodeIdentification) + ".."
            + String.valueOf(maxNodeIdentification) + "]";
    }

    public Iterator<NodeIdentification> apply(Iterator<NodeIdentification> list) {
        // Inverted bounds give an empty result without reading the input at all.
        if (minNodeIdentification.compareTo(maxNodeIdentification) > 0) {
            return Collections.<NodeIdentification>emptyList().iterator();
        }
        boolean minMet = false;

        List<NodeIdentification> rval = new ArrayList<NodeIdentification>();

        // Skip the nodes before the lower bound.
        while (!minMet && list.hasNext()) {
            final NodeIdentification nodeIdentification = list.next();
            // The first node that is not before min ends the skip phase, and it is kept only if it
            // is also not after max. Example: input 1..9 with range [4..6] skips 1, 2 and 3 and
            // keeps 4.
            if (minNodeIdentification.compareTo(nodeIdentification) <= 0) {
                minMet = true;
                if (maxNodeIdentification.compareTo(nodeIdentification) >= 0) {
                    rval.add(nodeIdentification);
                }
            }
        }

        // Collect the nodes until the upper bound is passed.
        while (list.hasNext()) {
            final NodeIdentification nodeIdentification = list.next();
            // Because the input is sorted, the first node past max ends the scan. Continuing the
            // example, 5 and 6 are kept, 7 stops the loop, and 8 and 9 are left unread in the
            // input iterator.
            if (maxNodeIdentification.compareTo(nodeIdentification) < 0) {
                break;
            }
            else {
                rval.add(nodeIdentification);
            }
        }

        return rval.iterator();
    }

}
