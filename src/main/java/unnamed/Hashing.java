package unnamed;

/**
 * The hash helpers that CompactHashing calls. Guava has them as com.google.common.collect.Hashing,
 * which is package-private there, so they are written here.
 */
final class Hashing {
  private static final int C1 = 0xcc9e2d51;
  private static final int C2 = 0x1b873593;
  private static final int MAX_TABLE_SIZE = 1 << 30;

  private Hashing() {}

  /** Spreads the bits of the key's hash code (0 for null) so that its low bits make good buckets. */
  static int smearedHash(Object o) {
    int hashCode = o == null ? 0 : o.hashCode();
    return C2 * Integer.rotateLeft(hashCode * C1, 15);
  }

  /** The power-of-two table size that holds expectedEntries at or below the given load factor. */
  static int closedTableSize(int expectedEntries, double loadFactor) {
    expectedEntries = Math.max(expectedEntries, 2);
    int tableSize = Integer.highestOneBit(expectedEntries);
    if (expectedEntries > (int) (loadFactor * tableSize)) {
      tableSize <<= 1;
      return tableSize > 0 ? tableSize : MAX_TABLE_SIZE;
    }
    return tableSize;
  }
}
