package com.talratra.guang.adcore.ad.data

/** An ad position's settings. */
class PositionConfigBean {
    /** The part of a position's settings that one ad source serves. */
    class PositionConfigItem
}
