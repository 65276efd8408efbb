package synovan;

import java.io.IOException;
import java.io.InputStream;

/**
 * Implementation of the {@link ServiceLookup} interface based on
 * "META-INF/services" files.
 * 
 * 
 */
public class ServiceFileLookup extends KeyValueLookup {

        /**
         * Reads the first line of the "/META-INF/services/" resource named after
         * the key that is neither empty nor a comment.
         *
         * @return the corresponding value for the given key, or
         *         <code>null</code> if not found.
         */
    @Override
    protected final String lookupValue(String key) {
        // Lines end at '\n' only; bytes are read one at a time and cast to char, so text is
        // treated as single-byte.
        StringBuilder sb;
        String line, file = "/META-INF/services/" + key;

        try (InputStream stream = ServiceFileLookup.class.getResourceAsStream(file)) {
            do {
                // read one line
                sb = new StringBuilder();
                int read;
                while ( ((read = stream.read()) != -1) && (read != '\n') ) {
                    sb.append( (char) read );
                }

                // check if not an empty line neither a comment
                line = sb.toString().trim();

                // end of the resource reached without any value
                if ((read == -1) && (line.isEmpty() || (line.charAt(0) == '#'))) {
                    return null;
                }
            } while (line.isEmpty() || (line.charAt(0) == '#') );
            return line;
        } catch (IOException | NullPointerException e) {
            // missing or unreadable resource
        }
        return null;
    }
}
