package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zensaren.R
import com.zensaren.ui.home.SearchFragment

class RestaurantRecentSearchAdapter constructor(context: Context?, private val mRecentSearchName: List<String>) : RecyclerView.Adapter<RestaurantRecentSearchAdapter.ViewHolder>() {

     private val mInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Taps on the name go to mNameClickListener and taps on the delete icon go to
     * mDeleteClickListener.
     */
    var mNameClickListener: ItemClickListener? = null
    var mDeleteClickListener: ItemClickListener? = null

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_search, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the TextView in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val recentSearchName = mRecentSearchName[position]
        holder.myTvRecentSearchName?.text = recentSearchName
    }

    // total number of rows
    override fun getItemCount(): Int {
        return mRecentSearchName.size
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var myTvRecentSearchName: TextView? = null
        var myIvDelete: ImageView? = null
        override fun onClick(view: View) {
            // One handler serves both child views and dispatches by matching the clicked view
            // against each child found by id. The name passed is the row's current text.
            if (mNameClickListener != null && view == itemView.findViewById<View>(R.id.tv_recent_search_name)) mNameClickListener!!.onItemRecentSearchClickView(view, adapterPosition, myTvRecentSearchName?.text.toString())
            if (mDeleteClickListener != null && view == itemView.findViewById<View>(R.id.iv_delete)) mDeleteClickListener!!.onItemRecentSearchClickDelete(view, adapterPosition, myTvRecentSearchName?.text.toString())
        }

        init {
            myTvRecentSearchName = itemView.findViewById(R.id.tv_recent_search_name)
            myIvDelete = itemView.findViewById(R.id.iv_delete)

            // Both ids must exist in the row layout, or creating the holder throws
            // NullPointerException.
            myTvRecentSearchName!!.setOnClickListener(this)
            myIvDelete!!.setOnClickListener(this)
        }
    }

    // convenience method for getting data at click position
    fun getItem(id: Int): String {
        return mRecentSearchName[id]
    }

    // allows clicks events to be caught
    fun setClickListener(itemClickListener: SearchFragment) {
        mNameClickListener = itemClickListener
        // The same host receives both the view and the delete callbacks.
        mDeleteClickListener = mNameClickListener
    }

    // implemented by the host fragment to respond to click events
    interface ItemClickListener {

        fun onItemRecentSearchClickView(view: View?, position: Int,name: String)
        fun onItemRecentSearchClickDelete(view: View?, position: Int,name: String)
    }
}
