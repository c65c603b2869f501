package com.torrerix.component.util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/** Loads images by URL with Glide: into an ImageView's picture, or as any other view's background. */
object GlideUtils {

    /** An ImageView gets the picture; any other view gets it as its background. */
    fun loadImage(url: String?, view: View) {
        if (view is ImageView) displayUrlImage(url, view) else loadBackground(url, view)
    }

    fun displayUrlImage(url: String?, view: ImageView) {
        Glide.with(view).load(url).into(view)
    }

    /** Sets the picture as the view's background, whatever the view is. */
    fun loadBackground(url: String?, view: View) {
        Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {}

            override fun onResourceCleared(placeholder: Drawable?) {}
        })
    }
}
