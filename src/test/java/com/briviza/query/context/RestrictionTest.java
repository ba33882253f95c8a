/*
 * Tests NodeIdentificationRestriction along each axis over the TreeNode tree, the cases where it
 * refuses to apply, how BoundedRestriction keeps a range of nodes, and how
 * UnsupportedRestrictionException reports its restriction. Inputs come from TreeNode.ids, and
 * results are read back as ids with TreeNode.idsOf.
 */
package com.briviza.query.context;

import static com.briviza.query.TreeNode.ids;
import static com.briviza.query.TreeNode.idsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.briviza.query.Axis;
import com.briviza.query.NodeIdentification;
import com.briviza.query.TreeNode;
import com.briviza.query.XMLQueryException;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import org.junit.Test;

public class RestrictionTest {

    /**
     * One fixture shared by several tests, each applying it to new input.
     */
    private static final BoundedRestriction THREE_TO_FIVE =
        new BoundedRestriction(new TreeNode(3), new TreeNode(5));

    @Test
    public void nodeIdentificationRestrictionFollowsEachAxis() throws Exception {
        // The sources 1 and 8, in the order of Axis.values().
        String[] expected = {"[0, 6, 7]", "[0, 1, 6, 7, 8]", "[2, 5]", "[2, 3, 4, 5]",
            "[1, 2, 3, 4, 5, 8]", "[0, 7]", "[1, 8]"};
        // expected is indexed by ordinal, so it must follow the declaration order of Axis. For
        // sources 1 and 8, ANCESTOR gives 0 for 1 and 7, 6, 0 for 8, PARENT gives 0 and 7, and
        // CHILD gives only 2 and 5 because 8 has no children.
        for (Axis axis : Axis.values()) {
            Iterator<NodeIdentification> result = new NodeIdentificationRestriction(axis, ids(1, 8))
                .apply(ids(0, 1, 2, 3, 4, 5, 6, 7, 8));
            // Results are sorted because this test does not check their order; the axis name
            // prefixes both sides so a failure names the axis.
            assertEquals(axis + expected[axis.ordinal()], axis + idsOf(result, true).toString());
        }
    }

    @Test
    public void selfNeedsOrderedIteratorsAndARestrictionAppliesOnce() throws Exception {
        Iterator<NodeIdentification> plain =
            Collections.<NodeIdentification>singletonList(new TreeNode(1)).iterator();
        // An iterator from singletonList is not an OrderedIterator, and SELF refuses it both as
        // the sources and as the targets.
        assertThrows(XMLQueryException.class,
            () -> new NodeIdentificationRestriction(Axis.SELF, plain).apply(ids(1)));
        assertThrows(XMLQueryException.class,
            () -> new NodeIdentificationRestriction(Axis.SELF, ids(1)).apply(plain));
        NodeIdentificationRestriction once = new NodeIdentificationRestriction(Axis.CHILD, ids(1));
        once.apply(ids(2));
        // A second apply on the same restriction throws XMLQueryException, even with the same
        // targets.
        assertThrows(XMLQueryException.class, () -> once.apply(ids(2)));
    }

    @Test
    public void boundedKeepsTheNodesFromMinToMax() {
        // Order is not sorted here, so the nodes must come back in input order.
        assertEquals(Arrays.asList(3L, 4L, 5L), idsOf(THREE_TO_FIVE.apply(ids(1, 3, 4, 5, 6)), false));
    }

    @Test
    public void boundedKeepsNothingWhenTheFirstNodeFromMinIsAfterMax() {
        // From 3 on, the first input node is 6, already past the bound 5, so nothing is kept.
        assertEquals(Collections.emptyList(), idsOf(THREE_TO_FIVE.apply(ids(1, 2, 6, 7)), false));
    }

    @Test
    public void boundedWithAnInvertedRangeReadsNoInput() {
        Iterator<NodeIdentification> input = ids(4);
        // A min of 5 above a max of 3 gives an empty result without taking the 4 from the input.
        assertFalse(new BoundedRestriction(new TreeNode(5), new TreeNode(3)).apply(input).hasNext());
        assertTrue(input.hasNext());
    }

    @Test
    public void unsupportedRestrictionNamesTheRestriction() {
        UnsupportedRestrictionException unsupported = new UnsupportedRestrictionException(THREE_TO_FIVE);
        // The message starts with the class's toString form, the word class and its full name,
        // then " (in[".
        assertTrue(unsupported.getMessage().startsWith(BoundedRestriction.class + " (in["));
        assertSame(THREE_TO_FIVE, unsupported.getSearchRestriction());
    }
}
