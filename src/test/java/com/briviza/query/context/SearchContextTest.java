/*
 * Tests the search context classes and their parts: PathStep text and equality, PathContext
 * merging and cloning, the attribute name and value contexts, ElementAttributeContext, TextContext
 * with TextStep, CommentContext, and checkCancel driven by a ProgressListener. Several tests check
 * the same three behaviours: what merge does or refuses, what cloneLite keeps, and what toString
 * prints. The AssertionError cases are thrown only when assertions are enabled in the test run.
 */
package com.briviza.query.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.briviza.query.Axis;
import com.briviza.query.PathStep;
import com.briviza.query.ProgressListener;
import com.briviza.query.TextStep;
import com.briviza.query.TreeNode;
import com.briviza.query.XMLQueryCancelException;
import com.briviza.query.XMLQueryException;
import com.briviza.query.util.StringValueRetriever;
import com.briviza.query.util.ValueRetriever;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class SearchContextTest {

    @Test
    public void pathStepStoresNullAsAnyAndPrintsItsAxis() {
        // A null namespace and a null local name are both stored as "*", so this step equals one
        // built with "*" and prints {*}*.
        PathStep any = new PathStep(Axis.CHILD, null, null);
        assertEquals("CHILD::{*}*", any.toString());
        // An empty namespace prints the local name without braces.
        assertEquals("CHILD::root", new PathStep(Axis.CHILD, "", "root").toString());
        assertEquals(new PathStep(Axis.CHILD, "*", "*"), any);
        // Equal names do not make steps equal when their axes differ.
        assertNotEquals(new PathStep(Axis.DESCENDANT, null, null), any);
    }

    @Test
    public void pathContextRefusesNoStepsMergesInFrontAndClones() throws Exception {
        assertThrows(IllegalArgumentException.class, () -> new PathContext(new ArrayList<PathStep>()));
        PathStep a = new PathStep(Axis.CHILD, "", "a");
        PathStep b = new PathStep(Axis.CHILD, "", "b");
        PathStep c = new PathStep(Axis.DESCENDANT, "", "c");
        PathContext path = new PathContext(Collections.singletonList(c));
        // merge puts the merged path's steps in front: c, then a and b merged in, gives a, b, c.
        path.merge(new PathContext(Arrays.asList(a, b)));
        assertEquals(Arrays.asList(a, b, c), path.getPathSteps());
        path.setAbsolutePath(false);
        PathContext clone = (PathContext) path.cloneLite();
        assertEquals(path.getPathSteps(), clone.getPathSteps());
        // cloneLite keeps the absolute-path flag, here set to false.
        assertFalse(clone.isAbsolutePath());
    }

    @Test
    public void attributeNamesPairEachNameWithAUri() {
        // With one array the strings are names: the null name becomes "*", and every uri is "*".
        AttributeNamesContext noUris = new AttributeNamesContext(new String[] {"id", null});
        assertEquals(Arrays.asList("id", "*"), noUris.getAttributeNames());
        assertEquals(Arrays.asList("*", "*"), noUris.getAttributeUris());
        AttributeNamesContext withUris =
            new AttributeNamesContext(new String[] {"urn:x", null}, new String[] {"id", "ref"});
        assertThrows(AssertionError.class,
            () -> new AttributeNamesContext(new String[] {"urn:x"}, new String[] {"id", "ref"}));
        // merge appends the other context's names and uris, so each name keeps its own uri: id and
        // ref are paired with urn:x and *.
        noUris.merge(withUris);
        assertEquals(Arrays.asList("id", "*", "id", "ref"), noUris.getAttributeNames());
        assertEquals(Arrays.asList("*", "*", "urn:x", "*"), noUris.getAttributeUris());
        AttributeContext clone = (AttributeContext) noUris.cloneLite();
        assertEquals(noUris.getAttributeNames(), clone.getAttributeNames());
        assertEquals(noUris.getAttributeUris(), clone.getAttributeUris());
    }

    @Test
    public void attributeValuesComeFromRetrieversWithTheEvaluationContext() throws Exception {
        AttributeNamesAndValuesContext fromStrings =
            new AttributeNamesAndValuesContext(new String[] {"id"}, new String[] {"7"});
        assertEquals(Arrays.asList("7"), fromStrings.getAttributeValues(0));
        // A retriever gets the context set by setEvaluationContext and can read values from it;
        // here the second value is whatever getContext returns.
        ValueRetriever fromContext = context -> new String[] {"a", (String) context.getContext()};
        AttributeNamesAndValuesContext fromRetrievers = new AttributeNamesAndValuesContext(
            new String[] {"id", "ref"}, new ValueRetriever[] {new StringValueRetriever("7"), fromContext});
        fromRetrievers.setEvaluationContext(() -> "b");
        assertEquals(Arrays.asList("a", "b"), fromRetrievers.getAttributeValues(1));
        // toString joins the values of one attribute with a space and separates attributes with a
        // comma: 7 for id, then a and b for ref.
        assertTrue(fromRetrievers.toString().endsWith("attr-values=[7,a b]"));
        assertThrows(AssertionError.class,
            () -> new AttributeNamesAndValuesContext(new String[] {"id"}, new String[] {"1", "2"}));
    }

    @Test
    public void attributeValuesListingEndsAtAFailingRetriever() {
        ValueRetriever failing = context -> {
            throw new XMLQueryException("no value");
        };
        String printed = new AttributeNamesAndValuesContext(
            new String[] {"id", "ref"}, new ValueRetriever[] {new StringValueRetriever("7"), failing})
            .toString();
        // A retriever that throws makes toString print Error: with its message in that attribute's
        // place instead of throwing out of toString.
        assertTrue(printed, printed.endsWith("attr-values=[7, Error:no value]"));
    }

    @Test
    public void elementAttributeContextNamesTheElementOfItsStep() {
        ElementAttributeContext context = new ElementAttributeContext(
            new PathStep(Axis.CHILD, null, "item"), null, new String[] {"id"},
            new ValueRetriever[] {new StringValueRetriever("7")});
        // The element name comes from the step, and the null namespace of the step reads back as
        // "*".
        assertEquals("item", context.getElementLocalName());
        assertEquals("*", context.getElementNSUri());
    }

    @Test
    public void textContextTakesAQueryOrParsedStepsAndRefusesMerge() {
        TextContext fromQuery = new TextContext("xml AND query");
        // A context built from a query string prints it after " query=".
        assertTrue(fromQuery.toString().endsWith(" query=xml AND query"));
        TextStep term = new TextStep(TextStep.Type.WORD, "xml");
        // The boolean arguments are prohibited then required: false, true gives a required term
        // that is not prohibited.
        TextStep clause = new TextStep(TextStep.Type.PREFIX, "que", false, true);
        // The steps-list constructor makes a GROUP step; its true, false pair makes the group
        // prohibited.
        TextStep group = new TextStep(new TextStep[] {term, clause}, true, false);
        assertFalse(term.isAClause());
        assertTrue(clause.isRequiredTerm() && !clause.isProhibitedTerm());
        assertTrue(group.isAStepsList() && group.isProhibitedTerm() && group.getType() == TextStep.Type.GROUP);
        TextStep[] steps = {group};
        TextContext fromSteps = new TextContext(steps);
        // Overwriting the caller's array after construction leaves the context's steps unchanged,
        // so TextContext holds its own array.
        steps[0] = term;
        assertSame(group, fromSteps.getSteps()[0]);
        assertThrows(UnsupportedOperationException.class, () -> fromSteps.merge(fromQuery));
    }

    @Test
    public void textContextPrintsItsStepsWithTheirOwnToString() {
        TextStep term = new TextStep(TextStep.Type.WORD, "xml");
        String printed = new TextContext(new TextStep[] {term}).toString();
        // Each step is printed with TextStep's own toString inside the brackets.
        assertTrue(printed, printed.contains("query=[" + term + "]"));
    }

    @Test
    public void commentContextRefusesMergeAndClonesPatternAndRestrictions() {
        CommentContext comment = new CommentContext("TODO.*");
        Restriction range = new BoundedRestriction(new TreeNode(1), new TreeNode(2));
        // getRestrictions returns a list that callers add to directly.
        comment.getRestrictions().add(range);
        CommentContext clone = (CommentContext) comment.cloneLite();
        assertEquals("TODO.*", clone.getPattern());
        assertEquals(Arrays.asList(range), clone.getRestrictions());
        // The clone has an equal but separate list, so a restriction added to one context later
        // does not appear in the other.
        assertNotSame(comment.getRestrictions(), clone.getRestrictions());
        assertThrows(UnsupportedOperationException.class, () -> comment.merge(clone));
    }

    @Test
    public void checkCancelThrowsOnceTheListenerAsks() throws Exception {
        // A one-element array lets the listener read a value that the test changes after the
        // listener is built.
        final boolean[] cancel = {false};
        CommentContext search = new CommentContext(".*");
        // Without a listener checkCancel does nothing.
        search.checkCancel();
        search.setCancelListener(new ProgressListener() {
            public boolean isCancelRequested() {
                return cancel[0];
            }

            public void setElapsedPercent(double elapsedPercent) {
            }

            public double getElapsedPercent() {
                return 0;
            }

            public void incrementResultCount() {
            }
        });
        search.checkCancel();
        cancel[0] = true;
        // Once the listener reports a cancel request, checkCancel throws XMLQueryCancelException.
        assertThrows(XMLQueryCancelException.class, search::checkCancel);
    }
}
