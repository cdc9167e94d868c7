/*
 * Shows an array of restaurant records as rows in a RecyclerView. onCreateViewHolder inflates a
 * row, and its ViewHolder looks up the row's views once. onBindViewHolder then fills those views
 * from the record at that position. A tap on a row goes through the ViewHolder to whatever
 * listener setClickListener stored. The context kept in the init block supplies the string
 * resources used to build the price and time texts.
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
import com.zensaren.ui.home.HomeFragment
import com.squareup.picasso.Picasso

class RestaurantListAdapter constructor(context: Context?, private val mRestaurantModel: Array<ResponseGetRestaurantListRestaurantsModel>) :
    RecyclerView.Adapter<RestaurantListAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater
    var mClickListener: ItemClickListener? = null
    private var mContext: Context? = null

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_list_restaurant, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the TextView in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val strRestaurantName = mRestaurantModel[position].name
        // Built as symbol, minimum, dash, maximum, with spaces around the dash; for
        // consumption_min 10 and consumption_max 30 this gives symbol + "10 " + dash + " 30".
        val strPriceRange =
            "" + mContext?.getString(R.string.common_dolloar_symbol) + mRestaurantModel[position].consumption_min + " " + mContext?.getString(
                R.string.common_dash
            ) + " " + mRestaurantModel[position].consumption_max
        val strDesc = mRestaurantModel[position].desc
        // The trailing space separates the range from the minutes label that is appended when the
        // text is set.
        val strTime = "" + mRestaurantModel[position].delivery_time_min + " " + mContext?.getString(R.string.common_dash) + " " + mRestaurantModel[position].delivery_time_max + " "
        val strImage = mRestaurantModel[position].banner_image


        holder.myTvRestaurantName?.text = strRestaurantName.toString()
        holder.myTvPriceRange?.text = strPriceRange.toString()
        holder.myTvDesc?.text = strDesc.toString()
        holder.myTvTime?.text = strTime + "" + mContext?.getString(R.string.common_mins)

        // A null restaurant_show throws here, before the alpha is set.
        val restaurantShow = mRestaurantModel[position].restaurant_show!!

        // restaurants that are not shown are dimmed
        if (!restaurantShow) {
            // Both branches set alpha because a recycled row otherwise keeps the value from the
            // restaurant it showed before.
            holder.myLlRestaurantItem?.alpha = 0.5f
        } else {
            holder.myLlRestaurantItem?.alpha = 1f
        }


        // Any exception from Picasso is caught and ignored, so the texts already set stay on the
        // row.
        try {
            Picasso.get().load(strImage).into(holder.myIvRestaurant)
        } catch (e: Exception) {
        }
    }

    // total number of rows
    override fun getItemCount(): Int {
        return mRestaurantModel.size
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var myTvRestaurantName: TextView? = null
        var myTvPriceRange: TextView? = null
        var myTvDesc: TextView? = null
        var myTvTime: TextView? = null
        var myIvRestaurant: ImageView? = null
        var myLlRestaurantItem: LinearLayoutCompat? = null
        override fun onClick(view: View) {
            // adapterPosition can be RecyclerView.NO_POSITION if the row is tapped while it is
            // being removed.
            if (mClickListener != null) mClickListener!!.onItemRestaurantListClick(view, adapterPosition)
        }

        init {
            myTvRestaurantName = itemView.findViewById(R.id.tv_restaurant_name)
            myTvPriceRange = itemView.findViewById(R.id.tv_price_range)
            myTvDesc = itemView.findViewById(R.id.tv_desc)
            myTvTime = itemView.findViewById(R.id.tv_time)
            myIvRestaurant = itemView.findViewById(R.id.iv_restaurant)
            myLlRestaurantItem = itemView.findViewById(R.id.ll_restaurant_item)

            itemView.setOnClickListener(this)
        }


    }

    // convenience method for getting data at click position
    fun getItem(id: Int): String {
        // Returns the restaurant's id as text, not its name.
        return mRestaurantModel[id].id.toString()
    }

    // allows clicks events to be caught
    fun setClickListener(itemClickListener: HomeFragment) {
        // HomeFragment must implement ItemClickListener for this assignment to compile; until this
        // is called, taps are ignored.
        mClickListener = itemClickListener
    }

    // implemented by the host fragment to respond to click events
    interface ItemClickListener {
        fun onItemRestaurantListClick(view: View?, position: Int)
    }

    // data is passed into the constructor
    init {
        // Runs after the field initializers above, so it replaces the null that mContext starts
        // with.
        mContext = context
        mInflater = LayoutInflater.from(context)
    }
}
