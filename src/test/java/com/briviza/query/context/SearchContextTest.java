package com.briviza.query.context;

import static org.junit.Assert.assertTrue;

import com.briviza.query.TextStep;

import org.junit.Test;

public class SearchContextTest {

    @Test
    public void textContextPrintsItsStepsWithTheirOwnToString() {
        TextStep term = new TextStep(TextStep.Type.WORD, "xml");
        String printed = new TextContext(new TextStep[] {term}).toString();
        assertTrue(printed, printed.contains("query=[" + term + "]"));
    }
}
