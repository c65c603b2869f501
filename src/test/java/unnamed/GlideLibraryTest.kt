/*
 * Checks two of the app's Glide pieces on their own. CenterCropTransformation crops a bitmap, and
 * HandlerRegistry chooses between a StreamEncoder and a file-stream encoder, after which the
 * chosen encoder writes bytes to a file. Native graphics mode makes bitmap pixels real, so they
 * can be read back.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlideLibraryTest {
    @Test
    fun centerCropKeepsTheMiddleAtTheGivenSize() {
        // red, green and blue thirds; a square crop keeps only the green middle
        val source = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888)
        // setPixels with a stride of 10 writes each 10×10 colour block at x = 0, 10 and 20.
        listOf(Color.RED, Color.GREEN, Color.BLUE).forEachIndexed { i, c -> source.setPixels(IntArray(100) { c }, 0, 10, i * 10, 0, 10, 10) }
        // The 30×10 source already has the target height, so the crop keeps x from 10 to 19, the
        // green block; BitmapPoolAdapter pools nothing.
        val out = CenterCropTransformation().transform(BitmapPoolAdapter(), source, 10, 10)
        assertEquals(10, out.width)
        assertEquals(10, out.height)
        // Pixels near both edges of the result are green, so no red or blue was kept.
        assertEquals(Color.GREEN, out.getPixel(1, 5))
        assertEquals(Color.GREEN, out.getPixel(8, 5))
    }

    @Test
    fun registryFindsTheEncoderThatWritesAStreamToAFile() {
        val registry = HandlerRegistry()
        val streams = StreamEncoder(LruArrayPool())
        val files = Encoder<FileInputStream> { _, _, _ -> false }
        registry.register(InputStream::class.java, streams)
        // registerFirst puts the FileInputStream encoder ahead of the InputStream one.
        registry.registerFirst(FileInputStream::class.java, files)
        assertSame(files, registry.findHandler(FileInputStream::class.java))
        // No encoder is registered for String, so the lookup gives null.
        assertNull(registry.findHandler(String::class.java))
        val bytes = ByteArray(100_000) { it.toByte() } // more than the encoder's 64 KiB buffer
        val file = File.createTempFile("stream", ".bin").apply { deleteOnExit() }
        // ByteArrayInputStream is not a FileInputStream, so the lookup falls to the StreamEncoder
        // registered for InputStream, which writes all the bytes and returns true.
        assertTrue(registry.findHandler(ByteArrayInputStream::class.java)!!.encode(ByteArrayInputStream(bytes), file, Options()))
        assertArrayEquals(bytes, file.readBytes())
    }
}
