/*
 * Each call gets its own gate: once the handler calls lock(), the view drops clicks until
 * complete() runs, and without complete() it stays locked.
 */
package com.torrerix.page_step.utils

import android.view.View

import unnamed.ClickLock

// View 扩展函数：设置带锁的点击事件监听器，锁定期间忽略点击
fun View.setGatedClickListener(onClick: (ClickLock, View) -> Unit) {
    var enabled = true
    val gate = object : ClickLock {
        override fun lock() {
            enabled = false
        }

        override fun complete() {
            enabled = true
        }
    }
    setOnClickListener {
        if (!enabled) return@setOnClickListener
        onClick(gate, it)
    }
}
