/*
 * Serves as the signed-in home screen. It reads the saved user from SharedPrefManager, fills the
 * navigation drawer header with that user's name, contact line and photo, and wires four image
 * buttons and the drawer menu to other screens. The toolbar's home button opens the drawer, and
 * each drawer choice starts its screen, shows a toast and then closes the drawer. Logging out
 * clears the saved session and restarts at MainActivity in a fresh task. Button11Click must run
 * after setContentView, since it looks up the buttons in the inflated layout.
 */
package com.pelnonix.shahed.fsiblphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedImageView;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener  {

    private DrawerLayout mDrawerLayout;
    ImageButton imgButton11, imgButton12, imgButton21, imgButton22;

    private ActionBarDrawerToggle drawerToggle;
    private User[] AllUsers;

    private String important_expire_date;
    private String important_old_version;
    private String important_new_version;

    DatabaseHelper myDbHelper = new DatabaseHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Read once at creation; the header is not refreshed if the saved user changes while this
        // screen stays alive.
        User user = SharedPrefManager.getInstance(this).getUser();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar =  getSupportActionBar();
        // Showing the up arrow but swapping its icon for the menu glyph turns the home button into
        // the drawer trigger handled in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The drawer header is a separate view, so its widgets are found through it rather than
        // through the activity layout.
        View header = navigationView.getHeaderView(0);

        TextView textView_name = (TextView) header.findViewById(R.id.menu_user_name);
        TextView mobile_email = (TextView) header.findViewById(R.id.menu_mobile_email);
        RoundedImageView imageView = (RoundedImageView) header.findViewById(R.id.menu_image);

        textView_name.setText(user.getEmp_name());
        // Mobile number and email share one line, joined by " | ".
        mobile_email.setText(user.getMobile_no()+" | "+user.getEmail());
        // The photo is the drawable named "z" plus the employee id, the same naming DivisionalHead
        // uses for its rows.
        imageView.setImageResource(getFlagResource(getApplicationContext(), "z"+user.getEmp_id()));
        Button11Click();
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        Log.e("eee", String.valueOf(id));


        // Ids not listed here take no action but still reach the drawer close below.
        switch (id){
            case R.id.nav_profile:
                updateList();
                Intent profileIntent = new Intent(this, ProfileActivity.class);
                startActivity(profileIntent);
                Toast.makeText(getApplicationContext(), "Now Showing Your Profile", Toast.LENGTH_LONG).show();
                break;
            case R.id.nav_branch:
                Intent branchIntent = new Intent(this, BranchActivity.class);
                startActivity(branchIntent);
                Toast.makeText(getApplicationContext(), "Browse Employees by Place of Posting", Toast.LENGTH_LONG).show();
                break;
            case R.id.nav_change_password:
                Intent changeIntent = new Intent(this, ChangePasswordActivity.class);
                startActivity(changeIntent);
                Toast.makeText(getApplicationContext(), "Change Your Password From Here", Toast.LENGTH_LONG).show();
                break;
            case R.id.nav_md_amd_dmd_sec:
                Intent mdIntent = new Intent(this, ManagementSec.class);
                startActivity(mdIntent);
                Toast.makeText(getApplicationContext(), "Now Showing Management Sec.", Toast.LENGTH_LONG).show();
                break;
            case R.id.nav_news:
                Intent newsIntent = new Intent(this, NewsActivity.class);
                startActivity(newsIntent);
                Toast.makeText(getApplicationContext(), "Showing News", Toast.LENGTH_LONG).show();
                break;
            case R.id.nav_update:
                Intent appIntent = new Intent(this, UpdateActivity.class);
                startActivity(appIntent);
                Toast.makeText(getApplicationContext(), "Will Updating Your Application (if available)", Toast.LENGTH_LONG).show();
                break;
            case R.id.nav_logout:
                SharedPrefManager.getInstance(this).clear();
                // NEW_TASK together with CLEAR_TASK removes the existing activities, so Back
                // cannot return to this screen after logout.
                startActivity(new Intent(HomeActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                Toast.makeText(getApplicationContext(), "Logging Out .............", Toast.LENGTH_LONG).show();
                break;
        }


        mDrawerLayout.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as handled and shows it as selected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            // android.R.id.home is the toolbar's up button, which here carries the menu icon.
            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
        }
        // Every other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }



public void updateList(){
}

    /**
     * Attaches a click listener to each of the four grid buttons; each opens a different screen
     * and shows a toast.
     */
    public void Button11Click(){
        imgButton11 = (ImageButton) findViewById(R.id.imageButton11);
        imgButton12 = (ImageButton) findViewById(R.id.imageButton12);
        imgButton21 = (ImageButton) findViewById(R.id.imageButton21);
        imgButton22 = (ImageButton) findViewById(R.id.imageButton22);

        imgButton11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, ProfileActivity.class);
                startActivity(intent);
                Toast.makeText(getApplicationContext(), "Now Showing Your Profile.", Toast.LENGTH_LONG).show();
            }
        });

        imgButton12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, DbTestActivity.class);
                startActivity(intent);
                Toast.makeText(getApplicationContext(), "Find out your desired person.", Toast.LENGTH_LONG).show();
            }
        });


        imgButton21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, Manager.class);
                startActivity(intent);
                Toast.makeText(getApplicationContext(), "Find out your desired person.", Toast.LENGTH_LONG).show();
            }
        });

        imgButton22.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, DivisionalHead.class);
                startActivity(intent);
                Toast.makeText(getApplicationContext(), "Find out your desired person.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns the id of the drawable called name, looked up in the fixed package string given here
     * rather than in getPackageName(); getIdentifier returns 0 when nothing by that name is found
     * there.
     */
    public int getFlagResource(Context context, String name)
    {
        return context.getResources().getIdentifier(name, "drawable", "com.fsiblyp.shahed.fsiblphone");
    }
}
