/*
 * Shows the employees whose functional_designation is exactly 'Manager' in a searchable list,
 * reading the local all_employee_details table once in onCreate. Rows pass through parallel arrays
 * into country objects, then into a RecyclerAdapter; typing in the toolbar search box re-filters
 * that list by name or place of posting.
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
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

public class Manager extends AppCompatActivity implements SearchView.OnQueryTextListener
{

    ArrayList<country> arrayList = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerAdapter adapter;

    DatabaseHelper temp_c = new DatabaseHelper(this);

    // Here String[] variables are created that will contain the respective attributes of the table 'all_employee_details'
    String[] c_names;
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
        // Equality is exact here, so rows with other spellings or surrounding spaces in
        // functional_designation are not listed.
        Cursor mycursor = db.rawQuery("SELECT * FROM all_employee_details WHERE " +
                "functional_designation = 'Manager'", null);

        // The row count fixes every array's length before reading, so the loop's index i never
        // goes past it.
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

            // A zero from getIdentifier means no drawable named z plus the emp_id is packaged, so
            // the generic camera icon is used.
            if (getResources().getIdentifier("z"+e_id, "drawable", getPackageName())==0) {
                c_flags[i] = R.drawable.ic_menu_camera;
            }
            else
                c_flags[i] = getResources().getIdentifier("z"+e_id, "drawable", getPackageName());

            // Designation and emp_id are shown together in one text field, joined by " || ".
            c_designation[i] = d + " || " + e_id;

            c_mobile_no[i] = mobile_no;
            c_place_of_posting[i] = p_o_p;
            c_emp_id[i] = e_id;
            c_blood_group[i] = blood_group;

            i++;
        }
        mycursor.close();

        int count = 0;
        // Indexes the other arrays with count in step with c_names, building one country per row.
        for (String item : c_names)
        {
            this.arrayList.add(new country(item, c_flags[count], c_designation[count], c_mobile_no[count], c_place_of_posting[count],c_emp_id[count],c_blood_group[count]));
            count++;
        }

        // The adapter is given this list directly; its setFilter copies the matches into a fresh
        // list, so arrayList keeps every Manager row.
        adapter = new RecyclerAdapter(arrayList, this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_items, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);

        // The search view comes from the action_search menu item; setting this activity as its
        // listener sends each text change to onQueryTextChange.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);

        searchView.setOnQueryTextListener(this);

        return true;
    }


    @Override
    public boolean onQueryTextChange(String newText)
    {
        // Lower-casing both sides makes the match case-insensitive; for the query "ab" a row
        // matches if its name or place_of_posting contains it, and an empty query matches all
        // rows.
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
        // Submit does nothing extra because results already update on each change; true stops the
        // SearchView's default handling.
        return true;
    }


}
