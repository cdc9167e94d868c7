package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zensaren.R
import com.zensaren.delaynomore_rider_android.ui.map.OrderTrackerFragment

/**
 * Two parallel lists: row i shows setName[i] on the left and price[i] on the right.
 */
class MyOrderOrderSummaryAdapter(context: Context?, setName: List<String>, price: List<String>) :
    RecyclerView.Adapter<MyOrderOrderSummaryAdapter.ViewHolder?>() {
    private val mSetName: List<String>
    private val mPrice: List<String>
    private val mInflater: LayoutInflater
    var mClickListener: ItemClickListener? = null

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_my_order_order_detail, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the text view in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val set_name = mSetName[position]
        val price = mPrice[position]
        holder.myTvSetName?.text = set_name.toString()
        holder.myTvPrice?.text = price.toString()
    }

    // total number of rows
    override fun getItemCount(): Int {
        // Row count follows mSetName only; mPrice must be at least as long, e.g. 3 names with 2
        // prices throws IndexOutOfBoundsException when binding row 2.
        return mSetName.size
    }

    /**
     * id is a row position, not an identifier, and must be in 0 until getItemCount().
     */
    fun getItem(id: Int): String {
        return mSetName[id]
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var myTvSetName: TextView?
        var myTvPrice: TextView?

        override fun onClick(view: View) {
            // adapterPosition is -1 (NO_POSITION) while the row is being removed.
            if (mClickListener != null) mClickListener!!.onItemMyOrderOrderSummaryAdapterClick(
                view,
                adapterPosition
            )
        }

        init {
            myTvSetName = itemView.findViewById(R.id.tv_left_item)
            myTvPrice = itemView.findViewById(R.id.tv_right_item)
            itemView.setOnClickListener(this)
        }
    }

    // the parent fragment implements this method to respond to click events
    interface ItemClickListener {
        fun onItemMyOrderOrderSummaryAdapterClick(view: View?, position: Int)
    }

    fun setClickListener(clickListener: OrderTrackerFragment) {
        mClickListener = clickListener
    }

    // data is passed into the constructor
    init {
        mInflater = LayoutInflater.from(context)
        mSetName = setName
        mPrice = price
    }
}
