package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;

import java.io.IOException;
import java.util.List;

/** Reads media data from an input into track outputs. */
public interface Extractor {

  /**
   * Reads from the given input.
   *
   * @param input The input from which data should be read.
   * @throws IOException If an error occurred reading from the input.
   */
  boolean sniff(ExtractorInput input) throws IOException;

  /** Returns the sample formats, or {@code null} if they are not known. */
  @Nullable
  Format[] getSampleFormats();

  /**
   * May return null, so callers must check before use.
   */
  @Nullable
  SeekMap getIndex();

  /**
   * Initializes the extractor with a {@link TrackOutputProvider} and a time range.
   *
   * @param output A provider through which track sample data can be given.
   */
  void init(@Nullable TrackOutputProvider output, long startTime, long endTime);

  /** Releases the extractor's underlying resources. */
  void release();

  /** Provides {@link TrackOutput} instances for extracted tracks. */
  interface TrackOutputProvider {

    /**
     * Must return an output for the given track id and type.
     */
    TrackOutput trackOutput(int id, int type);
  }

  /** Creates {@link Extractor} instances. */
  interface ExtractorFactory {

    /**
     * May return null, so callers must handle the case where no extractor is created for this
     * format.
     */
    @Nullable
    Extractor createExtractor(int index, Format format, boolean isLeaf, List<Format> muxedCaptionFormats, @Nullable TrackOutput nullTrackOutput);
  }
}
