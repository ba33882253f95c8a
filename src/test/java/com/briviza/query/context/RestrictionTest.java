package com.briviza.query.context;

import static com.briviza.query.TreeNode.ids;
import static com.briviza.query.TreeNode.idsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briviza.query.NodeIdentification;
import com.briviza.query.TreeNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import org.junit.Test;

public class RestrictionTest {

    private static final BoundedRestriction THREE_TO_FIVE =
        new BoundedRestriction(new TreeNode(3), new TreeNode(5));

    @Test
    public void boundedKeepsNothingWhenTheFirstNodeFromMinIsAfterMax() {
        assertEquals(Collections.emptyList(), idsOf(THREE_TO_FIVE.apply(ids(1, 2, 6, 7)), false));
    }

    @Test
    public void boundedWithAnInvertedRangeReadsNoInput() {
        Iterator<NodeIdentification> input = ids(4);
        assertFalse(new BoundedRestriction(new TreeNode(5), new TreeNode(3)).apply(input).hasNext());
        assertTrue(input.hasNext());
    }
}
