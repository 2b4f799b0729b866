/*
 * Backs three click behaviours, picked by the constructor used, with its state held in Object
 * fields that onClick casts back. Mode 0 removes a class shown in HomeFragment. It calls
 * clearTable on today's attendance for each student, runs RealmTask 6 on the class's own Realm
 * file and clears the class table. It then passes the matching Note to RealmTask 7 and reloads the
 * class list. Mode 1 handles a tap on a student row by swapping the avatar and the Student's
 * active flag, then toggling the checkbox or forwarding the click. Mode 2 applies
 * StatusUpdateTransaction 0 to a syllabus item and reloads progress.
 */
package app.teacher.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.selrarix.teacher.HomeFragment;
import com.selrarix.teacher.assistant.R;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import tasks.RealmTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class SyllabusDeleteListener implements View.OnClickListener {
    public final Object owner;
    public final Object items;
    /**
     * A Realm in modes 0 and 2 and the checked Drawable in mode 1; items, owner and extra also
     * change type with the mode.
     */
    public final Object store;
    public final Object extra;
    public final int index;
    public final int mode;

    public SyllabusDeleteListener(HomeFragment owner, ArrayList items, int index, Realm store, BottomSheetDialog extra) {
        this.mode = 0;
        this.owner = owner;
        this.items = items;
        this.index = index;
        this.store = store;
        this.extra = extra;
    }

    /**
     * Mode 1: items is the row holder, store is the checked image and extra is the student's own
     * photo.
     */
    public SyllabusDeleteListener(StudentListAdapter owner, StudentViewHolder items, Drawable store, int index, Bitmap extra) {
        this.mode = 1;
        this.owner = owner;
        this.items = items;
        this.store = store;
        this.index = index;
        this.extra = extra;
    }

    /**
     * Mode 2 takes store before items, unlike the mode 0 constructor.
     */
    public SyllabusDeleteListener(SyllabusFragment owner, Realm store, ArrayList items, int index, BottomSheetDialog extra) {
        this.mode = 2;
        this.owner = owner;
        this.store = store;
        this.items = items;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                HomeFragment fragment = (HomeFragment) owner;
                ArrayList classes = (ArrayList) items;
                Realm realm = (Realm) store;
                BottomSheetDialog dialog = (BottomSheetDialog) extra;
                // DatabaseHelper mode 1 is opened for the class titled by the Note at index, and
                // supplies its students.
                DatabaseHelper attendance = new DatabaseHelper(1, fragment.requireActivity(), ((Note) classes.get(index)).getTitle());
                for (Student student : (ArrayList<Student>) attendance.getStudents()) {
                    // The date is today's, formatted as two-digit day, two-digit month and
                    // four-digit year, so only that day's table for each student is passed to
                    // clearTable.
                    String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                    new DatabaseHelper(fragment.requireContext(), ((Note) classes.get(index)).getTitle(), date, student.getName(), 0).clearTable();
                }
                RealmConfiguration.Builder config = new RealmConfiguration.Builder();
                config.allowQueriesOnUiThread(true);
                config.allowWritesOnUiThread(true);
                // Same per-class file name as used when loading and saving students.
                config.name("database-" + ((Note) classes.get(index)).getTitle() + ".db");
                config.schemaVersion(1L);
                RealmConfiguration configuration = config.build();
                Realm classStore = Realm.getInstance(configuration);
                classStore.executeTransactionAsync(new RealmTask(6, configuration));
                classStore.close();
                attendance.clearTable();
                RealmQuery query = realm.where(Note.class);
                // The Note to remove is matched by uuid, not by its position in the list.
                query.equalTo("uuid", ((Note) classes.get(index)).getUuid());
                Note classroom = (Note) query.findFirst();
                realm.executeTransaction(new RealmTask(7, classroom));
                dialog.dismiss();
                // The class list is reloaded after the sheet closes, so the removed class no
                // longer shows.
                fragment.loadClassList();
                return;
            }

            case 1: {
                StudentListAdapter adapter = (StudentListAdapter) owner;
                StudentViewHolder holder = (StudentViewHolder) items;
                Drawable checkedDrawable = (Drawable) store;
                Bitmap photo = (Bitmap) extra;
                if (adapter.initialized) {
                    // Drawable does not override equals, so this checks whether the row currently
                    // shows that exact checked drawable object.
                    boolean equals = holder.avatarView.getDrawable().equals(checkedDrawable);
                    ArrayList list = adapter.students;
                    ImageView photoView = holder.avatarView;
                    boolean present = false;
                    Student student;
                    // An unchecked row is switched to the checked image on white and marked
                    // present; a checked row gets its photo back and is marked not present.
                    if (!equals) {
                        photoView.setImageDrawable(checkedDrawable);
                        Context context = adapter.context;
                        photoView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.white, context.getTheme()));
                        Student copy = new Student();
                        copy.name = ((Student) list.get(index)).getName();
                        copy.roll = ((Student) list.get(index)).getRoll();
                        student = (Student) list.get(index);
                        present = true;
                    } else {
                        photoView.setImageBitmap(photo);
                        student = (Student) list.get(index);
                    }
                    // Writes the new state onto the Student object in the adapter's shared list.
                    student.setActive(present);
                }
                // The selection toggle above happens first. Then attendance mode only toggles the
                // checkbox, and otherwise the click goes to itemListener.
                if (adapter.attendanceMode) {
                    holder.checkBox.toggle();
                } else {
                    adapter.itemListener.onItemClick(holder.avatarView, holder.nameView, holder.rollView, index, adapter.initialized);
                }
                return;
            }

            default: {
                SyllabusFragment fragment = (SyllabusFragment) owner;
                Realm realm = (Realm) store;
                ArrayList list = (ArrayList) items;
                BottomSheetDialog dialog = (BottomSheetDialog) extra;
                RealmQuery query = realm.where(SyllabusItem.class);
                // The item is found again by id, so the transaction works on the stored object.
                query.equalTo("id", ((SyllabusItem) list.get(index)).getId());
                SyllabusItem syllabus = (SyllabusItem) query.findFirst();
                // StatusUpdateTransaction mode 0 runs synchronously before the sheet closes and
                // progress is reloaded.
                realm.executeTransaction(new StatusUpdateTransaction(syllabus, 0));
                dialog.dismiss();
                fragment.loadProgress();
                return;
            }
        }
    }
}
