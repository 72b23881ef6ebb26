/*
 * Binds each AddCategory of the given list to an item_category tile and hands taps to the host
 * activity. The adapter keeps the caller's list itself, so the count and each bind read it as it
 * stands at that moment. Holder looks up the label and icon views once per inflated tile, and
 * onBindViewHolder only refills them. The context must be a NewsActivity, because a tap casts it
 * to that class.
 */
package com.jalbetia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbetia.Activity.NewsActivity;
import com.jalbetia.R;
import com.jalbetia.Utils.AddCategory;

import java.util.ArrayList;

/**
 * Shows each category as its icon above its label; a tap opens the category's page in the host
 * NewsActivity, headed by the label on one line.
 */
public class RecyclerViewAdpt extends RecyclerView.Adapter<RecyclerViewAdpt.Holder> {
    Context context;
    ArrayList<AddCategory> addCategories;

    public RecyclerViewAdpt(Context context, ArrayList<AddCategory> addCategories) {
        this.context = context;
        this.addCategories = addCategories;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the tile the parent's layout params but leaves adding
        // the view to the RecyclerView.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Final so the click listener below can capture this position's category.
        final AddCategory category = addCategories.get(position);
        holder.name.setText(category.GetName());
        holder.icon.setImageResource(category.GetImage());
        // Holders are recycled, so each bind sets a new listener that replaces the one for the
        // tile's previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The tap uses the label with line breaks turned to spaces as the heading, so
            // "Railway\nRecruitment" becomes "Railway Recruitment".
            @Override
            public void onClick(View view) {
                ((NewsActivity) context).LoadUrl(category.GetUrl(), category.GetName().replace("\n", " "));
            }
        });
    }

    @Override
    public int getItemCount() {
        return addCategories.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.categoryName);
            icon = itemView.findViewById(R.id.categoryIcon);
        }
    }
}
