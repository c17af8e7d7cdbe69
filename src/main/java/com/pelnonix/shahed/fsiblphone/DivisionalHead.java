/*
 * Shows divisional and zonal heads from the local employee table in a searchable list. onCreate
 * queries all_employee_details once, copies each row into parallel arrays, then builds the country
 * objects from the same index of those arrays and hands the list to RecyclerAdapter. The full list
 * in arrayList stays unchanged, and each search keystroke filters it afresh and pushes the result
 * through adapter.setFilter, so deleting characters widens the results again. onCreate must finish
 * before the options menu is used, since the search listener relies on arrayList and adapter.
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
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;

public class DivisionalHead extends AppCompatActivity implements SearchView.OnQueryTextListener{


    DatabaseHelper myDBHelper;
    /**
     * Parallel arrays sized to the cursor's row count; index i in every array describes the same
     * employee.
     */
    String [] c_names, c_designation, c_mobile_no, c_place_of_posting,c_emp_id,c_blood_group;
    int [] c_flags;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<country> arrayList=new ArrayList<>();
    RecyclerAdapter adapter;
    DatabaseHelper temp_c = new DatabaseHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divisional_head);

        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recyclerView= (RecyclerView) findViewById(R.id.recyclerview);
        layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        /////////////////// recycler view init ends here


        myDBHelper = new DatabaseHelper(this);
        SQLiteDatabase myDb = myDBHelper.getWritableDatabase();


        // Both functional designations are matched by exact string, so a row with other spelling
        // or case is left out.
        Cursor cursor = myDb.rawQuery("SELECT * FROM all_employee_details WHERE functional_designation = 'Divisional Head' OR functional_designation = 'Zonal Head'", null);
        // Every array takes the row count up front; with zero matching rows they are all empty and
        // the list shows nothing.
        c_names = new String[cursor.getCount()];
        c_flags = new int[cursor.getCount()];
        c_designation = new String[cursor.getCount()];
        c_mobile_no = new String[cursor.getCount()];
        c_place_of_posting = new String[cursor.getCount()];
        c_emp_id = new String[cursor.getCount()];
        c_blood_group = new String[cursor.getCount()];
        int i = 0;
        while(cursor.moveToNext()){

            String name = cursor.getString(cursor.getColumnIndex("emp_name"));
            String designation = cursor.getString(cursor.getColumnIndex("designation"));
            String mobile_no = cursor.getString(cursor.getColumnIndex("mobile_no"));
            String place_of_posting = cursor.getString(cursor.getColumnIndex("place_of_posting"));
            String emp_id = cursor.getString(cursor.getColumnIndex("emp_id"));
            String blood_group = cursor.getString(cursor.getColumnIndex("blood_group"));

            c_names[i] = name;
            // Use the employee's photo if a drawable "z<emp_id>" exists, otherwise a placeholder
            if(getResources().getIdentifier("z"+emp_id, "drawable", getPackageName()) == 0){
                c_flags[i] = R.drawable.ic_menu_camera;
            }
            else {
                c_flags[i] = getResources().getIdentifier("z" + emp_id, "drawable", getPackageName());
            }
            // The designation line carries the employee id as well, e.g. "Officer || 1234", so one
            // row shows both.
            c_designation[i] = designation+ " || "+emp_id;
            c_mobile_no[i] = mobile_no;
            c_place_of_posting[i] = place_of_posting;
            c_emp_id[i] = emp_id;
            c_blood_group[i] = blood_group;
            i++;
        }
        cursor.close();
        int j=0;
        // j walks alongside the names so each country gets its other fields from the same index.
        for (String c_name : c_names) {
            arrayList.add(new country(c_name, c_flags[j], c_designation[j],c_mobile_no[j], c_place_of_posting[j], c_emp_id[j], c_blood_group[j]));
            j++;
        }

        adapter =new RecyclerAdapter(arrayList, DivisionalHead.this);
        recyclerView.setAdapter(adapter);
    }

    // For Search

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.menu_items,menu);
        MenuItem menuItem=menu.findItem(R.id.action_search);
        SearchView searchView= (SearchView) MenuItemCompat.getActionView(menuItem);
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Lowercasing both the query and the fields makes the match case-insensitive; an empty
        // query is contained in every string, so it restores the whole list.
        newText=newText.toLowerCase();
        ArrayList<country> newList=new ArrayList<>();
        // Always filters the untouched arrayList, not the previous result; e.g. "nor" keeps an
        // employee posted at "North Branch" even when the name does not match.
        for(country n:arrayList){
            String name = n.getName().toLowerCase();
            String place_of_posting = n.getPlace_of_posting().toLowerCase();
            if(name.contains(newText) || place_of_posting.contains(newText))
            {
                newList.add(n);
            }
        }
        adapter.setFilter(newList);
        return true;
    }

}
