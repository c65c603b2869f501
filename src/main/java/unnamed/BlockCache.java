package unnamed;

import org.eclipse.jgit.internal.storage.dfs.DfsStreamKey;
import org.eclipse.jgit.internal.storage.dfs.ReadableChannel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds blocks of pack files by stream and block start. JGit has it as DfsBlockCache, whose
 * loading members are package-private, so it is written here with the members that PackFileSource uses.
 */
public final class BlockCache {
    private static final BlockCache INSTANCE = new BlockCache();
    private final Map<DfsStreamKey, Map<Long, CachedBlock>> blocks = new ConcurrentHashMap<>();

    public static BlockCache getInstance() {
        return INSTANCE;
    }

    /** The cached block of the stream that starts at the position, or null. */
    CachedBlock lookup(DfsStreamKey key, long position) {
        Map<Long, CachedBlock> stream = blocks.get(key);
        return stream == null ? null : stream.get(position);
    }

    /**
     * The block of the file that holds the position, read from the channel when it is not cached.
     * Without a channel the reader opens the file for the read and closes it after.
     */
    CachedBlock getOrLoad(CachedBlockFile file, long position, PackReader ctx, ChannelSupplier channel)
            throws IOException {
        long start = file.alignToBlock(position);
        CachedBlock block = lookup(file.streamKey, start);
        if (block != null) {
            return block;
        }
        ReadableChannel ch = channel != null ? channel.get() : ctx.objDatabase.openFile(file.description, file.extension);
        ByteBuffer buffer = ByteBuffer.allocate(file.blockSize);
        try {
            ch.position(start);
            while (buffer.hasRemaining() && ch.read(buffer) > 0) {
                // reads until the block is full or the file ends
            }
        } finally {
            if (channel == null) {
                ch.close();
            }
        }
        block = new CachedBlock(start, Arrays.copyOf(buffer.array(), buffer.position()));
        blocks.computeIfAbsent(file.streamKey, k -> new ConcurrentHashMap<>()).put(start, block);
        return block;
    }

    /** Opens the channel that a block is read from. */
    interface ChannelSupplier {
        ReadableChannel get() throws IOException;
    }
}
