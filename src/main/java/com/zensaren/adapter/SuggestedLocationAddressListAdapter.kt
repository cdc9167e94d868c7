package com.zensaren.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zensaren.R
import com.zensaren.api.ResponseModel.ResponseGetSuggestLocationListDataSuggestedListModel
import com.zensaren.ui.address.SearchAddressFragment

class SuggestedLocationAddressListAdapter(
    context: Context?,
    addressModel: Array<ResponseGetSuggestLocationListDataSuggestedListModel>
) : RecyclerView.Adapter<SuggestedLocationAddressListAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The array is held as passed, so the row count stays at its length.
     */
    private val mAddressModel: Array<ResponseGetSuggestLocationListDataSuggestedListModel> = addressModel


    // inflates the row layout when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_list_suggested_address, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the views in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val name: String? = mAddressModel[position].name

        holder.myTvAddress?.text = name
        Log.d("TTAGMMt", name.toString())
    }

    // total number of rows
    override fun getItemCount(): Int {
        return mAddressModel.size
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var myTvAddress: TextView? = null

        init {
            myTvAddress = itemView.findViewById<View>(R.id.tv_address) as TextView
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) if the row is clicked while its
            // position is unresolved.
            if (mClickListener != null) mClickListener!!.onItemSuggestedLocationAddressListClick(
                view,
                adapterPosition
            )
        }
    }

    // allows clicks events to be caught
    fun setClickListener(clickListener: SearchAddressFragment) {
        mClickListener = clickListener
    }

    // parent fragment implements this method to respond to click events
    interface ItemClickListener {
        fun onItemSuggestedLocationAddressListClick(view: View?, position: Int)
    }

    var mClickListener: ItemClickListener? = null
}
