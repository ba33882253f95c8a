package com.briviza.query.util;

import com.briviza.query.NodeIdentification;

/**
 * Iterates over all {@link NodeIdentification} instances in sourceNodeIds that are not contained in
 * targetNodeIds.
 * Both sourceNodeIds and targetNodeIds must be sorted and must not contain any element more than once.
 */
public class ExclusionIterator<T extends NodeIdentification> extends AxisIterator<T> implements
                                                                                OrderedIterator<T> {
  
  /**
   * Creates an ordered Exclusion iterator
   * @param sourceNodeIds Reference to set #1 to be joined by $targetNodeIds (left side)
   * @param targetNodeIds Reference to set #2 to be joined by $sourceNodeIds (right side)
   */
  public ExclusionIterator(OrderedIterator<T> sourceNodeIds, OrderedIterator<T> targetNodeIds) {
    // Both inputs are declared ordered, so the output keeps source order and is itself an
    // OrderedIterator.
    super(sourceNodeIds, targetNodeIds);
  }
  
  @Override
  protected void calculateNextNodeIdentification() {
    while (mCurrentSourceNodeId != null) {
      // Once the targets run out, every remaining source is returned.
      if (null == mCurrentTargetNodeId) {
        mLastCalculatedNodeId = mCurrentSourceNodeId;
        if (mSourceNodeIds.hasNext()) {
          mCurrentSourceNodeId = mSourceNodeIds.next();
        } else {
          mCurrentSourceNodeId = null;
        }
        return;
      } else {
        int lPosition = mCurrentSourceNodeId.compareTo(mCurrentTargetNodeId);
        // The source sorts before the current target, so no later target can equal it.
        if (lPosition < 0) {
          mLastCalculatedNodeId = mCurrentSourceNodeId;
          if (mSourceNodeIds.hasNext()) {
            mCurrentSourceNodeId = mSourceNodeIds.next();
          } else {
            mCurrentSourceNodeId = null;
          }
          return;
        }
        if (lPosition > 0) {
          if (mTargetNodeIds.hasNext()) {
            mCurrentTargetNodeId = mTargetNodeIds.next();
          } else {
            mCurrentTargetNodeId = null;
          }
        } else {
          // Equal ids drop the source but keep the target. Inputs hold no duplicates, so the next
          // source sorts after it.
          if (mSourceNodeIds.hasNext()) {
            mCurrentSourceNodeId = mSourceNodeIds.next();
          } else {
            mCurrentSourceNodeId = null;
          }
        }
      }
    }
    // Sources are exhausted, so hasNext() now reports false.
    mLastCalculatedNodeId = null;
  }
  
}
