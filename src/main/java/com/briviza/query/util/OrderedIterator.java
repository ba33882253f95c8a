package com.briviza.query.util;

import java.util.Iterator;

/**
 * An Iterator whose items come in their compareTo order.
 *
 * @param <T> the type of the items
 */
public interface OrderedIterator<T extends Comparable<? super T>> extends Iterator<T> {
}
