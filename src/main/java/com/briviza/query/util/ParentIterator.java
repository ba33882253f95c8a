package com.briviza.query.util;

import com.briviza.query.NodeIdentification;

import java.util.Iterator;

/**
 * Iterates over all {@link NodeIdentification} instances in targetNodeIds that are the parent of a
 * {@link NodeIdentification} in sourceNodeIds.
 * Both sourceNodeIds and targetNodeIds must be sorted and not contain any element more than once.
 */
public class ParentIterator<T extends NodeIdentification> extends AxisIterator<T> {
  
  public ParentIterator(Iterator<T> sourceNodeIds, Iterator<T> targetNodeIds) {
    super(sourceNodeIds, targetNodeIds);
  }
  
  @Override
  protected void calculateNextNodeIdentification() {
    while (mCurrentSourceNodeId != null && mCurrentTargetNodeId != null) {
      // Used only when the child test fails.
      int lPosition = mCurrentSourceNodeId.compareTo(mCurrentTargetNodeId);
      // Only the target advances on a match, so a parent shared by later sources is still returned
      // once.
      if (mCurrentSourceNodeId.isChildOf(mCurrentTargetNodeId)) {
        mLastCalculatedNodeId = mCurrentTargetNodeId;
        if (mTargetNodeIds.hasNext()) {
          mCurrentTargetNodeId = mTargetNodeIds.next();
        } else {
          mCurrentTargetNodeId = null;
        }
        return;
      } else if (lPosition <= 0) { // before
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
