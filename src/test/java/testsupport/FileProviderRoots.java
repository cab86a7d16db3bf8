/*
 * Empties the static map that FileProvider fills with each authority's path roots, reaching it by
 * reflection, so the next lookup reads the roots again; it throws if the field is absent.
 */
package testsupport;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric gives every test a new external cache folder, while FileProvider keeps the roots it
 * read first in a static cache: forget them before a test that shares a file.
 */
public class FileProviderRoots {

    public static void forget() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }
}
