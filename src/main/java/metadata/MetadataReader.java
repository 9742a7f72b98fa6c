/*
 * Reads a serialized metadata list from a stream. The stream is wrapped in an ObjectInputStream,
 * and a MetadataList reads it through readExternal into a new list, which is returned. A null
 * stream gives an empty list. A read error or an empty result throws IllegalStateException. The
 * stream is always closed before returning or throwing, and close failures are only logged.
 */
package metadata;

import metadatamodel.MetadataList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MetadataReader {

    public static final Logger LOG = Logger.getLogger(MetadataReader.class.getName());

    public static List readMetadata(InputStream in) {
        // Collections.EMPTY_LIST is immutable and shared, so callers must not add to it. A parsed
        // result is a mutable ArrayList.
        if (in == null) return Collections.EMPTY_LIST;
        List result;
        ObjectInputStream inputStream = null;
        try {
            inputStream = new ObjectInputStream(in);
            MetadataList metadataList = new MetadataList();
            ArrayList entries = new ArrayList();
            // The returned list is this local one, not whatever metadataList.entries refers to
            // after reading.
            metadataList.entries = entries;
            metadataList.readExternal(inputStream);
            // Zero entries counts as bad input, so a non-null stream never produces an empty list.
            if (entries.isEmpty()) throw new IllegalStateException("Empty metadata");
            else result = entries;
        } catch (IOException e) {
            // Only IOException is wrapped here, and the original is kept as the cause.
            throw new IllegalStateException("Unable to parse metadata file", e);
        } finally {
            // Closing the wrapper also closes the stream it wraps. The raw stream is only closed
            // directly when the wrapper could not be built.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    LOG.log(Level.WARNING, "Error closing input stream (ignored)", ex);
                }
            } else {
                try {
                    in.close();
                } catch (IOException ex) {
                    LOG.log(Level.WARNING, "Error closing input stream (ignored)", ex);
                }
            }
        }
        return result;
    }

}
