/*
 * Shows the options of one set-meal category as rows of food name and extra price, each with a
 * checkbox, and limits how many may be picked. A tap on the row or the checkbox runs one click
 * handler. That handler asks the supplied OnItemCheckListener for the current count and compares
 * it with the parsed maximum. It then reports the check or uncheck back through the listener and
 * writes the result into the row's model. When isClickable is false, taps change nothing.
 */
package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.zensaren.R
import com.zensaren.model.RestaurantSetMealDetailChildItemModel
import com.zensaren.ui.home.RestaurantSetMealDetailFragment

class RestaurantSetMealDetailChildAdapter(context: Context?, itemList: List<RestaurantSetMealDetailChildItemModel>, minNumberSelect: String, maxNumberSelect: String, isClickable: Boolean, onItemCheckListener: OnItemCheckListener) : RecyclerView.Adapter<RestaurantSetMealDetailChildAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater
    private val mItemList: List<RestaurantSetMealDetailChildItemModel>
    /**
     * Receives item-view taps from ViewHolder.onClick with the row's adapter position. The parent
     * adapter assigns it directly.
     */
    var mClickListener: ItemClickListener? = null
    /**
     * Parsed once in init. A non-numeric maxNumberSelect makes toInt throw NumberFormatException
     * when the adapter is built.
     */
    private val mMaxNumberSelect: Int
    /**
     * Supplies the count compared with the maximum and is told of each accepted check or uncheck.
     */
    private var onItemCheckListener: OnItemCheckListener? = null
    private var mIsClickable: Boolean

    interface ItemClickListener {
        fun onItemRestaurantSetMealDetailChildClick(view: View?, position: Int)
    }

    /**
     * Stored only in clickable mode.
     */
    fun setClickListener(clickListener: RestaurantSetMealDetailFragment) {
        if (mIsClickable) {
            mClickListener = clickListener
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_food_set_meal_detail_child, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding never restores the checkbox from childRestaurantSetMealDetailItemIsSelected, so
        // the selection shown lives only in this view. Keeping the holder out of recycling keeps
        // that view tied to this row.
        holder.setIsRecyclable(false)
        val ChildRestaurantSetMealDetailItemFood = mItemList.get(position).childRestaurantSetMealDetailItemFood
        val ChildRestaurantSetMealDetailItemExtraPrice = mItemList.get(position).childRestaurantSetMealDetailItemExtraPrice
        holder.myTvMealFood?.setText("$ChildRestaurantSetMealDetailItemFood")
        holder.myTvExtraPrice?.setText("$ChildRestaurantSetMealDetailItemExtraPrice")

        // Routes a row tap through the checkbox's own click, so both paths share the limit check
        // below.
        holder.llMain?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (mIsClickable) {
                    holder.cbSelectMany?.performClick()
                }
            }
        })

        // Drops any checked-change listener, so the setChecked call below triggers none.
        holder.cbSelectMany?.setOnCheckedChangeListener(null)
        if (mIsClickable) {
            holder.cbSelectMany?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The view's selected flag records whether this row is counted. The checked
                    // flag cannot serve, because CompoundButton.performClick has already toggled
                    // it before this listener runs.
                    if (!holder.cbSelectMany!!.isSelected) {
                        // only allow another selection while the maximum has not been reached
                        if (onItemCheckListener!!.getCurrentSelectedNumber() < mMaxNumberSelect) {
                            if (onItemCheckListener != null) {
                                onItemCheckListener!!.onItemCheck(mItemList.get(position))
                            }
                            holder.cbSelectMany!!.setSelected(!holder.cbSelectMany!!.isSelected())
                            mItemList.get(position).childRestaurantSetMealDetailItemIsSelected = true
                        } else {
                            // Undoes the toggle that performClick already applied, leaving the box
                            // unchecked and the model unselected.
                            holder.cbSelectMany?.setChecked(false)
                            mItemList.get(position).childRestaurantSetMealDetailItemIsSelected = false
                        }
                    } else {
                        if (onItemCheckListener != null) {
                            // Lowers the count, so another row can be picked again.
                            onItemCheckListener!!.onItemUncheck(mItemList.get(position))
                        }
                        holder.cbSelectMany!!.setSelected(!holder.cbSelectMany!!.isSelected())
                        mItemList.get(position).childRestaurantSetMealDetailItemIsSelected = false
                    }
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mItemList?.size!!
    }

    /**
     * Returns the food name at the index. An index outside the list throws.
     */
    fun getItem(id: Int): String {
        return mItemList[id].childRestaurantSetMealDetailItemFood
    }

    /**
     * Looks up the row's views once. In clickable mode the item view also sends taps to
     * mClickListener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var myTvMealFood: TextView? = null
        var myTvExtraPrice: TextView? = null
        var cbSelectMany: CheckBox? = null
        var llMain: LinearLayoutCompat? = null
        override fun onClick(view: View) {
            if (mClickListener != null && mIsClickable) {
                mClickListener!!.onItemRestaurantSetMealDetailChildClick(view, adapterPosition)
            }
        }

        /**
         * Replaces the item view's click handler, only in clickable mode, bypassing onClick and
         * mClickListener.
         */
        fun setOnClickListener(onClickListener: View.OnClickListener?) {
            if (mIsClickable) {
                itemView.setOnClickListener(onClickListener)
            }
        }

        init {
            myTvMealFood = itemView.findViewById<TextView>(R.id.tv_set_meal_name)
            myTvExtraPrice = itemView.findViewById<TextView>(R.id.tv_extra_price)
            cbSelectMany = itemView.findViewById(R.id.cb_select_many)
            // Blocks direct taps on the box. In display mode bind adds no listener to it.
            cbSelectMany!!.setClickable(false)
            llMain = itemView.findViewById(R.id.ll_main)
            if (mIsClickable) {
                itemView.setOnClickListener(this)
            }
        }
    }

    /**
     * Implemented per category by the parent adapter.
     */
    interface OnItemCheckListener {
        fun onItemCheck(item: RestaurantSetMealDetailChildItemModel)
        fun onItemUncheck(item: RestaurantSetMealDetailChildItemModel)
        fun getCurrentSelectedNumber(): Int
    }

    init {
        mInflater = LayoutInflater.from(context)
        mItemList = itemList
        mMaxNumberSelect = maxNumberSelect.toInt()
        this.onItemCheckListener = onItemCheckListener
        mIsClickable = isClickable
    }
}
