package com.briviza.query;

/**
 * The Interface of objects used by a client application to monitor
 * the progress of a search request.
 */
public interface ProgressListener {

    /**
     * The engine will call this method regularly in order to detect
     * a cancel operation
     *
     * @return true if the engine should stop managing the query
     *         as soon as possible
     */
    boolean isCancelRequested();

    /**
     * Called by the XMLQuery engine regularly to notify the listener
     * of the progress of the search.
     *
     * @param elapsedPercent percentage of the task already ellapsed.
     *        must be comprized between 0 and 1 inclusive.
     */
    public void setElapsedPercent(double elapsedPercent);

    /**
     * Retrieve the currently already elapsed task
     *
     * @return the percentage of the already ellapsed task (between 0 and 1).
     */
    public double getElapsedPercent();

    /**
     * Called by the XMLQuery engine when a new item is found.
     */
    public void incrementResultCount();
}
