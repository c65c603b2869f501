package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Objects;

import java.util.Arrays;

/**
 * Helpers for hash tables stored in byte, short or int arrays. Each int entry holds a hash prefix
 * in the bits outside the mask and the next entry index in the bits inside the mask.
 */
@GwtIncompatible
public final class CompactHashing {
  private static final int HASH_TABLE_BITS_MAX_BITS = 5;
  public static final int NUM_HASH_FUNCTIONS = 3;
  public static final int MAX_SIZE = 1073741823;

  private CompactHashing() {}

  /** Fills the table with zeros. */
  public static void clear(Object table) {
    if (table instanceof byte[]) {
      Arrays.fill((byte[]) table, UNSET);
    } else if (table instanceof short[]) {
      Arrays.fill((short[]) table, UNSET);
    } else {
      Arrays.fill((int[]) table, UNSET);
    }
  }

  /** Creates a table of the smallest array type that can hold indices for the given size. */
  public static Object createTable(int tableSize) {
    // Only powers of two from 2 up to MAX_SIZE + 1 pass. highestOneBit equals its argument only
    // for powers of two; zero is already excluded by the lower bound. For example, 6 has
    // highestOneBit 4 and is rejected.
    if (tableSize < 2 || tableSize > MAX_SIZE + 1 || Integer.highestOneBit(tableSize) != tableSize) {
      throw new IllegalArgumentException(
          new StringBuilder(52)
              .append("must be power of 2 between 2^1 and 2^30: ")
              .append(tableSize)
              .toString());
    }
    // The smallest element type wins: byte up to 256 slots, short up to 65536, int beyond.
    if (tableSize <= BYTE_TABLE_THRESHOLD) {
      return new byte[tableSize];
    } else if (tableSize <= SHORT_TABLE_THRESHOLD) {
      return new short[tableSize];
    } else {
      return new int[tableSize];
    }
  }

  private static final int BYTE_TABLE_THRESHOLD = 1 << Byte.SIZE;

  // preconditions: table is the right array; 0 <= index < table.length
  public static int tableGet(Object table, int index) {
    if (table instanceof byte[]) {
      // Masking reads the signed byte as unsigned, so a stored 200 comes back as 200, not -56.
      return ((byte[]) table)[index] & 0xFF;
    } else if (table instanceof short[]) {
      // Same for short: a stored 40000 reads back as 40000.
      return ((short[]) table)[index] & 0xFFFF;
    } else {
      return ((int[]) table)[index];
    }
  }

  // preconditions: table is the right array; 0 <= index < table.length
  public static void tableSet(Object table, int index, int value) {
    if (table instanceof byte[]) {
      ((byte[]) table)[index] = (byte) value;
    } else if (table instanceof short[]) {
      ((short[]) table)[index] = (short) value;
    } else {
      ((int[]) table)[index] = value;
    }
  }

  private static final int SHORT_TABLE_THRESHOLD = 1 << Short.SIZE;

  private static final int MAX_SHORT_VALUE = (1 << Short.SIZE) - 1;

  public static int andNot(int x, int a) {
    return x & ~a;
  }

  public static int bitAnd(int a, int b) {
    return a & b;
  }

  public static int maskedCombine(int x, int neg, int mask) {
    // Keeps x's bits outside mask and takes neg's bits inside it. For example, x=0xA3, neg=0x5,
    // mask=0xF gives 0xA5.
    return andNot(x, mask) | (neg & mask);
  }

  public static final int NEXT_BITS_MASK = ~((~0) << HASH_TABLE_BITS_MAX_BITS);

  /**
   * For example, 16 gives 4*17=68 and 64 gives 2*65=130.
   */
  public static int entryTableSize(int tableSize) {
    // Small tables grow faster than large ones.
    return (tableSize < 32 ? 4 : 2) * (tableSize + 1);
  }

  /**
   * Unlinks the entry matching the key (and the value, if values are given) from its chain and
   * returns its index, or -1 if there is no such entry.
   */
  public static int remove(
      Object key,
      Object value,
      int mask,
      Object table,
      int[] entries,
      Object[] keys,
      Object[] values) {
    int hash = Hashing.smearedHash(key);
    int tableIndex = hash & mask;
    int next = tableGet(table, tableIndex);
    // The bucket is empty, so there is nothing to unlink.
    if (next == UNSET) {
      return -1;
    }
    // Comparing prefixes first skips most equals calls on entries that only share the bucket.
    int hashPrefix = andNot(hash, mask);
    int lastEntryIndex = -1;
    do {
      // Links are stored one higher than the entry index, so UNSET (0) can mark the end of a
      // chain.
      int entryIndex = next - 1;
      int entry = entries[entryIndex];
      if (andNot(entry, mask) == hashPrefix
          && Objects.equal(key, keys[entryIndex])
          && (values == null || Objects.equal(value, values[entryIndex]))) {
        int newNext = bitAnd(entry, mask);
        // Removing the chain head rewrites the bucket slot. Otherwise the predecessor's link is
        // rewritten and its prefix bits are kept.
        if (lastEntryIndex == -1) {
          // we need to update the root link from table[]
          tableSet(table, tableIndex, newNext);
        } else {
          // we need to update the link from the chain
          entries[lastEntryIndex] = maskedCombine(entries[lastEntryIndex], newNext, mask);
        }
        return entryIndex;
      }
      lastEntryIndex = entryIndex;
      next = bitAnd(entry, mask);
    } while (next != UNSET);
    return -1;
  }

  public static final int SIZE = Integer.SIZE;
  public static final byte UNSET = 0;

  public static int hashTableSize(int expectedSize) {
    // Reserves one slot beyond expectedSize and never returns fewer than 4 buckets.
    return Math.max(MIN_HASH_TABLE_SIZE, Hashing.closedTableSize(expectedSize + 1, 1.0));
  }

  private static final int MAX_BYTE_VALUE = (1 << Byte.SIZE) - 1;

  private static final int MIN_HASH_TABLE_SIZE = 4;
}
