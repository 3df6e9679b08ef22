/*
 * Adapts a list of SubCategories for a RecyclerView: every row reports view type 2, the count
 * follows the list, and binding leaves each holder unchanged.
 */
package com.galtevik.picktube.Adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevik.picktube.Models.SubCategories;
import com.galtevik.picktube.Utilities.RecyclerAdapter;

import java.util.List;

public class AdapterSubCategories extends RecyclerAdapter {


    Context context;
    List<SubCategories> subCategoriesList;


    public AdapterSubCategories(Context context,  List<SubCategories> subCategoriesList) {
        // The size handed to RecyclerAdapter is read once at construction, while getItemCount
        // reads the list each time.
        super(context,subCategoriesList.size());
        this.context = context;
        this.subCategoriesList = subCategoriesList;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {



    }

    @Override
    public int getItemCount() {
        return subCategoriesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }


}
