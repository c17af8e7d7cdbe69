/*
 * Refreshes the local employee table from the server when the screen opens. onCreate first
 * requires a connected mobile or Wi-Fi network. It then reads the stored old version and the
 * employee count from the database and asks the server for the current version, which it saves in
 * shared preferences and reads back. If that version differs from the stored one, or fewer than
 * 100 employees are stored, it requests the full employee list, empties the table, inserts every
 * record on a worker thread that posts progress to the UI through a Handler, and records the new
 * version as the old one. Any failed or error response shows a short toast.
 */
package com.pelnonix.shahed.fsiblphone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateActivity extends AppCompatActivity {
    private final Context myContext = getBaseContext();
    private ProgressBar progressBar;
    /**
     * Count of records inserted so far by this activity instance; the worker thread increments it
     * and the progress text reads it back.
     */
    private int progressStatus = 0;
    /**
     * Created during field initialisation on the main thread, so runnables posted to it run on the
     * main thread, where views may be changed.
     */
    private Handler handler = new Handler();
    /**
     * Holds the array from the latest full-data response; the worker thread iterates it and uses
     * its length as the progress total.
     */
    private User [] AllUsers;
    private String important_expire_date,important_old_version;
    private TextView update_text;


    private TextView textView;

    /**
     * Number of stored employees; a value below 100 forces a full download even when the versions
     * match.
     */
    private int total_emp_count = 0;

    /**
     * Built with the activity as context before onCreate runs; openDataBase must be called before
     * the queries in onCreate.
     */
    DatabaseHelper myDbHelper = new DatabaseHelper(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);



        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        textView = (TextView) findViewById(R.id.textView);
        update_text = (TextView) findViewById(R.id.update_text);

       try {
           ConnectivityManager connMgr = (ConnectivityManager) getSystemService
                   (CONNECTIVITY_SERVICE);
           NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
           NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
           // Only the mobile and Wi-Fi network types are checked. A null NetworkInfo counts as not
           // connected, and any other case falls to the connection toast in the else branch.
           if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
               myDbHelper.openDataBase();

               important_expire_date = myDbHelper.fatchAllData_important("important_tbl", "expire_date");

               important_old_version = myDbHelper.fatchAllData_important("important_tbl", "old_version");


               total_emp_count = myDbHelper.all_emp_count();

               Log.e("old v: ", important_old_version);
               Log.e("query", "*" + String.valueOf(total_emp_count));


               // The call is enqueued asynchronously, so onCreate returns before the server
               // answers; Retrofit runs the callbacks later on the main thread, which lets them
               // show toasts and set text directly.
               RetrofitClient.getInstance().getApi().ImpData().enqueue(new Callback<ImpResponse>() {
                   @Override
                   public void onResponse(Call<ImpResponse> call, Response<ImpResponse> response) {
                       ImpResponse myData = response.body();

                       if (myData != null && !myData.isError()) {

                           // The preference is cleared and rewritten with the server version, then
                           // read back as shp, so shp holds the server's current version string.
                           SharedPrefManager.getInstance(UpdateActivity.this).clearImp();
                           SharedPrefManager.getInstance(UpdateActivity.this).saveImp  (
                                   myData.getNew_version()
                           );

                           Log.e("log: ", myData.getNew_version());

                           String shp = SharedPrefManager.getInstance(UpdateActivity.this).getImp();


                           // The download is skipped only when both conditions hold: matching
                           // versions with 80 stored employees still download, as does a new
                           // version with 500 stored.
                           if(shp.equals(important_old_version) && total_emp_count >= 100){Log.e("newabc:", "matched");
                           } else {
                               Log.e("abc:", "not matched");

                               RetrofitClient.getInstance().getApi().AllData().enqueue(new Callback<AllDataResponse>() {
                                   @Override
                                   public void onResponse(Call<AllDataResponse> call, Response<AllDataResponse> response) {
                                       AllDataResponse myData = response.body();

                                       if (myData != null && !myData.isError()) {
                                           AllUsers = myData.getUser();
                                           // The table is emptied before the inserts so it holds
                                           // only the newly received list, not old rows plus new
                                           // ones.
                                           myDbHelper.trancate_table("all_employee_details");

                                           // Inserts run off the main thread, and each row's
                                           // progress is handed back through handler.
                                           new Thread(new Runnable() {
                                               @Override
                                               public void run() {

                                                   for (final User au : AllUsers) {


                                                       // The eleventh argument, which is the position User
                                                       // uses for user_password, is always null, so this
                                                       // call never writes a password from the response.
                                                       myDbHelper.insert_all_employees(


                                                               au.getPf_no(),
                                                               au.getEmp_id(),
                                                               au.getEmp_name(),
                                                               au.getJoin_date(),
                                                               au.getDesignation(),
                                                               au.getGender(),
                                                               au.getBr_code(),
                                                               au.getPlace_of_posting(),
                                                               au.getMobile_no(),
                                                               au.getFunctional_designation(),
                                                               null,
                                                               au.getBr_name(),
                                                               au.getEmail(),
                                                               au.getBlood_group()
                                                       );

                                                       progressStatus += 1;


                                                       // Percent done, using integer arithmetic: 37 rows of
                                                       // 250 gives 3700 / 250 = 14.
                                                       int progress_b = Math.round(progressStatus * 100/ AllUsers.length);

                                                       handler.post(new Runnable() {
                                                           public void run() {
                                                               progressBar.setProgress(progress_b);
                                                               // Shows rows done against the total, for example
                                                               // 37/250.
                                                               textView.setText(progressStatus+"/"+String.valueOf(AllUsers.length));
                                                           }
                                                       });

                                                   }
                                               }
                                           }).start();

                                           // store the saved version as the old version

                                           myDbHelper.update_single_column("important_tbl","old_version",shp );

                                           update_text.setText("UPDATED SUCCESSFULLY");

                                       } else {


                                           Toast.makeText(UpdateActivity.this, "Problem encountered", Toast.LENGTH_SHORT).show();

                                       }
                                   }

                                   // A network or parsing failure of the full-data request lands
                                   // here; nothing is truncated or inserted in that case.
                                   @Override
                                   public void onFailure(Call<AllDataResponse> call, Throwable t) {
                                       Toast.makeText(UpdateActivity.this, "Problem encountered", Toast.LENGTH_SHORT).show();
                                   }
                               });


                           }

                       } else {


                           // Reached on a null body or an error flag from the version request; the
                           // preference and the tables stay unchanged.
                           Toast.makeText(UpdateActivity.this, "Problem encountered", Toast.LENGTH_SHORT).show();

                       }
                   }

                   @Override
                   public void onFailure(Call<ImpResponse> call, Throwable t) {

                       Toast.makeText(UpdateActivity.this, "Problem encountered", Toast.LENGTH_SHORT).show();

                   }
               });
           } else {

               Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();


           }
       }catch (Exception ex){
           // Shows and logs the message of any exception thrown directly in the try block, for
           // example while opening the database. The callbacks run after this block has finished,
           // so this catch does not cover them.
           Toast toast = Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT);
           Log.e("newabc:", String.valueOf(ex.getMessage()));
           toast.show();
       }




    }
}
