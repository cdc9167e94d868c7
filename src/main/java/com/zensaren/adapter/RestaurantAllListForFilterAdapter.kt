/*
 * Drives the restaurant list shown by FilterFragment, turning each model in a fixed array into one
 * row of the shared restaurant row layout. The init block keeps the context for string lookups and
 * an inflater for row creation. onBindViewHolder formats price and delivery ranges with the
 * common_dash resource, dims rows not marked for showing and starts a Picasso banner load. Clicks
 * travel from the ViewHolder to the ItemClickListener set through setClickListener, and getItem
 * converts a clicked position into the restaurant id text.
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
import com.zensaren.ui.home.FilterFragment
import com.squareup.picasso.Picasso

class RestaurantAllListForFilterAdapter(
    context: Context?,
    private val mRestaurantModel: Array<ResponseGetRestaurantListRestaurantsModel>
) : RecyclerView.Adapter<RestaurantAllListForFilterAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater
    var mClickListener: ItemClickListener? = null
    /**
     * Starts as null and is overwritten by the init block, which runs after this initializer
     * because Kotlin runs them in declaration order.
     */
    private var mContext: Context? = null

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RestaurantAllListForFilterAdapter.ViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_list_restaurant, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val name = mRestaurantModel[position].name
        // With consumption_min 10 and consumption_max 20, this yields "$10 <dash> 20", where the
        // dash text comes from the common_dash string resource whenever a context exists.
        val pricerange =
            "$" + mRestaurantModel[position].consumption_min + " " + (if (mContext != null) mContext!!.getString(
                R.string.common_dash
            ) else null) + " " + mRestaurantModel[position].consumption_max
        val desc = mRestaurantModel[position].desc
        // No trailing space is added here, so with delivery times 15 and 30 the label appended
        // below makes "15 <dash> 30<minutes>".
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

        // The non-null assertion requires every model to carry restaurant_show. A false value
        // keeps the row but sets its alpha to 0.5.
        if (mRestaurantModel[position].restaurant_show!!) {
            holder.myLlRestaurantItem?.alpha = 1.0f
        } else {
            holder.myLlRestaurantItem?.alpha = 0.5f
        }
        // Exceptions from building or starting the Picasso request are swallowed, leaving the
        // image view as it was.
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
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(
            itemView
        ), View.OnClickListener {
        var myTvRestaurantName: TextView? = null
        var myTvPriceRange: TextView? = null
        var myTvDesc: TextView? = null
        var myTvTime: TextView? = null
        var myIvRestaurant: ImageView? = null
        var myLlRestaurantItem: LinearLayoutCompat? = null

        /**
         * Sends nothing while no listener is registered. The position passed is the holder's
         * adapterPosition at click time.
         */
        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemRestaurantAllListClick(
                view,
                adapterPosition
            )
        }

        init {
            // The holder itself handles clicks on the whole row view.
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
        // Indexes the array directly, so the position must be within 0 until getItemCount().
        return mRestaurantModel[id].id.toString()
    }

    // allows clicks events to be caught
    fun setClickListener(clickListener: FilterFragment) {
        // Accepting FilterFragment here only compiles because that fragment is an
        // ItemClickListener.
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
