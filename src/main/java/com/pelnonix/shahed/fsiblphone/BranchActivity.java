/*
 * Lists every row of the local all_employee_details table in a RecyclerView and filters it from a
 * toolbar search box. onCreate reads the table once into parallel arrays, then zips them into
 * country items held in arrayList and gives that list to RecyclerAdapter. onCreateOptionsMenu
 * makes this activity the search view's listener. Each change to the query builds a filtered copy
 * of arrayList by place of posting or blood group and pushes it to the adapter, while arrayList
 * itself stays whole.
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

public class BranchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerAdapter adapter;

    /**
     * Parallel arrays with one slot per cursor row, where index i in every array belongs to the
     * same employee.
     */
    String[] c_names;
    int[] c_flags;
    String[] c_designation;
    String[] c_mobile_no;
    String[] c_place_of_posting;
    String[] c_emp_id;
    String[] c_blood_group;

    /**
     * Full unfiltered list that every search starts from. An empty query is contained in every
     * string, so clearing the box restores all rows.
     */
    ArrayList<country> arrayList = new ArrayList<>();
    DatabaseHelper myDBHelper;
    DatabaseHelper temp_c = new DatabaseHelper(BranchActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(BranchActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        myDBHelper = new DatabaseHelper(BranchActivity.this);

        SQLiteDatabase dbN =myDBHelper.getWritableDatabase();
        // Reads every column of every row. The arrays below are sized from this cursor's count,
        // and the row order here becomes the display order.
        Cursor cursor = dbN.rawQuery("SELECT * FROM all_employee_details", null);

        c_names = new String [cursor.getCount()];
        c_flags = new int  [cursor.getCount()];
        c_designation  = new String [cursor.getCount()];
        c_mobile_no = new String [cursor.getCount()];
        c_place_of_posting = new String [cursor.getCount()];
        c_emp_id = new String [cursor.getCount()];
        c_blood_group = new String [cursor.getCount()];


        int i = 0;
        String current_emp_name;
        String current_emp_designation;
        String current_emp_mobile;
        String current_emp_place_of_posting;
        String current_emp_id;
        String current_emp_blood_group;


        //to get data from databse------
        while (cursor.moveToNext()) {
            // Columns are looked up by name, so this loop does not depend on the table's column
            // order.
            current_emp_name = cursor.getString(cursor.getColumnIndex("emp_name"));
            current_emp_designation = cursor.getString(cursor.getColumnIndex("designation"));
            current_emp_mobile = cursor.getString(cursor.getColumnIndex("mobile_no"));
            current_emp_place_of_posting = cursor.getString(cursor.getColumnIndex("place_of_posting"));
            current_emp_id = cursor.getString(cursor.getColumnIndex("emp_id"));
            current_emp_blood_group = cursor.getString(cursor.getColumnIndex("blood_group"));

            c_names[i] = current_emp_name;

            //Picture is not found
            if (getResources().getIdentifier("z" + current_emp_id, "drawable", getPackageName()) == 0){
                // getIdentifier returns 0 when no drawable named "z" plus the id exists, so the
                // camera icon is used instead. For example, id 1234 looks for z1234.
                c_flags[i] = R.drawable.ic_menu_camera;
            } else {
                c_flags[i] = getResources().getIdentifier("z" + current_emp_id, "drawable", getPackageName());
            }


            // The subtitle joins designation and id, giving something like "Officer || 1234".
            c_designation[i] = current_emp_designation + " || " + current_emp_id;
            c_mobile_no[i] = current_emp_mobile;
            c_place_of_posting[i] = current_emp_place_of_posting;
            c_emp_id[i] = current_emp_id;
            c_blood_group[i] = current_emp_blood_group;

            i++;
        }
        cursor.close();

        int j = 0;

        // Pairs each name with the values at the same index j. This relies on every array having
        // the cursor's length, which the sizing above ensures.
        for (String Name : c_names) {
            arrayList.add(new country(Name, c_flags[j] , c_designation[j], c_mobile_no[j] , c_place_of_posting[j], c_emp_id[j], c_blood_group[j]));
            j++;
        }


        adapter = new RecyclerAdapter(arrayList, BranchActivity.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.menu_items,menu);

        MenuItem menuItem=menu.findItem(R.id.action_search);
        SearchView searchView=(SearchView) MenuItemCompat.getActionView(menuItem);
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {

        // Submitting does nothing more, because filtering already ran on each keystroke. Returning
        // true marks the event handled.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Both the query and the fields are lower-cased, so matching ignores case. For example,
        // "ab" matches a blood group of "AB+".
        s=s.toLowerCase();
        ArrayList<country> newArray=new ArrayList<country>();
        for(country country:arrayList)
        {
            String place_of_posting=country.getPlace_of_posting().toLowerCase();
            String blood_group=country.getBlood_group().toLowerCase();
            // Skips a row only when neither place of posting nor blood group contains the query.
            // The name is not searched on this screen.
            if(!place_of_posting.contains(s))
            {
                if(!blood_group.contains(s)){
                    continue;
                }
            } newArray.add(country);

        }
        // Replaces what the adapter shows with the filtered copy and leaves arrayList untouched
        // for the next keystroke.
        adapter.setFilter(newArray);

        return true;
    }


}
