/*
 * Holds the restaurant info block of a restaurant detail response, filled by Gson from the named
 * JSON keys, and implements Parcelable so Android can move it between components. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order, including the presence
 * flags for nullable numbers and the length prefixes for the menu and cuisines arrays. Changing
 * one side without the other shifts every later read. printFullCuisinesList joins the cuisine
 * names into one display string.
 */
package com.zensaren.api.ResponseModel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ResponseGetRestaurantDetailRestaurantInfoModel(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("rate_avg")
    var rate_avg: Int? = null,
    @SerializedName("opening_hour")
    var opening_hour: String? = null,
    @SerializedName("latitude")
    var latitude: Float? = null,
    @SerializedName("delivery_time_max")
    var delivery_time_max: Int? = null,
    @SerializedName("menu")
    var menu: Array<ResponseRestaurantMenuModel>,
    @SerializedName("cuisines")
    var cuisines: Array<ResponseRestaurantCuisinesModel>,
    @SerializedName("rate_count")
    var rate_count: Int? = null,
    @SerializedName("closing_hour")
    var closing_hour: String? = null,
    @SerializedName("consumption_max")
    var consumption_max: Int? = null,
    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("delivery_time_min")
    var delivery_time_min: Int? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("consumption_min")
    var consumption_min: Int? = null,
    @SerializedName("banner_image")
    var banner_image: String? = null,
    @SerializedName("longitude")
    var longitude: Float? = null,
    @SerializedName("total_count")
    var total_count: Int? = null,
    @SerializedName("restaurant_show")
    var restaurant_show: Boolean? = null
) : Parcelable {
    /**
     * Builds a comma-separated list of cuisine names. The isFirstElm flag leaves out the separator
     * before the first name, so cuisines A, B and C give "A, B, C", and an empty array gives an
     * empty string.
     */
    fun printFullCuisinesList(): String {
        var temp = ""
        var isFirstElm = true
        cuisines.forEach {
            if (isFirstElm) {
                temp += it.name
                isFirstElm = false
            } else {
                temp += ", " + it.name
            }
        }
        return temp
    }

    // Nullable values are written as a presence flag (1/0) followed by the value when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        // For example, a rate_avg of 4 writes 1 and then 4, while a null rate_avg writes only 0.
        rate_avg?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(opening_hour)
        // Floats use the same presence flag, followed by writeFloat.
        latitude?.let { parcel.writeInt(1); parcel.writeFloat(it) } ?: parcel.writeInt(0)
        delivery_time_max?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // The array length is written before its elements so that createFromParcel can size the
        // array with Array(parcel.readInt()).
        parcel.writeInt(menu.size)
        menu.forEach {
            // writeValue chooses the encoding from each element's runtime type. The reader casts
            // the result back to ResponseRestaurantMenuModel.
            parcel.writeValue(it)
        }
        parcel.writeInt(cuisines.size)
        cuisines.forEach {
            // Cuisines go through Java serialization and are read back with readSerializable and a
            // cast.
            parcel.writeSerializable(it)
        }
        rate_count?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(closing_hour)
        consumption_max?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(desc)
        delivery_time_min?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        consumption_min?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(banner_image)
        longitude?.let { parcel.writeInt(1); parcel.writeFloat(it) } ?: parcel.writeInt(0)
        total_count?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // A Boolean is stored as the flag 1 followed by 1 for true or 0 for false. A null value
        // writes a single 0.
        restaurant_show?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
    }

    /**
     * No file descriptors are written, so 0 is reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion object CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable mechanism looks up.
     */
    companion object CREATOR :
        Parcelable.Creator<ResponseGetRestaurantDetailRestaurantInfoModel> {
        /**
         * The arguments follow the constructor order, which matches the write order. Each "if
         * (parcel.readInt() != 0)" consumes the presence flag and reads a value only when that
         * flag is set, so an absent value takes up just one int.
         */
        override fun createFromParcel(parcel: Parcel) = ResponseGetRestaurantDetailRestaurantInfoModel(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            Array(parcel.readInt()) {
                // The menu model's class loader is passed so readValue can rebuild that class. The
                // cast throws if an element of another type was written.
                parcel.readValue(ResponseRestaurantMenuModel::class.java.classLoader) as ResponseRestaurantMenuModel
            },
            Array(parcel.readInt()) {
                parcel.readSerializable() as ResponseRestaurantCuisinesModel
            },
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        )

        override fun newArray(size: Int) = arrayOfNulls<ResponseGetRestaurantDetailRestaurantInfoModel>(size)
    }
}
