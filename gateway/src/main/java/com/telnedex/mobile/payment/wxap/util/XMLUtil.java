/*
 * Parses a WeChat Pay notification XML string into a map from the root's direct child element
 * names to their text; null or blank input gives an empty map.
 */
package com.telnedex.mobile.payment.wxap.util;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 微信支付通知的 XML（&lt;xml&gt;&lt;k&gt;v&lt;/k&gt;...&lt;/xml&gt;）转成 Map，只取根下一层元素的文本
 */
public class XMLUtil {

	public static Map doXMLParse(String xml) throws Exception {
		Map<String, String> m = new HashMap<String, String>();
		if (xml == null || xml.trim().isEmpty())
			return m;
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// With this feature set, a document that declares a DOCTYPE makes parse throw, so entity
		// definitions are never processed.
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Element root = f.newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node n = children.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE)
				m.put(n.getNodeName(), n.getTextContent());
		}
		return m;
	}
}
