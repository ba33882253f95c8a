/*
 * Wraps one non-null comparable value as an ordered iterator that yields it once, and reports it
 * as both its minimum and maximum bound with a count of one.
 */
package com.briviza.query.util;

import com.briviza.query.Bounded;
import com.briviza.query.Counter;

public final class SingletonOrderedIterator<T_Comparable extends Comparable<T_Comparable>>
    implements OrderedIterator<T_Comparable>, Bounded<T_Comparable>, Counter<T_Comparable> {
  
  /** The singleton item */
  private T_Comparable item;
  /**
   * Set by next(); once true, hasNext reports no more elements.
   */
  private boolean iterated;
  
  public SingletonOrderedIterator(T_Comparable singletonItem) throws IllegalArgumentException {
    // Rejecting null keeps getMin and getMax from returning null.
    if (singletonItem == null) {
      throw new IllegalArgumentException("The given singleton item must not be null.");
    }
    item = singletonItem;
    iterated = false;
  }
  
  @Override
  public boolean hasNext() {
    return !iterated;
  }
  
  @Override
  public T_Comparable next() {
    iterated = true;
    return item;
  }
  
  @Override
  public void remove() {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public int getMaxCount() {
    return 1;
  }
  
  @Override
  public int getUniqueCount() {
    return 1;
  }
  
  @Override
  public T_Comparable getMin() {
    return item;
  }
  
  @Override
  public T_Comparable getMax() {
    return item;
  }
  
}
