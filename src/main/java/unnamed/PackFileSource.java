/*
 * Exposes a pack's reftable extension as a cached block file and opens ReftableReader instances
 * over it. PackChannel serves reads from BlockCache. It opens the pack file through the reader's
 * object database only when a block must be loaded or the size is unknown, and it stores the size
 * on the owning file.
 */
package unnamed;

import org.eclipse.jgit.internal.storage.dfs.DfsPackDescription;
import org.eclipse.jgit.internal.storage.dfs.ReadableChannel;
import org.eclipse.jgit.internal.storage.io.BlockSource;
import org.eclipse.jgit.internal.storage.pack.PackExt;
import org.eclipse.jgit.internal.storage.reftable.ReftableReader;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class PackFileSource extends CachedBlockFile {
    public PackFileSource(DfsPackDescription source) {
        this(BlockCache.getInstance(), source);
    }

    public DfsPackDescription getSource() {
        return description;
    }

    public ReftableReader openChannel(PackReader ctx) throws IOException {
        return new ReftableReader(new PackFileSource.PackChannel(this, blockCache, ctx));
    }

    /**
     * 构造函数
     */
    public PackFileSource(BlockCache db, DfsPackDescription source) {
        // A non-positive block size from the description keeps the parent's block size. A
        // non-positive file size is stored as -1, so size() fetches the real size from the channel
        // later.
        super(db, source, PackExt.REFTABLE);
        int bufBytes = source.getBlockSize(PackExt.REFTABLE);
        if (0 < bufBytes) {
            setBlockSize(bufBytes);
        }
        long sizeBytes = source.getFileSize(PackExt.REFTABLE);
        this.length = 0 < sizeBytes ? sizeBytes : -1;
    }

    /**
     * 通过块缓存读取文件内容的数据源，底层通道按需打开
     */
    public static final class PackChannel extends BlockSource {
        private final PackFileSource owner;
        private final BlockCache database;
        private final PackReader request;
        private ReadableChannel channel;
        private int readLimit;

        /**
         * 构造函数
         */
        public PackChannel(PackFileSource owner, BlockCache db, PackReader ctx) {
            this.owner = owner;
            this.database = db;
            this.request = ctx;
        }

        private ReadableChannel loadChannel() throws IOException {
            if (channel == null)
                channel = request.objDatabase.openFile(owner.description, owner.extension);
            return channel;
        }

        private boolean isMissing(long pos) {
            return database.lookup(owner.streamKey, owner.alignToBlock(pos)) == null;
        }

        @Override
        public ByteBuffer read(long pos, int cnt) throws IOException {
            // 块尚未缓存且设置了读取上限时，先为通道设置该上限
            if (channel == null && readLimit > 0 && isMissing(pos)) {
                // Opens the channel before the block load when a sequential read was advised and
                // pos is not cached, so the read-ahead limit applies to that load.
                loadChannel().setReadAheadBytes(readLimit);
            }

            CachedBlock d;
            d = database.getOrLoad(owner, pos, request, this::loadChannel);
            // A cached block that starts exactly at pos and holds at least cnt bytes is returned
            // as a slice. Otherwise the bytes are copied through the reader into a new array, and
            // the buffer's position is set to the number of bytes copied.
            if (d.start == pos && d.size() >= cnt) {
                return d.slice(cnt);
            }

            byte[] buf = new byte[cnt];
            ByteBuffer r = ByteBuffer.wrap(buf);
            ((Buffer) r).position(request.copy(owner, pos, buf, 0, cnt));
            return r;
        }

        @Override
        public void close() {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException err) {
                    // Ignore a close failure.
                } finally {
                    // channel is cleared even when close fails, so a later read opens a fresh one.
                    channel = null;
                }
            }
        }

        @Override
        public void adviseSequentialRead(long pos, long end) {
            int limit = request.getOptions().getStreamPackBufferSize();
            if (limit > 0) {
                // The read-ahead is capped by the remaining span: a buffer size of 65536 with end
                // - pos = 4000 gives 4000. A non-positive buffer size leaves readLimit unchanged.
                readLimit = (int) Math.min(limit, end - pos);
            }
        }

        @Override
        public long size() throws IOException {
            // The size is stored on the owner, so other channels over the same file skip the
            // channel lookup.
            long s = owner.length;
            if (s < 0)
                owner.length = s = loadChannel().size();
            return s;
        }
    }
}
