/*
 * Tests Lavel3XMLParser built with "group" and "match", parsing UTF-8 strings through
 * startParsing. They check the group attribute rows from getValuesByHeader, the values found by
 * getValuesByTag, the group → match → child tree from getParsedXML, and the text traverseXML
 * prints.
 */
package xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class Lavel3XMLParserTest {

    /**
     * One group holding two matches: the first has two team children, and the second has a single
     * team with no score.
     */
    private static final String XML = "<feed><group name=\"A\" day=\"1\"><match id=\"1\" home=\"X\"><team name=\"X\" score=\"2\"/>"
            + "<team name=\"Y\" score=\"1\"/></match><match id=\"2\"><team name=\"Z\"/></match></group></feed>";

    private static Lavel3XMLParser parse(String xml) {
        Lavel3XMLParser parser = new Lavel3XMLParser("group", "match");
        parser.startParsing(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        return parser;
    }

    @Test
    public void parsesGroupsMatchesAndTheirChildren() {
        Lavel3XMLParser parser = parse(XML);
        // Each group becomes one entry of {name, value} rows, kept in document order.
        assertEquals(1, parser.getValuesByHeader("group").size());
        assertArrayEquals(new String[][] { { "name", "A" }, { "day", "1" } }, (String[][]) parser.getValuesByHeader("group").get(0));
        // Only the group's own name is returned, though the team elements also carry name
        // attributes.
        assertEquals(Arrays.asList("A"), parser.getValuesByTag("name"));

        // Each getParsedXML entry is one group, and its children are its matches.
        Lavel3XMLParser.XMLObj[] matches = ((Lavel3XMLParser.XMLObj) parser.getParsedXML().get(0)).getAllChilds();
        assertEquals(2, matches.length);
        assertEquals("match", matches[0].getHeader());
        assertEquals("match", matches[1].getHeader());
        assertArrayEquals(new String[][] { { "id", "1" }, { "home", "X" } }, matches[0].getValues());

        Lavel3XMLParser.XMLObj[] teams = matches[0].getAllChilds();
        assertEquals(2, teams.length);
        assertEquals("team", teams[0].getHeader());
        assertEquals("team", teams[1].getHeader());
        assertArrayEquals(new String[][] { { "name", "Y" }, { "score", "1" } }, teams[1].getValues());
        // The second match keeps its own team, with only the attributes it has.
        assertArrayEquals(new String[][] { { "name", "Z" } }, matches[1].getAllChilds()[0].getValues());
    }

    @Test
    public void traverseXmlPrintsEveryLevel() {
        // The captured output shows group attributes as "name = value" lines and match attributes
        // as " : id=1" pieces.
        String text = RegionLavel2XMLParserTest.printedBy(parse(XML)::traverseXML);
        assertTrue(text, text.contains("name = A" + System.lineSeparator() + "day = 1"));
        assertTrue(text, text.contains(" : id=1 : home=X"));
        assertTrue(text, text.contains(" : id=2"));
        // The team attributes of both matches are printed as one run in document order, X then Y
        // then Z.
        assertTrue(text, text.contains(" :name = X :score = 2 :name = Y :score = 1 :name = Z"));
    }

    @Test
    public void eachGroupKeepsOnlyItsOwnMatches() {
        // The second group is written as GROUP, so group names match regardless of case; the note
        // element sits beside the first match.
        Lavel3XMLParser parser = parse("<feed><group n=\"1\"><note x=\"y\"/><match id=\"a\"><t v=\"1\"/></match></group>"
                + "<GROUP n=\"2\"><match id=\"b\"><t v=\"2\"/></match></GROUP></feed>");
        assertEquals(Arrays.asList("1", "2"), parser.getValuesByTag("n"));
        Lavel3XMLParser.XMLObj[] first = ((Lavel3XMLParser.XMLObj) parser.getParsedXML().get(0)).getAllChilds();
        Lavel3XMLParser.XMLObj[] second = ((Lavel3XMLParser.XMLObj) parser.getParsedXML().get(1)).getAllChilds();
        // The note element is not kept as a child, so the first group holds only match a.
        assertEquals(1, first.length);
        assertArrayEquals(new String[][] { { "id", "a" } }, first[0].getValues());
        assertArrayEquals(new String[][] { { "v", "2" } }, second[0].getAllChilds()[0].getValues());
    }

    @Test
    public void groupsAndMatchesNeedNoAttributesOrChildren() {
        // The first group is self-closed with only an attribute; the second has no attributes, and
        // one of its matches has no attributes either.
        Lavel3XMLParser parser = parse("<feed><group n=\"1\"/><group><match><t v=\"1\"/></match><match id=\"b\"/></group></feed>");
        // The attribute-less group adds no value here, yet it is still stored, as index 1 below
        // shows.
        assertEquals(Arrays.asList("1"), parser.getValuesByTag("n"));
        Lavel3XMLParser.XMLObj[] matches = ((Lavel3XMLParser.XMLObj) parser.getParsedXML().get(1)).getAllChilds();
        assertArrayEquals(new String[][] { { "v", "1" } }, matches[0].getAllChilds()[0].getValues());
        assertArrayEquals(new String[][] { { "id", "b" } }, matches[1].getValues());
        assertTrue(RegionLavel2XMLParserTest.printedBy(parser::traverseXML).contains(" : id=b"));
        // A document without any group gives an empty list, not null.
        assertEquals(0, parse("<feed/>").getParsedXML().size());
    }
}
