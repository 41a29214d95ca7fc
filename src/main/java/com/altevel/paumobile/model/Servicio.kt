/*
 * Holds one service name, filled from the JSON key serviceName or left empty, and passed between
 * Android components as a Parcelable holding that single string.
 */
package com.altevel.paumobile.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Servicio(
    @Json(name = "serviceName")
    val serviceName: String = ""
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(serviceName)
    }

    companion object CREATOR: Parcelable.Creator<Servicio> {
        /**
         * Reads back the one string writeToParcel stored.
         */
        override fun createFromParcel(parcel: Parcel) = Servicio(parcel.readString()!!)
        override fun newArray(size: Int): Array<Servicio?> = arrayOfNulls(size)
    }

}
