/*
 * Shows a list of saved addresses in a RecyclerView, each row with an icon chosen from a numeric
 * tag, a title and the full address text. The mComeFrom mode decides what the row offers: in
 * "main" it has edit and delete actions, and in "checkout" the edit label becomes a select action
 * and delete is hidden. Taps on the edit or delete views go through the ViewHolder to the two
 * listeners, passing the adapter position. setClickListener points both listeners at the same
 * fragment. To remove an entry, read its id with getRemovedItemId before calling removeItem,
 * because removal shifts every later entry down one index.
 */
package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zensaren.R
import com.zensaren.api.ResponseModel.ResponseGetAddressListDataAddressesModel
import com.zensaren.ui.address.AllListAddressFragment

/**
 * The list is stored as the same ArrayList object the caller passed in, so removeItem changes the
 * caller's list too.
 */
class AddressAllListAdapter(
    context: Context?,
    private val mAddressModel: ArrayList<ResponseGetAddressListDataAddressesModel>,
    private var mComeFrom: String
) : RecyclerView.Adapter<AddressAllListAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var mContext: Context? = context
    /**
     * Both listeners stay null until setClickListener runs, and taps made before then are ignored.
     */
    var mEditClickListener: ItemClickListener? = null
    var mDeleteClickListener: ItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.layout_item_list_address, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Setting Text.
        val icon_tag = mAddressModel[position].icon_tag
        val title = mAddressModel[position].title
        val first_line = mAddressModel[position].first_line
        val second_line = mAddressModel[position].second_line
        val full_address = mAddressModel[position].full_address
        // Only tags 1 to 5 pick an icon. Any other value leaves whatever image the recycled row
        // already showed.
        when (icon_tag) {
            1 -> {
                holder.myIvTagIcon?.setImageResource(R.drawable.icon_address_current)
            }
            2 -> {
                holder.myIvTagIcon?.setImageResource(R.drawable.icon_address_home)
            }
            3 -> {
                holder.myIvTagIcon?.setImageResource(R.drawable.icon_address_partner)
            }
            4 -> {
                holder.myIvTagIcon?.setImageResource(R.drawable.icon_address_work)
            }
            5 -> {
                holder.myIvTagIcon?.setImageResource(R.drawable.icon_address_other)
            }
        }
        holder.myTvTitle?.text = title
        holder.myTvContent?.text = full_address
        // Only "main" and "checkout" are handled. Any other value leaves the label and visibility
        // the recycled row already had.
        if (mComeFrom == "main") {
            holder.myTvEdit?.text = mContext?.getText(R.string.all_list_address_edit)
            holder.myTvDelete?.visibility = View.VISIBLE
            holder.myViewLine?.visibility = View.VISIBLE
        } else if (mComeFrom == "checkout") {
            holder.myTvEdit?.text = mContext?.getText(R.string.all_list_address_select)
            holder.myTvDelete?.visibility = View.GONE
            holder.myViewLine?.visibility = View.GONE
        }
    }

    fun removeItem(pos: Int) {
        mAddressModel.removeAt(pos)
        notifyItemRemoved(pos)
        // Rows from pos onward are rebound so their positions match the shifted list. For example,
        // removing index 1 of 4 moves the old index 2 to index 1.
        notifyItemRangeChanged(pos, itemCount)
    }

    fun getRemovedItemId(pos: Int): Int {
        // Throws if pos is out of range or the entry's id is null.
        return mAddressModel[pos].id!!
    }

    override fun getItemCount(): Int {
        return mAddressModel.size
    }

    fun getItem(id: Int): String {
        // The argument is used as a list index, and a null id comes back as the text "null".
        return mAddressModel[id].id.toString()
    }

    /**
     * Both listeners get the same object.
     */
    fun setClickListener(clickListener: AllListAddressFragment) {
        mEditClickListener = clickListener
        mDeleteClickListener = clickListener
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var myIvTagIcon: ImageView? = null
        var myTvTitle: TextView? = null
        var myTvEdit: TextView? = null
        var myTvDelete: TextView? = null
        var myViewLine: View? = null
        var myTvContent: TextView? = null
        override fun onClick(view: View) {
            if (mEditClickListener != null) {
                // Each row has its own views, so looking the view up on this itemView tells the
                // edit tap apart from the delete tap. adapterPosition may be
                // RecyclerView.NO_POSITION while the row is being removed.
                if (view == itemView.findViewById<View>(R.id.tv_edit)) {
                    mEditClickListener?.onItemAddressAllListClick(view, adapterPosition)
                }
            }
            if (mDeleteClickListener != null) {
                if (view == itemView.findViewById<View>(R.id.tv_delete)) {
                    mDeleteClickListener?.onItemAddressAllListClickDelete(view, adapterPosition)
                }
            }
        }

        init {
            myIvTagIcon = itemView.findViewById(R.id.iv_tag_icon)
            myTvTitle = itemView.findViewById(R.id.tv_title)
            myTvEdit = itemView.findViewById(R.id.tv_edit)
            myTvDelete = itemView.findViewById(R.id.tv_delete)
            myViewLine = itemView.findViewById(R.id.view_line)
            myTvContent = itemView.findViewById(R.id.tv_content)
            // Only the edit and delete views get this listener, so tapping elsewhere on the row
            // does nothing.
            myTvEdit?.setOnClickListener(this)
            myTvDelete?.setOnClickListener(this)
        }
    }

    interface ItemClickListener {
        fun onItemAddressAllListClick(view: View?, position: Int)
        fun onItemAddressAllListClickDelete(view: View?, position: Int)
    }
}
