package unnamed

/** What every bytecode transformer of the build is, beside its transform ([BytecodeTransformer]). */
interface BytecodeTransformBase
