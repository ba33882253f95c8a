package com.briviza.query.context;

import com.briviza.query.PathStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Context which is used to represent a location path
 * as a list of path steps.
 */
public final class PathContext extends SearchContext {

    private final List<PathStep> pathSteps;
    private boolean absolutepath;

    /**
     * The argument list must define a path (e.g. /foo/bar/baz)
     *
     * @param pathSteps List&lt;PathStep&gt;
     */
    public PathContext(List<PathStep> pathSteps) {
        // The steps list must never be empty. merge only adds steps, so the list keeps at least
        // one.
        if ((pathSteps == null) || pathSteps.size() == 0) {
            throw new IllegalArgumentException("The given path steps list (" +
                String.valueOf(pathSteps) + ") is empty or null. It must contain " +
                "at least one path step.");
        }

        // The caller's list is copied, so later changes to it do not affect this path.
        this.pathSteps = new ArrayList<PathStep>(pathSteps);
        // Paths are absolute by default. setAbsolutePath or copyLite can change this.
        absolutepath = true;
    }

    /**
     * @return List<PathStep> the steps
     */
    public List<PathStep> getPathSteps() {
        return pathSteps;
    }

    @Override
    public void merge(SearchContext other) {
        // The other path's steps become the prefix: merging [a,b] into [c] gives [a,b,c]. The cast
        // requires a PathContext.
        pathSteps.addAll(0, ((PathContext) other).getPathSteps());
    }

    public String toString() {
        return super.toString() + " steps=" + String.valueOf(pathSteps);
    }

    @Override
    public SearchContext cloneLite() {
        // New list!
        PathContext clone = new PathContext(new ArrayList<PathStep>(pathSteps));
        clone.copyLite(this);
        return clone;
    }

    @Override
    public void copyLite(SearchContext other) {
        super.copyLite(other);
        // The cast requires the source to be a PathContext. The absolute flag is carried over with
        // the restrictions.
        absolutepath = ((PathContext) other).isAbsolutePath();
    }

    /**
     * Force this path to be considered absolute.
     *
     * @param absolutepath the absolutepath to set
     */
    public void setAbsolutePath(boolean absolutepath) {
        this.absolutepath = absolutepath;
    }
    
    /**
     * Tells if this path is considered absolute
     * @return the absolutepath
     */
    public boolean isAbsolutePath() {
        return absolutepath;
    }
}
