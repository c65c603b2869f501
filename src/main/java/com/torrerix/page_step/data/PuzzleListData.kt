/*
 * Plain holder of one mutable nullable string, puzzleUrl, initially null.
 */
package com.torrerix.page_step.data

class PuzzleListData {
    var puzzleUrl: String? = null
}
