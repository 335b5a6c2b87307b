/*
 * Tests TagHandler.getElement after parseXml: which elements count as matches for a tag name, and
 * what text each one yields. A final test checks that parseXml throws on a wrongly nested closing
 * tag.
 */
package xml;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class TagHandlerTest {

    private static TagHandler parse(String xml) throws Exception {
        TagHandler handler = new TagHandler(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        handler.parseXml();
        return handler;
    }

    @Test
    public void returnsTextsOfMatchingLeavesInOrderIgnoringCase() throws Exception {
        // Name and name both match "NAME", and the nested name inside x is included, in document
        // order.
        TagHandler handler = parse("<r><Name>a</Name><x><name>b</name></x><other>c</other></r>");
        assertArrayEquals(new String[] { "a", "b" }, handler.getElement("NAME"));
        // x holds an element rather than text, so it yields nothing, the same as an absent tag.
        assertArrayEquals(new String[0], handler.getElement("x"));
        assertArrayEquals(new String[0], handler.getElement("missing"));
    }

    @Test
    public void keepsTheWholeTextOfEachLeaf() throws Exception {
        // The entity is decoded, and the whole text "A & B" is kept as one value.
        TagHandler handler = parse("<r><b/><a>A &amp; B</a><c> </c></r>");
        assertArrayEquals(new String[] { "A & B" }, handler.getElement("a"));
        // An empty element still yields one entry, and it is null.
        assertArrayEquals(new String[] { null }, handler.getElement("b"));
        // Whitespace-only text is also given back as null.
        assertArrayEquals(new String[] { null }, handler.getElement("c"));
    }

    @Test(expected = Exception.class)
    public void malformedXmlThrows() throws Exception {
        // The closing r tag does not match the open a.
        parse("<r><a>x</r>");
    }
}
