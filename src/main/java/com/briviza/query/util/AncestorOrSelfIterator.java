package com.briviza.query.util;

import com.briviza.query.NodeIdentification;

import java.util.Iterator;

/**
 * Iterates over all {@link NodeIdentification} instances in targetNodeIds that are an ancestor-or-self
 * of a {@link NodeIdentification} in sourceNodeIds.
 * Both sourceNodeIds and targetNodeIds must be sorted and must not contain any element more than once.
 */
public class AncestorOrSelfIterator<T extends NodeIdentification> extends AxisIterator<T> {
  
  public AncestorOrSelfIterator(Iterator<T> sourceNodeIds, Iterator<T> targetNodeIds) {
    super(sourceNodeIds, targetNodeIds);
  }
  
  @Override
  protected void calculateNextNodeIdentification() {
    while (mCurrentSourceNodeId != null && mCurrentTargetNodeId != null) {
      // A result of 0 means the same node, which counts as its own ancestor here.
      int lPosition = mCurrentSourceNodeId.compareTo(mCurrentTargetNodeId);
      // Only the target advances on a match, so the same source can still match further ancestors,
      // and each target is returned at most once.
      if (lPosition == 0 || mCurrentSourceNodeId.isDescendantOf(mCurrentTargetNodeId)) {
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
