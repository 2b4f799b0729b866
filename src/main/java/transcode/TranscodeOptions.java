package transcode;

/**
 * Options of a transcode.
 */
public interface TranscodeOptions {
}
