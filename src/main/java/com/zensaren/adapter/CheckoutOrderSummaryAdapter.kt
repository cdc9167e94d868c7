/*
 * Lists order summary lines from two parallel lists, where row i shows mSetName[i] on the left and
 * mPrice[i] on the right. Row taps go to the listener that setClickListener sets to the checkout
 * fragment, together with the adapter position.
 */
package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zensaren.R
import com.zensaren.ui.home.CheckoutFragment

class CheckoutOrderSummaryAdapter(
    context: Context?,
    private val mSetName: List<String>,
    private val mPrice: List<String>
) : RecyclerView.Adapter<CheckoutOrderSummaryAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    var mClickListener: ItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            mInflater.inflate(R.layout.layout_item_checkout_order_summary, parent, false)
        return ViewHolder(view)
    }

    /**
     * Binding indexes both lists by the same position. If mPrice is shorter than mSetName, binding
     * a later row throws IndexOutOfBoundsException.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Setting Text.
        val setName = mSetName[position]
        val price = mPrice[position]
        // Both values are already strings, so toString returns them unchanged.
        holder.myTvSetName?.text = setName.toString()
        holder.myTvPrice?.text = price.toString()
    }

    override fun getItemCount(): Int {
        // Only the name list sets the row count. With three names and three prices, three rows are
        // shown.
        return mSetName.size
    }

    fun getItem(id: Int): String {
        return mSetName[id]
    }

    fun setClickListener(clickListener: CheckoutFragment) {
        mClickListener = clickListener
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var myTvSetName: TextView? = null
        var myTvPrice: TextView? = null

        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener?.onItemCheckoutOrderSummaryClick(
                view,
                adapterPosition
            )
        }

        init {
            myTvSetName = itemView.findViewById(R.id.tv_left_item)
            myTvPrice = itemView.findViewById(R.id.tv_right_item)
            // The whole row is clickable, but nothing happens until setClickListener supplies a
            // listener.
            itemView.setOnClickListener(this)
        }
    }

    interface ItemClickListener {
        fun onItemCheckoutOrderSummaryClick(view: View?, position: Int)
    }
}
