/*
 * Supplies SearchFragment's restaurant list, mapping an array of restaurant models one-to-one onto
 * rows of the shared row layout. The constructor context is stored by the init block and later
 * used for dash and minutes strings while binding. Each bind sets the text fields, picks full or
 * half opacity from restaurant_show and loads the banner through Picasso. A tapped row reports its
 * adapter position to the ItemClickListener registered with setClickListener, and getItem resolves
 * that position to the restaurant id as a string.
 */
package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.zensaren.R
import com.zensaren.api.ResponseModel.ResponseGetRestaurantListRestaurantsModel
import com.zensaren.ui.home.SearchFragment
import com.squareup.picasso.Picasso

class RestaurantAllListForSearchAdapter(
    context: Context?,
    private val mRestaurantModel: Array<ResponseGetRestaurantListRestaurantsModel>
) : RecyclerView.Adapter<RestaurantAllListForSearchAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater
    var mClickListener: ItemClickListener? = null
    /**
     * Declaration order matters: this null initializer runs before the trailing init block, which
     * then stores the real context.
     */
    private var mContext: Context? = null

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RestaurantAllListForSearchAdapter.ViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_list_restaurant, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val name = mRestaurantModel[position].name
        // Concatenates the currency sign, the minimum, the common_dash text and the maximum; for
        // 10 and 20 it gives "$10 <dash> 20", with the dash looked up only if a context was
        // passed.
        val pricerange =
            "$" + mRestaurantModel[position].consumption_min + " " + (if (mContext != null) mContext!!.getString(
                R.string.common_dash
            ) else null) + " " + mRestaurantModel[position].consumption_max
        val desc = mRestaurantModel[position].desc
        // For delivery times 15 and 30 this builds "15 <dash> 30" with no trailing space; the
        // minutes label is joined directly after it below.
        val time =
            "" + mRestaurantModel[position].delivery_time_min + " " +
                    (if (mContext != null) mContext!!.getString(R.string.common_dash) else null) +
                    " " + mRestaurantModel[position].delivery_time_max
        val banner_image = mRestaurantModel[position].banner_image

        holder.myTvRestaurantName?.text = name.toString()
        holder.myTvPriceRange?.text = pricerange
        holder.myTvDesc?.text = desc.toString()
        holder.myTvTime?.text =
            (time + if (mContext != null) mContext!!.getString(R.string.common_minutes) else null)
        // The !! means restaurant_show may not be null for any bound model; false entries are
        // shown at 0.5 alpha instead of 1.0.
        if (mRestaurantModel[position].restaurant_show!!) {
            holder.myLlRestaurantItem?.alpha = 1.0f
        } else {
            holder.myLlRestaurantItem?.alpha = 0.5f
        }
        // A failure while starting the banner request is caught and dropped, so binding finishes
        // without it.
        try {
            Picasso.get().load(banner_image).into(holder.myIvRestaurant)
        } catch (ex: Exception) {
        }
    }

    // total number of rows
    override fun getItemCount(): Int {
        return mRestaurantModel.size
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ), View.OnClickListener {
        var myTvRestaurantName: TextView? = null
        var myTvPriceRange: TextView? = null
        var myTvDesc: TextView? = null
        var myTvTime: TextView? = null
        var myIvRestaurant: ImageView? = null
        var myLlRestaurantItem: LinearLayoutCompat? = null

        /**
         * Nothing happens until setClickListener has run; then the clicked view and current
         * adapterPosition are passed on.
         */
        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemRestaurantAllListClick(
                view,
                adapterPosition
            )
        }

        init {
            // Makes the whole row clickable, with this holder as the handler.
            itemView.setOnClickListener(this)
            myTvRestaurantName = itemView.findViewById(R.id.tv_restaurant_name)
            myTvPriceRange = itemView.findViewById(R.id.tv_price_range)
            myTvDesc = itemView.findViewById(R.id.tv_desc)
            myTvTime = itemView.findViewById(R.id.tv_time)
            myIvRestaurant = itemView.findViewById(R.id.iv_restaurant)
            myLlRestaurantItem = itemView.findViewById(R.id.ll_restaurant_item)
        }
    }

    // convenience method for getting data at click position
    fun getItem(id: Int): String {
        // The position indexes the array directly and must be below getItemCount().
        return mRestaurantModel[id].id.toString()
    }

    // allows clicks events to be caught
    fun setClickListener(clickListener: SearchFragment) {
        // SearchFragment must implement ItemClickListener for this assignment to compile.
        mClickListener = clickListener
    }

    // parent fragment will implement this method to respond to click events
    interface ItemClickListener {
        fun onItemRestaurantAllListClick(view: View?, position: Int)
    }

    init {
        mInflater = LayoutInflater.from(context)
        mContext = context
    }
}
