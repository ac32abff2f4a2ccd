/*
 * Gson reply model whose result key is parsed into a nested ResponseVerifyPinResultDto object.
 */
package com.lantarel.CitasClient.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseVerifyPinDto(
    @SerializedName("status")
    val status: String,
    @SerializedName("result")
    val result: ResponseVerifyPinResultDto
)
