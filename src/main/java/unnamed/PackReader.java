package unnamed;

import org.eclipse.jgit.internal.storage.dfs.DfsPackDescription;
import org.eclipse.jgit.internal.storage.dfs.DfsReaderOptions;
import org.eclipse.jgit.internal.storage.dfs.ReadableChannel;
import org.eclipse.jgit.internal.storage.pack.PackExt;

import java.io.IOException;

/**
 * The reader that a {@link PackFileSource} reads through. JGit has it as DfsReader, whose members
 * used here are package-private, so it is written here.
 */
public class PackReader {
    public final ObjDatabase objDatabase;
    private final DfsReaderOptions options = new DfsReaderOptions();

    public PackReader(ObjDatabase objDatabase) {
        this.objDatabase = objDatabase;
    }

    public DfsReaderOptions getOptions() {
        return options;
    }

    /** Copies cnt bytes of the file from the position through the block cache; returns how many it copied. */
    int copy(CachedBlockFile file, long position, byte[] dst, int off, int cnt) throws IOException {
        int done = 0;
        while (done < cnt) {
            CachedBlock block = file.blockCache.getOrLoad(file, position + done, this, null);
            int n = block.copy(position + done, dst, off + done, cnt - done);
            if (n == 0) {
                break;
            }
            done += n;
        }
        return done;
    }

    /** Opens the files of packs. */
    public interface ObjDatabase {
        /** Opens the file of the pack with the extension (JGit's DfsObjDatabase.openFile). */
        ReadableChannel openFile(DfsPackDescription desc, PackExt ext) throws IOException;
    }
}
