package com.briviza.query.util;

import static com.briviza.query.TreeNode.ids;
import static com.briviza.query.TreeNode.idsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

public class IteratorsTest {

  @Test
  public void childKeepsTheTargetsToRetryFromOneMatchToTheNext() {
    // 3 and 4, the children of 2, come before 5 and after the match 2 of the first source.
    assertEquals(Arrays.asList(2L, 3L, 4L, 5L),
        idsOf(new ChildIterator<>(ids(1, 2), ids(0, 1, 2, 3, 4, 5, 6, 7, 8)), true));
  }

  @Test
  public void parentHoldsLaterSourcesAgainstFurtherAncestorsPassedOver() {
    // 1 is passed over as a further ancestor of 3, then is the parent of 5.
    assertEquals(Arrays.asList(1L, 2L, 6L),
        idsOf(new ParentIterator<>(ids(3, 5, 7), ids(0, 1, 2, 3, 4, 5, 6, 7, 8)), true));
    // The same once the targets have run out: 1 is kept while 3 passes it, 2 ends the targets.
    assertEquals(Arrays.asList(1L, 2L),
        idsOf(new ParentIterator<>(ids(3, 4, 5), ids(1, 2)), true));
  }

  @Test
  public void exclusionDropsTheTargetsAndKeepsTheSourcesLeftOver() {
    assertEquals(Arrays.asList(1L, 5L, 7L),
        idsOf(new ExclusionIterator<>(ids(1, 3, 5, 7), ids(2, 3, 4)), false));
  }

  @Test
  public void singletonIsItsOneItemAndBothBounds() {
    SingletonOrderedIterator<String> single = new SingletonOrderedIterator<>("a");
    assertEquals(Arrays.asList("a", "a", 1, 1),
        Arrays.asList(single.getMin(), single.getMax(), single.getMaxCount(), single.getUniqueCount()));
    assertEquals("a", single.next());
    assertFalse(single.hasNext());
    assertThrows(IllegalArgumentException.class, () -> new SingletonOrderedIterator<String>(null));
  }
}
