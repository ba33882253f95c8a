/*
 * Holds one node of a parsed full-text query: either a single term of a given Type, or a GROUP of
 * nested steps. The three constructors choose the shape: a plain term, a term that is a required
 * or prohibited clause, or a list of steps that is always a clause. Callers read the shape back
 * through the getters, and toString walks groups recursively.
 */
package com.briviza.query;

public final class TextStep {

    /**
     * The kinds of steps of a parsed full text query.
     */
    public enum Type {

        PREFIX,
        WILDCARD,
        WORD,
        SENTENCE,
        GROUP,
        IMPLEMENTATION_DEPENDANT
    }

    // The type of term
    private Type mTermType;

    // A list of steps, set for a group instead of a term.
    private TextStep[] mSteps = null;

    // True if the clause is required.
    private boolean mIsRequired = false;

    /**
     * True if the clause is prohibited; only the two clause constructors set it, so a plain term
     * always reports false.
     */
    private boolean mIsProhibited = false;

    /**
     * Set by both clause constructors; toString prints the required and prohibited flags only when
     * it is true.
     */
    private boolean mIsAClause = false;

    /**
     * True only for groups; such a step keeps mTerm null and holds its children in mSteps.
     */
    private boolean mIsAStepsList = false;

    // The term which must be matched.
    private String mTerm = null;

    public TextStep(Type type, String term) {
        mTermType = type;
        mTerm = term;
    }

    public TextStep(Type type, String term, boolean prohibited, boolean required) {
        mIsAClause = true;
        mTermType = type;
        mIsRequired = required;
        mIsProhibited = prohibited;
        mTerm = term;
    }

    /**
     * The type is forced to GROUP whatever the children are. The array is cloned, so later changes
     * to the caller's array do not alter the group, but the child TextStep objects are shared. A
     * null array throws NullPointerException here.
     */
    public TextStep(TextStep[] steps, boolean prohibited, boolean required) {
        mIsAStepsList = true;
        mIsAClause = true;
        mTermType = TextStep.Type.GROUP;
        mIsRequired = required;
        mIsProhibited = prohibited;
        mSteps = steps.clone();
    }

    public TextStep.Type getType() {
        return mTermType;
    }

    public String getTerm() {
        return mTerm;
    }

    public boolean isAClause() {
        return mIsAClause;
    }

    public boolean isAStepsList() {
        return mIsAStepsList;
    }

    public TextStep[] getSteps() {
        return mSteps;
    }

    public boolean isRequiredTerm() {
        return mIsRequired;
    }

    public boolean isProhibitedTerm() {
        return mIsProhibited;
    }

    public String toString() {

        StringBuffer buffer = new StringBuffer("#");

        buffer.append("Type = ").append(mTermType).append("\n");
        buffer.append("isAGroup = ").append(mIsAStepsList).append("\n");

        // A group prints each child in order between start and end markers, recursing into nested
        // groups; any other step prints its term.
        if (isAStepsList()) {
            buffer.append("=== Start Group === ").append(mIsAStepsList).append("\n");
            for (int i = 0; i < mSteps.length; i++) {
                buffer.append(mSteps[i].toString());
            }
            buffer.append("=== End Group === ").append(mIsAStepsList).append("\n");
        }
        else {
            buffer.append("Term = ").append(mTerm).append("\n");
        }

        buffer.append("isAClause = ").append(mIsAClause).append("\n");
        if (isAClause()) {
            buffer.append("Required = ").append(mIsRequired).append("\n");
            buffer.append("Prohibited = ").append(mIsProhibited).append("\n");
        }

        return buffer.toString();
    }
}
