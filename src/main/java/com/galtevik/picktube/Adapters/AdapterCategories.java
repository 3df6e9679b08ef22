/*
 * Adapts a list of Categories for a RecyclerView: every row reports view type 1, the count follows
 * the list, and binding leaves each holder as RecyclerAdapter made it.
 */
package com.galtevik.picktube.Adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevik.picktube.Models.Categories;
import com.galtevik.picktube.Utilities.RecyclerAdapter;

import java.util.List;

public class AdapterCategories extends RecyclerAdapter {


    Context context;
    List<Categories> categoriesList;


    public AdapterCategories(Context context, List<Categories> categoriesList) {
        // RecyclerAdapter receives the size once, here; getItemCount below reads the list again on
        // every call.
        super(context,categoriesList.size());
        this.context = context;
        this.categoriesList = categoriesList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return categoriesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }


}
