package com.briviza.query;

/**
 * Thrown when the user requested the cancellation
 * of the operation.
 */
public class XMLQueryCancelException
    extends XMLQueryException {

    /**
     * Generated serial version id
     */
    private static final long serialVersionUID = -6877260373895332326L;

    /**
     * Thrown by SearchContext.checkCancel once the listener asks for cancellation.
     */
    public XMLQueryCancelException() {
        super("Operation canceled.");
    }
}
