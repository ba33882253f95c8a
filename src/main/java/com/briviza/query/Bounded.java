package com.briviza.query;

/**
 * An object whose items lie within a lower and an upper bound.
 *
 * @param <T> the type of the bounds
 */
public interface Bounded<T> {

    /**
     * Return the lower bound
     *
     * @return the lower bound
     */
    public T getMin();

    /**
     * Return the upper bound
     *
     * @return the upper bound
     */
    public T getMax();
}
