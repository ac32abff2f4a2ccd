package appointments

import com.lantarel.CitasClient.models.ServerDateResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The server's current date and time in a time zone, as "yyyy-MM-dd HH:mm".
 */
interface ServerDateService {
    @GET("getCurrentServerDate")
    suspend fun fetchServerDate(@Query("timeZone") timeZone: String): Response<ServerDateResponse>
}
