package unnamed

/** The app's image loader is Glide: `ImageLoader.with(context).load(x).into(view)`. */
typealias ImageLoader = com.bumptech.glide.Glide
