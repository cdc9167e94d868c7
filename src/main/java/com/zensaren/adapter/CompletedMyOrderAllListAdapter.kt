/*
 * Binds an array of completed-order records to RecyclerView rows and reports row taps to a
 * listener. onCreateViewHolder inflates the row layout, each ViewHolder looks up its views once,
 * and onBindViewHolder fills them from the record at that position. Binding picks the status icon
 * and colour, and shows either the order price or a penalty amount. The array is held by reference
 * and serves item count, id lookups and binding alike. Taps go from a row's ViewHolder to
 * mClickListener, which setClickListener must fill before any tap is reported.
 */
package com.zensaren.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zensaren.R
import com.zensaren.api.ResponseModel.ResponseGetOrderListDataHistoryOrderListModel
import com.zensaren.ui.order.MyOrderFragment

class CompletedMyOrderAllListAdapter(context: Context?, historyOrderModel: Array<ResponseGetOrderListDataHistoryOrderListModel>)  : RecyclerView.Adapter<CompletedMyOrderAllListAdapter.ViewHolder>(){

    /**
     * Positions passed to getItem, getOrderId and onBindViewHolder index straight into this array,
     * so an out-of-range position throws.
     */
    private val mHistoryOrderModel: Array<ResponseGetOrderListDataHistoryOrderListModel> = historyOrderModel
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var mContext: Context? = context
    var mClickListener: CompletedMyOrderAllListAdapter.ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompletedMyOrderAllListAdapter.ViewHolder{
        val view = mInflater.inflate(R.layout.layout_item_order_completed, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: CompletedMyOrderAllListAdapter.ViewHolder, position: Int) {
        val order_status = mHistoryOrderModel[position]!!.order_status
        val order_status_msg = mHistoryOrderModel[position]!!.order_status_msg
        val restaurant_name = mHistoryOrderModel[position]!!.restaurant_name
        val priceStr = mHistoryOrderModel[position]!!.price
        val dateStr = mHistoryOrderModel[position]!!.date_string

        // Only these two status values restyle the row; for any other value the icon and text
        // colour stay as the reused holder last had them.
        if (order_status == "delivered") {
            holder.myIvOrderStatus?.setImageResource(R.drawable.icon_my_order_delivered)
            holder.myTvOrderStatus?.setTextColor(Color.parseColor("#08A791"))
        } else if (order_status == "rejected") {
            holder.myIvOrderStatus?.setImageResource(R.drawable.icon_my_order_rejected)
            holder.myTvOrderStatus?.setTextColor(Color.parseColor("#E5454C"))
        }

        // Without a penalty ticket the order price is shown; otherwise the penalty amount
        if (mHistoryOrderModel[position]?.penalty_ticket_info?.penalty_ticket_amount== 0.0) {
            if (mHistoryOrderModel[position]?.coupon_info==null) {
                holder.myIvPenaltyTicket?.visibility = View.GONE
                holder.myIvCoupon?.visibility = View.VISIBLE
                holder.myTvPrice?.setText(priceStr)
            } else {
                holder.myIvPenaltyTicket?.visibility = View.GONE
                holder.myIvCoupon?.visibility = View.VISIBLE
                holder.myTvPrice?.setText(priceStr)
            }
        } else {
            // This branch also runs when penalty_ticket_info is null, because the null-safe
            // comparison with 0.0 is then false.
            holder.myIvPenaltyTicket?.visibility = View.VISIBLE
            holder.myIvCoupon?.visibility = View.GONE
            // The Double amount goes through a string template, so an amount of 150 shows as
            // "150.0", with no rounding or currency added.
            holder.myTvPrice?.setText("${mHistoryOrderModel[position]?.penalty_ticket_info?.penalty_ticket_amount}")
        }

        holder.myTvOrderStatus?.setText(order_status_msg)
        holder.myTvRestaurantName?.setText(restaurant_name)
        holder.myTvDateString?.setText(dateStr)
    }

    override fun getItemCount(): Int {
        return mHistoryOrderModel.size
    }

    /**
     * Returns the record's id as text; a null id yields the text "null" rather than an exception.
     */
    fun getItem(id: Int): String {
        return "${mHistoryOrderModel[id].id}"
    }

    /**
     * MyOrderFragment is stored into an ItemClickListener field, so that fragment type must
     * implement ItemClickListener.
     */
    fun setClickListener(clickListener: MyOrderFragment) {
        mClickListener = clickListener
    }

    /**
     * Throws a NullPointerException when the record at selectedPos has no id.
     */
    fun getOrderId(selectedPos: Int): Int {
        return mHistoryOrderModel[selectedPos].id!!
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var myIvOrderStatus: ImageView? = null
        var myTvOrderStatus: TextView? = null
        var myTvRestaurantName: TextView? = null
        var myTvPrice: TextView? = null
        var myTvDateString: TextView? = null
        var myIvCoupon: ImageView? = null
        var myIvPenaltyTicket: ImageView? = null

        init {
            myIvOrderStatus = itemView.findViewById(R.id.iv_my_order_status)
            myTvOrderStatus = itemView.findViewById(R.id.tv_order_status)
            myTvRestaurantName = itemView.findViewById(R.id.tv_restaurant_name)
            myTvPrice = itemView.findViewById(R.id.tv_price)
            myTvDateString = itemView.findViewById(R.id.tv_date_string)
            myIvCoupon = itemView.findViewById(R.id.iv_coupon)
            myIvPenaltyTicket = itemView.findViewById(R.id.iv_penalty_ticket)

            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition is the row's current place in the adapter, or
            // RecyclerView.NO_POSITION (-1) while the holder is unbound; nothing is forwarded
            // while the listener is unset.
            if (mClickListener != null) mClickListener!!.onItemCompletedMyOrderAllListClick(view, adapterPosition)
        }
    }

    interface ItemClickListener {
        fun onItemCompletedMyOrderAllListClick(view: View?, position: Int)
    }
}
