/*
 * Restaurant model that Gson fills from JSON keys and that is Parcelable so it can be passed in a
 * Parcel. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order, so the two must always change together. Nullable ints are written
 * as a flag followed by the value, and each array is written as its length followed by its
 * elements. convertModel builds one from a restaurant entry of the list response.
 */
package com.zensaren.api.ResponseModel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ResponseRestaurantModel(

    @SerializedName("name") var name: String? = null,
    @SerializedName("consumption_max") var consumption_max: Int? = null,
    @SerializedName("delivery_time_min") var delivery_time_min: Int? = null,
    @SerializedName("attributes") var attributes: Array<ResponseRestaurantAttributesModel>,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("banner_image") var banner_image: String? = null,
    @SerializedName("consumption_min") var consumption_min: Int? = null,
    @SerializedName("delivery_time_max") var delivery_time_max: Int? = null,
    @SerializedName("cuisines") var cuisines: Array<ResponseRestaurantCuisinesModel>

) : Parcelable {
    /**
     * Joins the cuisine names with ", " and puts no separator before the first one. For example,
     * names A, B and C give "A, B, C", and an empty array gives an empty string.
     */
    fun printFullCuisinesList(): String {
        var cuisines = ""
        for ((i, cuisinesElement) in this.cuisines.withIndex()) {
            if (i == 0)
                cuisines += cuisinesElement.name
            else
                cuisines += ", " + cuisinesElement.name
        }
        return cuisines
    }

    // Nullable ints are preceded by a presence flag (1 = value follows, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        writeNullableInt(parcel, consumption_max)
        writeNullableInt(parcel, delivery_time_min)
        // The length comes before the elements so the reader knows how big to make the array.
        // Attributes go through writeValue and are read back with readValue.
        parcel.writeInt(attributes.size)

        for (attribute in attributes) {
            parcel.writeValue(attribute)
        }

        writeNullableInt(parcel, id)
        parcel.writeString(banner_image)
        writeNullableInt(parcel, consumption_min)
        writeNullableInt(parcel, delivery_time_max)
        // Cuisines use writeSerializable, which is matched by readSerializable in
        // createFromParcel.
        parcel.writeInt(cuisines.size)
        for (cuisine in cuisines) {
            parcel.writeSerializable(cuisine)
        }

    }

    private fun writeNullableInt(parcel: Parcel, value: Int?) {
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeInt(value)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ResponseRestaurantModel> {
        override fun createFromParcel(parcel: Parcel): ResponseRestaurantModel {
            // Kotlin evaluates arguments left to right, so the reads follow the write order. Each
            // nullable int reads its flag first and reads the value only when the flag is nonzero.
            return ResponseRestaurantModel(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                Array(parcel.readInt()) { parcel.readValue(ResponseRestaurantAttributesModel::class.java.classLoader) as ResponseRestaurantAttributesModel },
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                Array(parcel.readInt()) { parcel.readSerializable() as ResponseRestaurantCuisinesModel })
        }

        override fun newArray(size: Int): Array<ResponseRestaurantModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseRestaurantModel> = Creator()

        /**
         * Passes the list entry's fields straight through, including its attribute and cuisine
         * arrays, which are shared rather than copied.
         */
        fun convertModel(restaurants: ResponseGetRestaurantListRestaurantsModel): ResponseRestaurantModel {
            return ResponseRestaurantModel(
                restaurants.name, restaurants.consumption_max,
                restaurants.delivery_time_min, restaurants.attributes, restaurants.id, restaurants.banner_image,
                restaurants.consumption_min, restaurants.delivery_time_max, restaurants.cuisines
            )
        }
    }
}
