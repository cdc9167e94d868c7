/*
 * Shows restaurant menu sections, each a title over a nested vertical list of meals drawn by
 * RestaurantDetailChildAdapter. Each bind builds a fresh child adapter for that section, gives the
 * nested list a shared view pool, and registers this adapter as the child's listener. Child taps
 * come back through onItemRestaurantDetailChildClick and are passed on to the
 * RestaurantDetailChildCallBack given at construction. A tap on a section row itself goes to the
 * separate mClickListener set by setClickListener.
 */
package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensaren.R
import com.zensaren.model.RestaurantDetailParentItemModel
import com.zensaren.ui.home.RestaurantDetailFragment

class RestaurantDetailParentAdapter(
    context: Context?,
    itemList: List<RestaurantDetailParentItemModel>,
    private val mCallBack: RestaurantDetailChildCallBack?
) :
    RecyclerView.Adapter<RestaurantDetailParentAdapter.ParentViewHolder?>(), RestaurantDetailChildAdapter.ItemClickListener {
    private val mItemList: List<RestaurantDetailParentItemModel> = itemList
    private val mContext: Context? = context
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * One pool shared by every nested list, so meal row views scrolled out of one section can be
     * reused in another; all child adapters inflate the same row layout.
     */
    private val viewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
    var mClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        val view: View =
            mInflater.inflate(R.layout.layout_item_food_category_list_detail_parent, parent, false)
        return ParentViewHolder(view)
    }

    override fun onBindViewHolder(parentViewHolder: ParentViewHolder, position: Int) {
        val parentSubCategory = mItemList[position].parentRestaurantDetailItemTitle
        parentViewHolder.ParentItemTitle.text = parentSubCategory.toString()
        // The layout manager and child adapter are created anew on every bind, because a reused
        // holder may have shown a different section before.
        val layoutManager = LinearLayoutManager(
            mContext,
            LinearLayoutManager.VERTICAL,
            false
        )
        val childItemAdapter =
            RestaurantDetailChildAdapter(
                mContext,
                mItemList[position].childItemList,
                mItemList[position].menuId
            )
        parentViewHolder.ChildRecyclerView.layoutManager = layoutManager
        parentViewHolder.ChildRecyclerView.adapter = childItemAdapter
        parentViewHolder.ChildRecyclerView.setRecycledViewPool(viewPool)
        // This links child taps to onItemRestaurantDetailChildClick below, where the section's
        // menu id arrives with the tapped item.
        childItemAdapter.setClickListener(this)
    }

    override fun getItemCount(): Int {
        return mItemList.size
    }

    fun getItem(id: Int): String {
        return mItemList[id].parentRestaurantDetailItemTitle
    }

    interface ItemClickListener {
        fun onItemRestaurantDetailParentClick(view: View?, position: Int)
    }

    interface RestaurantDetailChildCallBack {
        fun onChildClick(menuId: Int, view: View?, position: Int, itemId: String, itemName: String)
    }

    inner class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val ParentItemTitle: TextView
        val ChildRecyclerView: RecyclerView

        /**
         * Passes the row position read at tap time, and does nothing while no listener is set.
         */
        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemRestaurantDetailParentClick(view, adapterPosition)
        }

        init {
            ParentItemTitle = itemView.findViewById(R.id.tv_food_sub_category)
            ChildRecyclerView = itemView.findViewById(R.id.rv_food_category_list_detail_child)
            itemView.setOnClickListener(this)
        }
    }

    // allows clicks events to be caught
    fun setClickListener(clickListener: RestaurantDetailFragment) {
        mClickListener = clickListener
    }

    /**
     * Forwards every argument unchanged, so the callback sees the section's menu id, the position
     * inside that section, and the item id and name; nothing happens when no callback was given.
     */
    override fun onItemRestaurantDetailChildClick(
        menuId: Int,
        view: View?,
        position: Int,
        itemId: String,
        itemName: String
    ) {
        if (mCallBack != null) {
            mCallBack.onChildClick(menuId, view, position, itemId, itemName)
        }
    }
}
