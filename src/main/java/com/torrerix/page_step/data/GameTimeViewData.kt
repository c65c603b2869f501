/*
 * Extends BaseJsonViewData with four mutable nullable strings: haveRewardUrl, rewardUrl,
 * unRewardUrl and titleUrl.
 */
package com.torrerix.page_step.data

import com.torrerix.component.data.BaseJsonViewData

class GameTimeViewData : BaseJsonViewData() {
    var haveRewardUrl: String? = null
    var rewardUrl: String? = null
    var unRewardUrl: String? = null
    var titleUrl: String? = null
}
