package sax;

/**
 * Receives the errors met while parsing.
 */
public interface ErrorListener {
}
