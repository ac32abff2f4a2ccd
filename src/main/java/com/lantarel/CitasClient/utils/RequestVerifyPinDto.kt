/*
 * Gson body with msisdn and pin keys; @Keep stops code shrinking from removing the class.
 */
package com.lantarel.CitasClient.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RequestVerifyPinDto(
    @SerializedName("msisdn")
    val msisdn: String,
    @SerializedName("pin")
    val pin: String
)
