/*
 * Builds a small hash table by hand from CompactHashing's bucket table and linked entries, then
 * removes all six entries in an order that strips a collision chain piece by piece. A second test
 * checks table sizes, the array type picked for each capacity, and rejected sizes.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class GuavaLibraryTest {
    @Test
    fun hashTableIsBuiltProbedAndUnlinked() {
        val mask = CompactHashing.hashTableSize(6) - 1
        // five keys in one bucket, so entries are unlinked from the chain's head, middle and tail
        val keys = (0..999).filter { Hashing.smearedHash(it) and mask == 3 }.take(5).plus(null).toTypedArray<Any?>()
        val values = arrayOf<Any?>(1, 2, 3, 4, 5, 6)
        val table = CompactHashing.createTable(mask + 1)
        val entries = IntArray(keys.size)
        keys.forEachIndexed { i, key -> // each new entry heads its bucket's chain; links are index + 1
            val hash = Hashing.smearedHash(key)
            // An empty bucket reads 0, so the first key's link ends the chain. Once the loop is
            // done, bucket 3 runs 4, 3, 2, 1, 0 from its head.
            entries[i] = CompactHashing.maskedCombine(hash, CompactHashing.tableGet(table, hash and mask), mask)
            CompactHashing.tableSet(table, hash and mask, i + 1)
        }
        assertEquals(-1, CompactHashing.remove(keys[2], 9, mask, table, entries, keys, values))
        // The order removes 2 (middle), 0 (tail), 5 (the null key), 4 (head), then 1 and 3.
        // Repeating each removal must find nothing.
        for (i in intArrayOf(2, 0, 5, 4, 1, 3)) {
            assertEquals(i, CompactHashing.remove(keys[i], values[i], mask, table, entries, keys, values))
            assertEquals(-1, CompactHashing.remove(keys[i], null, mask, table, entries, keys, null))
        }
    }

    @Test
    fun tableSizesAndElementTypes() {
        assertEquals(8, CompactHashing.hashTableSize(5))
        assertEquals(4, CompactHashing.hashTableSize(1))
        assertTrue(CompactHashing.createTable(256) is ByteArray)
        assertTrue(CompactHashing.createTable(512) is ShortArray)
        assertTrue(CompactHashing.createTable(1 shl 17) is IntArray)
        val bytes = CompactHashing.createTable(256)
        // 200 is above a signed byte's maximum of 127, so reading back 200 shows byte entries are
        // read unsigned.
        CompactHashing.tableSet(bytes, 0, 200)
        assertEquals(200, CompactHashing.tableGet(bytes, 0))
        for (bad in intArrayOf(1, 6)) assertThrows(IllegalArgumentException::class.java) { CompactHashing.createTable(bad) }
    }
}
