package com.briviza.query;

/**
 * An object that knows how many items it holds.
 *
 * @param <T> the type of the items
 */
public interface Counter<T> {

    /**
     * Return the largest number of items, duplicates included
     *
     * @return the largest number of items
     */
    public int getMaxCount();

    /**
     * Return the number of distinct items
     *
     * @return the number of distinct items
     */
    public int getUniqueCount();
}
