/*
 * Lists set-meal categories, each with a title, a selection text and a nested options list shown
 * by a new RestaurantSetMealDetailChildAdapter. Each bind gives that child adapter a check
 * listener. The listener raises or lowers the category model's current-selected count, which the
 * child compares with the category maximum. It also adds or removes the option in one list shared
 * by all categories. Taps on option rows come back through onItemRestaurantSetMealDetailChildClick
 * and reach the callback only in clickable mode.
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
import com.zensaren.model.RestaurantSetMealDetailChildItemModel
import com.zensaren.model.RestaurantSetMealDetailParentItemModel
import com.zensaren.ui.home.RestaurantSetMealDetailFragment

class RestaurantSetMealDetailParentAdapter(context: Context?, itemList: List<RestaurantSetMealDetailParentItemModel>, restaurantSetMealDetailChildCallBack: RestaurantSetMealDetailChildCallBack?, isClickable: Boolean) : RecyclerView.Adapter<RestaurantSetMealDetailParentAdapter.ParentViewHolder>(), RestaurantSetMealDetailChildAdapter.ItemClickListener {
    var mClickListener: ItemClickListener? = null
    private var mItemList: List<RestaurantSetMealDetailParentItemModel>
    /**
     * One pool handed to every nested options list.
     */
    private var viewPool = RecyclerView.RecycledViewPool()
    private val mInflater: LayoutInflater
    private var mContext: Context? = null
    private var mCallBack: RestaurantSetMealDetailChildCallBack? = null
    private var mIsClickable: Boolean
    /**
     * Options checked in any category, in check order. Unchecking removes the first equal entry.
     */
    private var currentSelectedItems: ArrayList<RestaurantSetMealDetailChildItemModel> = ArrayList<RestaurantSetMealDetailChildItemModel>()

    interface ItemClickListener {
        fun onItemRestaurantSetMealDetailParentClick(view: View?, position: Int)
    }

    interface RestaurantSetMealDetailChildCallBack {
        fun onChildClick(position: Int)
    }

    fun setClickListener(clickListener: RestaurantSetMealDetailFragment) {
        mClickListener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_food_set_meal_detail_parent, parent, false)
        val mParentViewHolder: ParentViewHolder = ParentViewHolder(view)
        // The same flag is also set in bind and in the holder's init.
        mParentViewHolder.setIsRecyclable(false)
        return mParentViewHolder
    }

    override fun onBindViewHolder(parentViewHolder: ParentViewHolder, position: Int) {
        parentViewHolder.setIsRecyclable(false)
        // Clears child views left from an earlier bind before the new child adapter is attached.
        parentViewHolder.ChildRecyclerView.removeAllViews()
        val ParentRestaurantSetMealDetailItemCategory = mItemList.get(position).parentRestaurantSetMealDetailItemCategory
        val ParentRestaurantSetMealDetailItemSelectNo = mItemList.get(position).parentRestaurantSetMealDetailItemSelectNo
        parentViewHolder.SetMealCategoryTitle.setText("$ParentRestaurantSetMealDetailItemCategory")
        parentViewHolder.SetMealItemSelectNo.setText("$ParentRestaurantSetMealDetailItemSelectNo")
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // A new child adapter is built on every bind, so the selection count is kept on the
        // category model rather than in the adapter. Min and max are passed as the model's
        // strings, and max must parse as an integer.
        val restaurantSetMealDetailChildAdapter = RestaurantSetMealDetailChildAdapter(mContext, mItemList.get(position).childItemList!!, mItemList.get(position).parentRestaurantSetMealDetailItemMinNumber, mItemList.get(position).parentRestaurantSetMealDetailItemMaxNumber, mIsClickable, object : RestaurantSetMealDetailChildAdapter.OnItemCheckListener {
            override fun onItemCheck(item: RestaurantSetMealDetailChildItemModel) {
                if (mIsClickable) {
                    currentSelectedItems.add(item)
                    // position is the category index captured at bind time. Example: with a
                    // maximum of 2, two checks take the count from 0 to 1 to 2, after which the
                    // child rejects further checks.
                    val model = mItemList.get(position)
                    model.parentRestaurantSetMealDetailItemCurrentSelected = model.parentRestaurantSetMealDetailItemCurrentSelected + 1
                }
            }

            override fun onItemUncheck(item: RestaurantSetMealDetailChildItemModel) {
                if (mIsClickable) {
                    currentSelectedItems.remove(item)
                    val model = mItemList.get(position)
                    // Lowering the count lets a rejected option be picked once another is cleared.
                    model.parentRestaurantSetMealDetailItemCurrentSelected = model.parentRestaurantSetMealDetailItemCurrentSelected - 1
                }
            }

            override fun getCurrentSelectedNumber(): Int {
                // Read by the child before each check. It starts from whatever count the model
                // already holds.
                return mItemList.get(position).parentRestaurantSetMealDetailItemCurrentSelected
            }
        })
        // Option taps come back to this adapter, which passes them to mCallBack.
        restaurantSetMealDetailChildAdapter.mClickListener = this

        parentViewHolder.ChildRecyclerView.setLayoutManager(layoutManager)
        parentViewHolder.ChildRecyclerView.setAdapter(restaurantSetMealDetailChildAdapter)
        parentViewHolder.ChildRecyclerView.setRecycledViewPool(viewPool)
        // Asks the new adapter to redraw all option rows.
        restaurantSetMealDetailChildAdapter.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mItemList.size
    }

    fun getItem(id: Int): String {
        // Returns the category title at the index. An index outside the list throws.
        return mItemList[id].parentRestaurantSetMealDetailItemCategory
    }

    /**
     * position is the option's position within its own category, so the tapped category is not
     * passed on. Nothing happens when not clickable or when no callback was given.
     */
    override fun onItemRestaurantSetMealDetailChildClick(view: View?, position: Int) {
        if (mIsClickable) {
            if (mCallBack != null) {
                mCallBack!!.onChildClick(position)
            }
        }
    }

    /**
     * Holds the category title, the selection text and the nested options list.
     */
    class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val SetMealCategoryTitle: TextView
        val SetMealItemSelectNo: TextView
        val ChildRecyclerView: RecyclerView

        init {
            SetMealCategoryTitle = itemView.findViewById(R.id.tv_food_set_meal_category)
            SetMealItemSelectNo = itemView.findViewById(R.id.tv_select_no)
            ChildRecyclerView = itemView.findViewById(R.id.rv_food_category_list_detail_child)
            this.setIsRecyclable(false)
        }
    }

    init {
        mInflater = LayoutInflater.from(context)
        mItemList = itemList
        mContext = context
        mCallBack = restaurantSetMealDetailChildCallBack
        mIsClickable = isClickable
    }
}
