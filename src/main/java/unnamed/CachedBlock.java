package unnamed;

import java.nio.ByteBuffer;

/** A block of a file held in the {@link BlockCache}. JGit has it as the package-private dfs.DfsBlock. */
public final class CachedBlock {
    final long start;
    private final byte[] data;

    CachedBlock(long start, byte[] data) {
        this.start = start;
        this.data = data;
    }

    int size() {
        return data.length;
    }

    /** The block's bytes without a copy, positioned after the first cnt of them, as a read leaves a buffer. */
    ByteBuffer slice(int cnt) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.position(cnt);
        return buffer;
    }

    /** Copies up to cnt bytes from the file position pos in this block; returns how many it copied. */
    int copy(long pos, byte[] dst, int off, int cnt) {
        int from = (int) (pos - start);
        int n = Math.min(data.length - from, cnt);
        if (n <= 0) {
            return 0;
        }
        System.arraycopy(data, from, dst, off, n);
        return n;
    }
}
