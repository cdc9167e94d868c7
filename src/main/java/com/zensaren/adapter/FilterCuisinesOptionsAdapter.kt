/*
 * Lists cuisine options as tappable rows and remembers which ones the user has toggled on. Options
 * arrive as two parallel lists in which the same index holds one option's id and name, and the row
 * count comes from the name list. Each click first notifies the listener set through
 * setClickListener, then flips the option in both selection lists (ids and names) and swaps the
 * row background. When rows are reused, onBindViewHolder redraws that background from the id
 * selection. Callers read the result through getSelectedList and getSelectedNameList.
 */
package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zensaren.R
import com.zensaren.ui.home.FilterDialogFragment

class FilterCuisinesOptionsAdapter(context: Context?, cuisinesOptionIdList: ArrayList<Int>, cuisinesOptionNameList: ArrayList<String>)
    : RecyclerView.Adapter<FilterCuisinesOptionsAdapter.ViewHolder>() {
    /**
     * Must be at least as long as the name list, because both lists are indexed by the same
     * position and the name list sets the row count.
     */
    private val mCuisinesOptionIdList: ArrayList<Int>
    private val mCuisinesOptionNameList: ArrayList<String>
    private val mInflater: LayoutInflater
    var mClickListener: ItemClickListener? = null
    /**
     * Selected ids in the order they were tapped on; an id appears at most once, because a second
     * tap removes it.
     */
    private var itemsSelectedList: ArrayList<Int> = ArrayList()
    /**
     * Kept in step with itemsSelectedList by name; removal drops the first equal string.
     */
    private var itemsSelectedNameList: ArrayList<String> = ArrayList()
    private var mContext: Context? = null

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_cuisines_option, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the view and textview in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val nameOption = mCuisinesOptionNameList[position]
        holder.myTvCuisinesOption?.text = nameOption
        // A reused row takes this cuisine's selection, not the one it showed before.
        holder.myTvCuisinesOption?.background = mContext?.getDrawable(if (itemsSelectedList.contains(mCuisinesOptionIdList[position])) R.drawable.custom_shape_item_cuisines_options_selected else R.drawable.custom_shape_item_cuisines_options)
    }

    // total number of rows
    override fun getItemCount(): Int {
        return mCuisinesOptionNameList.size
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var myTvCuisinesOption: TextView? = null

        init {
            myTvCuisinesOption = itemView.findViewById(R.id.tv_cuisines_option)
            itemView.setOnClickListener(this)
        }

        // allows clicks events to be caught
        override fun onClick(view: View) {
            // The listener runs before the toggle below, so inside the callback getSelectedList
            // still shows the state from before this click.
            if (mClickListener != null) mClickListener!!.onItemCuisinesOptionListClick(view, adapterPosition)

            // change background color
            val itemTextView = view.findViewById<View>(R.id.tv_cuisines_option) as TextView

            val selectedItemId = mCuisinesOptionIdList[adapterPosition]

            // With ids [3, 7] and nothing selected, tapping position 1 adds 7; tapping it again
            // finds 7 and removes it.
            if (itemsSelectedList.contains(selectedItemId)) {
                // On a Kotlin MutableList<Int>, remove takes an element, so this drops the id
                // value, not the item at that index.
                itemsSelectedList.remove(selectedItemId)
                itemsSelectedNameList.remove(mCuisinesOptionNameList[adapterPosition])
                itemTextView.background = mContext?.getDrawable(R.drawable.custom_shape_item_cuisines_options)
            } else {
                itemsSelectedList.add(selectedItemId)
                itemsSelectedNameList.add(mCuisinesOptionNameList[adapterPosition])
                itemTextView.background = mContext?.getDrawable(R.drawable.custom_shape_item_cuisines_options_selected)
            }
        }
    }

    // parent fragment will implement this method to respond to click events
    interface ItemClickListener {
        fun onItemCuisinesOptionListClick(view: View, position: Int)
    }

    /**
     * Returns the name at the given position and throws if that position is outside the name list.
     */
    fun getItem(id: Int): String {
        return mCuisinesOptionNameList[id]
    }

    fun setClickListener(clickListener: FilterDialogFragment) {
        mClickListener = clickListener
    }

    /**
     * Returns the adapter's own list, not a copy, so later clicks change what the caller holds,
     * and the caller's edits change the selection.
     */
    fun getSelectedList(): ArrayList<Int> {
        return itemsSelectedList
    }

    /**
     * The same live list as the selection, so it changes with every later click.
     */
    fun getSelectedNameList(): ArrayList<String> {
        return itemsSelectedNameList
    }

    // data is passed into the constructor
    init {
        // Both option lists are kept by reference, so later edits by the caller show up at the
        // next bind.
        this.mInflater = LayoutInflater.from(context)
        this.mContext = context
        this.mCuisinesOptionIdList = cuisinesOptionIdList
        this.mCuisinesOptionNameList = cuisinesOptionNameList
    }
}
