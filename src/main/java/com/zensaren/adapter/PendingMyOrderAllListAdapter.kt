package com.zensaren.adapter

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zensaren.R
import com.zensaren.api.ResponseModel.ResponseGetOrderListDataPendingOrderListModel
import com.zensaren.ui.order.MyOrderFragment

class PendingMyOrderAllListAdapter(
    context: Context?,
    private val mPendingOrderModel: Array<ResponseGetOrderListDataPendingOrderListModel>
)

    : RecyclerView.Adapter<PendingMyOrderAllListAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    var mClickListener: ItemClickListener? = null

    /**
     * Counts down sec seconds and refreshes the row's minute label once every 60 s, showing whole
     * minutes left, rounded down. The holder keeps the timer, so it can be cancelled when the row
     * is bound again or recycled.
     */
    fun setTimer(sec:Int,id:Int,holder: ViewHolder){

        holder.timer = object : CountDownTimer((sec * 1000).toLong(), 60000) {
            // Callback function, fired on regular interval
            override fun onTick(millisUntilFinished: Long) {
                holder.myTvRemainMinutes?.text=""+millisUntilFinished/60000

                // Below 3 minutes the flag is set, so this runs once. Even positions also cancel
                // this timer and start one with 180 s more, e.g. 150000 ms left restarts at 330 s,
                // and that one counts down to zero.
                if (millisUntilFinished<180000&&!isCalledAPIArray[id]) {

                    isCalledAPIArray[id]=true
                    if (id%2==0){

                        this.cancel();
                        setTimer((millisUntilFinished/1000+180).toInt(),id,holder)
                    }
                }
            }

            // Callback function, fired
            // when the time is up
            override fun onFinish() {
            }
        }.start()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var myTvRemainMinutes:TextView?=null
        var myTvOrderStatus:TextView?=null
        var myTvRestaurantName:TextView?=null
        var myTvPrice:TextView?=null
        var myTvDateString:TextView?=null
        var myIvCoupon:ImageView?=null
        var myIvPenaltyTicket:ImageView?=null
        var timer:CountDownTimer?=null
        init {
            myTvRemainMinutes=itemView.findViewById(R.id.tv_remain_minutes)
            myTvOrderStatus=itemView.findViewById(R.id.tv_order_status)
            myTvRestaurantName=itemView.findViewById(R.id.tv_restaurant_name)
            myTvPrice=itemView.findViewById(R.id.tv_price)
            myTvDateString=itemView.findViewById(R.id.tv_date_string)
            myIvCoupon=itemView.findViewById(R.id.iv_coupon)
            myIvPenaltyTicket=itemView.findViewById(R.id.iv_penalty_ticket)


            itemView.setOnClickListener(this)
        }
        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemPendingMyOrderAllListClick(
                view,
                adapterPosition
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_order_pending, parent, false)
        // Recreated for every new view holder and sized to the current row count, which clears all
        // flags; row positions index it.
        isCalledAPIArray= BooleanArray(itemCount)
        return ViewHolder(view)
    }

    private lateinit var isCalledAPIArray:BooleanArray

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val remain_minutes =mPendingOrderModel[position].remain_minutes
        val order_status_msg =mPendingOrderModel[position].order_status_msg
        val restaurant_name =mPendingOrderModel[position].restaurant_name
        val price =mPendingOrderModel[position].price
        val date_string =mPendingOrderModel[position].date_string
        holder.myTvRemainMinutes?.text=remain_minutes
        holder.myTvOrderStatus?.text=order_status_msg
        holder.myTvRestaurantName?.text=restaurant_name
        holder.myTvPrice?.text=price
        holder.myTvDateString?.text=date_string


        // A missing penalty_ticket_info also makes this false, so such rows show the penalty icon.
        if (mPendingOrderModel[position]?.penalty_ticket_info?.penalty_ticket_amount==0.0) {
            if (mPendingOrderModel[position]?.coupon_info==null) {
                holder.myIvPenaltyTicket?.visibility=View.GONE
                holder.myIvCoupon?.visibility=View.VISIBLE


                holder.myTvPrice?.text=price
            }
            else{
                holder.myIvPenaltyTicket?.visibility=View.GONE
                holder.myIvCoupon?.visibility=View.VISIBLE


                holder.myTvPrice?.text=price
            }
        }
        else{
            holder.myIvPenaltyTicket?.visibility=View.VISIBLE
            holder.myIvCoupon?.visibility=View.GONE


            holder.myTvPrice?.text=""+mPendingOrderModel[position]?.penalty_ticket_info?.penalty_ticket_amount
        }

        // "-" means no countdown. Anything else must parse as a number: null throws on !! and
        // other text throws NumberFormatException. Example: "5" starts a (5+1)*60 = 360 s timer.
        // The timer of the order this holder showed before stops first.
        holder.timer?.cancel()
        if (remain_minutes!="-"){
            setTimer(((remain_minutes!!.toDouble()+1)*60).toInt() ,position,holder)
        }

    }

    // A recycled row's countdown stops with it; a new bind starts its own.
    override fun onViewRecycled(holder: ViewHolder) {
        holder.timer?.cancel()
    }

    // total number of rows
    override fun getItemCount(): Int {
        return mPendingOrderModel.size
    }

    fun getOrderId(selectedPos: Int): Int {
        // Throws if the row has no id.
        return mPendingOrderModel[selectedPos].id!!

    }

    /**
     * id is a row position into the array, not an order id.
     */
    fun getItem(id: Int): String {
        return mPendingOrderModel[id].id.toString()
    }

    fun setClickListener(clickListener: MyOrderFragment) {
        mClickListener = clickListener
    }

    // parent fragment will implement this method to respond to click events
    interface ItemClickListener {
        fun onItemPendingMyOrderAllListClick(view: View?, position: Int)
    }

}
