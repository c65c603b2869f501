// Stand-in for the ad SDK's ad states (com.ju.lang.ad, closed, not served), as unnamed.AdInfo reports them.
package com.ju.lang.ad.constants

enum class TorreRixAdState {
    AD_LOADED, AD_LOAD_FAIL, AD_SHOW_FAIL, STIMULATE_FAIL, VIDEO_FINISH, STIMULATE_SUCCESS, REWARD_FINISH,
    AD_EXTRA_REWARD, AD_SHOWED, AD_CLOSED, SKIPPED_VIDEO
}
