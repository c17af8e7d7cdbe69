/*
 * Shows one employee's full record from the local database, chosen by the emp_id passed in the
 * "intent_emp_id" intent extra. onCreate fetches that row through DatabaseHelper.fatchAllData and
 * copies its columns into fields by position. Those fields fill the text views, the profile image
 * and the drawer header. The call and message buttons reuse the stored mobile number to open the
 * dialer or an SMS composer. The toolbar's home button opens a navigation drawer whose items start
 * the branch list, management, profile or login screens.
 */
package com.pelnonix.shahed.fsiblphone;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedImageView;

public class ContactDetails extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    //------MENU DRAWER----
    private DrawerLayout mDrawerLayout;
    //----------

    DatabaseHelper myDbHelper = new DatabaseHelper(this);

    //----------------EMP FULL INFO--------------------
    private String all_employee_details_id_db       ;
    /**
     * Values from the fetched row. They stay null when no row matches, and a TextView given null
     * shows empty text.
     */
    private String pf_no_db                         ;
    private String emp_id_db                        ;
    private String emp_name_db                      ;
    private String join_date_db                     ;
    private String designation_db                   ;
    private String gender_db                        ;
    private String br_code_db                       ;
    private String place_of_posting_db             ;
    private String mobile_no_db                     ;
    private String functional_designation_db        ;
    private String username_db                      ;
    private String email_db                         ;
    private String password_db                      ;
    private String blood_group_db                   ;
    //-------------- EMP FULL INFO END--------------------


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below runs once per creation, so the screen does not change if the database
        // changes while it is open.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_details);

        Intent get_emp_id = this.getIntent();
        // getStringExtra returns null when the extra is absent, and String.valueOf on the next
        // line turns that into the text "null".
        String intent_emp_id = get_emp_id.getStringExtra("intent_emp_id");

        // sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so the id
        // is matched as a literal. For example, 1234 yields the clause WHERE emp_id ='1234' LIMIT
        // 1.
        Cursor cursor = myDbHelper.fatchAllData(" WHERE emp_id =" + DatabaseUtils.sqlEscapeString(String.valueOf(intent_emp_id)) + " LIMIT 1");

        // An empty result only shows a toast. The layout is still filled below, with the null
        // fields.
        if (cursor.getCount() == 0) {
            Toast.makeText(ContactDetails.this, "No data for this person", Toast.LENGTH_SHORT).show();
        } else {
            // Because of LIMIT 1, this loop runs at most once.
            while (cursor.moveToNext()) {
                //------------------Get the Data-------------------
                username_db                     = cursor.getString(2);
                // Values are read by column position, so they depend on the table's column order.
                // Username above and emp_id below both take column 2, and column 12 is never read.
                password_db                     = cursor.getString(11);
                all_employee_details_id_db      = cursor.getString(0);
                pf_no_db                        = cursor.getString(1);
                emp_id_db                       = cursor.getString(2);
                emp_name_db                     = cursor.getString(3);
                join_date_db                    = cursor.getString(4);
                designation_db                  = cursor.getString(5);
                gender_db                       = cursor.getString(6);
                br_code_db                      = cursor.getString(7);
                place_of_posting_db             = cursor.getString(8);
                mobile_no_db                    = cursor.getString(9);
                functional_designation_db       = cursor.getString(10);
                email_db                        = cursor.getString(13);
                blood_group_db                  = cursor.getString(14);
            }
        }
        cursor.close();

        TextView name = (TextView) findViewById(R.id.name);
        TextView emp_id = (TextView) findViewById(R.id.emp_id);
        TextView emp_name = (TextView) findViewById(R.id.emp_name);
        TextView designation = (TextView) findViewById(R.id.designation);
        TextView mobile_no = (TextView) findViewById(R.id.mobile_no);
        TextView email = (TextView) findViewById(R.id.email);
        TextView address = (TextView) findViewById(R.id.address);
        TextView join_date = (TextView) findViewById(R.id.join_date);
        TextView blood_group = (TextView) findViewById(R.id.blood_group);
        RoundedImageView profile_image = (RoundedImageView) findViewById(R.id.profile_image);
        name.setText(emp_name_db);
        emp_id.setText(emp_id_db);
        emp_name.setText(emp_name_db);
        designation.setText(designation_db);
        mobile_no.setText(mobile_no_db);
        email.setText(email_db);
        address.setText(place_of_posting_db);
        join_date.setText(join_date_db);
        blood_group.setText(blood_group_db);
        // Unlike the list screens, there is no camera-icon substitute here when getFlagResource
        // finds no z<id> drawable and returns 0.
        profile_image.setImageResource(getFlagResource(getApplicationContext(), "z" + emp_id_db));

        //----------Top App bar----------
        // for view in the support toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must come before getSupportActionBar, which returns the action bar installed by this
        // call.
        setSupportActionBar(toolbar);
        // for drawer with back button
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        // The up indicator is replaced by a menu icon, and onOptionsItemSelected uses it to open
        // the drawer instead of navigating up.
        actionbar.setHomeAsUpIndicator(R.drawable.ic_menu);

        //----------Drawer Menu----------
        // Initialize The Drawer
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Initialize The Navigation View
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item taps are routed to onNavigationItemSelected in this activity.
        navigationView.setNavigationItemSelectedListener(this);
        // get the nav header view
        View header=navigationView.getHeaderView(0);
        // Header views belong to the navigation view's first header, not to the activity layout,
        // so they are found through header.
        TextView tv_user_name=(TextView)header.findViewById(R.id.menu_user_name);
        TextView tv_mobile_email=(TextView)header.findViewById(R.id.menu_mobile_email);
        RoundedImageView menu_image =(RoundedImageView)header.findViewById(R.id.menu_image);
        tv_user_name.setText(emp_name_db);
        tv_mobile_email.setText(mobile_no_db + " | " + email_db);
        // The header image is looked up from the intent's id, while the main profile image uses
        // the id read from the row.
        menu_image.setImageResource(getFlagResource(getApplicationContext(), "z" + intent_emp_id.toString()));


        findViewById(R.id.buttonCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mobile_no_db is read when the button is tapped. By then it holds the row's
                // value, or null if no row matched.
                dialContactPhone(mobile_no_db);
            }
        });

        findViewById(R.id.buttonMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialMessage(mobile_no_db);
            }
        });


    }

        //----------------MENU STRAT-----------
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // android.R.id.home is the toolbar's home button. Here it opens the drawer from the
            // start edge, and any other item goes to the default handling.
            int menu_id=item.getItemId();
            // toggling the menu with back button
            if(menu_id==android.R.id.home){
                mDrawerLayout.openDrawer(Gravity.START);
                return true;
            }
            return super.onOptionsItemSelected(item);
        }


        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Log.e("Error", "First Line");
            // Each case starts its screen and shows a toast describing it. Unknown items fall
            // through with no action.
            switch (item.getItemId())
            {
                case R.id.nav_branch:
                    Intent branchIntent = new Intent(ContactDetails.this, BranchActivity.class);
                    startActivity(branchIntent);
                    Toast.makeText(getApplicationContext(), "Browse Employees by Place of Posting", Toast.LENGTH_LONG).show();
                    break;
                case R.id.nav_logout:
                    // The stored user is cleared before the login screen starts.
                    SharedPrefManager.getInstance(ContactDetails.this).clear();
                    // NEW_TASK together with CLEAR_TASK drops every activity in the task before
                    // the login screen shows, so Back cannot return to the signed-in screens.
                    Intent loginIntent = new Intent(ContactDetails.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(loginIntent);
                    Toast.makeText(getApplicationContext(), "Logging Out .............", Toast.LENGTH_LONG).show();

                    break;
                case R.id.nav_md_amd_dmd_sec:
                    Intent mdIntent = new Intent(ContactDetails.this, ManagementSec.class);
                    startActivity(mdIntent);
                    Toast.makeText(getApplicationContext(), "Now Showing Management Sec.", Toast.LENGTH_LONG).show();

                    break;
                case R.id.nav_profile:
                    Intent profileIntent = new Intent(ContactDetails.this, ProfileActivity.class);
                    startActivity(profileIntent);
                    Toast.makeText(getApplicationContext(), "Now Showing Your Profile", Toast.LENGTH_LONG).show();

                    break;
            }
            //close navigation drawer
            mDrawerLayout.closeDrawer(GravityCompat.START);
            // Every item, handled or not, closes the drawer and reports the event as consumed.
            return true;
        }
        //----------------MENU END-----------

    public int getFlagResource(Context context, String imageName) {
        // Resolves a drawable by name in this app's package and returns 0 when none exists. For
        // example, "z1234" returns 0 if there is no z1234 image.
        return context.getResources().getIdentifier(imageName, "drawable", "com.pelnonix.shahed.fsiblphone");
    }

    //------------------CALLING BTN ----------------

    private void dialContactPhone(final String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", phoneNumber, null)));
    }

    private void dialMessage(final String phoneNumber) {
        // ACTION_SENDTO with an sms: URI opens a messaging app addressed to that number.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + phoneNumber)));
    }

    /**
     * Required override left empty, so pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
