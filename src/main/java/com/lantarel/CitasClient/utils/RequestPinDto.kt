/*
 * Request body whose single field Gson serializes under the msisdn key.
 */
package com.lantarel.CitasClient.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RequestPinDto(
    @SerializedName("msisdn")
    val msisdn: String
)
