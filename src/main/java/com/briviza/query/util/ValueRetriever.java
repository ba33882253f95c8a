/*
 * Yields string values for an evaluation context; fetching may throw XMLQueryException.
 */
package com.briviza.query.util;

import com.briviza.query.XMLQueryException;
import com.briviza.query.context.EvaluationContext;

public interface ValueRetriever {
  public String[] getValue(final EvaluationContext context) throws XMLQueryException;
}
