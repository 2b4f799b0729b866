/*
 * Builds the home screen: a dated greeting header, the user's avatar and name from the PREFS
 * preferences, and a list of classes read from the local class.db Realm database. onCreateView
 * binds every view and listener, creates the item list and loads the list once. onResume loads it
 * again so that changes made on other screens appear when the user returns. loadClassList queries
 * all Note records sorted by title in the direction held in sortDirection, swaps in a new list,
 * toggles the empty placeholder, and attaches a fresh adapter whose helpers share that list and
 * the open Realm.
 */
package com.selrarix.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selrarix.teacher.assistant.R;

import app.teacher.ui.ClassListAdapter;
import app.teacher.ui.HomeClickListener;
import app.teacher.ui.SyllabusScreenState;
import app.teacher.ui.Note;
import app.teacher.ui.ScreenCallback;

import handlers.ClickHandler;

import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.Sort;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HomeFragment extends Fragment {

    public RecyclerView recycler;
    public AppCompatTextView userNameText;
    public ImageButton profileIconButton, reminderButton;
    public FloatingActionButton addButton;
    public LinearLayout emptyView;

    public ArrayList items;

    public int pendingCount;

    public String searchText = "";
    /**
     * Any value other than "ASC", including this default "DESC", sorts titles in descending order.
     */
    public String sortDirection = "DESC";


    public static final int defaultValue = 0;

    @Override
    public final void onResume() {
        super.onResume();

        // On first display this runs after the load at the end of onCreateView, so the query runs
        // twice. Later resumes keep the list current after the user returns from other screens.
        loadClassList();
    }

    public final void loadClassList(){
        final SharedPreferences prefs = requireActivity().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        // The stored avatar is a drawable resource id. With nothing saved, the default 0 leaves
        // the button without an image.
        profileIconButton.setImageResource(prefs.getInt("userAvatar", defaultValue));
        profileIconButton.setOnClickListener(new HomeClickListener(this, 0));

        reminderButton.setOnClickListener(new HomeClickListener(this, 1));

        // MessageFormat appends a comma to the name, so an empty saved name shows only ",".
        userNameText.setText(MessageFormat.format("{0},", prefs.getString("userName", "")));



        // The old list object is emptied before the field is pointed at a new list below.
        items.clear();
        // The name "class.db" and schema version 1 must match any other code that opens this
        // database. UI-thread queries and writes are allowed because this method runs on the main
        // thread.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .name("class.db")
                .schemaVersion(1)
                .build();
        // This instance is not closed here. It is handed to SyllabusScreenState below along with
        // the list.
        Realm realm = Realm.getInstance(config);
        // findAll runs synchronously on the title field. For example, with DESC "Zoology" comes
        // before "Art", and with ASC the order is reversed.
        RealmResults<Note> notes = realm.where(Note.class).sort("title", "ASC".equals(sortDirection) ? Sort.ASCENDING : Sort.DESCENDING).findAll();
        // The list holds the result objects as they are now. Rows added or deleted later appear
        // only after the next load.
        items = new ArrayList(notes);


        ClassListAdapter adapter = new ClassListAdapter(requireContext(), items);


        // An empty result shows the placeholder in place of the list rather than over it.
        if(items.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }


        // The callback, the screen state and the adapter all receive the same new list object, so
        // they work on the same items.
        adapter.callback = new ScreenCallback(HomeFragment.this, 3, items);
        adapter.host = new SyllabusScreenState(HomeFragment.this, items, realm);

        recycler.setAdapter(adapter);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);


            // Realm.init also runs in App.onCreate. Calling it here ensures Realm is set up before
            // loadClassList at the end of this method opens class.db.
            Realm.init(requireContext());



        // INITIALIZATION

        final AppCompatTextView dateText = view.findViewById(R.id.dateTv);
        //For date section
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy, EEE", Locale.getDefault());
        // The pattern prints day-month-year followed by the short weekday name, in the device
        // locale.
        final Date currentDate = new Date();
        final String strMonth = formatter.format(currentDate);
        dateText.setText(strMonth);

        profileIconButton = view.findViewById(R.id.profile_icon);
        AppCompatTextView greetingsText = view.findViewById(R.id.greetings);

        //greetings based on time
        final Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY runs from 0 to 23: 0–11 gives morning, 12–15 afternoon, 16–20 evening and
        // 21–23 night. For example, 15 shows "Good Afternoon" and 16 shows "Good Evening".
        final int hour = c.get(Calendar.HOUR_OF_DAY);
        if(hour<12) {
            greetingsText.setText("Good Morning");
        } else if (hour<16){
            greetingsText.setText("Good Afternoon");
        } else if(hour < 21){
            greetingsText.setText("Good Evening");
        } else {
            greetingsText.setText("Good Night");
        }

        reminderButton = view.findViewById(R.id.reminder);
        userNameText = view.findViewById(R.id.userName);

        emptyView = view.findViewById(R.id.empty);

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red), getResources().getColor(android.R.color.holo_blue_dark));
        // The callback receives the refresh layout along with this fragment.
        swipeRefreshLayout.setOnRefreshListener(new ScreenCallback(HomeFragment.this, 4, swipeRefreshLayout));

        MaterialCardView dayCard = view.findViewById(R.id.dayOrder);

        dayCard.setOnClickListener(new ClickHandler(5, this));


        addButton = view.findViewById(R.id.add);
        addButton.setOnClickListener(new HomeClickListener(this, 2));

        final ImageButton sortButton = view.findViewById(R.id.sort_class);
        sortButton.setOnClickListener(new HomeClickListener(this, 3));

        // The list must exist before loadClassList below, which calls clear on it first.
        items = new ArrayList<>();


        //Initializing recyclerview
        recycler = view.findViewById(R.id.recycler);

        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));

        // This runs last because loadClassList reads profileIconButton, reminderButton,
        // userNameText, emptyView and recycler, and each must already be assigned.
        loadClassList();

        return view;
    }

}
