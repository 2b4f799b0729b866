package sax;

/**
 * Receives the content of a parsed document.
 */
public interface ContentListener {
}
