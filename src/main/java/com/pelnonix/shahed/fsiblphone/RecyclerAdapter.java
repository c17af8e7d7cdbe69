/*
 * Turns a list of country objects into rows of row_layout. Each MyViewHolder shows one item's
 * picture and text and keeps that item, so a tap opens ContactDetails with its emp_id as the
 * intent_emp_id extra; setFilter replaces the shown list with a copy of the matches.
 */
package com.pelnonix.shahed.fsiblphone;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>
{
    ArrayList<country> arrayList = new ArrayList<>();
    Context ctx;

    /**
     * Stores the caller's list by reference until setFilter swaps in a copy.
     */
    public RecyclerAdapter(ArrayList<country> arrayList, Context ctx)
    {
        this.arrayList = arrayList;
        this.ctx = ctx;
    }

    @NonNull
    @Override
    public RecyclerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = (LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false));

        return new MyViewHolder(view, ctx,arrayList);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerAdapter.MyViewHolder holder, int position)
    {
        country currentItem = arrayList.get(position);

        holder.bind(currentItem);
    }

    @Override
    public int getItemCount()
    {
        return arrayList.size();
    }

    public void setFilter(ArrayList<country> newList)
    {
        // Copying into a new list means the adapter no longer shares the caller's list, so later
        // filters can still start from the caller's full list.
        arrayList = new ArrayList<>();
        arrayList.addAll(newList);
        // Redraws every row, since no per-item changes are tracked.
        notifyDataSetChanged();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView c_flag;
        TextView c_name;
        TextView c_designation;
        TextView c_mobile_no;
        TextView c_place_of_posting;

        private country currentItem;

        Context ctx;

        public MyViewHolder(@NonNull View itemView,Context ctx,final ArrayList<country> arrayList)
        {
            super(itemView);
            itemView.setOnClickListener(this);
            this.ctx=ctx;


            itemView.setOnClickListener(this);

            c_flag = (ImageView) itemView.findViewById(R.id.flag);
            c_name = (TextView) itemView.findViewById(R.id.name);
            c_designation = (TextView) itemView.findViewById(R.id.designation);
            c_mobile_no = (TextView) itemView.findViewById(R.id.mobile_no);
            c_place_of_posting = (TextView) itemView.findViewById(R.id.place_of_posting);
        }

        void bind(country currentItem)
        {
            c_flag.setImageResource(currentItem.getFlag_id());
            c_name.setText(currentItem.getName());
            c_designation.setText(currentItem.getDesignation());
            c_mobile_no.setText(currentItem.getMobile_no());
            c_place_of_posting.setText(currentItem.getPlace_of_posting());

            // Holders are recycled for other positions, so the kept item is replaced on each bind
            // and a tap always opens the item currently shown.
            this.currentItem = currentItem;

        }

        @Override
        public void onClick(View v)
        {
            // ctx is the context given to the adapter, and it starts ContactDetails directly.
            Intent i = new Intent(ctx, ContactDetails.class);
            i.putExtra("intent_emp_id", currentItem.getEmp_id());
            ctx.startActivity(i);
        }
    }
}
