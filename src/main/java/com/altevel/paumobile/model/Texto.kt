/*
 * Pairs a nemo key with its texto string, both required in JSON, and writes them to and reads them
 * from a Parcel in the same order, nemo first.
 */
package com.altevel.paumobile.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Texto(
    @Json(name = "nemo")
    val nemo: String,
    @Json(name = "texto")
    val texto: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nemo)
        out.writeString(texto)
    }

    companion object CREATOR: Parcelable.Creator<Texto> {
        /**
         * The read order must match writeToParcel, or the two values swap.
         */
        override fun createFromParcel(parcel: Parcel) = Texto(parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int): Array<Texto?> = arrayOfNulls(size)
    }
}
