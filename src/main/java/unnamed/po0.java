package unnamed;

import com.google.android.exoplayer2.extractor.SeekMap;

/** The index that {@link Extractor#getIndex} returns (an obfuscated name): an ExoPlayer SeekMap. */
public interface po0 extends SeekMap {}
