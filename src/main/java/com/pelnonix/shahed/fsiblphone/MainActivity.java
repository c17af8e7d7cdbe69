/*
 * Acts as the launch and login screen and keeps the local employee table in step with the server.
 * onCreate opens the bundled database, reads the stored old_version and the employee count, then
 * asks the server for the current version. If the version differs or fewer than 100 employees are
 * stored, it downloads every employee, empties all_employee_details, refills it on a worker thread
 * and records the new version. These network calls finish after onCreate returns, so the logged-in
 * check and button setup below run first. A successful login saves the user in SharedPrefManager
 * and opens HomeActivity, which reads that user back.
 */
package com.pelnonix.shahed.fsiblphone;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

public class MainActivity extends AppCompatActivity {
    private final Context myContext = this.getBaseContext();
    private EditText username, password;
    private Button login_button, signup;
    /**
     * Rows in all_employee_details at startup; a count below 100 forces a full reload even when
     * the versions match.
     */
    private int total_emp_count = 0;

    private String all_employee_details_id_db,pf_no_db, emp_id_db, emp_name_db, join_date_db, designation_db, gender_db, br_code_db,
            place_of_posting_db, mobile_no_db, functional_designation_db,password_db,br_name_db,email_db,blood_group_db;

    /**
     * Values read from important_tbl; old_version is the version the local table was last filled
     * from.
     */
    private String important_expire_date;
    private String important_old_version;
    private String important_new_version;

    DatabaseHelper myDbHelper = new DatabaseHelper(this);
    private User[] AllUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Any exception while opening the database or reading important_tbl lands in the catch,
        // which shows its message; the login check and buttons are still set up after it.
        try{
            myDbHelper.openDataBase();

            important_expire_date = myDbHelper.fatchAllData_important("important_tbl", "expire_date");
            important_old_version = myDbHelper.fatchAllData_important("important_tbl", "old_version");
            total_emp_count = myDbHelper.all_emp_count();

            Log.e("old v: ", important_old_version);

            RetrofitClient.getInstance().getApi().ImpData().enqueue(new Callback<ImpResponse>() {
                @Override
                public void onResponse(Call<ImpResponse> call, Response<ImpResponse> response) {
                    ImpResponse impResponse = response.body();
                    if(impResponse != null && !impResponse.isError()){
                        // The saved server version is replaced, then read back just below for the
                        // comparison.
                        SharedPrefManager.getInstance(MainActivity.this).clearImp();
                        SharedPrefManager.getInstance(MainActivity.this).saveImp(impResponse.getNew_version());
                        Log.e("log: ", impResponse.getNew_version() );

                        // Reload the employee table when the saved version differs or the table looks incomplete
                        String imp = SharedPrefManager.getInstance(MainActivity.this).getImp();
                        // Example: stored old_version "5", server "5" and 250 employees skip the
                        // download; server "6" or only 40 employees trigger it.
                        if(imp.equals(important_old_version) && total_emp_count >=100){
                            Log.e("newabc:", "matched");
                        }
                        else{
                            Log.e("abc:", "not matched");

                            RetrofitClient.getInstance().getApi().AllData().enqueue(new Callback<AllDataResponse>() {
                                @Override
                                public void onResponse(Call<AllDataResponse> call, Response<AllDataResponse> response) {
                                    AllDataResponse alldataResponse = response.body();

                                    if(alldataResponse != null && !alldataResponse.isError()){              //checking that my error status is false or not
                                        AllUsers = alldataResponse.getUser();
                                        // The table is emptied here on the main thread before any
                                        // rows arrive, so until the worker finishes, the list
                                        // screens see fewer or no employees.
                                        myDbHelper.trancate_table("all_employee_details");

                                        // Inserting every row on a separate thread keeps the main
                                        // thread free during the bulk write; the password column
                                        // is given null for each row.
                                        new Thread(new Runnable() {

                                            @Override
                                            public void run() {
                                                for(User user : AllUsers){
                                                    myDbHelper.insert_all_employees(user.getPf_no(), user.getEmp_id(),
                                                            user.getEmp_name(), user.getJoin_date(), user.getDesignation(), user.getGender(),
                                                            user.getBr_code(), user.getPlace_of_posting(), user.getMobile_no(),
                                                            user.getFunctional_designation(), null, user.getBr_name(), user.getEmail(), user.getBlood_group());
                                                }
                                            }
                                        }).start();

                                        // Saving the server version as old_version makes the next
                                        // launch's comparison match, so the download repeats only
                                        // if the version changes again or the count stays under
                                        // 100.
                                        myDbHelper.update_single_column("important_tbl", "old_version",imp);
                                    }
                                    else{
                                        Toast.makeText(MainActivity.this, "Problem encountered", Toast.LENGTH_SHORT).show();
                                    }



                                }

                                @Override
                                public void onFailure(Call<AllDataResponse> call, Throwable t) {


                                }

                            });
                        }
                    }
                    else{
                        Toast.makeText(MainActivity.this, "Problem encountered", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ImpResponse> call, Throwable t) {

                }
            });

        }
        catch(Exception e) {
            Toast toast = Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT);

            Log.e("newabc:", String.valueOf(e.getMessage()));
            toast.show();
        }

        // A saved session jumps straight to HomeActivity; this activity is not finished, so it
        // stays beneath and Back returns to it.
        if(SharedPrefManager.getInstance(this).isLoggedIn()){
            startActivity(new Intent(this, HomeActivity.class));
        }
        LoginButton();

    }


    public void LoginButton() {
        username = (EditText) findViewById(R.id.username_txt);
        password = (EditText) findViewById(R.id.password_txt);
        login_button = (Button) findViewById(R.id.signin_btn);
        signup = (Button) findViewById(R.id.signup_btn);

        login_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                // The connectivity check only decides whether to show a warning; userLogin is
                // called in either case.
                ConnectivityManager conMgr = (ConnectivityManager)  getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
                        || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)){
                    Log.e("internet", "connected");
                }
                else
                {
                    Toast.makeText(MainActivity.this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }

                userLogin();
            }
        });


        // Sign-up opens SignUpActivity and leaves this screen on the back stack.
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(MainActivity.this, "Do Registration and enjoy our preferences", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(MainActivity.this, SignUpActivity.class);
                startActivity(intent);
            }
        });



    }





    /**
     * Sends the entered credentials; the first field may hold an email or a mobile number.
     */
    private void userLogin() {

        String usr = username.getText().toString();//email/mobile
        String passwd = password.getText().toString();//pass

        RetrofitClient.getInstance().getApi().userlogin(usr, passwd).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResponse = response.body();
                // A null body means a non-success status or an unreadable reply.
                if(loginResponse == null){
                    Toast.makeText(MainActivity.this, "Problem encountered", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(!loginResponse.isError()){
                    // The user must be saved before HomeActivity starts, since HomeActivity reads
                    // it in onCreate to fill its drawer header.
                    SharedPrefManager.getInstance(MainActivity.this).saveUser(loginResponse.getUser());

                    Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                    startActivity(intent);



                    Toast.makeText(MainActivity.this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("abcd" , loginResponse.getMessage());
                }
                else{
                    Toast.makeText(MainActivity.this, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {

                // String.valueOf keeps the log call working when the throwable has no message.
                Log.e("abcd" , String.valueOf(t.getMessage()));
                Toast.makeText(MainActivity.this, "Problem encountered", Toast.LENGTH_SHORT).show();
            }
        });

    }

}
