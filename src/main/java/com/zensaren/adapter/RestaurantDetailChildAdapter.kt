/*
 * Shows one section's meals as rows of name, price and a count badge, fed by a list and a menu id
 * fixed at construction. RestaurantDetailParentAdapter builds one of these per section while
 * binding, and registers itself through setClickListener. A tap on a row reaches
 * ViewHolder.onClick, which reports the menu id, the row position and that row's item id and name
 * to the listener.
 */
package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zensaren.R
import com.zensaren.model.RestaurantDetailChildItemModel

class RestaurantDetailChildAdapter(
    context: Context?,
    itemList: List<RestaurantDetailChildItemModel>,
    private var mMenuId: Int
) :
    RecyclerView.Adapter<RestaurantDetailChildAdapter.ViewHolder?>() {

    private val mItemList: List<RestaurantDetailChildItemModel> = itemList
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    var mClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.layout_item_food_category_list_detail_child, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val titleText = mItemList[position].childRestaurantDetailItemMealName
        val priceRealText = mItemList[position].childRestaurantDetailItemPriceRange
        val currentCount = mItemList[position].childRestaurantDetailItemCurrentCount
        holder.myTvMealName?.text = titleText.toString()
        holder.myTvPriceRange?.text = priceRealText.toString()
        // Both branches set visibility because holders are reused: a row hidden for a count of 0
        // must be shown again when it is rebound to, say, a count of 3, which then reads "3".
        if (currentCount == 0) {
            holder.myTvCurrentCount?.visibility = View.GONE
        } else {
            holder.myTvCurrentCount?.visibility = View.VISIBLE
            holder.myTvCurrentCount?.text = "" + currentCount
        }
    }

    override fun getItemCount(): Int {
        return mItemList.size
    }

    /**
     * Returns the meal name at the given index, so the index must lie in 0 until getItemCount().
     */
    fun getItem(id: Int): String {
        return mItemList[id].childRestaurantDetailItemMealName
    }

    interface ItemClickListener {
        fun onItemRestaurantDetailChildClick(
            menuId: Int,
            view: View?,
            position: Int,
            itemId: String,
            itemName: String
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var myTvMealName: TextView? = null
        var myTvPriceRange: TextView? = null
        var myTvCurrentCount: TextView? = null

        /**
         * Reports only when a listener is set, and reads the row position at tap time instead of
         * the position used when binding.
         */
        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemRestaurantDetailChildClick(
                mMenuId,
                view,
                adapterPosition,
                mItemList[adapterPosition].childRestaurantDetailItemId,
                mItemList[adapterPosition].childRestaurantDetailItemMealName
            )
        }

        /**
         * Looks the views up once per holder and makes the whole row clickable, so any tap on it
         * goes to onClick.
         */
        init {
            myTvMealName = itemView.findViewById(R.id.tv_set_name)
            myTvPriceRange = itemView.findViewById(R.id.tv_price_range)
            myTvCurrentCount = itemView.findViewById(R.id.tv_current_count)
            itemView.setOnClickListener(this)
        }
    }

    // allows clicks events to be caught
    fun setClickListener(clickListener: RestaurantDetailParentAdapter) {
        mClickListener = clickListener
    }

}
