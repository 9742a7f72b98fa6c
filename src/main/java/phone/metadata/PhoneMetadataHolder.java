/*
 * Holds one eagerly created instance whose kept state is a MetadataReader, a ResourceUtil and a
 * FilePrefixProvider set up with the phone-number metadata resource path and the value 1. The
 * constructor runs when the class is first initialised, because instance is created in a static
 * field initialiser.
 */
package phone.metadata;

import com.amap.api.col.util.d6_2;
import com.amap.api.col.util.i1_2;
import com.amap.api.col.util.y0_2;

import metadata.MetadataReader;
import metadata.ResourceUtil;
import source.FilePrefixProvider;

import java.util.concurrent.ConcurrentHashMap;

public final class PhoneMetadataHolder {
    public static final PhoneMetadataHolder instance = new PhoneMetadataHolder();
    public final MetadataReader metadataStore = new MetadataReader();
    public final ResourceUtil metadataCache = new ResourceUtil();
    /**
     * The first argument is the classpath path prefix for the phone-number metadata resources.
     */
    public final FilePrefixProvider metadataLoader = new FilePrefixProvider("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto", 1);

    public PhoneMetadataHolder() {
        // These objects are built but not kept; only the fields above are retained.
        new y0_2(new d6_2(16));
        new y0_2(new i1_2(16));
        new ConcurrentHashMap();
        "/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto".concat("_");
        new ConcurrentHashMap();
        new ConcurrentHashMap();
        "/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto".concat("_");
        new ConcurrentHashMap();
        new ConcurrentHashMap();
    }
}
