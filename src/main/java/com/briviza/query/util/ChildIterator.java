package com.briviza.query.util;

import com.briviza.query.NodeIdentification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Iterates over all {@link NodeIdentification} instances in targetNodeIds that are a child of a
 * {@link NodeIdentification} in sourceNodeIds
 * Both sourceNodeIds and targetNodeIds must be ordered and must not contain any element more than once.
 */
public class ChildIterator<T extends NodeIdentification> extends AxisIterator<T> {
  
  /**
   * Targets that are not children of the current source, kept from one call to the next to be
   * retried against the next source. Made when first needed, as the first call runs from
   * AxisIterator's constructor.
   */
  private List<T> mUnmatchedTargetNodeIds;
  
  public ChildIterator(Iterator<T> sourceNodeIds, Iterator<T> targetNodeIds) {
    super(sourceNodeIds, targetNodeIds);
  }
  
  @Override
  protected void calculateNextNodeIdentification() {
    if (mUnmatchedTargetNodeIds == null) {
      mUnmatchedTargetNodeIds = new ArrayList<T>();
    }
    List<T> lRetriedTargetNodeIds = new ArrayList<T>();
    while (mCurrentSourceNodeId != null) {
      while (mCurrentTargetNodeId != null) {
        // On a match only the target advances, and the next call resumes with the same source.
        if (mCurrentTargetNodeId.isChildOf(mCurrentSourceNodeId)) {
          mLastCalculatedNodeId = mCurrentTargetNodeId;
          if (mTargetNodeIds.hasNext()) {
            mCurrentTargetNodeId = mTargetNodeIds.next();
          } else {
            mCurrentTargetNodeId = null;
          }
          return;
        } else {
          mUnmatchedTargetNodeIds.add(mCurrentTargetNodeId);
          if (mTargetNodeIds.hasNext()) {
            mCurrentTargetNodeId = mTargetNodeIds.next();
          } else {
            mCurrentTargetNodeId = null;
          }
        }
      }
      // continue with the next source node on the target nodes not matched so far
      if (mSourceNodeIds.hasNext()) {
        lRetriedTargetNodeIds.clear();
        // The retried list is iterated while the unmatched one is refilled; adding to an ArrayList
        // during its own iteration throws ConcurrentModificationException.
        lRetriedTargetNodeIds.addAll(mUnmatchedTargetNodeIds);
        mUnmatchedTargetNodeIds.clear();
        mTargetNodeIds = lRetriedTargetNodeIds.iterator();
        if (mTargetNodeIds.hasNext()) {
          mCurrentTargetNodeId = mTargetNodeIds.next();
          mCurrentSourceNodeId = mSourceNodeIds.next();
        } else {
          // No unmatched targets are left for any later source, so the join ends.
          mCurrentTargetNodeId = null;
          mCurrentSourceNodeId = null;
        }
      } else {
        mCurrentSourceNodeId = null;
      }
    }
    mLastCalculatedNodeId = null;
  }
  
}
