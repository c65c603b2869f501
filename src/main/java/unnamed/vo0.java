package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;

/** The input that {@link Extractor#sniff} reads from (an obfuscated name): ExoPlayer's ExtractorInput. */
public interface vo0 extends ExtractorInput {}
