/*
 * A single callback that feeds a value, together with key bytes, into a MessageDigest.
 */
package cache;

import java.security.MessageDigest;

/**
 * Adds a value to a cache key's digest.
 */
public interface DigestUpdater {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
