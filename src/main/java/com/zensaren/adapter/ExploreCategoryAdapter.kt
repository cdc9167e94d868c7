/*
 * Shows explore categories as RecyclerView rows, each with the category name, a place count
 * followed by one of two label strings, a position-based background tint and an icon loaded
 * through Picasso. The array and context given to the constructor are read on every bind and by
 * the position lookups getItemIdInt and getItemName. A row click goes from ViewHolder.onClick to
 * the listener set through setClickListener, which gets the row position back and can pass it to
 * those lookups to find the category.
 */
package com.zensaren.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.zensaren.R
import com.zensaren.api.ResponseModel.ResponseGetExploreCategoryListDataExploreCategoryListModel
import com.zensaren.ui.home.HomeFragment
import com.squareup.picasso.Picasso

class ExploreCategoryAdapter(
        context: Context?,
        mResponseGetExploreCategoryListDataExploreCategoryListModel: Array<out ResponseGetExploreCategoryListDataExploreCategoryListModel?>?)
    : RecyclerView.Adapter<ExploreCategoryAdapter.ViewHolder>() {
    /**
     * Held by reference, not copied, and private with no setter, so the same array backs every
     * bind and every lookup.
     */
    private val mResponseGetExploreCategoryListDataExploreCategoryListModel: Array<out ResponseGetExploreCategoryListDataExploreCategoryListModel?>?
    private val mInflater: LayoutInflater
    /**
     * Stays null until setClickListener is called; while it is null, row clicks do nothing.
     */
    var mClickListener: ItemClickListener? = null
    /**
     * Read only in onBindViewHolder, to fetch the two place-count label strings.
     */
    private var mContext: Context? = null

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_explore_category, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the view and textview in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both reads use !!, so a null array, a null entry, or a null name or count throws here
        // instead of showing an empty row.
        val categoryName: String = mResponseGetExploreCategoryListDataExploreCategoryListModel?.get(position)?.category_name!!
        val noOfPlace: String = mResponseGetExploreCategoryListDataExploreCategoryListModel!![position]?.no_of_place!!

        holder.myTvCategory?.text = categoryName

        // Only the exact text "0" picks the first label string; any other count, such as "12",
        // gets the second, and the count is never parsed as a number.
        if (noOfPlace == "0") {
            holder.myTvNoOfPlace?.text = noOfPlace + " " + mContext?.getString(R.string.home_explore_category_place)
        } else {
            holder.myTvNoOfPlace?.text = noOfPlace + " " + mContext?.getString(R.string.home_explore_category_places)
        }

        // Four colors repeat by position, for example position 5 gives 5 % 4 = 1 and the second
        // color; SRC_ATOP tints only the drawable's opaque pixels, so its shape is kept.
        when (position % 4) {
            0 -> {
                holder.myLlExploreCategory?.background?.setColorFilter(Color.parseColor("#FCC827"), PorterDuff.Mode.SRC_ATOP)
            }
            1 -> {
                holder.myLlExploreCategory?.background?.setColorFilter(Color.parseColor("#E5454C"), PorterDuff.Mode.SRC_ATOP)
            }
            2 -> {
                holder.myLlExploreCategory?.background?.setColorFilter(Color.parseColor("#08A791"), PorterDuff.Mode.SRC_ATOP)
            }
            3 -> {
                holder.myLlExploreCategory?.background?.setColorFilter(Color.parseColor("#5458cd"), PorterDuff.Mode.SRC_ATOP)
            }
            else -> {
                holder.myLlExploreCategory?.background?.setColorFilter(Color.parseColor("#777777"), PorterDuff.Mode.SRC_ATOP)
            }
        }

        // Any exception thrown while starting the Picasso load is caught and ignored, so the rest
        // of the row stays bound.
        try {
            Picasso.get().load(mResponseGetExploreCategoryListDataExploreCategoryListModel[position]!!.icon_image).into(holder.myIvFood)
        } catch (e: Exception) {

        }
    }

    // total number of rows
    override fun getItemCount(): Int {
        // Throws through !! if the adapter was built with a null array; otherwise the row count is
        // the array length.
        return mResponseGetExploreCategoryListDataExploreCategoryListModel?.size!!
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var myTvCategory: TextView? = null
        var myTvNoOfPlace: TextView? = null
        var myLlExploreCategory: LinearLayoutCompat? = null
        var myIvFood: ImageView? = null

        init {
            myTvCategory = itemView.findViewById(R.id.tv_category)
            myTvNoOfPlace = itemView.findViewById(R.id.tv_no_of_place)
            myLlExploreCategory = itemView.findViewById(R.id.ll_explore_category)
            myIvFood = itemView.findViewById(R.id.iv_food)
            itemView.setOnClickListener(this)
        }

        // allows clicks events to be caught
        override fun onClick(view: View) {
            // Passes adapterPosition, the row's current index in the adapter, which the listener
            // can hand to getItemIdInt or getItemName.
            if (mClickListener != null) mClickListener!!.onItemExploreCategoryClick(view, adapterPosition)
        }
    }

    // parent fragment will implement this method to respond to click events
    interface ItemClickListener {
        fun onItemExploreCategoryClick(view: View?, position: Int)
    }

    // convenience method for getting data at click position
    fun getItemIdInt(position: Int): Int {
        // Like getItemName, indexes the constructor array and throws if the position is out of
        // range or the entry or its id is null.
        return mResponseGetExploreCategoryListDataExploreCategoryListModel?.get(position)?.id!!
    }

    fun getItemName(position: Int): String {
        return mResponseGetExploreCategoryListDataExploreCategoryListModel?.get(position)?.category_name!!
    }

    /**
     * Assigning a HomeFragment here compiles only because it implements ItemClickListener.
     */
    fun setClickListener(clickListener: HomeFragment) {
        mClickListener = clickListener
    }

    // data is passed into the constructor
    init {
        // The inflater is built once from the given context and reused for every row created in
        // onCreateViewHolder.
        mInflater = LayoutInflater.from(context)
        this.mContext = context
        this.mResponseGetExploreCategoryListDataExploreCategoryListModel = mResponseGetExploreCategoryListDataExploreCategoryListModel
    }
}
