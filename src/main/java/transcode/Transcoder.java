package transcode;

import resource.SyllabusDeleteListener;

/**
 * Turns a resource into another.
 */
public interface Transcoder {
    SyllabusDeleteListener onAttachedLayer(SyllabusDeleteListener resource, TranscodeOptions options);
}
