package unnamed;

import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.SequenceableLoader;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * A media period whose tracks are selected via {@link #selectTracks(TrackSelection[], boolean[],
 * SampleStream[], boolean[], long)}.
 */
public interface MediaPeriod extends SequenceableLoader {

    /** A callback to be notified of {@link MediaPeriod} events. */
    interface Callback extends SequenceableLoader.Callback<MediaPeriod> {

        /**
         * Called when preparation completes.
         *
         * @param mediaPeriod The prepared {@link MediaPeriod}.
         */
        void onPrepared(MediaPeriod mediaPeriod);
    }

    /**
     * Prepares this media period.
     *
     * @param callback A callback to receive updates from the period.
     * @param positionUs The position in microseconds to start loading from.
     */
    void prepare(Callback callback, long positionUs);

    /**
     * Throws an error that's preventing the period from becoming prepared.
     *
     * @throws IOException The underlying error.
     */
    void maybeThrowPrepareError() throws IOException;

    /** Returns the track groups exposed by the period. */
    TrackGroupArray getTrackGroups();

    /**
     * Returns StreamKeys matching to the selected tracks in {@code trackSelections}. Returns an
     * empty list by default.
     *
     * @param trackSelections The track selections for which {@link StreamKey}s should be retrieved.
     * @return A {@link List} of selected {@link StreamKey}s.
     */
    default List<StreamKey> getOfflineStreamKeys(List<TrackSelection> trackSelections) {
        return Collections.emptyList();
    }

    /**
     * Performs a track selection.
     *
     * @param selections The renderer track selections.
     * @param mayRetainStreamFlags Flags indicating whether the existing sample stream can be
     *     retained for each selection.
     * @param streams The existing sample streams, which will be updated to reflect the provided
     *     selections.
     * @param streamResetFlags Will be updated to indicate sample streams that require a reset.
     * @param positionUs The current playback position in microseconds.
     * @return The actual position at which the tracks were enabled, in microseconds.
     */
    long selectTracks(
            TrackSelection[] selections,
            boolean[] mayRetainStreamFlags,
            SampleStream[] streams,
            boolean[] streamResetFlags,
            long positionUs);

    /**
     * Discards buffered media up to the specified position.
     *
     * @param positionUs The position in microseconds.
     * @param toKeyframe Whether to discard only up to a key frame.
     */
    void discardBuffer(long positionUs, boolean toKeyframe);

    /**
     * Attempts to read a discontinuity.
     *
     * @return The position of the discontinuity in microseconds.
     */
    long readDiscontinuity();

    /**
     * Attempts to seek to the specified position in microseconds.
     *
     * @param positionUs The seek position.
     * @return The actual position to which the period was seeked, in microseconds.
     */
    long seekToUs(long positionUs);

    /**
     * Returns the position to which a seek will be adjusted, given the specified seek position and
     * {@link SeekParameters}.
     *
     * @param positionUs The seek position in microseconds.
     * @param seekParameters Parameters that control how the seek is performed.
     * @return The actual position to which a seek will be performed, in microseconds.
     */
    long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters);

    @Override
    long getBufferedPositionUs();

    @Override
    long getNextLoadPositionUs();

    @Override
    boolean continueLoading(long positionUs);

    @Override
    boolean isLoading();

    /**
     * Re-evaluates the buffer given the playback position.
     *
     * @param positionUs The current playback position in microseconds.
     */
    @Override
    void reevaluateBuffer(long positionUs);
}
