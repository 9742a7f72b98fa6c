/*
 * Opens a classpath resource through this class, so a name without a leading slash is resolved
 * against the metadata package. When nothing is found it logs a warning and returns null. The
 * caller owns the returned stream and must close it.
 */
package metadata;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceUtil {

    public static final Logger LOG = Logger.getLogger(ResourceUtil.class.getName());

    public static InputStream openResource(String resourceName) {
        InputStream inputStream = (ResourceUtil.class.getResourceAsStream(resourceName));
        // Null is still returned after the warning. MetadataReader.readMetadata turns a null
        // stream into an empty list.
        if (inputStream == null) {
            LOG.log(Level.WARNING, "File " + resourceName + " not found");
        }
        return inputStream;
    }

}
