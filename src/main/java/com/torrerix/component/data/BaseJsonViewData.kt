package com.torrerix.component.data

// The style part of a JSON view's data: page data classes extend it
open class BaseJsonViewData {
    var themeColor: String = "#FF5A36"
    var bgImgUrl: String = ""
    var bgColorStart: String = ""
    var bgColorEnd: String = ""
}
