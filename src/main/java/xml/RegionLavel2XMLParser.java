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
public class RegionLavel2XMLParser extends DefaultHandler {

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
    boolean parentStarted = false;

    /**
     * parentName is matched as a substring of each tag name in startElement.
     */
    public RegionLavel2XMLParser(String parentName) {
        this.parentName = parentName;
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
        // outside content. If the parser does not support these features, parsing goes on with its
        // defaults.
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
            // The parse is synchronous, with this object as the handler. xmlHolder is complete
            // when it returns.
            sp.parse(inputSource, this);
        } catch (SAXException se) {
            se.printStackTrace();
            // A SAX error returns before the values are copied. Other exceptions are only printed.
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

    public Vector getParsedXML() {
        return xmlHolder;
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
        // This is a substring test. A parentName of "Region" also matches "SubRegion", and an
        // empty parentName matches every tag.
        if (qName.indexOf(parentName) != -1) {
            parentStarted = attrs.getLength() != 0;
            if (attrs.getLength() != 0) {
                xmlObj = new XMLObj();
                xmlObj.setHeader(qName);
                for (int aa = 0; aa < attrs.getLength(); aa++) {
                    xmlObj.add(attrs.getQName(aa), attrs.getValue(aa));
                }
                // The parent is stored at its start tag. Children added later show up through the
                // same reference.
                xmlHolder.addElement(xmlObj);
            }
        } else if (!parentStarted) { // no parent tag yet, or the last one had no attributes
            return;
        } else // some other tage was opened
        {
            // Every other tag with attributes becomes a direct child of the current parent,
            // however deeply it is nested. Tags without attributes are dropped.
            if (attrs.getLength() != 0) {
                xmlObj.createChildNode();
                xmlObj.setChildHeader(qName);
                for (int aa = 0; aa < attrs.getLength(); aa++) {
                    xmlObj.addChild(attrs.getQName(aa), attrs.getValue(aa));
                }
            }
        }
    }

    /** Print the XML parsed data beautifly **/
    /** this is useful to check whether xml was parsed correctly or not **/
    public void traverseXML() {
        XMLObj xmlobj;
        String[][] values;

        for (int i = 0; i < xmlHolder.size(); i++) {
            xmlobj = (XMLObj) xmlHolder.elementAt(i);

            values = xmlobj.getValues();
            for (int aa = 0; aa < values.length; aa++) {
                Server.trace(values[aa][0] + " = " + values[aa][1]);
            }

            xmlobj.getAllChilds();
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
        // the parent was stored at its start tag
    }

    // Inner class which stores the XML values
    public class XMLObj {

        String qName;
        String[][] xmlVal = null;
        String[][] xmlTempVal = null;
        int arrayMaxValue = 1;
        int elementPosition = 0;
        int childCounter = -1;
        public XMLObj[] childNode;

        XMLObj() {
            childNode = null;
        }

        public XMLObj[] getAllChilds() {
            return childNode;
        }

        /**
         * Grows childNode by one slot and copies the existing references. childCounter always
         * points at the newest child, so after three calls the length is 3 and childCounter is 2.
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
         * Returns the first child. It needs at least one prior createChildNode.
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
         * Adds a pair to the newest child. The first pair creates its 1x2 array.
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
         * Copies through a temporary array one row longer and puts the new pair last. Example: 2
         * pairs become 3, with the new one at index 2. Each add copies every pair.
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

} // RegionLavel2XMLParser
