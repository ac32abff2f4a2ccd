/*
 * Fetches the current date for a given time zone from a remote function through Retrofit and
 * passes it to the caller as a ResultLog through a callback. The request runs in a new IO
 * coroutine, so the callback runs on a background thread. The blank time zone case is different:
 * there the callback runs synchronously on the caller's thread. Every failure path falls back to
 * the device's Date(), normalized the same way as the server date, and marks it with status 3
 * instead of 1. It then calls the callback first and afterwards records the error through
 * FirestoreUtil.reportError under the signed-in user's id.
 */
package com.lantarel.CitasClient.services

import androidx.annotation.Keep
import app.appointments.formatDate
import app.appointments.isBlank
import app.appointments.normalizeDate
import app.appointments.parseDate
import appointments.RequestInterceptor
import appointments.ServerDateService
import app.booking.ResultLog
import com.google.firebase.auth.FirebaseAuth
import app.firebase.FirestoreUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.Date

@Keep
class CurrentServerDateApi {

    companion object {
        /**
         * we call our firebase server to get the current date of the server, passing it the time zone.
         * If the time zone is empty or the date can't be obtained, the device date is returned instead.
         */
        fun getCurrentServerDateRetrofit(
            timeZoneID: String,
            callback: (ResultLog) -> Unit
        ) {
            // Without a signed-in Firebase user the method returns silently and the callback is
            // never invoked, so callers cannot rely on always getting an answer; the uid is needed
            // for every error report below.
            val meId = FirebaseAuth.getInstance().currentUser?.uid ?: return


            // This check runs before the client is built, so a time zone rejected by isBlank never
            // causes a network request.
            if (timeZoneID.isBlank())  {
                callback.invoke(
                    ResultLog(
                        Date().normalizeDate(2),
                        3,
                        null,
                        "\uD83D\uDCC4 FirebaseDatabaseUtil getCurrentServerDateRetrofit:error ❌-> problema al descargada del servidor" +
                                " la fecha porque el parámetro timeZoneID está vacio, devolvemos la fecha del dispositivo con un objeto Date()"
                    )
                )
                FirestoreUtil.reportError(
                    meId,
                    "\uD83D\uDCC4 FirebaseFunctionsUtil",
                    "getCurrentServerDateRetrofit",
                    "\uD83D\uDCC4 FirebaseDatabaseUtil getCurrentServerDateRetrofit:error ❌-> problema al descargada del servidor" +
                            " la fecha porque el parámetro timeZoneID está vacio, devolvemos la fecha del dispositivo con un objeto Date()"
                )
                return
        }

            val methodName = "getCurrentServerDateRetrofit"
            // Each call creates a new scope and nothing keeps a handle to it, so the request
            // cannot be cancelled from outside and can outlive the caller.
            CoroutineScope(Dispatchers.IO).launch {
                //Create Client using retro fit
                val retrofitBuilder = Retrofit.Builder()
                    .baseUrl(System.getProperty("citas.functionsBaseUrl", "https://functions.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                // The interceptor is added to the OkHttp builder before build(), so every request
                // sent by this client passes through it.
                val httpClient = OkHttpClient.Builder()
                httpClient.interceptors().add(RequestInterceptor())
                val retrofit = retrofitBuilder
                    .client(httpClient.build())
                    .build()
                // Create Service using retrofit client
                val service = retrofit.create(ServerDateService::class.java)
                // Execute the call
                val response = try {
                    // Only an IOException, such as a connection or timeout failure, is turned into
                    // the fallback result here.
                    service.fetchServerDate(timeZoneID)
                } catch (e: IOException) {
                    val report = "\uD83D\uDCC4 FirebaseDatabaseUtil $methodName:error ❌-> problema al descargar la fecha del servidor" +
                            ", devolvemos la fecha del dispositivo con un objeto Date(). ${e.message}"
                    callback.invoke(ResultLog(Date().normalizeDate(2), 3, null, report))
                    FirestoreUtil.reportError(meId, "\uD83D\uDCC4 FirebaseFunctionsUtil", methodName, report)
                    return@launch
                }
                // The body is read before the status check; for a non-2xx response Retrofit
                // returns a null body, which is why it is used only in the success branch.
                val data = response.body()
                if (!response.isSuccessful) {
                    val report = "\uD83D\uDCC4 FirebaseDatabaseUtil $methodName:error ❌->  problema al parsear fecha descargada del servidor" +
                            ", devolvemos la fecha del dispositivo con un objeto Date()."
                    callback.invoke(
                        ResultLog(
                            Date().normalizeDate(2),
                            3,
                            null,
                            report
                        )
                    )
                     FirestoreUtil.reportError(
                        meId,
                        "\uD83D\uDCC4 FirebaseFunctionsUtil",
                        methodName,
                        report
                    )
                } else {
                    // The field is declared non-null, but Gson fills fields by reflection and can
                    // leave it null when the key is missing from the JSON, so the check is needed.
                    val parsedDate = if (data?.currentServerDate != null) {
                        data.currentServerDate.parseDate(2).normalizeDate(2)
                    } else {
                        null
                    }
                    // parsedDate is null when the body or its date field is missing, and that case
                    // gets the same device-date fallback as a failed response.
                    if (parsedDate != null) {
                        callback.invoke(
                            ResultLog(
                                parsedDate,
                                1,
                                null,
                                "\uD83D\uDCC4 FirebaseDatabaseUtil $methodName:successful \uD83D\uDC4D " +
                                       "fecha del servidor descargada correctamente ${parsedDate.formatDate(2)}"
                            )
                        )
                    } else {
                        val report = "\uD83D\uDCC4 FirebaseDatabaseUtil $methodName:error ❌->  problema al parsear fecha descargada del servidor" +
                                ", devolvemos la fecha del dispositivo con un objeto Date()}"
                        callback.invoke(
                            ResultLog(
                                Date().normalizeDate(2),
                                3,
                                null,
                                report
                            )
                        )
                         FirestoreUtil.reportError(
                            meId,
                            "\uD83D\uDCC4 FirebaseFunctionsUtil",
                            methodName,
                            report
                        )
                    }
                }
            }
        }
    }
}
