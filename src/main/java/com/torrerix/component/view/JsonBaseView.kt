package com.torrerix.component.view

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** A card of a page that is configured by JSON: its host hands it the JSON, then drives its lifecycle. */
abstract class JsonBaseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    abstract fun setViewJson(viewJson: String)

    abstract fun setDataJson(dataJson: String)

    abstract fun setDataListJson(dataListJson: String)

    abstract fun onCreate()

    abstract fun onResume()

    abstract fun onPause()

    abstract fun onDestroy()

    /** The fragment whose view holds this view. */
    fun requireFragment(): Fragment = FragmentManager.findFragment(this)

    /** The activity that this view is shown in. */
    fun requireActivity(): FragmentActivity {
        var c = context
        while (c !is FragmentActivity) c = (c as ContextWrapper).baseContext
        return c
    }
}
