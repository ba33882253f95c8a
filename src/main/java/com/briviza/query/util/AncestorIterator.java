package com.briviza.query.util;

import com.briviza.query.NodeIdentification;

import java.util.Iterator;

/**
 * Iterates over all {@link NodeIdentification} instances in targetNodeIds that are an ancestor of a
 * {@link NodeIdentification} in sourceNodeIds
 * Both sourceNodeIds and targetNodeIds must be ordered and must not contain any element more than once.
 */
public class AncestorIterator<T extends NodeIdentification> extends AxisIterator<T> { 
  
  /**
   * Both inputs must already be ordered; the first join result is computed during construction.
   */
  public AncestorIterator(Iterator<T> sourceNodeIds, Iterator<T> targetNodeIds) {
    super(sourceNodeIds, targetNodeIds);
  }
  
  @Override
  protected void calculateNextNodeIdentification() {
    while (mCurrentSourceNodeId != null && mCurrentTargetNodeId != null) {
      // Only the target advances on a match, so the same source can still match further ancestors,
      // and each target is returned at most once.
      if (mCurrentSourceNodeId.isDescendantOf(mCurrentTargetNodeId)) {
        mLastCalculatedNodeId = mCurrentTargetNodeId;
        if (mTargetNodeIds.hasNext()) {
          mCurrentTargetNodeId = mTargetNodeIds.next();
        } else {
          mCurrentTargetNodeId = null;
        }
        return;
      } else if (mCurrentSourceNodeId.compareTo(mCurrentTargetNodeId) <= 0) {
        if (mSourceNodeIds.hasNext()) {
          mCurrentSourceNodeId = mSourceNodeIds.next();
        } else {
          mCurrentSourceNodeId = null;
        }
      } else {
        if (mTargetNodeIds.hasNext()) {
          mCurrentTargetNodeId = mTargetNodeIds.next();
        } else {
          mCurrentTargetNodeId = null;
        }
      }
    }
    // One input is exhausted, so hasNext() now reports false.
    mLastCalculatedNodeId = null;
  }
  
}
