package com.briviza.query.context;

import com.briviza.query.XMLQueryException;

/**
 * An exception which is thrown when a particular implementation
 * of XMLQueryHelper does not support a dedicated restriction
 * proposed in this package.
 *
 */
public final class UnsupportedRestrictionException
    extends XMLQueryException {

    private static final long serialVersionUID = -3436815400897770375L;
    private final Restriction mRestriction;

    public UnsupportedRestrictionException(Restriction restriction) {
        // A null restriction throws NullPointerException while the message is built.
        super(restriction.getClass() + " (" + restriction.toString() + ")");
        mRestriction = restriction;
    }

    /**
     * This form takes a custom message and accepts only a NodeIdentificationRestriction.
     */
    public UnsupportedRestrictionException(
        String message,
        NodeIdentificationRestriction restriction) {

        super(message);
        mRestriction = restriction;
    }

    public Restriction getSearchRestriction() {
        return mRestriction;
    }
}
