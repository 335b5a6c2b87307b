/*
 * Keeps one text in a StringBuffer, filled by either saveStream overload and read back as a
 * string, as a UTF-8 byte stream, or through a substring test. Each save replaces the earlier
 * text, and the buffer is null until the first save.
 */
package xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * This Class is used to generate the Stream From the StringBuffer Object
 * 
 */
public class StreamGenerator {
    StringBuffer sb = null;

    public StreamGenerator() {

    }

    /**
     * Builds a new stream on each call, so the saved text can be read more than once. Returns null
     * when nothing was saved or the conversion throws.
     */
    public InputStream getSavedInputStream() {
        if (sb != null) {
            try {
                return new ByteArrayInputStream(sb.toString().getBytes("UTF-8"));
            } catch (Exception ex) {
                return null;
            }
        } else {
            return null;
        }
    }

    public boolean isStringAvailable(String stringToCheck) {
        if (sb == null) {
            return false;
        } else if (sb.toString().indexOf(stringToCheck) == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Needs a prior save, since sb is null before one.
     */
    public String getSavedString() {
        return sb.toString();
    }

    public boolean saveStream(String str) {
        try {
            // A new buffer, so earlier text is dropped rather than appended to.
            sb = new StringBuffer();
            sb.append(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean saveStream(InputStream iStream) {
        try {
            sb = new StringBuffer();
            // Reads the stream as UTF-8, the encoding getSavedInputStream gives back. The stream is
            // left open.
            sb.append(new String(iStream.readAllBytes(), "UTF-8"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
