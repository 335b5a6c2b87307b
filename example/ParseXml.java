/*
 * Copies the file named by the second argument into a StreamGenerator, then runs one of three
 * parsers over the saved copy and prints what it extracts. The first argument picks the parser,
 * and each branch reads through getSavedInputStream.
 */
import java.io.FileInputStream;
import java.io.InputStream;

import xml.Lavel3XMLParser;
import xml.RegionLavel2XMLParser;
import xml.StreamGenerator;
import xml.TagHandler;

/**
 * Parses an XML file of your own with one of the library's parsers.
 */
public class ParseXml {

    public static void main(String[] args) throws Exception {
        // The region mode needs four arguments (mode, file, parent tag, attribute) and the others
        // need three; too few prints the usage line and exits with status 2.
        if (args.length < 3 || (args[0].equals("region") && args.length < 4)) {
            System.err.println("usage: ParseXml tags FILE TAG | region FILE PARENT ATTR | level3 FILE ATTR");
            System.exit(2);
        }
        StreamGenerator generator = new StreamGenerator();
        // The file is fully saved and closed before any parser runs.
        try (InputStream in = new FileInputStream(args[1])) {
            generator.saveStream(in);
        }
        // Any first argument other than "tags" or "region" falls to the level3 branch.
        if (args[0].equals("tags")) {
            TagHandler handler = new TagHandler(generator.getSavedInputStream());
            handler.parseXml();
            for (String text : handler.getElement(args[2])) {
                System.out.println(text);
            }
        } else if (args[0].equals("region")) {
            RegionLavel2XMLParser parser = new RegionLavel2XMLParser(args[2]);
            parser.startParsing(generator.getSavedInputStream());
            for (Object value : parser.getValuesByTag(args[3])) {
                System.out.println(value);
            }
            parser.traverseXML();
        } else {
            // Level3 mode fixes the outer and inner tag names as "group" and "match"; only the
            // attribute name comes from the arguments.
            Lavel3XMLParser parser = new Lavel3XMLParser("group", "match");
            parser.startParsing(generator.getSavedInputStream());
            for (Object value : parser.getValuesByTag(args[2])) {
                System.out.println(value);
            }
            parser.traverseXML();
        }
    }
}
