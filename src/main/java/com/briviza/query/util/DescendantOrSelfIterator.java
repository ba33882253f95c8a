package com.briviza.query.util;

import com.briviza.query.NodeIdentification;

import java.util.Iterator;

/**
 * Iterates over all {@link NodeIdentification} instances in targetNodeIds that are a
 * descendant-or-self of a {@link NodeIdentification} in sourceNodeIds.
 * Both sourceNodeIds and targetNodeIds must be ordered and must not contain any element more than once.
 */
public class DescendantOrSelfIterator<T extends NodeIdentification> extends AxisIterator<T> {

  public DescendantOrSelfIterator(Iterator<T> sourceNodeIds, Iterator<T> targetNodeIds) {
    super(sourceNodeIds, targetNodeIds);
  }

  @Override
  protected void calculateNextNodeIdentification() {
    while (mCurrentSourceNodeId != null && mCurrentTargetNodeId != null) {
      // A result of 0 means the same node, which counts as its own descendant here.
      int lPosition = mCurrentSourceNodeId.compareTo(mCurrentTargetNodeId);
      // Only the target advances on a match, so further descendants of the same source can follow,
      // and each target is returned at most once.
      if (lPosition == 0 || mCurrentTargetNodeId.isDescendantOf(mCurrentSourceNodeId)) {
        mLastCalculatedNodeId = mCurrentTargetNodeId;
        if (mTargetNodeIds.hasNext()) {
          mCurrentTargetNodeId = mTargetNodeIds.next();
        } else {
          mCurrentTargetNodeId = null;
        }
        return;
      } else if (lPosition < 0) {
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
