/*
 * Seeks within a stream of pack headers by binary search over byte positions, using each pack's
 * SCR as the timestamp. BinarySearchSeeker asks the nested TimestampSearcher to probe a position.
 * Each probe reads up to TIMESTAMP_SEARCH_BYTES into one reused buffer and scans it for pack start
 * codes. It converts each SCR through the shared TimestampAdjuster and reports whether the target
 * lies before, inside or after that window. onSeekFinished drops the buffer once the seek ends.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public final class PsSeeker extends BinarySearchSeeker {
    /**
     * Passed to the base seeker as its minimum search range in bytes.
     */
    private static final int MIN_SEARCH_BYTES = 1000;
    /**
     * A pack whose SCR is less than 100000 µs (0.1 s) below the target counts as a hit.
     */
    private static final long SCR_TOLERANCE_US = 100000;
    /**
     * Upper bound on bytes read per probe; fewer are read near the end of the input.
     */
    private static final int TIMESTAMP_SEARCH_BYTES = 20000;

    public static final class TimestampSearcher implements BinarySearchSeeker.TimestampSeeker {
        private final ParsableByteArray packetBuffer;
        /**
         * Shared across probes so every SCR is converted onto the same adjusted timeline.
         */
        private final TimestampAdjuster scrTimestampAdjuster;

        // Skips the rest of the pack header, an optional system header (443) and any following PES packets
        // up to the next pack start (442) or end code (441).
        private static void skipPackAndSystemHeaders(ParsableByteArray packetBuffer) {
            int limit = packetBuffer.limit();
            if (packetBuffer.bytesLeft() < 10) {
                packetBuffer.setPosition(limit);
                return;
            }
            packetBuffer.skipBytes(9);
            // The low three bits of this byte give the stuffing count, 0 to 7.
            int stuffingBytes = packetBuffer.readUnsignedByte() & 7;
            if (packetBuffer.bytesLeft() < stuffingBytes) {
                packetBuffer.setPosition(limit);
                return;
            }
            packetBuffer.skipBytes(stuffingBytes);
            if (packetBuffer.bytesLeft() < 4) {
                packetBuffer.setPosition(limit);
                return;
            }
            if (readBigEndianInt(packetBuffer.getData(), packetBuffer.getPosition()) == 443) {
                packetBuffer.skipBytes(4);
                int headerLength = packetBuffer.readUnsignedShort();
                if (packetBuffer.bytesLeft() < headerLength) {
                    packetBuffer.setPosition(limit);
                    return;
                }
                packetBuffer.skipBytes(headerLength);
            }
            while (packetBuffer.bytesLeft() >= 4) {
                int startCode = readBigEndianInt(packetBuffer.getData(), packetBuffer.getPosition());
                // Stops at a pack start, an end code, or any word whose first three bytes are not
                // 00 00 01, leaving the position on it for the caller's byte-by-byte scan.
                if (startCode == 442 || startCode == 441 || (startCode >>> 8) != 1) {
                    return;
                }
                packetBuffer.skipBytes(4);
                if (packetBuffer.bytesLeft() < 2) {
                    packetBuffer.setPosition(limit);
                    return;
                } else {
                    int packetLength = packetBuffer.readUnsignedShort();
                    // Clamped so a length running past the buffer stops at its limit.
                    packetBuffer.setPosition(Math.min(packetBuffer.limit(), packetBuffer.getPosition() + packetLength));
                }
            }
        }

        /**
         * Returned offsets are absolute, made by adding bufferStartOffset; bytesSearched and
         * startOfLastPacketPosition are buffer-relative and are only read once an SCR has been
         * recorded.
         */
        private TimestampSearchResult searchScrInBuffer(ParsableByteArray packetBuffer, long targetScrTimeUs, long bufferStartOffset) {
            int bytesSearched = -1;
            int startOfLastPacketPosition = -1;
            long livePsScrTimeAdjusted = C.TIME_UNSET;
            while (packetBuffer.bytesLeft() >= 4) {
                if (readBigEndianInt(packetBuffer.getData(), packetBuffer.getPosition()) != 442) {
                    packetBuffer.skipBytes(1);
                } else {
                    packetBuffer.skipBytes(4);
                    long scrValue = PsScrReader.readScr(packetBuffer);
                    if (scrValue != C.TIME_UNSET) {
                        long scrTimeUsAdjusted = this.scrTimestampAdjuster.adjustTsTimestamp(scrValue);
                        if (scrTimeUsAdjusted > targetScrTimeUs) {
                            // SCR passed the target. If it is the first in this window, the target
                            // lies earlier, so the result is overestimated. Otherwise the target
                            // falls between the previous SCR and this one, and the position
                            // recorded after the previous SCR is returned.
                            return livePsScrTimeAdjusted == C.TIME_UNSET ? TimestampSearchResult.overestimatedResult(scrTimeUsAdjusted, bufferStartOffset) : TimestampSearchResult.targetFoundResult(bufferStartOffset + startOfLastPacketPosition);
                        }
                        // Example: target 5,000,000 µs and SCR 4,950,000 µs gives 5,050,000 >
                        // 5,000,000, a hit; an SCR of 4,800,000 µs falls short and is remembered
                        // instead.
                        if (SCR_TOLERANCE_US + scrTimeUsAdjusted > targetScrTimeUs) {
                            return TimestampSearchResult.targetFoundResult(bufferStartOffset + packetBuffer.getPosition());
                        }
                        livePsScrTimeAdjusted = scrTimeUsAdjusted;
                        startOfLastPacketPosition = packetBuffer.getPosition();
                    }
                    // Runs even when no SCR was read, so scanning resumes past this pack's headers
                    // and packets.
                    skipPackAndSystemHeaders(packetBuffer);
                    bytesSearched = packetBuffer.getPosition();
                }
            }
            // Only SCRs below the target were seen, so the last one is reported with the end of
            // the scanned packs and the search moves forward.
            return livePsScrTimeAdjusted != C.TIME_UNSET ? TimestampSearchResult.underestimatedResult(livePsScrTimeAdjusted, bufferStartOffset + bytesSearched) : TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
        }

        /**
         * Private, so only PsSeeker creates it; the buffer starts empty and is sized per probe.
         */
        private TimestampSearcher(TimestampAdjuster scrTimestampAdjuster) {
            this.scrTimestampAdjuster = scrTimestampAdjuster;
            this.packetBuffer = new ParsableByteArray();
        }

        @Override
        public TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException {
            long inputPosition = input.getPosition();
            int bytesToSearch = (int) Math.min(PsSeeker.TIMESTAMP_SEARCH_BYTES, input.getLength() - inputPosition);
            this.packetBuffer.reset(bytesToSearch);
            // reset has set the buffer's limit to bytesToSearch and readFully fills exactly that
            // many, so the scan sees only freshly read bytes.
            input.readFully(this.packetBuffer.getData(), 0, bytesToSearch);
            return searchScrInBuffer(this.packetBuffer, targetTimestamp, inputPosition);
        }

        @Override
        public void onSeekFinished() {
            // Releases the probe buffer between seeks; the next probe resizes it.
            this.packetBuffer.reset(Util.EMPTY_BYTE_ARRAY);
        }
    }

    public PsSeeker(TimestampAdjuster scrTimestampAdjuster, long durationUs, long inputLength) {
        // Time bounds run from 0 to durationUs + 1 and byte bounds from 0 to inputLength;
        // DefaultSeekTimestampConverter passes the target time through unchanged.
        super(new BinarySearchSeeker.DefaultSeekTimestampConverter(), new TimestampSearcher(scrTimestampAdjuster), durationUs, 0, durationUs + 1, 0, inputLength, 188, MIN_SEARCH_BYTES);
    }

    /**
     * The caller must ensure four bytes exist from offset. The first byte is left unmasked because
     * shifting by 24 discards its sign bits; bytes 00 00 01 BA give 442.
     */
    private static int readBigEndianInt(byte[] data, int offset) {
        return (data[offset] << 24) | ((data[offset + 1] & 255) << 16) | ((data[offset + 2] & 255) << 8) | (data[offset + 3] & 255);
    }
}
