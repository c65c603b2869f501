package com.talratra.guang.adcore.global

/** The kinds of ad that an ad source hands out. */
enum class AdSourceType {
    REWARD_VIDEO,
    INTERACTION,
    FEED
}
