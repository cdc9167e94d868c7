/*
 * Lists category names, each with a checkbox, so that any number of categories can be ticked. The
 * tick for each row is kept in mChecked by position, so a recycled row shows the tick of its own
 * category. mChecked is sized from the list at construction, so the list must keep that size. A
 * tap on the row's container is passed to the checkbox, whose listener records the new state.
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
import com.zensaren.ui.home.FilterFragment

class RestaurantFilterCategoryAdapter(
    context: Context?,
    categoryName: List<String>
) :
    RecyclerView.Adapter<RestaurantFilterCategoryAdapter.ViewHolder?>() {

    private val mCategoryName: List<String> = categoryName
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    var mClickListener: ItemClickListener? = null
    // The ticks by row, so a reused row shows its own category's tick.
    private val mChecked = BooleanArray(categoryName.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.layout_item_filter_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val titleText = mCategoryName[position]
        holder.myTvCategoryName?.text = titleText.toString()
        // Both checked and selected state are restored from mChecked, since the holder may last
        // have shown another category.
        holder.cbSelectMany?.isChecked = mChecked[position]
        holder.cbSelectMany?.isSelected = mChecked[position]
        // performClick runs the checkbox's own click handling and the listener set below, so a tap
        // on the container has the same effect as a tap on the box.
        holder.llMain?.setOnClickListener { holder.cbSelectMany?.performClick() }
        holder.cbSelectMany?.setOnClickListener {
            // The CheckBox flips its checked state on click, and this flips isSelected to follow
            // it; for example, unticked row 2 tapped once stores true in mChecked[2].
            holder.cbSelectMany!!.isSelected = !holder.cbSelectMany!!.isSelected
            mChecked[position] = holder.cbSelectMany!!.isSelected
        }
    }

    override fun getItemCount(): Int {
        return mCategoryName.size
    }

    fun getItem(id: Int): String {
        return mCategoryName[id]
    }

    interface ItemClickListener {
        fun onItemFilterCategoryClick(view: View?, position: Int)
    }

    fun setClickListener(clickListener: FilterFragment) {
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var myTvCategoryName: TextView? = null
        var cbSelectMany: CheckBox? = null
        var llMain: LinearLayoutCompat? = null
        /**
         * Looks the views up once per holder and routes taps on the whole row to onClick.
         */
        init {
            myTvCategoryName = itemView.findViewById(R.id.tv_category_name)
            cbSelectMany = itemView.findViewById(R.id.cb_select_many)
            llMain = itemView.findViewById(R.id.ll_main)
            itemView.setOnClickListener(this)
        }

        /**
         * Reports the row position read at tap time, only while mClickListener is set.
         */
        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemFilterCategoryClick(
                view,
                adapterPosition
            )
        }
    }
}
