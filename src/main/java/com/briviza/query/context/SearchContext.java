package com.briviza.query.context;

import com.briviza.query.ProgressListener;
import com.briviza.query.XMLQueryCancelException;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is to be extended in order to implement
 * a specific search.
 *
 * The listener is temporary and is only associated with the
 * current call.
 */
public abstract class SearchContext {

    /**
     * Holds the restrictions; copyLite copies the list, but the Restriction objects in it are
     * shared.
     */
    protected final List<Restriction> searchRestrictions = new ArrayList<Restriction>(1);

    /**
     * @return the list of the restrictions of this context
     */
    public final List<Restriction> getRestrictions() {
        return searchRestrictions;
    }

    /*
     * The listener checked regularly to verify that
     * the process was not asked to be canceled.
     */
    private ProgressListener mListener = null;
    private EvaluationContext mContext = null;

    public void setCancelListener(ProgressListener listener) {
        mListener = listener;
    }

    public void setEvaluationContext(EvaluationContext context) {
        mContext = context;
    }

    protected EvaluationContext getEvaluationContext() {
        return mContext;
    }

    public void checkCancel() throws XMLQueryCancelException {
        // With no listener set, this never cancels.
        if ((mListener != null) && mListener.isCancelRequested()) {
            throw new XMLQueryCancelException();
        }
    }

    /**
     * Merge the specified search context into 
     * the current one.
     * 
     * @param other the context to merge
     * @throws UnsupportedOperationException is thrown 
     *         when the merge is not supported.
     */
    public abstract void merge(SearchContext other);

    public abstract SearchContext cloneLite() throws CloneNotSupportedException;

    protected void copyLite(SearchContext other) {
        // A shallow copy: the Restriction objects are shared, including one-shot ones such as
        // NodeIdentificationRestriction.
        searchRestrictions.clear();
        searchRestrictions.addAll(other.searchRestrictions);
    }

    @Override
    public String toString() {

        StringBuilder rval = new StringBuilder();

        for (Restriction restriction : searchRestrictions) {
            rval.append(String.valueOf(restriction)).append(' ');
        }

        return rval.toString();
    }

    // not restricted means any
    public static final String ANY_VALUE = "*";

    public static final String EMPTY_VALUE = "";
}
