/*
 * Shows the signed-in user's profile, read from SharedPrefManager, in text fields, a photo and the
 * navigation drawer header. The toolbar's home button opens the drawer, whose items start other
 * activities or log out; the call and message buttons hand the user's mobile number to the phone's
 * dialer or messaging app. Everything shown comes from the fields saved at login, and getUser
 * returns null for any field that was never stored.
 */
package com.pelnonix.shahed.fsiblphone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedImageView;

public class ProfileActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{

    private DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Log.e("vcheck", Build.VERSION.RELEASE);

        TextView nameTxtView = (TextView) findViewById(R.id.name);
        TextView empIdTxtView = (TextView) findViewById(R.id.emp_id);
        TextView empNameTxtView = (TextView) findViewById(R.id.emp_name);
        TextView designationTxtView = (TextView) findViewById(R.id.designation);
        TextView mobileNoTxtView = (TextView) findViewById(R.id.mobile_no);
        TextView emailTxtView = (TextView) findViewById(R.id.email);
        TextView addressTxtView = (TextView) findViewById(R.id.address);
        TextView joinDateTxtView = (TextView) findViewById(R.id.join_date);
        TextView bloodGroupTxtView = (TextView) findViewById(R.id.blood_group);

        // Declared final so the click listeners below can capture it; the values are read once, so
        // a change saved later shows only when the activity is created again.
        final User user = SharedPrefManager.getInstance(this).getUser();

        nameTxtView.setText(user.getEmp_name());
        empIdTxtView.setText(user.getEmp_id());
        empNameTxtView.setText(user.getEmp_name());
        designationTxtView.setText(user.getDesignation());
        mobileNoTxtView.setText(user.getMobile_no());
        emailTxtView.setText(user.getEmail());
        addressTxtView.setText(user.getPlace_of_posting());
        joinDateTxtView.setText(user.getJoin_date());
        bloodGroupTxtView.setText(user.getBlood_group());

        RoundedImageView roundedImageView= (RoundedImageView) findViewById(R.id.profile_image);
        Context ctx = getApplicationContext();

        // The profile photo is the drawable named z followed by the emp_id; getFlagResource
        // returns 0 when no such drawable exists.
        roundedImageView.setImageResource(getFlagResource(ctx, "z" + user.getEmp_id()));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        // Shows the home button with its icon replaced by ic_menu, so tapping it reaches
        // onOptionsItemSelected as android.R.id.home.
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeAsUpIndicator(R.drawable.ic_menu);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The drawer header is index 0 of the NavigationView's header views; its name, contact
        // line and picture repeat the profile data.
        View headerView = navigationView.getHeaderView(0);
        TextView menuUserNameTxtView = (TextView) headerView.findViewById(R.id.menu_user_name);
        TextView menuMobileEmailTxtView = (TextView) headerView.findViewById(R.id.menu_mobile_email);
        RoundedImageView menuRoundedImageView = (RoundedImageView) headerView.findViewById(R.id.menu_image);
        menuUserNameTxtView.setText(user.getEmp_name());
        menuMobileEmailTxtView.setText(user.getMobile_no() + " | " + user.getEmail());
        menuRoundedImageView.setImageResource(getFlagResource(ctx,"z"+user.getEmp_id()));


        // Phone dialer code are here!

        findViewById(R.id.buttonCall).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //perform click on call button here
                dialContactPhone(user.getMobile_no());

            }
        });

        findViewById(R.id.buttonMessage).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //perform click on message button here
                dialMessage(user.getMobile_no());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case android.R.id.home:
                // Opens the drawer from the start edge, which is the left side in left-to-right
                // layouts.
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        Log.e("Error", "First Line");
        switch (item.getItemId())
        {
            case R.id.nav_profile:
                // Starts a fresh ProfileActivity on top of this one rather than reusing it, so
                // each such selection adds one more screen to the back stack.
                Intent profileIntent = new Intent(ProfileActivity.this, ProfileActivity.class);
                startActivity(profileIntent);
                Toast.makeText(getApplicationContext(), "Now Showing Your Profile", Toast.LENGTH_LONG).show();
                break;

            case R.id.nav_branch:
                Intent branchIntent = new Intent(ProfileActivity.this, BranchActivity.class);
                startActivity(branchIntent);
                Toast.makeText(getApplicationContext(), "Browse Employees by Place of Posting", Toast
                        .LENGTH_LONG).show();
                break;

            case R.id.nav_update:
                Intent appIntent = new Intent(ProfileActivity.this, UpdateActivity.class);
                startActivity(appIntent);
                Toast.makeText(getApplicationContext(), "Will Updating Your Application (if available)", Toast
                        .LENGTH_LONG).show();
                break;

            case R.id.nav_logout:
                // clear() blanks pf_no, which is the value isLoggedIn checks, and removes the password.
                SharedPrefManager.getInstance(ProfileActivity.this).clear();
                // NEW_TASK together with CLEAR_TASK empties the back stack before the login screen
                // starts, so Back cannot return to this profile.
                Intent loginIntent = new Intent(ProfileActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);
                Toast.makeText(getApplicationContext(), "Logging Out .............", Toast.LENGTH_LONG).show();
                break;

            case R.id.nav_md_amd_dmd_sec:
                Intent mdIntent = new Intent(ProfileActivity.this, ManagementSec.class);
                startActivity(mdIntent);
                Toast.makeText(getApplicationContext(), "Now Showing Management Sec.", Toast.LENGTH_LONG)
                        .show();
                break;

        }
        // Runs after every item, matched or not; returning true shows the item as selected.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    public int getFlagResource(Context context, String name) {
        // Looks the name up among this package's drawables; 0 means no match.
        return context.getResources().getIdentifier(name, "drawable", "com.pelnonix.shahed.fsiblphone");
    }

    private void dialContactPhone(final String phoneNumber)
    {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so the
        // user still confirms; Uri.fromParts encodes the number as the scheme-specific part.
        startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", phoneNumber, null)));
    }

    private void dialMessage(String mobile_no)
    {
        // ACTION_SENDTO with an sms: URI opens a messaging app addressed to the number; Uri.parse
        // takes the string as it is, without encoding.
        startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("sms:" + mobile_no)));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture)
    {
    }

}
