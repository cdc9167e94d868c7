package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zensaren.R
import com.zensaren.ui.home.LocationOptionFragment

class FilterLocationOptionsAdapter(context: Context?, locationOptionIdList: ArrayList<Int>, locationOptionNameList: ArrayList<String>, layoutInflater: LayoutInflater)
    : RecyclerView.Adapter<FilterLocationOptionsAdapter.ViewHolder>() {
    private val mLocationOptionIdList: ArrayList<Int>
    private val mLocationOptionNameList: ArrayList<String>
    private val mInflater: LayoutInflater
    var mClickListener: ItemClickListener? = null
    private var itemsSelectedList: ArrayList<Int> = ArrayList()
    private var mContext: Context? = null

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_locations_option, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the view and textview in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val nameOption = mLocationOptionNameList[position]
        holder.myTvLocationOption?.text = nameOption
        // A reused row takes this location's selection, not the one it showed before.
        holder.myTvLocationOption?.background = mContext?.getDrawable(if (itemsSelectedList.contains(mLocationOptionIdList[position])) R.drawable.custom_shape_item_locations_options_selected else R.drawable.custom_shape_item_locations_options)
    }

    // total number of rows
    override fun getItemCount(): Int {
        return mLocationOptionNameList.size
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var myTvLocationOption: TextView? = null

        init {
            myTvLocationOption = itemView.findViewById(R.id.tv_locations_option)
            itemView.setOnClickListener(this)
        }

        // allows clicks events to be caught
        override fun onClick(view: View) {
            // The listener is notified before the toggle, so it sees the selection as it stood
            // before this click.
            if (mClickListener != null) mClickListener!!.onItemLocationOptionListClick(view, adapterPosition)

            // change background color
            val itemTextView = view.findViewById<View>(R.id.tv_locations_option) as TextView

            // Selection is keyed by location id. The id list must cover every row, because the row
            // count comes from the name list.
            val selectedItemId = mLocationOptionIdList[adapterPosition]

            // A repeated click deselects the item. Equal ids share one selected state.
            if (itemsSelectedList.contains(selectedItemId)) {
                // This removes the id value itself, not the element at that index.
                itemsSelectedList.remove(selectedItemId)
                itemTextView.background = mContext?.getDrawable(R.drawable.custom_shape_item_locations_options)
            } else {
                itemsSelectedList.add(selectedItemId)
                itemTextView.background = mContext?.getDrawable(R.drawable.custom_shape_item_locations_options_selected)
            }
        }
    }

    // parent fragment will implement this method to respond to click events
    interface ItemClickListener {
        fun onItemLocationOptionListClick(view: View?, position: Int)
    }

    fun getItem(id: Int): String {
        return mLocationOptionNameList[id]
    }

    fun setClickListener(clickListener: LocationOptionFragment) {
        mClickListener = clickListener
    }

    /**
     * Returns the live selection list, so changes made by the caller change what the adapter
     * treats as selected.
     */
    fun getSelectedList(): ArrayList<Int> {
        return itemsSelectedList
    }

    // data is passed into the constructor
    init {
        this.mInflater = LayoutInflater.from(context)
        this.mContext = context
        this.mLocationOptionIdList = locationOptionIdList
        this.mLocationOptionNameList = locationOptionNameList
    }
}
