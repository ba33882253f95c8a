package com.briviza.query.util;

import com.briviza.query.NodeIdentification;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Abstract axis iterator, extended by all classes representing axes as e.g. "child" or "parent".
 * It implements the iteration; subclasses calculate the next matching node identifier.
 *
 * @param <T_NodeIdentification> Node identifier type
 */
public abstract class AxisIterator<T_NodeIdentification extends NodeIdentification> 
    implements Iterator<T_NodeIdentification> {
  
  protected final Iterator<T_NodeIdentification> mSourceNodeIds;
  /**
   * Not final because ChildIterator replaces it with an iterator over the targets it retries.
   */
  protected Iterator<T_NodeIdentification> mTargetNodeIds;

  /** The currently and last read node identifier from sourceNodeIds */
  protected T_NodeIdentification mCurrentSourceNodeId = null;
  /** The currently and last read node identifier from targetNodeIds */
  protected T_NodeIdentification mCurrentTargetNodeId = null;
  /** The last calculated node identifier */
  protected T_NodeIdentification mLastCalculatedNodeId = null;
  
  /**
   * Constructs an Axis Iterator
   * @param sourceNodeIds Reference to set #1 to be joined by $targetNodeIds (left side)
   * @param targetNodeIds Reference to set #2 to be joined by $sourceNodeIds (right side)
   */
  protected AxisIterator(Iterator<T_NodeIdentification> sourceNodeIds,
                         Iterator<T_NodeIdentification> targetNodeIds) {
    mSourceNodeIds = sourceNodeIds;
    mTargetNodeIds = targetNodeIds;
    // read the first elements and calculate the result of the join
    if (mSourceNodeIds.hasNext()) {
      mCurrentSourceNodeId = mSourceNodeIds.next();
    }
    if (mTargetNodeIds.hasNext()) {
      mCurrentTargetNodeId = mTargetNodeIds.next();
    }
    // This runs from the constructor before any subclass field is initialized, so a field of an
    // implementation takes no initializer and is made when first needed. An empty input leaves
    // its current id null, which yields no results.
    calculateNextNodeIdentification();
  }

  /**
   * Returns whether another NodeIdentification is in this axis iterator
   *
   * @return Whether another NodeIdentification is in this axis iterator
   */
  @Override
  public final boolean hasNext() {
    // Null marks the end. A null element read from an input is treated as that input being
    // exhausted.
    return mLastCalculatedNodeId != null;
  }
  
  /**
   * Returns the next {@link NodeIdentification} in this {@link AxisIterator}
   *
   * @return The next {@link NodeIdentification} in this {@link AxisIterator}
   */
  @Override
  public final T_NodeIdentification next() {
    if (mLastCalculatedNodeId == null) {
      throw new NoSuchElementException();
    }
    
    // Saved first because the lookahead below overwrites mLastCalculatedNodeId.
    T_NodeIdentification lResult = mLastCalculatedNodeId;
    calculateNextNodeIdentification();
    return lResult;
  }

  /**
   * An Axis iterator is read-only, remove is not supported
   */
  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
  
  /** Calculates and possibly stores the last calculated {@link NodeIdentification}
      in mLastCalculatedNodeId */
  protected abstract void calculateNextNodeIdentification();
  
}
