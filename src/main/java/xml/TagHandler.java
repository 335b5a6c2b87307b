package xml;

import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This Class is used to parse the XML Input. it is simple Parser for simple
 * XMLs
 * 
 */
public class TagHandler extends DefaultHandler {
	private InputStream iStream;
	private InputSource inputSource;
	// temp string to hold the text
	private String temp = null;
	private int elementPosition = 0;
	private boolean xmlFlag = true;
	private int arrayMax = 0;
	private XMLObj xmlObj;
	private int tagLength = -1;

	// main variable which store all the XML's Parsed data.
	private String[][] xmlArray = null;

	/**
	 * The input source wraps the stream once, so only one parse can read it.
	 */
	public TagHandler(InputStream stream) {
		iStream = stream;
		inputSource = new InputSource(iStream);
	}

	// Main function to start parsing
	public void parseXml() throws Exception {
		parse();
	}

	// Here we start the parsing of XML
	private void parse() throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		try {
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// the parser does not support these features
		}
		SAXParser sp;
		try {
			sp = spf.newSAXParser();
			sp.parse(inputSource, this);
		} catch (SAXException se) {
			se.printStackTrace();
			throw new Exception(se.toString());
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
			throw new Exception(pce.toString());
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.toString());
		}

		// Now we are done spitting out the values
		xmlArray = xmlObj.getValues();
	}

	/**
	 * We pass the matching tag and it passses back the element. generally it is
	 * string array
	 * 
	 * @param tagName
	 * @return the texts of all matching tags
	 * @throws ArrayIndexOutOfBoundsException
	 */
	public String[] getElement(String tagName) throws ArrayIndexOutOfBoundsException {
		// Makes two passes, one to count the matches and one to fill an exact-size array. Example:
		// pairs (a,1), (b,2), (a,3) and "a" give ["1", "3"]. The result is an empty array when
		// nothing matches.
		String[] returnStatement = null;
		int matchCount = 0;
		for (int i = 0; i < xmlArray.length; i++) {
			if (xmlArray[i][0].equalsIgnoreCase(tagName)) {
				matchCount++;
			}
		}
		returnStatement = new String[matchCount];
		matchCount = 0;
		for (int i = 0; i < xmlArray.length; i++) {
			if (xmlArray[i][0].equalsIgnoreCase(tagName)) {
				returnStatement[matchCount] = xmlArray[i][1];
				matchCount++;
			}
		}

		return returnStatement;
	}

	// Parser Implementations
	@Override
	public void startElement(String namespaceURI, String sName, // simple name
			String qName, // qualified name
			Attributes attrs) throws SAXException {

		tagLength = attrs.getLength();
		temp = "";

		// The store is created on the first start tag with arrayMax 0, so it starts empty and
		// grows one row per recorded element.
		if (xmlFlag) {
			xmlObj = new XMLObj(arrayMax);
			xmlFlag = false;
		}
	}

	@Override
	public void characters(char buf[], int offset, int len) throws SAXException {
		// A parser may split one element's text across several calls, so the pieces are joined.
		temp += new String(buf, offset, len);
	}

	@Override
	public void endElement(String namespaceURI, String sName, // simple name
			String qName // qualified name
	) throws SAXException {
		// Records only an end tag that directly follows a start tag with no attributes, which
		// means a leaf element. Resetting tagLength to -1 makes the enclosing end tags skip this
		// step.
		if (tagLength == 0) {
			// Grows first so elementPosition indexes the new last row. After k records the length
			// is k, and the record went to row k-1.
			xmlObj.increaseArraySize();
			xmlObj.set(qName, temp);
			tagLength = -1;
			elementPosition++;
		}
	}

	// Inner class which stores the XML values
	private class XMLObj {
		String[][] xmlVal;
		String[][] xmlTempVal;

		XMLObj(int arraySize) {
			xmlVal = new String[arraySize][2];
			xmlTempVal = new String[arraySize][2];
		}

		/**
		 * Blank names and texts are stored as null.
		 */
		void set(String name, String text) {
			if (name.trim().equals("")) {
				name = null;
			}
			if (text.trim().equals("")) {
				text = null;
			}
			xmlVal[elementPosition][0] = name;
			xmlVal[elementPosition][1] = text;
		}

		String[][] getValues() {
			return xmlVal;
		}

		void increaseArraySize() {
			xmlTempVal = new String[xmlVal.length + 1][2];
			for (int x = 0; x < xmlVal.length; x++) {
				xmlTempVal[x][0] = xmlVal[x][0];
				xmlTempVal[x][1] = xmlVal[x][1];
			}
			xmlVal = new String[xmlTempVal.length][2];
			for (int x = 0; x < xmlTempVal.length; x++) {
				xmlVal[x][0] = xmlTempVal[x][0];
				xmlVal[x][1] = xmlTempVal[x][1];
			}
		}

	}
}
