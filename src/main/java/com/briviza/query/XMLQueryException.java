package com.briviza.query;

/**
 * Base exception of the XML query API.
 */
public class XMLQueryException
    extends Exception {

    /**
     * Generated serial id
     */
    private static final long serialVersionUID = -6587844737086071331L;

    /**
     * Use for errors described only by a message.
     */
    public XMLQueryException(String message) {
        super(message);
    }

    /**
     * Use to wrap a lower-level failure as the cause.
     */
    public XMLQueryException(Throwable cause) {
        super(cause);
    }
}
