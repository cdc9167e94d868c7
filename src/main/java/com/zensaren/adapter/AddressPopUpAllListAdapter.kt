/*
 * Shows a fixed array of addresses in a pop-up list, each row with a tag icon, a title, the full
 * address and a radio-button image that reflects is_selected. A tap anywhere on a row is passed,
 * with its adapter position, to mClickListener. setClickListener sets that listener to the dialog
 * fragment. The backing array has a fixed size and is only read here, so the row count never
 * changes inside this adapter.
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
import com.zensaren.ui.home.AddAddressDialogFragment

class AddressPopUpAllListAdapter(
    context: Context?,
    private val mAddressModel: Array<ResponseGetAddressListDataAddressesModel>
) : RecyclerView.Adapter<AddressPopUpAllListAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    var mClickListener: ItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.layout_item_pop_up_list_address, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Setting Text.
        val icon_tag = mAddressModel[position].icon_tag
        val title = mAddressModel[position].title
        val full_address = mAddressModel[position].full_address
        val is_selected = mAddressModel[position].is_selected
        // Tag 1 hides the tag icon and shows the separate current-location icon in its place. Tags
        // 2 to 5 only change the tag icon's image and leave both visibilities as they were. Any
        // other value changes nothing.
        when (icon_tag) {
            1 -> {
                holder.myIvTagIcon?.visibility = View.INVISIBLE
                holder.myIvCurrentIcon?.visibility = View.VISIBLE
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
        // Only the value 1 shows the selected image, and every other value shows the unselected
        // one.
        if (is_selected == 1) {
            holder.myIvRadioButton?.setImageResource(R.drawable.radio_button_selected_yellow)
        } else {
            holder.myIvRadioButton?.setImageResource(R.drawable.radio_button_unselected)
        }
    }

    override fun getItemCount(): Int {
        return mAddressModel.size
    }

    fun getItem(id: Int): String {
        // The argument is used as an array index, and the result is that entry's id as text.
        return mAddressModel[id].id.toString()
    }

    fun setClickListener(clickListener: AddAddressDialogFragment) {
        mClickListener = clickListener
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var myIvTagIcon: ImageView? = null
        var myIvCurrentIcon: ImageView? = null
        var myTvTitle: TextView? = null
        var myIvRadioButton: ImageView? = null
        var myTvContent: TextView? = null
        override fun onClick(view: View) {
            // Until setClickListener runs, taps are ignored. The position may be
            // RecyclerView.NO_POSITION if the row is no longer bound.
            if (mClickListener != null) mClickListener?.onItemAddressAllListClick(
                view,
                adapterPosition
            )
        }

        init {
            myIvTagIcon = itemView.findViewById(R.id.iv_tag_icon)
            myIvCurrentIcon = itemView.findViewById(R.id.iv_current_icon)
            myTvTitle = itemView.findViewById(R.id.tv_title)
            myIvRadioButton = itemView.findViewById(R.id.iv_radio_button)
            myTvContent = itemView.findViewById(R.id.tv_content)
            // The whole row is the tap target, so a tap on the icon, the text or the radio image
            // is handled the same way.
            itemView.setOnClickListener(this)
        }
    }

    interface ItemClickListener {
        fun onItemAddressAllListClick(view: View?, position: Int)
    }
}
