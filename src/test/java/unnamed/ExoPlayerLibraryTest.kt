/*
 * Exercises the app's program-stream seeker and SCR reader against a synthetic MPEG program
 * stream. packs builds 1000-byte packs whose SCR grows by 9000 ticks, 100 ms at 90 kHz, per pack.
 * The seek test feeds 50 packs to PsSeeker through DefaultExtractorInput, reopening the input at
 * each position the seeker asks for. The SCR test cuts one header out of the same bytes.
 */
package unnamed

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.DefaultExtractorInput
import com.google.android.exoplayer2.extractor.PositionHolder
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.util.TimestampAdjuster
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class ExoPlayerLibraryTest {
    /** A program stream of packs of 1000 bytes, one each 100 ms: a pack header with its SCR, then padding. */
    private fun packs(count: Int) = ByteArrayOutputStream().apply {
        for (i in 0 until count) {
            // Pack i has SCR i × 9000; pack 25 has 225000, which is 2.5 s.
            val scr = i * 9000L // 90 kHz
            // Twenty bytes. With the 980 padding bytes written below, each pack is exactly 1000
            // bytes and pack i starts at offset i × 1000.
            val header = intArrayOf(0, 0, 1, 0xBA,
                0x44 or ((scr shr 30 and 7).toInt() shl 3) or (scr shr 28 and 3).toInt(), (scr shr 20 and 0xFF).toInt(),
                ((scr shr 15 and 0x1F).toInt() shl 3) or 4 or (scr shr 13 and 3).toInt(), (scr shr 5 and 0xFF).toInt(),
                ((scr and 0x1F).toInt() shl 3) or 4, 1, 0, 0, 3, 0xF8, 0, 0, 1, 0xBE, 980 shr 8, 980 and 0xFF)
            write(ByteArray(header.size) { header[it].toByte() })
            write(ByteArray(980) { -1 })
        }
    }.toByteArray()

    @Test
    fun seekFindsThePackOfTheTargetTime() {
        val data = packs(50)
        // A duration of 5 s for 50 packs of 100 ms each, and an input length of 50000 bytes.
        val seeker = PsSeeker(TimestampAdjuster(TimestampAdjuster.MODE_NO_OFFSET), 5_000_000, data.size.toLong())
        seeker.setSeekTargetUs(2_550_000)
        val holder = PositionHolder()
        var position = 0L
        while (seeker.isSeeking) { // reopens the input where the seeker asks, as an extractor's caller does
            var at = position.toInt()
            // The reader serves bytes from data starting at position and returns end of input once
            // at reaches the end of the array.
            val input = DefaultExtractorInput({ buffer, offset, length ->
                if (at == data.size) C.RESULT_END_OF_INPUT
                else minOf(length, data.size - at).also { System.arraycopy(data, at, buffer, offset, it); at += it }
            }, position, data.size.toLong())
            val result = seeker.handlePendingSeek(input, holder)
            // RESULT_SEEK means reopen at holder.position; otherwise continue from where the input
            // stopped.
            position = if (result == com.google.android.exoplayer2.extractor.Extractor.RESULT_SEEK) holder.position else input.position
        }
        assertEquals(25_004, position) // just after the start code of the pack at 2.5 s, within 100 ms of the target
    }

    @Test
    fun scrIsReadOnlyFromAWholeMarkedHeader() {
        val header = packs(2).copyOfRange(1004, 1013) // the second pack's SCR: 9000
        assertEquals(9000, PsScrReader.readScr(ParsableByteArray(header)))
        // Eight bytes, one short of the header, give C.TIME_UNSET.
        assertEquals(C.TIME_UNSET, PsScrReader.readScr(ParsableByteArray(header.copyOf(8))))
        // Zeroes byte 2, which holds the SCR bits shifted by 15 and 13 together with the constant
        // 4; with it, the reader returns C.TIME_UNSET.
        header[2] = 0
        assertEquals(C.TIME_UNSET, PsScrReader.readScr(ParsableByteArray(header)))
    }
}
