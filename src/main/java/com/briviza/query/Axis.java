package com.briviza.query;

/**
 * The axes along which a PathStep or a NodeIdentificationRestriction
 * relates node identifications to each other.
 */
public enum Axis {

    ANCESTOR,
    ANCESTOR_OR_SELF,
    CHILD,
    DESCENDANT,
    DESCENDANT_OR_SELF,
    PARENT,
    SELF
}
