/*
 * Writes twenty refs into an in-memory reftable and describes it as a pack's reftable with 64-byte
 * blocks. It then opens it through PackFileSource, whose reader ignores its arguments and hands
 * back a channel over those bytes. Each ref must resolve to its id, and an unknown name must
 * resolve to null.
 */
package unnamed

import org.eclipse.jgit.internal.storage.dfs.DfsObjDatabase
import org.eclipse.jgit.internal.storage.dfs.DfsPackDescription
import org.eclipse.jgit.internal.storage.dfs.DfsRepositoryDescription
import org.eclipse.jgit.internal.storage.dfs.ReadableChannel
import org.eclipse.jgit.internal.storage.pack.PackExt
import org.eclipse.jgit.internal.storage.reftable.ReftableWriter
import org.eclipse.jgit.lib.ObjectId
import org.eclipse.jgit.lib.ObjectIdRef
import org.eclipse.jgit.lib.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class JGitLibraryTest {
    @Test
    fun packFileSourceReadsAReftableThroughTheBlockCache() {
        // Each id is twenty copies of its branch number, so b3 gets twenty 3 bytes and no two ids
        // match.
        val ids = (1..20).associate { "refs/heads/b$it" to ObjectId.fromRaw(ByteArray(20) { _ -> it.toByte() }) }
        val out = ByteArrayOutputStream()
        // The map runs b1, b2 … b10 in insertion order, which is not name order (b10 sorts before
        // b2), so the refs are sorted before writing.
        ReftableWriter(out).begin().sortAndWriteRefs(ids.map { (name, id) -> ObjectIdRef.PeeledNonTag(Ref.Storage.PACKED, name, id) }).finish()
        val bytes = out.toByteArray()
        val pack = DfsPackDescription(DfsRepositoryDescription("repo"), "pack-1", DfsObjDatabase.PackSource.INSERT)
            .setFileSize(PackExt.REFTABLE, bytes.size.toLong()).setBlockSize(PackExt.REFTABLE, 64) // reads span cache blocks
        PackFileSource(pack).openChannel(PackReader { _, _ -> ArrayChannel(bytes) }).use { table ->
            ids.forEach { (name, id) -> assertEquals(id, table.exactRef(name).objectId) }
            assertNull(table.exactRef("refs/heads/none"))
        }
    }

    private class ArrayChannel(private val data: ByteArray) : ReadableChannel {
        private var at = 0

        override fun read(dst: ByteBuffer): Int {
            if (at == data.size) return -1
            // Copies no more than the buffer has room for or the data has left. For example, a
            // 64-byte buffer at position 100 of 150 bytes gets 50.
            val n = minOf(dst.remaining(), data.size - at)
            dst.put(data, at, n)
            at += n
            return n
        }

        override fun position() = at.toLong()
        override fun position(p: Long) { at = p.toInt() }
        override fun size() = data.size.toLong()
        override fun blockSize() = 0
        override fun setReadAheadBytes(bytes: Int) {}
        override fun isOpen() = true
        override fun close() {}
    }
}
