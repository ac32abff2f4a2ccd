/*
 * Gson model that holds the server's date string, read from the fechaCompleta key.
 */
package com.lantarel.CitasClient.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerDateResponse(
    @SerializedName("fechaCompleta")
    var currentServerDate: String
)
