package com.briviza.query;

/**
 * Used in the PathContext to represent a step
 * of the PathContext.
 *
 * E.g. the following path <code>/root/foo/bar</code>
 * will result in the following :
 *
 * PathContext :
 *   - PathStep{Axis.CHILD, "", "root"}
 *   - PathStep{Axis.CHILD, "", "foo"}
 *   - PathStep{Axis.CHILD, "", "bar"}
 *
 *
 * A null localName or NSUri is stored as '*'.
 */
public final class PathStep implements Cloneable {

    private final Axis axis;
    private final String localName;
    private final String uri;

    /**
     * Constructs a new PathStep with the given
     * axis and name
     *
     * @param axis the path step axis
     * @param uri the uri
     * @param localName the name
     */
    public PathStep(Axis axis, String uri, String localName) {
        // Rejected at once so that toString, equals and hashCode never meet a null axis.
        if (axis == null) {
            throw new IllegalArgumentException("The axis must not be null");
        }
        this.axis = axis;
        // Null names and uris become "*" here, so equals and hashCode never see null and a null
        // argument matches a "*" one.
        if (localName == null) {
            this.localName = "*";
        }
        else {
            this.localName = localName;
        }
        if (uri == null) {
            this.uri = "*";
        }
        else {
            this.uri = uri;
        }
    }

    /**
     * Return the axis (e.g. Axis.CHILD, etc.)
     *
     * @return the axis.
     */
    public Axis getAxis() {
        return axis;
    }

    /**
     * Return the name
     *
     * @return the name
     */
    public String getLocalName() {
        return localName;
    }

    /**
     * Return the namespace uri
     *
     * @return the namespace uri
     */
    public String getNSUri() {
        return uri;
    }

    public String toString() {
        // Only an empty uri drops the braces: CHILD, "", "root" prints as the axis followed by
        // "::root". A "*" uri still prints as "{*}".
        if ("".equals(uri)) {
            return axis + "::" + localName;
        }
        else {
            return axis + "::{" + uri + "}" + localName;
        }
    }

    public boolean equals(Object o) {
        return
            o != null &&
            o instanceof PathStep &&
            ((PathStep) o).uri.equals(uri) &&
            ((PathStep) o).localName.equals(localName) &&
            ((PathStep) o).axis.equals(axis);
    }

    /**
     * Uses only the fields compared in equals, so equal steps always hash alike.
     */
    public int hashCode() {
        return
            uri.hashCode() &
            localName.hashCode() |
            axis.hashCode();
    }

    /**
     * The fields are already non-null, so the constructor stores them unchanged.
     */
    protected Object clone() {
        return new PathStep(axis, uri, localName);
    }
}
