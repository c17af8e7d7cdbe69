/*
 * Lets the logged-in user change their password. It loads the stored user from SharedPrefManager
 * and checks locally that the typed existing password equals the stored one and that the new and
 * confirm fields match. Only then does it send the emp_id and new password through the Api's
 * ChangePassword call. A successful reply writes the new password back into the stored user, so
 * later local checks compare against it.
 */
package com.pelnonix.shahed.fsiblphone;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {
    private EditText exist_pass, new_pass, con_pass;
    private Button change_pass;
    private String v_exist_pass, v_new_pass, v_con_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        exist_pass = (EditText) findViewById(R.id.exist_pass_txt);
        new_pass = (EditText) findViewById(R.id.new_pass_txt);
        con_pass = (EditText) findViewById(R.id.con_pass_txt);
        change_pass = (Button) findViewById(R.id.change_pass_btn);

        // The stored user is read once, when the screen is created. The click handler both checks
        // against this same object and updates it.
        final User v_user = SharedPrefManager.getInstance(ChangePasswordActivity.this).getUser();
        final String emp_id = v_user.getEmp_id();

        // These values are taken before the user can type anything. The click handler reads the
        // text fields again rather than using them.
        v_exist_pass = exist_pass.getText().toString();
        v_new_pass = new_pass.getText().toString();
        v_con_pass = con_pass.getText().toString();


        change_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The existing-password check never contacts the server. If the typed text differs
                // from the stored password, no request is made.
                if (!exist_pass.getText().toString().equals(v_user.getUser_password())) {
                    Toast.makeText(ChangePasswordActivity.this, "Put Existing Password Correctly", Toast.LENGTH_SHORT).show();
                } else {
                    // Only equality is tested, so two empty fields match and the request goes
                    // ahead.
                    if (!new_pass.getText().toString().equals(con_pass.getText().toString())) {
                        Toast.makeText(ChangePasswordActivity.this, "New and Confirm Password Should be Same", Toast.LENGTH_SHORT).show();
                    } else {
                        //Proceed to Password Changing..........
                        RetrofitClient.getInstance()
                                .getApi()
                                .ChangePassword(emp_id, new_pass.getText().toString())
                                .enqueue(new Callback<ChangePasswordResponse>() {
                                    // Runs on the main thread once the server answers, so showing
                                    // toasts directly here works.
                                    @Override
                                    public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {

                                        // Retrofit gives a null body for a non-success HTTP
                                        // status, which is reported as the same generic problem.
                                        ChangePasswordResponse resp = response.body();
                                        if (resp == null) {
                                            Toast.makeText(ChangePasswordActivity.this, "Problem encountered", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        Log.e("log: ", resp.getMessage());

                                        // The stored user is updated and saved only when the
                                        // server clears its error flag. This keeps the local check
                                        // in onClick consistent with the server after a change.
                                        if (!resp.isError()) {
                                            Log.e("log: ", resp.getMessage());
                                            // The new password is read from the field again at
                                            // reply time, not from when the request was sent.
                                            v_user.setUser_password(new_pass.getText().toString());
                                            SharedPrefManager.getInstance(ChangePasswordActivity.this).saveUser(v_user);
                                            Toast.makeText(ChangePasswordActivity.this, resp.getMessage(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(ChangePasswordActivity.this, "Problem encountered", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    // Reached on a network or conversion failure. Nothing is
                                    // stored, so the old password remains the local reference.
                                    @Override
                                    public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                                        Toast.makeText(ChangePasswordActivity.this, "Problem encountered", Toast.LENGTH_SHORT).show();
                                    }
                                });

                    }
                }
            }
        });

    }

}
