/*
 * Lets an admin add video URLs under chosen sub-categories in the Firebase Realtime Database.
 * Categories are read once into a spinner. Picking one loads its English and/or Arabic
 * sub-categories into their own spinners, depending on the language set by the radio group. Each
 * load pairs a child listener that fills a list with a single value listener that removes it and
 * then rebuilds the spinner, so each spinner shows a one-time snapshot. Spinner picks are mapped
 * back to database keys by name, and submit pushes one Videos record per typed URL to
 * Videos/<lang>/<subCategoryId>.
 */
package com.galtevik.picktube.Admin;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtevik.picktube.Models.Categories;
import com.galtevik.picktube.Models.SubCategories;
import com.galtevik.picktube.Models.Videos;
import com.galtevik.picktube.R;
import com.galtevik.picktube.Utilities.BaseActivity;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class AdminActivity extends BaseActivity {
    @BindView(R.id.sp_cat)
    Spinner spCat;
    @BindView(R.id.sp_subcat_en)
    Spinner spSubCatEn;
    @BindView(R.id.sp_subcat_ar)
    Spinner spSubCatAr;
    @BindView(R.id.video_list)
    LinearLayout videoListLayout;
    @BindView(R.id.btn_add_video)
    Button BtnAddVideo;
    @BindView(R.id.btn_submit)
    Button BtnSubmit;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rd_ar)
    RadioButton rdAr;
    @BindView(R.id.rd_en)
    RadioButton rdEn;
    /**
     * Filled only by getCategories; the database keys stored here as ids later become path
     * segments under subcategories.
     */
    List<Categories> categoriesList = new ArrayList<>();
    /**
     * Sub-categories of the chosen category for each language; each list is cleared before its
     * reload and rebuilt into its spinner once the snapshot arrives.
     */
    List<SubCategories> EnsubCategoriesList = new ArrayList<>();
    List<SubCategories> ArsubCategoriesList = new ArrayList<>();
    /**
     * Ids picked in the spinners; each stays null until a matching selection is made, and a
     * sub-category id is null again while its list reloads.
     */
    String choosedCatId, choosedEnSubCatId, choosedArSubCatId;
    /**
     * en and ar serve both as modes and as path segments under subcategories and Videos; Both is a
     * mode only and never appears in a path.
     */
    String BOTH = "Both", ENGLISH = "en", ARABIC = "ar";
    /**
     * Starts as English, so until the radio group changes, a category pick loads only the English
     * list and submit needs only an English sub-category.
     */
    String ChoosenLang = ENGLISH;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_layout);

        // Must follow setContentView so the ids resolve; AdminActivity_ViewBinding fills the
        // fields and attaches the two click handlers.
        ButterKnife.bind(this);

        DefineRadio();

        getCategories();


    }

    private void DefineRadio() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching to Arabic drops the typed URL fields, shows an empty English spinner
                // and reloads the Arabic list for the current category; with no category yet,
                // choosedCatId is null and the reload only clears.
                if (checkedId == R.id.rd_ar) {
                    ChoosenLang = ARABIC;
                    videoListLayout.removeAllViews();
                    videoListLayout.removeAllViewsInLayout();
                    EnsubCategoriesList.clear();
                    DefineEnSubCatSpinner();
                    getArSubCategories(choosedCatId);
                }
                // English mirrors the Arabic branch with the languages swapped.
                if (checkedId == R.id.rd_en) {
                    ChoosenLang = ENGLISH;
                    videoListLayout.removeAllViews();
                    videoListLayout.removeAllViewsInLayout();
                    ArsubCategoriesList.clear();
                    DefineArSubCatSpinner();
                    getEnSubCategories(choosedCatId);

                }
                // Both clears neither list here, because each getter clears its own list and id
                // before querying.
                if (checkedId == R.id.rd_both) {
                    ChoosenLang = BOTH;
                    videoListLayout.removeAllViews();
                    videoListLayout.removeAllViewsInLayout();
                    getEnSubCategories(choosedCatId);
                    getArSubCategories(choosedCatId);

                }
            }
        });
    }

    private void getCategories() {
        DatabaseReference categoriesRef = mDatabase.child("categories");
        ChildEventListener childListener = categoriesRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                if (dataSnapshot != null) {
                    if (dataSnapshot.getValue() != null) {
                        try {
                            // A child that cannot be read as Categories throws here; it is logged
                            // and skipped, and the rest of the list stays intact.
                            Categories category = dataSnapshot.getValue(Categories.class);
                            // The node's key becomes the id that selects the subcategories/<catId>
                            // path.
                            category.setId(dataSnapshot.getKey());
                            categoriesList.add(category);

                        } catch (Exception e) {

                            Log.e("Chat", e.getMessage());
                        }
                    }
                }

            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Firebase fires the value event after the initial child events at this location, so the
        // spinner is built from the full list; later additions no longer reach it.
        categoriesRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                categoriesRef.removeEventListener(childListener);
                DefineCatSpinner();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    private void DefineCatSpinner() {
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Names are added in list order, one row per category, duplicates included.
        for (int i = 0; i < categoriesList.size(); i++) {
            spinnerArrayAdapter.add(categoriesList.get(i).getF_name());
        }

        spCat.setAdapter(spinnerArrayAdapter);
        // Android also reports the spinner's initial selection once it has items, so the first
        // category's sub-categories load without a tap.
        spCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Resolved by name, not by position: the first case-insensitive match wins, so
                // with categories Music and music either pick yields the first one's id.
                String choosed = (String) spCat.getSelectedItem();
                for (int i = 0; i < categoriesList.size(); i++) {
                    if (categoriesList.get(i).getF_name().equalsIgnoreCase(choosed)) {
                        choosedCatId = categoriesList.get(i).getId();


                        // Only the lists for the current language reload; the other sub-category
                        // spinner keeps its previous contents.
                        if (ChoosenLang.equalsIgnoreCase(BOTH)) {
                            getEnSubCategories(categoriesList.get(i).getId());
                            getArSubCategories(categoriesList.get(i).getId());
                        }
                        if (ChoosenLang.equalsIgnoreCase(ENGLISH)) {
                            getEnSubCategories(categoriesList.get(i).getId());
                        }
                        if (ChoosenLang.equalsIgnoreCase(ARABIC)) {
                            getArSubCategories(categoriesList.get(i).getId());

                        }
                        break;
                    }

                }

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Loads subcategories/<catId>/en; with no category chosen yet (null) the list is only emptied.
     */
    private void getEnSubCategories(String catId) {
        // Cleared first so a newly chosen category's entries and id don't mix with the previous
        // one's.
        EnsubCategoriesList.clear();
        // Reset so onSubmit refuses English writes until a sub-category from the new list is
        // picked.
        choosedEnSubCatId = null;
        if (catId == null)
            return;
        // Reads subcategories/<catId>/en, where catId is the Categories key from the category
        // spinner.
        DatabaseReference subCategoriesRef = mDatabase.child("subcategories").child(catId).child(ENGLISH);
        ChildEventListener childListener = subCategoriesRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                if (dataSnapshot != null) {
                    if (dataSnapshot.getValue() != null) {
                        try {
                            SubCategories subCategory = dataSnapshot.getValue(SubCategories.class);
                            // The key stored as id is the segment onSubmit writes under Videos/en.
                            subCategory.setId(dataSnapshot.getKey());
                            EnsubCategoriesList.add(subCategory);

                        } catch (Exception e) {

                            Log.e("Chat", e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Runs after the initial children arrive, so the spinner gets the complete list for this
        // category, and later additions no longer reach it.
        subCategoriesRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                subCategoriesRef.removeEventListener(childListener);
                DefineEnSubCatSpinner();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Arabic counterpart of getEnSubCategories: the same clearing, null check and two-listener
     * load on subcategories/<catId>/ar, feeding ArsubCategoriesList and spSubCatAr.
     */
    private void getArSubCategories(String catId) {
        ArsubCategoriesList.clear();
        choosedArSubCatId = null;
        if (catId == null)
            return;
        DatabaseReference subCategoriesRef = mDatabase.child("subcategories").child(catId).child(ARABIC);
        ChildEventListener childListener = subCategoriesRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                if (dataSnapshot != null) {
                    if (dataSnapshot.getValue() != null) {
                        try {
                            SubCategories subCategory = dataSnapshot.getValue(SubCategories.class);
                            subCategory.setId(dataSnapshot.getKey());
                            ArsubCategoriesList.add(subCategory);

                        } catch (Exception e) {

                            Log.e("Chat", e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Fires after the initial Arabic children, so removing the child listener here freezes the
        // list before the spinner is rebuilt.
        subCategoriesRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                subCategoriesRef.removeEventListener(childListener);
                DefineArSubCatSpinner();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Swaps in a fresh adapter of English names. With an empty list no pick is reported and
     * onNothingSelected does nothing, so choosedEnSubCatId keeps its current value.
     */
    private void DefineEnSubCatSpinner() {
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (int i = 0; i < EnsubCategoriesList.size(); i++) {
            spinnerArrayAdapter.add(EnsubCategoriesList.get(i).getName());
        }

        spSubCatEn.setAdapter(spinnerArrayAdapter);
        spSubCatEn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The first case-insensitive name match wins, as in the category spinner.
                String choosed = (String) spSubCatEn.getSelectedItem();
                for (int i = 0; i < EnsubCategoriesList.size(); i++) {
                    if (EnsubCategoriesList.get(i).getName().equalsIgnoreCase(choosed)) {
                        choosedEnSubCatId = EnsubCategoriesList.get(i).getId();
                        break;
                    }

                }

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Same as DefineEnSubCatSpinner, applied to the Arabic list and setting choosedArSubCatId.
     */
    private void DefineArSubCatSpinner() {
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (int i = 0; i < ArsubCategoriesList.size(); i++) {
            spinnerArrayAdapter.add(ArsubCategoriesList.get(i).getName());
        }

        spSubCatAr.setAdapter(spinnerArrayAdapter);
        spSubCatAr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String choosed = (String) spSubCatAr.getSelectedItem();
                for (int i = 0; i < ArsubCategoriesList.size(); i++) {
                    if (ArsubCategoriesList.get(i).getName().equalsIgnoreCase(choosed)) {
                        choosedArSubCatId = ArsubCategoriesList.get(i).getId();
                        break;
                    }

                }

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @OnClick(R.id.btn_add_video)
    void onAddVideo() {
        // The inflated root must be an EditText, for this cast and for the one in onSubmit;
        // inflating without a parent leaves the root's layout_ attributes unapplied.
        EditText videoText = (EditText) getLayoutInflater().inflate(R.layout.video_url_layout, null);
        videoListLayout.addView(videoText);
    }

    /**
     * Each URL field becomes one Videos record. Without a chosen sub-category for every target
     * language, nothing is written and the fields stay.
     */
    @OnClick(R.id.btn_submit)
    void onSubmit() {
        // English is required unless the mode is Arabic, and Arabic unless it is English; in Both
        // with only an English pick, the Arabic id is null and the method returns.
        if ((!ChoosenLang.equalsIgnoreCase(ARABIC) && choosedEnSubCatId == null)
                || (!ChoosenLang.equalsIgnoreCase(ENGLISH) && choosedArSubCatId == null))
            return;
        // With no URL fields the method ends silently: no writes and no toast.
        if (videoListLayout.getChildCount() > 0) {
            for (int i = 0; i < videoListLayout.getChildCount(); i++) {
                EditText editText = (EditText) videoListLayout.getChildAt(i);
                Videos video = new Videos();
                // The text is stored as typed, so an empty field still yields a record.
                video.setVideourl(editText.getText().toString());

                // Both writes the same object twice, once under each language's sub-category, each
                // with its own push key.
                if (ChoosenLang.equalsIgnoreCase(BOTH)) {
                    // push() makes a fresh unique key, so submitting the same URL again adds
                    // another record rather than replacing one.
                    mDatabase.child("Videos")
                            .child(ENGLISH)
                            .child(choosedEnSubCatId)
                            .push()
                            .setValue(video);

                    mDatabase.child("Videos")
                            .child(ARABIC)
                            .child(choosedArSubCatId)
                            .push()
                            .setValue(video);
                }
                if (ChoosenLang.equalsIgnoreCase(ARABIC)) {
                    mDatabase.child("Videos")
                            .child(ARABIC)
                            .child(choosedArSubCatId)
                            .push()
                            .setValue(video);

                }
                if (ChoosenLang.equalsIgnoreCase(ENGLISH)) {
                    mDatabase.child("Videos")
                            .child(ENGLISH)
                            .child(choosedEnSubCatId)
                            .push()
                            .setValue(video);

                }

            }

            // setValue is asynchronous, so the toast and the clearing of fields happen without
            // waiting for the writes to finish or checking whether they failed.
            Toast.makeText(context, "DONE", Toast.LENGTH_SHORT).show();
            videoListLayout.removeAllViews();

        }


    }

}
