package com.torrerix.page_step.data

// What a reward leads to once it is paid
enum class ActionTypeData { NULL, AUDIO_TIPS, AUDIO_NEXT, IDIOM_GUESS, IDIOM_DIFFERENT }
