package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zensaren.R
import com.zensaren.ui.more.MoreFragment

import java.util.ArrayList

/**
 * One title per row, using the same row layout as the help center list; taps reach the listener
 * only once it is set.
 */
class MoreInfoAdapter(context: Context?, help_center_info: ArrayList<String>?, help_center_info_id:ArrayList<Int>?) :
    RecyclerView.Adapter<MoreInfoAdapter.ViewHolder?>() {
    private val mHelpCenterInfo: ArrayList<String>?
    private val mInflater: LayoutInflater
    private val mContext: Context?
    var mClickListener: ItemClickListener? = null

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot stays false since RecyclerView attaches the view; parent is used for layout
        // params.
        val view = mInflater.inflate(R.layout.layout_item_help_center_info_list, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the text view in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val help_center_info = mHelpCenterInfo?.get(position)!!
        holder.myTvHelpCenterTitle?.text = help_center_info
    }

    // total number of rows
    override fun getItemCount(): Int {
        // A null list makes the !! throw NullPointerException, so a non-null list is required.
        return mHelpCenterInfo?.size!!
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var myTvHelpCenterTitle: TextView?

        override fun onClick(view: View) {
            // During removal adapterPosition is NO_POSITION (-1), which the listener may receive.
            if (mClickListener != null) mClickListener!!.onItemHelpCenterInfoClick(view, adapterPosition)
        }

        init {
            myTvHelpCenterTitle = itemView.findViewById(R.id.tv_help_center_info)
            itemView.setOnClickListener(this)
        }
    }

    // the parent fragment implements this method to respond to click events
    interface ItemClickListener {
        fun onItemHelpCenterInfoClick(view: View?, position: Int)
    }

    fun setClickListener(clickListener: MoreFragment) {
        mClickListener = clickListener
    }

    // data is passed into the constructor
    init {
        mInflater = LayoutInflater.from(context)
        mHelpCenterInfo = help_center_info
        mContext = context
    }
}
