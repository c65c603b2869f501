package unnamed

import com.android.build.api.artifact.ArtifactType
import com.android.build.gradle.internal.scope.InternalArtifactType
import org.junit.Assert.assertSame
import org.junit.Test

class BuildToolTest {
    @Test
    fun artifactMapNamesThePublicAndInternalArtifacts() {
        assertSame(ArtifactType.MERGED_MANIFEST, artifacts["MERGED_MANIFEST"])
        assertSame(InternalArtifactType.APK, artifacts["APK"]) // a name in both: the internal one, listed later, stays
    }
}
