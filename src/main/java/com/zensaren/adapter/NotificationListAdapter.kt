/*
 * Shows a fixed array of notification records as RecyclerView rows, inflating one item layout per
 * row and filling in title, content, time and a status marker on each bind. Each ViewHolder looks
 * up its views once and sends row taps, with the row's adapter position, to the listener stored in
 * mClickListener. With no listener set, taps do nothing. The array is set only in the constructor,
 * so the rows shown change only with a new adapter.
 */
package com.zensaren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.zensaren.R
import com.zensaren.api.ResponseModel.ResponseGetNotificationListDataNotificationListModel
import com.zensaren.delaynomorerestaurant.ui.help_center.NotificationFragment

class NotificationListAdapter(
    context: Context?,
    private val mResponseGetNotificationListDataNotificationListModel: Array<ResponseGetNotificationListDataNotificationListModel>
)

    : RecyclerView.Adapter<NotificationListAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Usually set through setClickListener; because it is a public var, callers can also replace
     * it or set it to null directly.
     */
    var mClickListener: ItemClickListener? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var myTvNotificationTitle:TextView?=null
        var myTvNotificationContent:TextView?=null
        var myTvNotificationTime:TextView?=null
        var myLlNotificationStatus: LinearLayoutCompat? =null
        init {
            myTvNotificationTitle=itemView.findViewById(R.id.tv_notification_title)
            myTvNotificationContent=itemView.findViewById(R.id.tv_notification_content)
            myTvNotificationTime=itemView.findViewById(R.id.tv_notification_time)
            myLlNotificationStatus=itemView.findViewById((R.id.ll_order_status))

            // The whole row is the tap target, not single text views.
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being removed,
            // so the listener may receive -1.
            if (mClickListener != null) mClickListener!!.onItemNotificationListAdapterClick(
                view,
                adapterPosition
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.layout_item_notification, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notification_title  =mResponseGetNotificationListDataNotificationListModel[position].notification_title
        val notification_content =mResponseGetNotificationListDataNotificationListModel[position].notification_content
        val time  =mResponseGetNotificationListDataNotificationListModel[position].time
        // toString() on a null field yields the text "null", so a missing value shows as that word
        // rather than blank.
        holder.myTvNotificationTitle?.text=notification_title.toString()
        holder.myTvNotificationContent?.text=notification_content.toString()
        holder.myTvNotificationTime?.text=time.toString()

        val notification_status=mResponseGetNotificationListDataNotificationListModel[position].notification_status
        // Only a status of exactly 0 shows the marker; null or any other value hides it, also on
        // a reused row.
        if (notification_status!=null&&notification_status==0)
        {
            holder.myLlNotificationStatus?.setVisibility(View.VISIBLE)
        }
        else
        {
            holder.myLlNotificationStatus?.setVisibility(View.GONE)
        }

    }

    // total number of rows
    override fun getItemCount(): Int {
        // Row count follows the array size, so an empty array shows no rows.
        return mResponseGetNotificationListDataNotificationListModel.size
    }

    /**
     * The parameter type is NotificationFragment, so that fragment must implement
     * ItemClickListener for this assignment to compile.
     */
    fun setClickListener(clickListener: NotificationFragment) {
        mClickListener = clickListener
    }

    // parent fragment will implement this method to respond to click events
    interface ItemClickListener {
        fun onItemNotificationListAdapterClick(view: View?, position: Int)
    }

}
