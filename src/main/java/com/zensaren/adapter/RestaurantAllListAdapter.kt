/*
 * Builds a RecyclerView list of restaurant rows from a fixed array of restaurant models. Each row
 * shows a name, price range, description, delivery time and a Picasso-loaded banner.
 * onCreateViewHolder inflates the shared row layout, and onBindViewHolder fills it from the array
 * entry at that position. A row click goes from ViewHolder.onClick to the registered
 * ItemClickListener with its position, and getItem maps such a position back to the restaurant id
 * as text.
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
import com.zensaren.ui.home.AllListRestaurantFragment
import com.squareup.picasso.Picasso

class RestaurantAllListAdapter(
    context: Context?,
    private val mRestaurantModel: Array<ResponseGetRestaurantListRestaurantsModel>
) : RecyclerView.Adapter<RestaurantAllListAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater
    var mClickListener: ItemClickListener? = null
    /**
     * Property initializers and init blocks run in textual order, so this null default is set
     * first and then replaced in the init block at the end of the class.
     */
    private var mContext: Context? = null

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_list_restaurant, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val name: String? = mRestaurantModel[position].name
        // Builds "$", the minimum, the common_dash resource, then the maximum; a minimum of 10 and
        // a maximum of 20 reads "$10 <dash> 20". The resource is read only when a context was
        // supplied.
        val pricerange =
            "$" + mRestaurantModel[position].consumption_min + " " + (if (mContext != null) mContext!!.getString(
                R.string.common_dash
            ) else null) + " " + mRestaurantModel[position].consumption_max
        val desc: String? = mRestaurantModel[position].desc
        // The leading empty string makes the numeric minimum join as text. This version ends with
        // a space, so the minutes label follows as "15 <dash> 30 <minutes>".
        val time =
            "" + mRestaurantModel[position].delivery_time_min + " " +
                    (if (mContext != null) mContext!!.getString(R.string.common_dash) else null) +
                    " " + mRestaurantModel[position].delivery_time_max + " "
        val banner_image: String? = mRestaurantModel[position].banner_image

        holder.myTvRestaurantName?.setText(name.toString())
        holder.myTvPriceRange?.setText(pricerange)
        holder.myTvDesc?.setText(desc.toString())
        holder.myTvTime?.setText(
            (time + if (mContext != null) mContext!!.getString(R.string.common_minutes) else null)
        )

        // restaurant_show must be non-null here; rows flagged false stay listed but are drawn at
        // half opacity.
        if (mRestaurantModel[position].restaurant_show!!) {
            holder.myLlRestaurantItem?.setAlpha(1.0f)
        } else {
            holder.myLlRestaurantItem?.setAlpha(0.5f)
        }

        // Any exception thrown while starting the banner load is caught, so the rest of the row
        // stays bound.
        try {
            Picasso.get().load(banner_image).into(holder.myIvRestaurant)
        } catch (ex: Exception) {
        }
    }

    // total number of rows
    override fun getItemCount(): Int {
        return mRestaurantModel.size
    }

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
         * Ignored until a listener is set; otherwise it forwards the clicked view and the holder's
         * current adapter position.
         */
        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemRestaurantAllListClick(
                view,
                adapterPosition
            )
        }

        init {
            itemView.setOnClickListener(this)
            myTvRestaurantName = itemView.findViewById(R.id.tv_restaurant_name)
            myTvPriceRange = itemView.findViewById(R.id.tv_price_range)
            myTvDesc = itemView.findViewById(R.id.tv_desc)
            myTvTime = itemView.findViewById(R.id.tv_time)
            myIvRestaurant = itemView.findViewById(R.id.iv_restaurant)
            myLlRestaurantItem = itemView.findViewById(R.id.ll_restaurant_item)
        }
    }

    /**
     * Turns a position, such as one passed to onItemRestaurantAllListClick, into that entry's id
     * as a string.
     */
    fun getItem(id: Int): String {
        return mRestaurantModel[id].id.toString()
    }

    /**
     * This compiles only because AllListRestaurantFragment implements ItemClickListener.
     */
    fun setClickListener(clickListener: AllListRestaurantFragment) {
        mClickListener = clickListener
    }

    interface ItemClickListener {
        fun onItemRestaurantAllListClick(view: View?, position: Int)
    }

    init {
        mInflater = LayoutInflater.from(context)
        mContext = context
    }
}
