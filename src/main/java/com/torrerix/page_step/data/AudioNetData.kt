package com.torrerix.page_step.data

// One audio question: the answer and the sound
class AudioNetData {
    var resName: String = ""
    var resUrl: String = ""
}
