package xml;

import com.remote.Server;

import java.io.InputStream;
import java.util.Vector;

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
public class Lavel3XMLParser extends DefaultHandler {

	private InputStream iStream;
	private InputSource inputSource;
	// temp string to hold the text
	private String temp = null;
	private boolean xmlFlag = true;
	// First you need the class aka holder
	Vector xmlHolder = new Vector();
	private XMLObj xmlObj;
	private int tagLength = -1;

	// values of the last parsed object
	private String[][] xmlArray = null;

	public String parentName = "";
	public String subParentName = "";
	boolean parentStarted = false;
	boolean subParentStarted = false;
	int localChildCounter = -1;

	/**
	 * The names are stored as given; startElement below matches the fixed tag names group and
	 * match, not these fields.
	 */
	public Lavel3XMLParser(String parentName, String subParentName) {
		this.parentName = parentName;
		this.subParentName = subParentName;
	}

	// Getting simple Vector.
	public Vector getParsedXML() {
		return xmlHolder;
	}

	/*
	 * Main function to start parsing the XML Stream
	 */

	public void startParsing(InputStream iStream) {
		this.iStream = iStream;
		inputSource = new InputSource(this.iStream);
		parse();
	}

	// replaces a value starting with a star by a blank
	private String removeStars(String value) {

		String returnStatement = value;

		if (returnStatement.startsWith("*")) {
			returnStatement = " ";
		}

		return returnStatement;
	}

	// Here we start the parsing of XML
	private void parse() {
		// External general and parameter entities are switched off so the parse does not load
		// outside content. A parser that rejects either feature throws, which is ignored, and
		// parsing goes on with its default settings.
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
			// The parse is synchronous, with this object as the callback handler. When it returns,
			// xmlHolder holds every group that was closed.
			sp.parse(inputSource, this);
		} catch (SAXException se) {
			se.printStackTrace();
			// A SAX error returns here, before the values are copied. Other exceptions are only
			// printed, and the method carries on.
			return;
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Now we are done spitting out the values so lets
		// pass all the values to our Master XMLArray Variable
		xmlArray = xmlObj == null ? null : xmlObj.getValues();
	}

	// returns the attribute values of every parsed object whose header matches
	public Vector getValuesByHeader(String header)
			throws ArrayIndexOutOfBoundsException {
		XMLObj xmlobj;
		Vector returnVectorValue = new Vector();
		for (int i = 0; i < xmlHolder.size(); i++) {
			xmlobj = (XMLObj) xmlHolder.elementAt(i);

			if (header.equalsIgnoreCase(xmlobj.getHeader())) {
				returnVectorValue.addElement(xmlobj.getValues());
			}

		}
		return returnVectorValue;
	}

	// returns the values of every parsed attribute with the given name
	public Vector getValuesByTag(String tag) throws ArrayIndexOutOfBoundsException {
		XMLObj xmlobj;
		Vector returnVectorValue = new Vector();
		String[][] values;
		for (int i = 0; i < xmlHolder.size(); i++) {
			xmlobj = (XMLObj) xmlHolder.elementAt(i);
			values = xmlobj.getValues();
			for (int j = 0; j < values.length; j++) {
				if (values[j][0].equalsIgnoreCase(tag)) {
					returnVectorValue.addElement(values[j][1]);
				}
			}
		}

		return returnVectorValue;

	}

	// Parser Implementations
	@Override
	public void startElement(String namespaceURI, String sName, // simple name
			String qName, // qualified name
			Attributes attrs) throws SAXException {

		tagLength = attrs.getLength();
		// A group resets localChildCounter to -1, so its first match gets index 0. Every group and
		// every match is a new object, with or without attributes.
		if (qName.equalsIgnoreCase("group")) {
			parentStarted = true;
			localChildCounter = -1;
			xmlObj = new XMLObj();
			xmlObj.setHeader(qName);
			if (attrs.getLength() != 0) {
				for (int aa = 0; aa < attrs.getLength(); aa++) {
					xmlObj.add(attrs.getQName(aa), attrs.getValue(aa));
				}
			}
		} else if (qName.equalsIgnoreCase("match")) {
			subParentStarted = true;
			// here we start the first child of sub layer when the parent
			// said it
			xmlObj.createChildNode();
			xmlObj.setChildHeader(qName);
			// Index of the current match inside xmlObj.childNode, in step with xmlObj.childCounter.
			localChildCounter++;

			if (attrs.getLength() != 0) {
				for (int aa = 0; aa < attrs.getLength(); aa++) {
					xmlObj.addChild(attrs.getQName(aa), attrs.getValue(aa));
				}
			}
		} else if (!parentStarted || !subParentStarted) { // outside of a
			// group and match pair
			return;
		} else // some other tage was opened
		{
			if (attrs.getLength() != 0 && subParentStarted) {
				// The new grandchild is created on the current match node. setChildHeader names
				// that grandchild, and addChild writes into it.
				xmlObj.childNode[localChildCounter].createChildNode();
				xmlObj.childNode[localChildCounter].setChildHeader(qName);
				for (int aa = 0; aa < attrs.getLength(); aa++) {
					xmlObj.childNode[localChildCounter].addChild(attrs
							.getQName(aa), attrs.getValue(aa));
				}
			}
		}
	}

	/** Print the XML parsed data beautifly **/
	/** this is useful to check whether xml was parsed correctly or not **/
	public void traverseXML() {
		XMLObj xmlobj;
		String[][] values;
		Server.trace("Super Size is : " + xmlHolder.size());
		for (int i = 0; i < xmlHolder.size(); i++) {
			xmlobj = (XMLObj) xmlHolder.elementAt(i);

			values = xmlobj.getValues();
			Server
					.trace("----------------------------------------------- "
							+ i
							+ " -------------------------------------------------------------");
			Server.trace("-------------Parent value Start--------------");
			for (int aa = 0; aa < values.length; aa++) {
				Server.trace(values[aa][0] + " = " + values[aa][1]);
			}
			Server.trace("-------------Parent value Ends--------------");
			XMLObj childXmlobj[] = xmlobj.getAllChilds();

			Server.trace("-------------Child value Start--------------\n");
			for (int aa = 0; childXmlobj != null && aa < childXmlobj.length; aa++) {
				values = childXmlobj[aa].getValues();
				for (int bb = 0; bb < values.length; bb++) {
					System.out.print(" : " + values[bb][0] + "="
							+ values[bb][1]);
				}
				Server.trace("\n");
			}

			for (int aa = 0; childXmlobj != null && aa < childXmlobj.length; aa++) {
				XMLObj child2[] = childXmlobj[aa].getAllChilds();
				for (int cc = 0; child2 != null && cc < child2.length; cc++) {
					values = child2[cc].getValues();
					for (int jj = 0; jj < values.length; jj++) {
						System.out.print(" :" + values[jj][0] + " = "
								+ values[jj][1]);
					}
				}
			}

		}

	}

	@Override
	public void characters(char buf[], int offset, int len) throws SAXException {
		// only attributes are collected, text content is ignored
	}

	@Override
	public void endElement(String namespaceURI, String sName, // simple name
			String qName // qualified name
	) throws SAXException {

		if (qName.equalsIgnoreCase("group")) {
			// The group is stored only at its end tag, after all its matches and grandchildren
			// have been attached.
			xmlHolder.addElement(xmlObj);
			parentStarted = false;
		}

		if (qName.equalsIgnoreCase("match")) {
			subParentStarted = false;
		}

	}

	// Inner class which stores the XML values
	public class XMLObj {
		String qName;
		String[][] xmlVal = new String[0][2];
		String[][] xmlTempVal = null;
		int arrayMaxValue = 1;
		int elementPosition = 0;
		int childCounter = -1;
		public XMLObj[] childNode;

		public XMLObj() {
			childNode = null;
		}

		public XMLObj[] getAllChilds() {
			return childNode;
		}

		/**
		 * Grows childNode by one slot, copies the existing references, and puts a fresh node in
		 * the last slot. childCounter always points at the newest child. Example: three calls give
		 * length 3 and childCounter 2.
		 */
		public void createChildNode() {

			childCounter++;

			if (childNode == null) {
				childNode = new XMLObj[1];
				childNode[childCounter] = new XMLObj(); // just one time to
				// create the child
				// node
			} else {
				XMLObj[] xmlObjTemp = childNode;
				childNode = new XMLObj[xmlObjTemp.length + 1];
				System.arraycopy(xmlObjTemp, 0, childNode, 0, xmlObjTemp.length);
				childNode[childCounter] = new XMLObj();
			}
		}

		/**
		 * Returns the first child only. It needs at least one prior createChildNode.
		 */
		public XMLObj getChildNode() {
			return childNode[0];
		}

		public void setHeader(String headerName) {
			qName = headerName;
		}

		// works for parent node
		public void setChildHeader(String headerName) {
			childNode[childCounter].qName = headerName;
		}

		public String getHeader() {
			return qName;
		}

		/**
		 * Writes into the newest child, the one at childCounter. Each pair grows its array by one
		 * row.
		 */
		public void addChild(String name, String value) {
			if (childNode[childCounter].xmlVal == null) {
				childNode[childCounter].xmlVal = new String[1][2];
				childNode[childCounter].xmlVal[0][0] = name;
				childNode[childCounter].xmlVal[0][1] = value;
			} else {
				increaseChildArraySize(name, value);
			}
		}

		/**
		 * Appends a pair to this node. A node starts with no pairs, and each call grows it by one.
		 */
		public void add(String name, String val) {
			if (xmlVal == null) {
				xmlVal = new String[1][2];
				xmlVal[0][0] = name;
				xmlVal[0][1] = val;
			} else {
				increaseArraySize(name, val);
			}
		}

		public String[][] getValues() {
			return xmlVal;

		}

		/**
		 * Copies into a temporary array one row longer, then into a fresh array of that size, and
		 * puts the new pair in the last row. Example: 2 pairs become 3, with the new one at index
		 * 2. Each add copies everything, so n adds cost on the order of n squared.
		 */
		void increaseArraySize(String name, String val) {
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
			xmlVal[xmlVal.length - 1][0] = name;
			xmlVal[xmlVal.length - 1][1] = val;
		}

		/**
		 * Same growth as increaseArraySize, applied to the newest child's pairs.
		 */
		void increaseChildArraySize(String name, String val) {

			childNode[childCounter].xmlTempVal = new String[childNode[childCounter].xmlVal.length + 1][2];
			for (int x = 0; x < childNode[childCounter].xmlVal.length; x++) {
				childNode[childCounter].xmlTempVal[x][0] = childNode[childCounter].xmlVal[x][0];
				childNode[childCounter].xmlTempVal[x][1] = childNode[childCounter].xmlVal[x][1];
			}
			childNode[childCounter].xmlVal = new String[childNode[childCounter].xmlTempVal.length][2];
			for (int x = 0; x < childNode[childCounter].xmlTempVal.length; x++) {
				childNode[childCounter].xmlVal[x][0] = childNode[childCounter].xmlTempVal[x][0];
				childNode[childCounter].xmlVal[x][1] = childNode[childCounter].xmlTempVal[x][1];
			}
			childNode[childCounter].xmlVal[childNode[childCounter].xmlVal.length - 1][0] = name;
			childNode[childCounter].xmlVal[childNode[childCounter].xmlVal.length - 1][1] = val;

		}
	}// XMLObj

} // Lavel3XMLParser
