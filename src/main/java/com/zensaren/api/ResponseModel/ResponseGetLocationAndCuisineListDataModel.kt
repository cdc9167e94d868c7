/*
 * Holds the cuisine and location lists of the location-and-cuisine response and makes them
 * Parcelable. writeToParcel stores each list as a count followed by its elements. The nested
 * Creator reads them back in exactly that order, and CREATOR exposes it to the platform.
 */
package com.zensaren.api.ResponseModel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ResponseGetLocationAndCuisineListDataModel(
    @SerializedName("cuisine_list") var cuisine_list: Array<ResponseGetLocationAndCuisineListDataCuisineListModel>,
    @SerializedName("location_list") var location_list: Array<ResponseGetLocationAndCuisineListDataLocationListModel>

) : Parcelable {

    /**
     * The layout is count, elements, count, elements: with two cuisines and one location group,
     * the Parcel holds 2, cuisine, cuisine, 1, group.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cuisine_list.size)
        for (i in 0 until cuisine_list.size) {
            // writeValue falls back to Java serialization for these Serializable elements, so
            // every nested field type must be Serializable too.
            parcel.writeValue(cuisine_list[i])
        }
        parcel.writeInt(location_list.size)
        for (i in 0 until location_list.size) {
            parcel.writeValue(location_list[i])
        }
    }

    /**
     * Zero means no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirrors writeToParcel step for step; changing the read or write order on only one side
     * breaks decoding.
     */
    class Creator : Parcelable.Creator<ResponseGetLocationAndCuisineListDataModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ResponseGetLocationAndCuisineListDataModel {
            // Elements are read back as written; null entries are kept as they are
            return ResponseGetLocationAndCuisineListDataModel(
                arrayOfNulls<ResponseGetLocationAndCuisineListDataCuisineListModel>(parcel.readInt()).apply {
                    for (i in indices) {
                        this[i] = parcel.readValue(
                            ResponseGetLocationAndCuisineListDataCuisineListModel::class.java.classLoader
                        ) as ResponseGetLocationAndCuisineListDataCuisineListModel?
                    }
                } as Array<ResponseGetLocationAndCuisineListDataCuisineListModel>,
                arrayOfNulls<ResponseGetLocationAndCuisineListDataLocationListModel>(parcel.readInt()).apply {
                    // This second readInt yields the location count only because all the cuisine
                    // elements have been consumed first, e.g. 1 after two cuisines.
                    for (i in indices) {
                        this[i] = parcel.readValue(
                            ResponseGetLocationAndCuisineListDataLocationListModel::class.java.classLoader
                        ) as ResponseGetLocationAndCuisineListDataLocationListModel?
                    }
                } as Array<ResponseGetLocationAndCuisineListDataLocationListModel>
            )
        }

        /**
         * Returns a typed array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ResponseGetLocationAndCuisineListDataModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseGetLocationAndCuisineListDataModel> = Creator()
    }
}
