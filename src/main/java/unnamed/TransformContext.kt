package unnamed

/** The build's context that a [BytecodeTransformer] transforms a class in. */
interface TransformContext
