/*
 * Parses the XML file named by the first argument, numbers its elements in document order as
 * ElementId objects, each linked to its parent's id, and takes the elements whose tag equals the
 * third argument as sources. A NodeIdentificationRestriction is built from the axis named by the
 * second argument and those sources, then applied to every element, and each element it returns is
 * printed as its number and tag. Sources are picked from the numbered list, so they come in
 * document order too.
 */
import com.briviza.query.Axis;
import com.briviza.query.NodeIdentification;
import com.briviza.query.XMLQueryException;
import com.briviza.query.context.NodeIdentificationRestriction;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Applies a NodeIdentificationRestriction to the elements of an XML file, doing the caller's
 * part: the elements are numbered in document order, those whose tag is NAME are the sources,
 * and every element is a target.
 *
 * Usage: java -cp target/classes example/AxisExample.java FILE AXIS NAME
 */
public class AxisExample {

    /**
     * The example's own NodeIdentification: an element and its number in document order.
     */
    static final class ElementId extends NodeIdentification {

        private final Element element;
        private final ElementId parent;

        /**
         * number is the element's position in document order; parent is null only for the document
         * element.
         */
        ElementId(long number, Element element, ElementId parent) {
            super(number);
            this.element = element;
            this.parent = parent;
        }

        public boolean isChildOf(NodeIdentification other) {
            return parent != null && parent.equals(other);
        }

        /**
         * Walks the parent links up to the document element, so the root is a descendant of
         * nothing and every element is a descendant of each element on its path to the root.
         */
        public boolean isDescendantOf(NodeIdentification other) {
            for (ElementId ancestor = parent; ancestor != null; ancestor = ancestor.parent) {
                if (ancestor.equals(other)) {
                    return true;
                }
            }
            return false;
        }

        public int compareTo(NodeIdentification other) {
            return Long.compare(getIdentifier(), other.getIdentifier());
        }

        /**
         * Equality, order and hashCode use only the number, so an ElementId equals any
         * NodeIdentification with the same identifier, whatever its class.
         */
        public boolean equals(Object other) {
            return other instanceof NodeIdentification
                && ((NodeIdentification) other).getIdentifier() == getIdentifier();
        }

        public int hashCode() {
            return Long.hashCode(getIdentifier());
        }

        /**
         * getElementsByTagName("*") lists descendant elements but not the element itself, so a
         * leaf element, even one holding text, gives false.
         */
        public boolean isAncestor() {
            return element.getElementsByTagName("*").getLength() > 0;
        }
    }

    /**
     * Numbers the element and the elements below it in document order.
     */
    private static void number(Element element, ElementId parent, List<NodeIdentification> ids) {
        // ids.size() taken before the add is the next free number, and the recursion numbers a
        // whole subtree before the next sibling: for <a><b><c/></b><d/></a>, a, b, c and d get 0,
        // 1, 2 and 3.
        ElementId id = new ElementId(ids.size(), element, parent);
        ids.add(id);
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Text, comment and other non-element children get no number.
            if (child instanceof Element) {
                number((Element) child, id, ids);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        // Exits with status 2 unless exactly FILE, AXIS and NAME are given.
        if (args.length != 3) {
            System.err.println("usage: java -cp target/classes example/AxisExample.java FILE AXIS NAME");
            System.exit(2);
        }
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new File(args[0])).getDocumentElement();
        List<NodeIdentification> all = new ArrayList<NodeIdentification>();
        number(root, null, all);

        List<NodeIdentification> sources = new ArrayList<NodeIdentification>();
        for (NodeIdentification id : all) {
            // The cast holds because number fills the list with ElementId objects only; the match
            // is an exact, case-sensitive comparison with the tag name.
            if (((ElementId) id).element.getTagName().equals(args[2])) {
                sources.add(id);
            }
        }

        // Axis.valueOf throws IllegalArgumentException for a name that is not an Axis constant,
        // and that exception is outside the try below.
        NodeIdentificationRestriction restriction =
            new NodeIdentificationRestriction(Axis.valueOf(args[1]), sources.iterator());
        try {
            Iterator<NodeIdentification> result = restriction.apply(all.iterator());
            while (result.hasNext()) {
                ElementId id = (ElementId) result.next();
                System.out.println(id.getIdentifier() + " " + id.element.getTagName());
            }
        }
        catch (XMLQueryException e) {
            // A restriction that cannot be applied prints its message and exits with status 1.
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
