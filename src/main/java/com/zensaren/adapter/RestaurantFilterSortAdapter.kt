package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zensaren.R
import com.zensaren.ui.home.FilterFragment

class RestaurantFilterSortAdapter constructor(
    context: Context?,
    private val mSortName: List<String>
) : RecyclerView.Adapter<RestaurantFilterSortAdapter.ViewHolder>() {

     private val mInflater: LayoutInflater = LayoutInflater.from(context)


    var mClickListener: ItemClickListener? = null
    private var lastChecked: CheckBox? = null
    /**
     * Starts at 0 to match the first row being checked by default.
     */
    private var lastCheckedPos = 0

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_filter_sort, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the TextView in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sortName = mSortName[position]
        holder.myTvSortName?.text = sortName
        // A reused row shows its own tick, and the selected row's box is the one a later click clears.
        holder.cbSelectOne?.isChecked = position == lastCheckedPos
        if (position == lastCheckedPos) lastChecked = holder.cbSelectOne

        // The row position is stored on the checkbox so the shared click listener below can tell
        // which row was clicked.
        holder.cbSelectOne?.tag = position
        // the first row is selected by default
        if (position == 0 && lastChecked == null) {
            // Runs only while nothing is selected, so rebinding row 0 later does not pull the
            // selection back to it.
            lastChecked = holder.cbSelectOne
            lastCheckedPos = 0
            holder.cbSelectOne?.isChecked = true
        }
        holder.llMain?.setOnClickListener {
            // A tap anywhere on the row goes through the checkbox's listener, so both paths share
            // the single-selection rules.
            holder.cbSelectOne?.performClick()
        }
        // keeps a single checkbox selected; clicking the selected one keeps it checked
        holder.cbSelectOne?.setOnClickListener(
            View.OnClickListener {
                val cb: CheckBox = it as CheckBox
                val clickedPos = cb.getTag() as Int
                // The checkbox has already toggled itself when this runs, so re-clicking the
                // selected row would clear it; it is set checked again so one row always stays
                // selected.
                if (lastCheckedPos == clickedPos) {
                    lastChecked!!.setChecked(true)
                } else {
                    // True here means this checkbox has just become checked.
                    if (cb.isChecked()) {

                        // The box may be the one the selected row had before it was reused here.
                        if (lastChecked != null && lastChecked !== cb) {
                            // Clears the previously selected row so only one stays checked.
                            lastChecked!!.setChecked(false)

                        }
                        lastChecked = cb
                        lastCheckedPos = clickedPos
                    } else {
                        lastChecked = null
                    }
                }
            })
    }

    // total number of rows
    override fun getItemCount(): Int {
        return mSortName.size
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var myTvSortName: TextView? = null
        var cbSelectOne: CheckBox? = null
        var llMain: androidx.appcompat.widget.LinearLayoutCompat? = null
        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemFilterSortClick(view, adapterPosition)
        }

        init {
            myTvSortName = itemView.findViewById(R.id.tv_sort_name)
            cbSelectOne = itemView.findViewById(R.id.cb_select_one)
            llMain = itemView.findViewById(R.id.ll_main)
            // Whole-row clicks go to mClickListener with adapterPosition, which can be
            // RecyclerView.NO_POSITION (-1) during a layout change.
            itemView.setOnClickListener(this)
        }
    }

    // convenience method for getting data at click position
    fun getItem(id: Int): String {
        return mSortName[id]
    }

    fun setClickListener(clickListener: FilterFragment) {
    }

    // implemented by the host to respond to click events
    interface ItemClickListener {
        fun onItemFilterSortClick(view: View?, position: Int)
    }
}
