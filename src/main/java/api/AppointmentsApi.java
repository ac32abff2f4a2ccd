package api;

import com.lantarel.CitasClient.utils.RequestPinDto;
import com.lantarel.CitasClient.utils.RequestVerifyPinDto;
import com.lantarel.CitasClient.utils.ResponsePinDto;
import com.lantarel.CitasClient.utils.ResponseVerifyPinDto;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * REST calls of the phone verification: getPin sends the SMS code to msisdn (the caller's ID token
 * goes in the headers), verifyPin checks the code typed by the user.
 */
public interface AppointmentsApi {

    @POST("getPin")
    Call<ResponsePinDto> getPin(@HeaderMap Map<String, String> headers, @Body RequestPinDto request);

    @POST("verifyPin")
    Call<ResponseVerifyPinDto> verifyPin(@Body RequestVerifyPinDto request);
}
