/*
 * Builds a lookup from each artifact's simple class name to its singleton instance, taken from the
 * direct sealed subclasses of three Android Gradle plugin artifact types.
 */
package unnamed

import com.android.build.api.artifact.Artifact
import com.android.build.api.artifact.ArtifactType
import com.android.build.gradle.internal.scope.AnchorOutputType
import com.android.build.gradle.internal.scope.InternalArtifactType
import org.gradle.api.file.FileSystemLocation
import kotlin.reflect.KClass

val artifacts: Map<String, Artifact.SingleArtifact<out FileSystemLocation>> = listOf<KClass<out Artifact<out FileSystemLocation>>>(ArtifactType::class, AnchorOutputType::class,
        InternalArtifactType::class)
        .flatMap { it.sealedSubclasses }
        .map {
            // Each subclass must be an object that is a SingleArtifact, or this cast throws while
            // the map is being built.
            it.objectInstance as Artifact.SingleArtifact<out FileSystemLocation>
        }.map {
            it::class.java.simpleName to it
        }.toMap()
