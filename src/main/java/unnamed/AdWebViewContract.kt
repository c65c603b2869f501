package unnamed

/** Marks a web view that shows ad pages. */
interface AdWebViewContract
