package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zensaren.R
import com.zensaren.delaynomorerestaurant.ui.help_center.HelpCenterFragment

import java.util.ArrayList

/**
 * Shows one title per row; rows only react to taps after setClickListener has been called.
 */
class HelpCenterInfoAdapter(context: Context?, help_center_info: ArrayList<String>?,help_center_info_id:ArrayList<Int>?) :
    RecyclerView.Adapter<HelpCenterInfoAdapter.ViewHolder?>() {
    private val mHelpCenterInfo: ArrayList<String>?
    private val mInflater: LayoutInflater
    private val mContext: Context?
    var mClickListener: ItemClickListener? = null

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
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
        // The list must be non-null before the adapter is attached; a null list makes the !! throw
        // NullPointerException.
        return mHelpCenterInfo?.size!!
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var myTvHelpCenterTitle: TextView?

        override fun onClick(view: View) {
            // adapterPosition is RecyclerView.NO_POSITION (-1) while a row is being removed, so
            // the listener can receive -1.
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

    fun setClickListener(clickListener: HelpCenterFragment) {
        mClickListener = clickListener
    }

    // data is passed into the constructor
    init {
        mInflater = LayoutInflater.from(context)
        mHelpCenterInfo = help_center_info
        mContext = context
    }
}
