/*
 * Declares the server endpoints the app calls through Retrofit. Each method only builds a Call,
 * and nothing is sent until the caller executes or enqueues it.
 */
package com.pelnonix.shahed.fsiblphone;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {

    /**
     * Sends the five values as form fields and returns the raw ResponseBody unparsed, unlike the
     * typed replies of the other calls.
     */
    @FormUrlEncoded
    @POST("register.php")
    Call<ResponseBody> register_user(
            @Field("username") String username,
            @Field("password") String password,
            @Field("email") String email,
            @Field("name") String name,
            @Field("phone") String phone
    );

    @FormUrlEncoded
    @POST("login.php")
    Call<LoginResponse> userlogin(
            @Field("emp_id") String emp_id,
            @Field("user_password") String user_password
    );

    @FormUrlEncoded
    @POST("ChangePassword.php")
    Call<ChangePasswordResponse> ChangePassword(
            @Field("emp_id") String user_id,
            @Field("new_password") String new_password
    );

    /**
     * Has no fields, so the POST body is empty, and the client's converter maps the reply to
     * AllDataResponse.
     */
    @POST("alldata.php")
    Call<AllDataResponse> AllData();

    @POST("imp_data.php")
    Call<ImpResponse> ImpData();
}
