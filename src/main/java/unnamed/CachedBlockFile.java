package unnamed;

import org.eclipse.jgit.internal.storage.dfs.DfsPackDescription;
import org.eclipse.jgit.internal.storage.dfs.DfsStreamKey;
import org.eclipse.jgit.internal.storage.pack.PackExt;

/**
 * A file of a pack, read in blocks through a {@link BlockCache}. JGit has it as the package-private
 * dfs.BlockBasedFile, so it is written here with the members that PackFileSource uses.
 */
public abstract class CachedBlockFile {
    final BlockCache blockCache;
    final DfsPackDescription description;
    final PackExt extension;
    final DfsStreamKey streamKey;
    /** The file's length in bytes, or -1 while it is not known. */
    long length = -1;
    int blockSize = 64 * 1024;

    protected CachedBlockFile(BlockCache blockCache, DfsPackDescription description, PackExt extension) {
        this.blockCache = blockCache;
        this.description = description;
        this.extension = extension;
        this.streamKey = description.getStreamKey(extension);
    }

    void setBlockSize(int size) {
        blockSize = size;
    }

    /** The start of the block that holds the position. */
    long alignToBlock(long position) {
        return position / blockSize * blockSize;
    }
}
