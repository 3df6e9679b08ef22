/*
 * Lets an admin add a playlist-backed subcategory under a chosen category in the Firebase Realtime
 * Database. On create the views are bound, the language radio group is wired, and the categories
 * node is read. A child listener fills categoriesList, and a single-value listener then detaches
 * it and builds the spinner from that list. Choosing a spinner entry sets choosedCatId by matching
 * the shown name back to the list, and the radio group sets ChoosenLang. Submit combines those two
 * shared values with the two text fields and pushes a SubCategories record under subcategories,
 * then the category key, then the language.
 */
package com.galtevik.picktube.Admin;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.galtevik.picktube.R;
import com.galtevik.picktube.Utilities.BaseActivity;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class AdminPlayListActivity extends BaseActivity {
    @BindView(R.id.sp_cat)
    Spinner spCat;
    @BindView(R.id.btn_submit)
    Button BtnSubmit;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rd_ar)
    RadioButton rdAr;
    @BindView(R.id.rd_en)
    RadioButton rdEn;
    @BindView(R.id.ed_playlistid)
    EditText edPlayListId;
    @BindView(R.id.ed_subcat)
    EditText edSubCat;

    /**
     * Filled by the categories child listener; spinner rows follow its order, and the selection
     * listener searches it by name to recover the key.
     */
    List<Categories> categoriesList = new ArrayList<>();
    /**
     * Key of the selected category; it stays null until the spinner reports a selection, and
     * onSubmit returns early while it is null.
     */
    String choosedCatId;
    /**
     * en and ar are used as child keys under a category's subcategories node; Both is never
     * written as a key, it only makes onSubmit write under both en and ar.
     */
    String BOTH = "Both";
    String ENGLISH = "en";
    String ARABIC = "ar";
    /**
     * Starts as English, so a submit before any radio change writes under en.
     */
    String ChoosenLang = ENGLISH;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin__playlist_layout);
        // Binding has to come before DefineRadio, which calls into radioGroup; until then that
        // field is null.
        ButterKnife.bind(this);

        DefineRadio();
        getCategories();

    }

    /**
     * Maps the checked radio id to a language value; an id matching none of the three leaves
     * ChoosenLang as it was.
     */
    private void DefineRadio() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rd_ar) {
                    ChoosenLang = ARABIC;
                }
                if (checkedId == R.id.rd_en) {
                    ChoosenLang = ENGLISH;
                }
                if (checkedId == R.id.rd_both) {
                    ChoosenLang = BOTH;
                }
            }
        });
    }

    private void getCategories() {
        DatabaseReference categoreisref = mDatabase.child("categories");
        ChildEventListener childListener = categoreisref.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                if (snapshot != null && snapshot.getValue() != null) {
                    try {
                        Categories categories = snapshot.getValue(Categories.class);
                        // The snapshot key becomes the category id; the selection listener copies
                        // that id into choosedCatId and onSubmit uses it as a path segment.
                        categories.setId(snapshot.getKey());
                        categoriesList.add(categories);

                    } catch (Exception e) {
                        // A child that fails to map is logged and skipped, so it never reaches the
                        // spinner.
                        Log.e("Chat", e.getMessage());
                    }
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        // Fires after the initial children have been delivered, so the list is complete here and
        // the child listener is done
        categoreisref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Detaching here stops later additions from growing categoriesList after the
                // spinner has been built from it.
                categoreisref.removeEventListener(childListener);
                DefineCatSpinner();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private void DefineCatSpinner() {
        // Entries are the F_name values in list order, so spinner row i shows categoriesList item
        // i.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (int i = 0; i < categoriesList.size(); i++) {
            adapter.add(categoriesList.get(i).getF_name());
        }
        spCat.setAdapter(adapter);

        spCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Matches the shown name case-insensitively and takes the first hit, so two
                // categories named Music and music both resolve to the id of whichever came first
                // in the list.
                String data = (String) spCat.getSelectedItem();
                for (int i = 0; i < categoriesList.size(); i++) {
                    if (categoriesList.get(i).getF_name().equalsIgnoreCase(data)) {
                        choosedCatId = categoriesList.get(i).getId();
                        break;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
    }

    /**
     * Both fields must be non-empty and a category chosen. Otherwise the click returns with no
     * message and nothing is written.
     */
    @OnClick(R.id.btn_submit)
    void onSubmit() {
        if (choosedCatId == null) {
            return;
        }
        if (edSubCat.getText().toString().isEmpty()) {
            return;
        }
        if (edPlayListId.getText().toString().isEmpty()) {
            return;
        }
        // One object is pushed under each chosen language; push() makes a new key per call, so
        // Both with category key c1 creates two separate records, one under subcategories/c1/en
        // and one under subcategories/c1/ar.
        SubCategories subCategories = new SubCategories();
        subCategories.setName(edSubCat.getText().toString());
        subCategories.setPlaylist(true);
        subCategories.setPlaylistid(edPlayListId.getText().toString());

        // ChoosenLang holds exactly one of the three values, so only one of these independent
        // branches runs per submit.
        if (ChoosenLang.equalsIgnoreCase(BOTH)) {
            mDatabase.child("subcategories").child(choosedCatId).child(ENGLISH).push().setValue(subCategories);
            mDatabase.child("subcategories").child(choosedCatId).child(ARABIC).push().setValue(subCategories);
        }

        if (ChoosenLang.equalsIgnoreCase(ARABIC)) {
            mDatabase.child("subcategories").child(choosedCatId).child(ARABIC).push().setValue(subCategories);
        }

        if (ChoosenLang.equalsIgnoreCase(ENGLISH)) {
            mDatabase.child("subcategories").child(choosedCatId).child(ENGLISH).push().setValue(subCategories);
        }

        // The toast and field reset follow the write calls without waiting for them to complete;
        // category and language stay selected for the next entry.
        Toast.makeText(context, "DONE", Toast.LENGTH_SHORT).show();
        edSubCat.setText("");
        edPlayListId.setText("");

    }
}
