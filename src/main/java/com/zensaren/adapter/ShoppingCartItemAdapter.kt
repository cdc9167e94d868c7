/*
 * Displays shopping cart rows in a RecyclerView from eight parallel string lists, where each row
 * reads the entry at the same index from every list. Taps on a row's quantity, minus and plus
 * controls become callbacks that carry the row position. The constructor keeps the lists, with
 * quantities copied into an array of their own. onCreateViewHolder inflates a row and
 * onBindViewHolder fills it, giving a quantity of "-1" fixed delivery row content. A listener
 * passed to setClickListener receives all three tap kinds, and the fragment can then call minusQty
 * or plusQty, which change the stored quantity and rebind every row.
 */
package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.zensaren.R
import com.zensaren.ui.home.ShoppingCartFragment
import com.squareup.picasso.Picasso

class ShoppingCartItemAdapter(
    context: Context?,
    cartItemId: MutableList<String>,
    mainTitle: MutableList<String>,
    qty: MutableList<String>,
    change: MutableList<String>,
    subTitle: MutableList<String>,
    price: MutableList<String>,
    imageURL: MutableList<String>,
    subRemark: MutableList<String>) : RecyclerView.Adapter<ShoppingCartItemAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Used only to load backgrounds for the product image view during binding.
     */
    private val mContext = context
    private val mCartItemId = cartItemId
    private val mMainTitle = mainTitle
    /**
     * toTypedArray copies the list, so minusQty and plusQty change this array only; the qty list
     * passed in keeps its old values.
     */
    private val mQty = qty.toTypedArray()
    private val mChange = change
    private val mSubTitle = subTitle
    private val mPrice = price
    private val mImageURL = imageURL
    private val mSubRemark = subRemark

    // inflates the row layout when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_shopping_cart, parent, false)
        return ViewHolder(view)
    }

    // binds the data to the views in each row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Each list is read at the same position, so every list must hold at least getItemCount()
        // entries; a shorter list throws IndexOutOfBoundsException here.
        val cartItemId: String = mCartItemId[position]
        val mainTitle: String = mMainTitle[position]
        val qty: String = mQty[position]
        val change: String = mChange[position]
        val subTitle: String = mSubTitle[position]
        val price: String = mPrice[position]
        val imageURL: String = mImageURL[position]
        val subRemark: String = mSubRemark[position]

        holder.myTvMainTitle?.text = mainTitle
        holder.myTvQty?.text = qty
        holder.myTvChange?.text = change
        holder.myTvSubTitle?.text = subTitle
        holder.myTvPrice?.text = price
        holder.myTvSubRemark?.text = "＊ ${subRemark}"

        // An empty subRemark leaves only the prefix, so the remark view is made visible only when
        // real text follows "＊ ". A reused row gets each of these views shown or hidden again.
        if (holder.myTvSubRemark?.text.toString() != "＊ "){
            holder.myTvSubRemark?.visibility = View.VISIBLE
        } else {
            holder.myTvSubRemark?.visibility = View.GONE
        }

        if (holder.myTvSubTitle?.text.toString() == ""){
            holder.myTvSubTitle?.visibility = View.GONE
        } else {
            holder.myTvSubTitle?.visibility = View.VISIBLE
        }

        // An empty URL clears the image so a recycled row does not keep the previous product's
        // picture; otherwise Picasso loads the URL into the view asynchronously.
        if (imageURL != ""){
            try {
                Picasso.get().load(imageURL).into(holder.myIvProductImage)
            } catch (e: Exception) {
            }
        } else {
            holder.myIvProductImage?.setImageDrawable(null)
        }

        // a quantity of "-1" marks the delivery method row
        if (qty == "-1"){

            // These fixed texts overwrite the values bound above, so for this row the list entries
            // for title, subtitle, price and change are not displayed.
            holder.myTvSubTitle?.text = "Today ASAP"
            holder.myTvPrice?.text = "HK$ 20.00"
            holder.myTvMainTitle?.text = "Rider"
            holder.myTvChange?.text = ""
            holder.myTvQty?.visibility = View.GONE
            // The delivery row gets an icon, a framed background and padding, which the product
            // branch below sets back to the placeholder background and zero padding.
            holder.myIvProductImage?.setImageResource(R.drawable.icon_delivery_method_walker)
            holder.myIvProductImage?.background = mContext?.getDrawable(R.drawable.custom_shopping_cart_delivery_method_padding)
            holder.myIvProductImage?.setPadding(5,10,5,10)
        } else {
            // The change text is shown only on the delivery method row; a product row in a view
            // that showed it gets its quantity, frame and padding back.
            holder.myTvChange?.visibility = View.GONE
            holder.myTvQty?.visibility = View.VISIBLE
            holder.myIvProductImage?.background = mContext?.getDrawable(R.drawable.bg_image_placeholder)
            holder.myIvProductImage?.setPadding(0, 0, 0, 0)
        }

    }

    // total number of rows
    override fun getItemCount(): Int {
        // Row count comes from the title list alone; for example, three titles give three rows
        // whatever the other lists hold.
        return mMainTitle.size
    }

    /**
     * Holds one row's views and listens for taps on its quantity text and its minus and plus
     * icons.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var myIvProductImage: ImageView? = null
        var myTvMainTitle: TextView? = null
        var myTvQty: TextView? = null
        var myTvChange: TextView? = null
        var myTvSubTitle: TextView? = null
        var myTvPrice: TextView? = null
        var myTvSubRemark: TextView? = null
        var myIvMinus: AppCompatImageView? = null
        var myIvPlus: AppCompatImageView? = null

        init {
            // Each cast throws if the inflated layout lacks that id, so the row layout must
            // contain all nine views.
            myIvProductImage = itemView.findViewById<View>(R.id.iv_product_image) as ImageView
            myTvMainTitle = itemView.findViewById<View>(R.id.tv_main_title) as TextView
            myTvQty = itemView.findViewById<View>(R.id.tv_qty) as TextView
            myTvChange = itemView.findViewById<View>(R.id.tv_change) as TextView
            myTvSubTitle = itemView.findViewById<View>(R.id.tv_sub_title) as TextView
            myTvPrice = itemView.findViewById<View>(R.id.tv_price) as TextView
            myTvSubRemark = itemView.findViewById<View>(R.id.tv_sub_remark) as TextView
            myIvMinus = itemView.findViewById<View>(R.id.iv_icon_minus) as AppCompatImageView
            myIvPlus = itemView.findViewById<View>(R.id.iv_icon_plus) as AppCompatImageView
            myTvQty!!.setOnClickListener(this)
            myIvMinus!!.setOnClickListener(this)
            myIvPlus!!.setOnClickListener(this)
        }

        /**
         * Identifies the tapped control by comparing it with the row's views looked up by id. Each
         * callback gets adapterPosition, which RecyclerView reports as NO_POSITION while the row's
         * position is not settled.
         */
        override fun onClick(view: View) {
            if (mQtyClickListener != null && view == itemView.findViewById<View>(R.id.tv_qty)) {
                mQtyClickListener!!.onItemShoppingCartItemQtyClick(view, adapterPosition)
            }

            if (mMinusClickListener != null && view == itemView.findViewById<View>(R.id.iv_icon_minus)) {
                mMinusClickListener!!.onItemShoppingCartItemMinusClick(view, adapterPosition)
            }

            if (mPlusClickListener != null && view == itemView.findViewById<View>(R.id.iv_icon_plus)) {
                mPlusClickListener!!.onItemShoppingCartItemPlusClick(view, adapterPosition)
            }
        }
    }

    // convenience method for getting data at click position
    fun getItem(id: Int): String {
        // The id is an adapter position used as an index into the title list.
        return mMainTitle[id]
    }
    /**
     * Reads the adapter's own quantity array, so it reflects changes made through minusQty and
     * plusQty.
     */
    fun getItemQty(id: Int): String {
        return mQty[id]
    }

    // decreases the quantity at the given position by one
    fun minusQty(id: Int): String {

        // Parses the stored text, subtracts one and stores the result back, so "3" becomes "2",
        // and a non-numeric entry makes toInt throw NumberFormatException. Nothing bounds the
        // result, so "0" becomes "-1", which the next bind treats as the delivery row.
        mQty[id] = (mQty[id].toInt() - 1).toString()

        // notifyDataSetChanged rebinds every row, not only this position, so the new quantity
        // appears on screen.
        notifyDataSetChanged()
        return mQty[id]
    }

    // increases the quantity at the given position by one
    fun plusQty(id: Int): String {

        // Works like minusQty but adds one, so "2" becomes "3".
        mQty[id] = (mQty[id].toInt() + 1).toString()

        notifyDataSetChanged()
        return mQty[id]
    }

    // convenience method for getting data at click position
    fun getCartItemId(id: Int): String {
        return mCartItemId[id]
    }

    // allows clicks events to be caught
    fun setClickListener(clickListener: ShoppingCartFragment) {
        // All three click kinds go to the same listener.
        mQtyClickListener = clickListener
        // Assigning the fragment to these ItemClickListener fields compiles only because
        // ShoppingCartFragment implements that interface.
        mMinusClickListener = clickListener
        mPlusClickListener = clickListener
    }

    // parent fragment implements these methods to respond to click events
    interface ItemClickListener {
        fun onItemShoppingCartItemQtyClick(view: View?, position: Int)
        fun onItemShoppingCartItemMinusClick(view: View?, position: Int)
        fun onItemShoppingCartItemPlusClick(view: View?, position: Int)
    }

    /**
     * All three stay null until setClickListener runs, and onClick ignores taps while they are
     * null.
     */
    var mQtyClickListener: ItemClickListener? = null
    var mMinusClickListener: ItemClickListener? = null
    var mPlusClickListener: ItemClickListener? = null
}
