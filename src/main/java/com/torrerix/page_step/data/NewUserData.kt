package com.torrerix.page_step.data

// The server's answer to the new-user question
class NewUserData {
    val data: Data = Data()

    class Data {
        val newUserProcess: NewUserProcess? = null
    }

    class NewUserProcess {
        val newUserProcess: Boolean = false
    }
}
