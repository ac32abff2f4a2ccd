/*
 * Nested verify result: verified and previously_verified flags plus a message, read from
 * snake_case JSON keys.
 */
package com.lantarel.CitasClient.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseVerifyPinResultDto(
    @SerializedName("verified")
    val verified: Boolean,
    @SerializedName("previously_verified")
    val previouslyVerified: Boolean,
    @SerializedName("message")
    val message: String
)
