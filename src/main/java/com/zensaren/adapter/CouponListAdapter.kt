/*
 * Shows an array of coupon records as RecyclerView rows and, when built with isClickable true,
 * forwards taps to a listener. onCreateViewHolder inflates the row, each ViewHolder finds its text
 * views and the ll_coupon container once, and onBindViewHolder writes five coupon fields as text.
 * The isClickable flag is set at construction and checked twice: when each holder attaches its
 * click handler, and again when a tap arrives. So a non-clickable list never calls the listener.
 * getCouponId maps a tapped position back to the coupon's id.
 */
package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.zensaren.R
import com.zensaren.api.ResponseModel.ResponseGetCouponListDataCouponDetailModel
import com.zensaren.ui.coupon.CouponFragment

class CouponListAdapter(context: Context?, responseGetCouponListDataCouponDetailModel: Array<ResponseGetCouponListDataCouponDetailModel>, isClickable: Boolean) : RecyclerView.Adapter<CouponListAdapter.ViewHolder>(){
    private val mResponseGetCouponListDataCouponDetailModel: Array<ResponseGetCouponListDataCouponDetailModel> = responseGetCouponListDataCouponDetailModel
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    var mClickListener: ItemClickListener? = null
    /**
     * Read inside each ViewHolder, which is why ViewHolder is an inner class with access to this
     * field.
     */
    private var mIsClickable: Boolean = isClickable

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_coupon_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val couponTitle = mResponseGetCouponListDataCouponDetailModel[position]!!.coupon_title
        val couponContent = mResponseGetCouponListDataCouponDetailModel[position]!!.coupon_content
        val couponAmount = mResponseGetCouponListDataCouponDetailModel[position]!!.coupon_discount
        val couponCode = mResponseGetCouponListDataCouponDetailModel[position]!!.coupon_code
        val couponExpiryDate = mResponseGetCouponListDataCouponDetailModel[position]!!.coupon_expiry

        // Each value passes through a string template, so a discount of 10 becomes "10" and a null
        // field becomes the text "null".
        holder.myTvCouponTitle?.setText("$couponTitle")
        holder.myTvCouponContent?.setText("$couponContent")
        holder.myTvCouponAmount?.setText("$couponAmount")
        holder.myTvCouponCode?.setText("$couponCode")
        holder.myTvCouponExpiryDate?.setText("$couponExpiryDate")
    }

    override fun getItemCount(): Int {
        return mResponseGetCouponListDataCouponDetailModel.size
    }

    /**
     * The parameter type is CouponFragment, which must therefore implement ItemClickListener to be
     * stored in mClickListener.
     */
    fun setClickListener(clickListener: CouponFragment) {
        mClickListener = clickListener
    }

    /**
     * Throws a NullPointerException when the coupon at pos has no id; pos normally comes from the
     * click callback.
     */
    fun getCouponId(pos: Int): Int {
        return mResponseGetCouponListDataCouponDetailModel[pos].id!!
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var myTvCouponTitle: TextView? = null
        var myTvCouponContent: TextView? = null
        var myTvCouponAmount: TextView? = null
        var myTvCouponCode: TextView? = null
        var myTvCouponExpiryDate: TextView? = null
        var llWholeLayout: LinearLayoutCompat? = null

        init {
            myTvCouponTitle = itemView.findViewById(R.id.tv_coupon_title)
            myTvCouponContent = itemView.findViewById(R.id.tv_coupon_content)
            myTvCouponAmount = itemView.findViewById(R.id.tv_coupon_amount)
            myTvCouponCode = itemView.findViewById(R.id.tv_coupon_code)
            myTvCouponExpiryDate = itemView.findViewById(R.id.tv_coupon_expiry_date)
            llWholeLayout = itemView.findViewById(R.id.ll_coupon)

            if (mIsClickable) {
                // Only the ll_coupon view gets the handler; the other views in the row get none
                // here.
                llWholeLayout?.setOnClickListener(this)
            }
        }

        override fun onClick(view: View) {
            if (mClickListener != null && mIsClickable) mClickListener!!.onItemCouponListCouponAdapterClick(view, adapterPosition)
        }
    }

    interface ItemClickListener {
        fun onItemCouponListCouponAdapterClick(view: View?, position: Int)
    }
}
