/*
 * Tests how XMLQueryHelperDOMSource finds an XMLQueryHelper for a DOM node. Proxy nodes offer a
 * stub helper through the DOM feature calls, so the helper is found for an element through its
 * owner document and for a document directly. A document from the JDK's default
 * DocumentBuilderFactory offers no helper, so the source reports none, while a helper passed to
 * the three-argument constructor is returned as given.
 */
package com.briviza.query.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.briviza.query.NodeIdentification;
import com.briviza.query.XMLQueryHelper;
import com.briviza.query.context.SearchContext;

import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLQueryHelperDOMSourceTest {

  /** A binding that is only looked up: none of its methods is called. */
  private static final XMLQueryHelper BINDING = new XMLQueryHelper() {
    // Every stub method gives false or null; the tests only compare the helper by identity.
    public boolean isSearchContextSupported(SearchContext searchContext) {
      return false;
    }

    public boolean isNodeSearchContextSupported(SearchContext context) {
      return false;
    }

    public Iterator<NodeIdentification> getNodeIdentifications(SearchContext context) {
      return null;
    }

    public Node nodeIdentificationToNode(NodeIdentification nodeIdentification) {
      return null;
    }

    public Iterator<Node> nodeIdentificationToNode(Iterator<NodeIdentification> nodesIdentification) {
      return null;
    }

    public Collection<Class<? extends RuntimeException>> getDomRuntimeExceptionsClasses() {
      return null;
    }

    public NodeIdentification nodeToNodeIdentification(Node node) {
      return null;
    }

    public Iterator<NodeIdentification> nodeToNodeIdentification(Iterator<Node> nodes) {
      return null;
    }
  };

  /** A document that offers BINDING as the XML query helper feature, or an element in it. */
  private static Node node(Class<? extends Node> type, Node ownerDocument) {
    // The proxy implements only the given interface. Calls to any method besides the four handled
    // below throw UnsupportedOperationException, so the test fails if the source needs more of a
    // node.
    return (Node) Proxy.newProxyInstance(Node.class.getClassLoader(), new Class<?>[] {type},
        (proxy, method, args) -> {
          switch (method.getName()) {
            case "getNodeType":
              return type == Document.class ? Node.DOCUMENT_NODE : Node.ELEMENT_NODE;
            case "getOwnerDocument":
              // A document node is built with a null owner document, as the DOM gives for
              // documents.
              return ownerDocument;
            case "isSupported":
              // isSupported answers true only for the feature name with a leading "+", while
              // getFeature hands out BINDING only for the bare name.
              return ("+" + XMLQueryHelper.XML_QUERY_HELPER_FEATURE_NAME).equals(args[0]);
            case "getFeature":
              return XMLQueryHelper.XML_QUERY_HELPER_FEATURE_NAME.equals(args[0]) ? BINDING : null;
            default:
              throw new UnsupportedOperationException(method.getName());
          }
        });
  }

  @Test
  public void findsTheHelperThatTheNodesDocumentOffers() {
    Node document = node(Document.class, null);
    // An element reaches the helper through getOwnerDocument, and a document is asked directly.
    assertSame(BINDING, new XMLQueryHelperDOMSource(node(Element.class, document)).getXMLQueryHelper());
    assertSame(BINDING, new XMLQueryHelperDOMSource(document).getXMLQueryHelper());
  }

  @Test
  public void aJdkDocumentOffersNoHelperButOneHandedInIsReturned() throws Exception {
    // A document built with the JDK's default factory knows nothing of the helper feature.
    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element root = (Element) document.appendChild(document.createElement("root"));
    assertNull(new XMLQueryHelperDOMSource(root).getXMLQueryHelper());
    // A helper handed to the constructor is returned even though the document offers none.
    assertSame(BINDING, new XMLQueryHelperDOMSource(root, null, BINDING).getXMLQueryHelper());
  }
}
