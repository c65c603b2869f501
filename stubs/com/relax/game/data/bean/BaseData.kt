// Stand-in for the business SDK's base of its server answers (com.relax.game, closed, not served).
package com.relax.game.data.bean

open class BaseData
