/*
 * Supplies the same string given at construction as a one-element array, whatever evaluation
 * context is passed.
 */
package com.briviza.query.util;

import com.briviza.query.context.EvaluationContext;

public class StringValueRetriever implements ValueRetriever {

  private final String mValue;

  public StringValueRetriever(String value) {
    mValue = value;
  }

  @Override
  public String[] getValue(final EvaluationContext context) {
    return new String[] { mValue };
  }
}
