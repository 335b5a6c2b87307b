/*
 * Checks that StreamGenerator saves text either from a String or from an InputStream, and gives it
 * back as UTF-8 bytes or as the same String. It also checks the substring test, and what a
 * generator returns before anything has been saved.
 */
package xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class StreamGeneratorTest {

    /**
     * The non-ASCII é means a wrong charset on either trip would change the bytes.
     */
    private static final String TEXT = "<a>caf\u00e9</a>";

    @Test
    public void savedTextComesBackAsUtf8() throws Exception {
        StreamGenerator fromString = new StreamGenerator();
        assertTrue(fromString.saveStream(TEXT));
        assertArrayEquals(TEXT.getBytes(StandardCharsets.UTF_8), fromString.getSavedInputStream().readAllBytes());

        StreamGenerator fromStream = new StreamGenerator();
        // Feeding one generator's saved stream into another checks the full round trip back to an
        // equal String.
        assertTrue(fromStream.saveStream(fromString.getSavedInputStream()));
        assertEquals(TEXT, fromStream.getSavedString());
        // isStringAvailable is a substring check against the saved text.
        assertTrue(fromStream.isStringAvailable("caf\u00e9"));
        assertFalse(fromStream.isStringAvailable("<b>"));
    }

    @Test
    public void nothingSavedGivesNullAndFalse() {
        StreamGenerator generator = new StreamGenerator();
        // With nothing saved, the stream is null and every lookup is false.
        assertNull(generator.getSavedInputStream());
        assertFalse(generator.isStringAvailable("a"));
    }
}
