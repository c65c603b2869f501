package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Reads the system clock reference of an MPEG program stream pack header (ISO/IEC 13818-1, table
 * 2-33). ExoPlayer has this in its package-private PsDurationReader, so it is written here.
 */
final class PsScrReader {
  private PsScrReader() {}

  /**
   * Returns the 33-bit SCR base (90 kHz) of the pack header that starts at the buffer's position,
   * just after its start code, or {@link C#TIME_UNSET} if fewer than 9 bytes remain or a marker bit
   * is wrong. The position is left where it was.
   */
  static long readScr(ParsableByteArray buffer) {
    if (buffer.bytesLeft() < 9) {
      return C.TIME_UNSET;
    }
    byte[] b = new byte[9];
    int position = buffer.getPosition();
    buffer.readBytes(b, 0, 9);
    buffer.setPosition(position);
    // 01xxx1xx xxxxxxxx xxxxx1xx xxxxxxxx xxxxx1xx xxxxxxx1 (SCR) then mux rate ending in 11
    if ((b[0] & 0xC4) != 0x44 || (b[2] & 0x04) == 0 || (b[4] & 0x04) == 0 || (b[5] & 0x01) == 0
        || (b[8] & 0x03) != 0x03) {
      return C.TIME_UNSET;
    }
    return ((b[0] & 0x38L) >> 3) << 30
        | (b[0] & 0x03L) << 28
        | (b[1] & 0xFFL) << 20
        | ((b[2] & 0xF8L) >> 3) << 15
        | (b[2] & 0x03L) << 13
        | (b[3] & 0xFFL) << 5
        | (b[4] & 0xF8L) >> 3;
  }
}
