/*
 * Gson reply model: status plus error_id and error_msg, mapped to camelCase properties.
 */
package com.lantarel.CitasClient.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponsePinDto(
    @SerializedName("status")
    val status: String,
    @SerializedName("error_id")
    val errorId: String,
    @SerializedName("error_msg")
    val errorMsg: String
)
