/*
 * Contract for rewriting one class's bytecode within a transform context.
 */
package unnamed

interface BytecodeTransformer : BytecodeTransformBase {

    fun transform(context: TransformContext, bytecode: ByteArray): ByteArray
}
