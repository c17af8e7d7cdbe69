/*
 * Sends the typed email and password to the login endpoint when the sign-in button is tapped and
 * reports the outcome in a toast. The request is queued asynchronously, so userLogin returns at
 * once and the callbacks decide what the user sees. Nothing is stored or opened on success; only
 * the server's message is shown.
 */
package com.pelnonix.shahed.fsiblphone;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText eemail, epassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        eemail = (EditText) findViewById(R.id.username);
        epassword = (EditText) findViewById(R.id.password);

        findViewById(R.id.buttonSignIn).setOnClickListener(this);

    }

    private void userLogin(){
        String email = eemail.getText().toString();
        String password = epassword.getText().toString();

        // enqueue below runs the call off the main thread, and Retrofit delivers the callbacks
        // back on the main thread, where toasts are allowed.
        Call<LoginResponse> call = RetrofitClient.getInstance().getApi().userlogin(email, password);
        Log.e("shahed", email);

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();
                // body() is null when the server replies with a non-success status or no parsable
                // body, so this case gets a generic message.
                if(loginResponse == null){
                    Toast.makeText(LoginActivity.this, "Problem encountered", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(!loginResponse.isError()){
                    Toast.makeText(LoginActivity.this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("abcd" , loginResponse.getMessage());
                }
                else{
                    Toast.makeText(LoginActivity.this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Toast.makeText(LoginActivity.this, "Problem encountered", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Log.e("shahed","test" );
        userLogin();
    }
}
