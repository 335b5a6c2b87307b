/*
 * Tests RegionLavel2XMLParser set up with "Region" as the parent tag, parsing UTF-8 strings. They
 * check parent attribute rows, case-insensitive lookups, the parent → child tree and the text
 * traverseXML prints. printedBy is shared with the level3 tests to capture standard output.
 */
package xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class RegionLavel2XMLParserTest {

    /**
     * Two Region parents: North holds two City children, and South has none.
     */
    private static final String XML = "<root><Region id=\"1\" name=\"North\"><City name=\"A\" pop=\"3\"/>"
            + "<City name=\"B\"/></Region><Region id=\"2\" name=\"South\"/></root>";

    private static RegionLavel2XMLParser parse(String xml) {
        RegionLavel2XMLParser parser = new RegionLavel2XMLParser("Region");
        parser.startParsing(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        return parser;
    }

    @Test
    public void storesEachParentOnceWithItsChildren() {
        RegionLavel2XMLParser parser = parse(XML);
        // The lowercase "region" still finds the Region elements, so header lookup ignores case.
        Vector regions = parser.getValuesByHeader("region");
        assertEquals(2, regions.size());
        assertArrayEquals(new String[][] { { "id", "1" }, { "name", "North" } }, (String[][]) regions.get(0));
        // "NAME" matches the name attributes regardless of case, and only parent values come back,
        // not the cities A and B.
        assertEquals(Arrays.asList("North", "South"), parser.getValuesByTag("NAME"));

        RegionLavel2XMLParser.XMLObj north = (RegionLavel2XMLParser.XMLObj) parser.getParsedXML().get(0);
        RegionLavel2XMLParser.XMLObj[] cities = north.getAllChilds();
        assertEquals(2, cities.length);
        assertEquals("City", cities[0].getHeader());
        assertArrayEquals(new String[][] { { "name", "A" }, { "pop", "3" } }, cities[0].getValues());
        assertArrayEquals(new String[][] { { "name", "B" } }, cities[1].getValues());
        // A parent with no children gives null, not an empty array.
        assertNull(((RegionLavel2XMLParser.XMLObj) parser.getParsedXML().get(1)).getAllChilds());
    }

    @Test
    public void traverseXmlTracesEachParentOnce() {
        String n = System.lineSeparator();
        // Only parent attributes are printed, one "name = value" line each; the cities do not
        // appear.
        assertEquals("id = 1" + n + "name = North" + n + "id = 2" + n + "name = South" + n,
                printedBy(parse(XML)::traverseXML));
    }

    // what the call prints on System.out, where Server.trace writes
    static String printedBy(Runnable call) {
        // Keeps the real stream so that it can be put back afterwards.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush sends every println into the buffer before it is read.
        System.setOut(new PrintStream(printed, true));
        try {
            call.run();
        } finally {
            // Restored in finally, so a throwing call does not leave later tests printing into the
            // buffer.
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void parentsMatchByNameAndChildrenNeedAttributes() {
        // Top is not a parent; Area has no attributes but wraps a Town; the second Region has no
        // attributes; SubRegion carries id 2.
        RegionLavel2XMLParser parser = parse("<root><Top a=\"0\"/><Region id=\"1\"><Area><Town n=\"x\"/></Area>"
                + "</Region><Region><Town n=\"y\"/></Region><SubRegion id=\"2\"/></root>");
        // The returned id 2 shows that SubRegion is also taken as a parent.
        assertEquals(Arrays.asList("1", "2"), parser.getValuesByTag("id"));
        // The attribute of the non-parent Top is never collected.
        assertEquals(0, parser.getValuesByTag("a").size());
        RegionLavel2XMLParser.XMLObj[] children = ((RegionLavel2XMLParser.XMLObj) parser.getParsedXML().get(0)).getAllChilds();
        // The attribute-less Area is not kept, while the Town nested inside it is.
        assertEquals(1, children.length);
        assertEquals("Town", children[0].getHeader());
        assertEquals(0, parse("<root/>").getParsedXML().size());
    }
}
