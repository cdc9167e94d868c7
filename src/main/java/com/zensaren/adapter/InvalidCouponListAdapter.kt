/*
 * Shows a read-only list of coupons in a RecyclerView. The constructor keeps the given array and
 * builds an inflater from the context. onCreateViewHolder inflates one row layout, the ViewHolder
 * looks up five TextViews once, and onBindViewHolder copies five fields from the array entry at
 * the row's position into them. Rows react to nothing: onClick is empty, no listener is attached
 * to the row view, and setClickListener ignores its argument.
 */
package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zensaren.R
import com.zensaren.api.ResponseModel.ResponseGetCouponListDataCouponDetailModel
import com.zensaren.ui.coupon.CouponFragment

class InvalidCouponListAdapter(
    context: Context?,
    responseGetCouponListDataCouponDetailModel: Array<ResponseGetCouponListDataCouponDetailModel>
) :
    RecyclerView.Adapter<InvalidCouponListAdapter.ViewHolder?>() {
    /**
     * The constructor stores a reference to the caller's array, not a copy, and getItemCount and
     * onBindViewHolder read it directly.
     */
    private val mResponseGetCouponListDataCouponDetailModel: Array<ResponseGetCouponListDataCouponDetailModel>

    private val mInflater: LayoutInflater
    var mClickListener: ItemClickListener? = null

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        val view = mInflater.inflate(R.layout.layout_item_invalid_coupon_list, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the text view in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If a field is nullable, toString() turns null into the text "null" rather than clearing
        // the view.
        val coupon_title = mResponseGetCouponListDataCouponDetailModel[position].coupon_title
        val coupon_content = mResponseGetCouponListDataCouponDetailModel[position].coupon_content
        val coupon_discount = mResponseGetCouponListDataCouponDetailModel[position].coupon_discount
        val coupon_code = mResponseGetCouponListDataCouponDetailModel[position].coupon_code
        val coupon_expiry = mResponseGetCouponListDataCouponDetailModel[position].coupon_expiry
        // The ?. calls skip any TextView that findViewById did not find in the row layout, leaving
        // that view's old text in place.
        holder.myTvCouponTitle?.text = coupon_title.toString()
        holder.myTvCouponContent?.text = coupon_content.toString()
        holder.myTvCouponAmount?.text = coupon_discount.toString()
        holder.myTvCouponCode?.text = coupon_code.toString()
        holder.myTvCouponExpiryDate?.text = coupon_expiry.toString()
    }

    // total number of rows
    override fun getItemCount(): Int {
        return mResponseGetCouponListDataCouponDetailModel.size
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var myTvCouponTitle: TextView?
        var myTvCouponContent: TextView?
        var myTvCouponAmount: TextView?
        var myTvCouponCode: TextView?
        var myTvCouponExpiryDate: TextView?
        override fun onClick(view: View) {
        }

        /**
         * These lookups run once per holder, and every later bind reuses the stored references.
         */
        init {
            myTvCouponTitle = itemView.findViewById(R.id.tv_coupon_title)
            myTvCouponContent = itemView.findViewById(R.id.tv_coupon_content)
            myTvCouponAmount = itemView.findViewById(R.id.tv_coupon_amount)
            myTvCouponCode = itemView.findViewById(R.id.tv_coupon_code)
            myTvCouponExpiryDate = itemView.findViewById(R.id.tv_coupon_expiry_date)
        }
    }

    /**
     * Empty interface: nothing in this class assigns mClickListener or calls through it.
     */
    interface ItemClickListener

    // invalid coupons are not clickable, so no listener is registered
    fun setClickListener(clickListener: CouponFragment) {
    }

    // data is passed into the constructor
    init {
        mInflater = LayoutInflater.from(context)
        mResponseGetCouponListDataCouponDetailModel = responseGetCouponListDataCouponDetailModel
    }
}
