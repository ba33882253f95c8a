package com.briviza.query.util;

import com.briviza.query.NodeIdentification;

/**
 * Iterates over all {@link NodeIdentification} instances in targetNodeIds that are also
 * contained in sourceNodeIds
 * Both sourceNodeIds and targetNodeIds must be ordered and must not contain any element more than once.
 */
public final class SelfIterator<T_NodeIdentification extends NodeIdentification>
    extends AxisIterator<T_NodeIdentification> implements OrderedIterator<T_NodeIdentification> {
  
  public SelfIterator(OrderedIterator<T_NodeIdentification> sourceNodeIds,
                      OrderedIterator<T_NodeIdentification> targetNodeIds) {
    super(sourceNodeIds, targetNodeIds);
  }
  
  @Override
  protected void calculateNextNodeIdentification() {
    // Intersection by merge: the smaller side advances until both ids compare equal.
    while (mCurrentSourceNodeId != null && mCurrentTargetNodeId != null) {
      int lPosition = mCurrentSourceNodeId.compareTo(mCurrentTargetNodeId);
      if (lPosition < 0) { // The source node is before the target node -> pull source forward
        if (mSourceNodeIds.hasNext()) {
          mCurrentSourceNodeId = mSourceNodeIds.next();
        } else {
          mCurrentSourceNodeId = null;
        }
      } else if (lPosition > 0) { // the source node is after the target node -> pull target forward
        if (mTargetNodeIds.hasNext()) {
          mCurrentTargetNodeId = mTargetNodeIds.next();
        } else {
          mCurrentTargetNodeId = null;
        }
      } else { // They match
        // The source instance is returned; it compares equal to the target but need not be the
        // same object.
        mLastCalculatedNodeId = mCurrentSourceNodeId;
        // Both sides advance, since neither input repeats an element.
        if (mSourceNodeIds.hasNext()) {
          mCurrentSourceNodeId = mSourceNodeIds.next();
        } else {
          mCurrentSourceNodeId = null;
        }
        if (mTargetNodeIds.hasNext()) {
          mCurrentTargetNodeId = mTargetNodeIds.next();
        } else {
          mCurrentTargetNodeId = null;
        }
        return;
      }
    }
    
    // One input is exhausted, so hasNext() now reports false.
    mLastCalculatedNodeId = null;
  }
  
}
