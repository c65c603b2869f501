package unnamed

/** The item click listener of BaseRecyclerViewAdapterHelper's adapters. */
typealias OnItemClickListener = com.chad.library.adapter.base.listener.OnItemClickListener
