/*
 * A DOM source that also carries a query helper, either passed to the constructor or looked up
 * when first requested as a feature of the node's owning document.
 */
package com.briviza.query.util;

import com.briviza.query.XMLQueryHelper;

import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Node;

public class XMLQueryHelperDOMSource extends DOMSource {
  private XMLQueryHelper xmlQueryHelper;

  public XMLQueryHelper getXMLQueryHelper() {
    // A found helper is cached here; a failed lookup leaves the field null, so it is retried on
    // the next call.
    if (xmlQueryHelper != null) {
      return xmlQueryHelper;
    } else {
      Node node = getNode();
      if (node != null) {
        // Features are queried on the document, so any other node is replaced by its owner
        // document.
        if (node.getNodeType() != Node.DOCUMENT_NODE) {
          node = node.getOwnerDocument();
        }
        if (node.isSupported("+"+XMLQueryHelper.XML_QUERY_HELPER_FEATURE_NAME, null)) {
          xmlQueryHelper = (XMLQueryHelper)node.getFeature(XMLQueryHelper.XML_QUERY_HELPER_FEATURE_NAME, null);
        }
      }
      return xmlQueryHelper;
    }
  }

  // BEGIN constructors
  public XMLQueryHelperDOMSource(Node node) {
    this(node, null);
  }
  public XMLQueryHelperDOMSource(Node node, String systemId) {
    this(node, systemId, null);
  }
  public XMLQueryHelperDOMSource(Node node, String systemId, XMLQueryHelper xmlQueryHelper) {
    super(node, systemId);
    this.xmlQueryHelper = xmlQueryHelper;
  }
  // END constructors
}
