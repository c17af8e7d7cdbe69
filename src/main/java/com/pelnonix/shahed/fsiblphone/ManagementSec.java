/*
 * Lists employees from the local all_employee_details table in a searchable RecyclerView. onCreate
 * runs one query, copies each row's columns into parallel arrays, turns them into country objects
 * in arrayList and hands that list to a RecyclerAdapter. Each keystroke in the toolbar search box
 * calls onQueryTextChange, which filters arrayList by name or place of posting and passes only the
 * matches to the adapter, so arrayList keeps the full result.
 */
package com.pelnonix.shahed.fsiblphone;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

public class ManagementSec extends AppCompatActivity implements SearchView.OnQueryTextListener
{

    ArrayList<country> arrayList = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerAdapter adapter;

    DatabaseHelper temp_c = new DatabaseHelper(this);

    // Here String[] variables are created that will contain the respective attributes of the table 'all_employee_details'
    private User[] AllUsers;
    /**
     * Parallel arrays sized to the cursor's row count; the same index in each holds one employee's
     * values.
     */
    public String[] c_names;
    int[] c_flags;
    String[] c_designation;
    String[] c_mobile_no;
    String[] c_place_of_posting;
    String[] c_emp_id;
    String[] c_blood_group;

    DatabaseHelper myDBHelper;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divisional_head);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Now toolbar is set as SupportActionBar
        setSupportActionBar(toolbar);

        // Recycler View is created here
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        // Layout manager of the recycler view is created here
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // This ensures the whether the size of the recycler view is fixed or not
        recyclerView.setHasFixedSize(true);

        myDBHelper = new DatabaseHelper(this);
        SQLiteDatabase db = myDBHelper.getWritableDatabase();
        // LIKE with % on both sides keeps rows whose place_of_posting contains the quoted text
        // anywhere, and the three designation tests drop those top posts.
        Cursor mycursor = db.rawQuery(
                "SELECT * FROM all_employee_details WHERE designation!='Managing Director' and" +
                        " designation!='Additional Managing Director' and designation!='Deputy Managing Director' " +
                        " and place_of_posting like '%D`S Sectt%'", null);

        Log.e("1111",String.valueOf(mycursor.getCount()));
        // Sizing every array by getCount before the loop keeps index i in range for each row the
        // cursor returns; with zero rows the arrays are empty and the list shows nothing.
        c_names = new String[mycursor.getCount()];
        c_flags = new int[mycursor.getCount()];
        c_designation = new String[mycursor.getCount()];
        c_mobile_no = new String[mycursor.getCount()];
        c_place_of_posting = new String[mycursor.getCount()];
        c_emp_id = new String[mycursor.getCount()];
        c_blood_group = new String[mycursor.getCount()];

        int i = 0;
        while (mycursor.moveToNext())
        {
            String name = mycursor.getString(mycursor.getColumnIndex("emp_name"));
            String d = mycursor.getString(mycursor.getColumnIndex("designation"));
            String mobile_no = mycursor.getString(mycursor.getColumnIndex("mobile_no"));
            String p_o_p = mycursor.getString(mycursor.getColumnIndex("place_of_posting"));
            String e_id = mycursor.getString(mycursor.getColumnIndex("emp_id"));
            String blood_group = mycursor.getString(mycursor.getColumnIndex("blood_group"));

            c_names[i] = name;

            // getIdentifier returns 0 when no drawable with that name exists; for an emp_id of
            // 1234 it looks up a drawable named z1234, and if none is packaged the row gets
            // ic_menu_camera instead.
            if (getResources().getIdentifier("z"+e_id, "drawable", getPackageName())==0) {
                c_flags[i] = R.drawable.ic_menu_camera;
            }
            else
                c_flags[i] = getResources().getIdentifier("z"+e_id, "drawable", getPackageName());

            // Designation and id share one text field, e.g. designation Officer and emp_id 1234
            // give "Officer || 1234".
            c_designation[i] = d + " || " + e_id;
            c_mobile_no[i] = mobile_no;
            c_place_of_posting[i] = p_o_p;
            c_emp_id[i] = e_id;
            c_blood_group[i] = blood_group;

            i++;
        }
        mycursor.close();

        int count = 0;
        // count walks the other arrays in step with c_names, so each country gets one row's values
        // in matching order.
        for (String item : c_names)
        {
            this.arrayList.add(new country(item, c_flags[count], c_designation[count], c_mobile_no[count], c_place_of_posting[count],c_emp_id[count],c_blood_group[count]));
            count++;
        }

        adapter = new RecyclerAdapter(arrayList, this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_items, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);

        searchView.setOnQueryTextListener(this);

        return true;
    }


    @Override
    public boolean onQueryTextChange(String newText)
    {
        // The query and the fields are all lower-cased so the match ignores case; an empty query
        // is contained in every string, so it brings back all rows.
        newText = newText.toLowerCase();
        ArrayList<country> newList = new ArrayList<>();
        for (country contry : arrayList)
        {
            String name = contry.getName().toLowerCase();
            String place = contry.getPlace_of_posting().toLowerCase();
            if (name.contains(newText) || place.contains(newText))
            {
                newList.add(contry);
            }
        }
        adapter.setFilter(newList);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String newText)
    {
        // Returning true marks the submit as handled, so the SearchView takes no default action;
        // filtering has already happened as the text changed.
        return true;
    }


}
