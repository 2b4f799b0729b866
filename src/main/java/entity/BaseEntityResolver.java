/*
 * Builds an InputSource for each system id. basePath is prefixed by plain concatenation, so it
 * needs its own trailing separator.
 */
package entity;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Resolves relative entity ids against a base path; ids with a scheme, or any id when there is no
 * base path, are used as they are.
 */
public class BaseEntityResolver implements EntityResolver {
    public final String basePath;

    public BaseEntityResolver(String basePath) {
        this.basePath = basePath;
    }

    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        // Prefixed only when the id is non-empty, a base exists and the first colon is absent (-1)
        // or first (0): "dtd/a.dtd" with base "/x/" gives "/x/dtd/a.dtd", while "file:a.dtd" keeps
        // its scheme.
        if (systemId != null && systemId.length() > 0 && this.basePath != null
                && systemId.indexOf(':') <= 0) {
            systemId = this.basePath + systemId;
        }
        return new InputSource(systemId);
    }
}
