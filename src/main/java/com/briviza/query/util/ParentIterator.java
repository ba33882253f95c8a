package com.briviza.query.util;

import com.briviza.query.NodeIdentification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Iterates over all {@link NodeIdentification} instances in targetNodeIds that are the parent of a
 * {@link NodeIdentification} in sourceNodeIds.
 * Both sourceNodeIds and targetNodeIds must be sorted and not contain any element more than once.
 */
public class ParentIterator<T extends NodeIdentification> extends AxisIterator<T> {
  
  /**
   * Targets passed over as further ancestors of a source, kept from one call to the next since a
   * later source may be their child. Made when first needed, as the first call runs from
   * AxisIterator's constructor.
   */
  private List<T> mAncestorTargetNodeIds;
  
  public ParentIterator(Iterator<T> sourceNodeIds, Iterator<T> targetNodeIds) {
    super(sourceNodeIds, targetNodeIds);
  }
  
  @Override
  protected void calculateNextNodeIdentification() {
    if (mAncestorTargetNodeIds == null) {
      mAncestorTargetNodeIds = new ArrayList<T>();
    }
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
        if (nextSourceTakesAncestorTargetParent()) {
          return;
        }
      } else {
        if (mCurrentSourceNodeId.isDescendantOf(mCurrentTargetNodeId)) {
          mAncestorTargetNodeIds.add(mCurrentTargetNodeId);
        }
        if (mTargetNodeIds.hasNext()) {
          mCurrentTargetNodeId = mTargetNodeIds.next();
        } else {
          mCurrentTargetNodeId = null;
        }
      }
    }
    // The targets may have run out before the sources: those left are held against the kept ones.
    while (mCurrentSourceNodeId != null && !mAncestorTargetNodeIds.isEmpty()) {
      if (nextSourceTakesAncestorTargetParent()) {
        return;
      }
    }
    // One input is exhausted, so hasNext() now reports false.
    mLastCalculatedNodeId = null;
  }
  
  /**
   * Moves to the next source, or to null when the sources run out, and takes a kept target that is
   * the parent of that source: it is dropped so that it is returned once. A kept target that is not
   * an ancestor of the source is dropped too: in document order, no later source can be its child.
   */
  private boolean nextSourceTakesAncestorTargetParent() {
    if (!mSourceNodeIds.hasNext()) {
      mCurrentSourceNodeId = null;
      return false;
    }
    mCurrentSourceNodeId = mSourceNodeIds.next();
    for (Iterator<T> lKept = mAncestorTargetNodeIds.iterator(); lKept.hasNext();) {
      T lTarget = lKept.next();
      if (mCurrentSourceNodeId.isChildOf(lTarget)) {
        lKept.remove();
        mLastCalculatedNodeId = lTarget;
        return true;
      } else if (!mCurrentSourceNodeId.isDescendantOf(lTarget)) {
        lKept.remove();
      }
    }
    return false;
  }
  
}
