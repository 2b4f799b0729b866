/*
 * Binds a list of Note-backed classes to rows that show a letter avatar, the title, and a
 * subtitle. The subtitle is the note's description, or a student count read from the class's own
 * Realm file when the description is empty. Taps go to ItemClickListener2 with code 0 and long
 * presses go to ClassLongClickListener; these read the callback and host fields on this adapter,
 * so both fields must be set before a row is touched. A row slides in the first time a position
 * higher than any earlier one is bound.
 */
package app.teacher.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selrarix.teacher.assistant.R;

import java.text.MessageFormat;
import java.util.ArrayList;

public final class ClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final Context context;
  /**
   * The list is untyped; each element is cast to Note when bound, so any other type fails at bind
   * time.
   */
  public final ArrayList items;

  public ClassListAdapter(Context context, ArrayList items) {
    this.context = context;
    this.items = items;
  }

  /**
   * ClassLongClickListener reads host and ItemClickListener2 reads callback. Both stay null until
   * they are assigned from outside.
   */
  public SyllabusScreenState host;
  public ScreenCallback callback;
  /**
   * Holds the highest position animated so far; starting at -1 lets position 0 animate on its
   * first bind.
   */
  public int lastAnimatedPosition = -1;

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ClassViewHolder classViewHolder = (ClassViewHolder) holder;
    String Title = ((Note) this.items.get(position)).getTitle();
    classViewHolder.title.setText(Title);
    String Description = ((Note) this.items.get(position)).getDescription();
    boolean isDescriptionEmpty = Description.isEmpty();
    if (isDescriptionEmpty) {
      try {
        Context context;
        context = this.context;

        // The Realm file name comes from the note's title: a class titled "Math" opens
        // "database-Math.db".
        io.realm.Realm.init(context);
        String prefix = "database-";
        String suffix = ".db";
        String Card = ((Note) this.items.get(position)).getTitle();
        String databaseName = prefix + Card + suffix;
        io.realm.RealmConfiguration.Builder configuration = new io.realm.RealmConfiguration.Builder();
        configuration.allowQueriesOnUiThread(true);
        configuration.allowWritesOnUiThread(true);
        configuration.name(databaseName);
        configuration.schemaVersion(1L);
        io.realm.Realm realmInstance = io.realm.Realm.getInstance(configuration.build());

        io.realm.RealmResults<Student> studentsResults = realmInstance.where(Student.class).findAll();
        // The count comes from a copy made while the instance is still open, because the live
        // results cannot be read once the Realm is closed.
        ArrayList<Student> studentList = new ArrayList<>(studentsResults);
        realmInstance.close();

        String totalStudents = "Total Students";
        // With three students the subtitle reads "Total Students: 3". Any failure in this block is
        // only printed, and the subtitle then keeps whatever text the recycled view already held.
        String messageFormat = MessageFormat.format(totalStudents + ": {0}", studentList.size());
        classViewHolder.subtitle.setText(messageFormat);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      classViewHolder.subtitle.setText(((Note) this.items.get(position)).getDescription());
    }
    RelativeLayout relativeLayout = classViewHolder.root;
    // The position is captured at bind time; the listener uses it to index into the callback's
    // list.
    relativeLayout.setOnClickListener(new ItemClickListener2(this,position,classViewHolder,0));

    // charAt(0) needs a non-empty title; an empty title throws here.
    String firstCharacter = String.valueOf(((Note) this.items.get(position)).getTitle().toUpperCase().charAt(0));
    int noteColor = ((Note) this.items.get(position)).getColor();
    AvatarBuilder avatarBuilder = new AvatarBuilder();
    avatarBuilder.circular = true;
    avatarBuilder.width = 130;
    avatarBuilder.height = 130;
    AvatarDrawable avatarDrawable = avatarBuilder.build(firstCharacter, noteColor);
    classViewHolder.image.setImageDrawable(avatarDrawable);
    relativeLayout.setBackgroundColor(noteColor);
    relativeLayout.setOnLongClickListener(new ClassLongClickListener(this,position));
    // When the user scrolls back up, lower positions are bound again without animating, because
    // only positions above lastAnimatedPosition slide in.
    if (position > this.lastAnimatedPosition) {
      Context context = this.context;
      Animation loadAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
      classViewHolder.itemView.startAnimation(loadAnimation);
      this.lastAnimatedPosition = position;
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = this.context;
    LayoutInflater inflater = LayoutInflater.from(context);
    int class_list_item = R.layout.class_list_item;
    View itemView = inflater.inflate(class_list_item, parent, false);
    ClassViewHolder classViewHolder = new ClassViewHolder(itemView);
    return classViewHolder;
  }
}
