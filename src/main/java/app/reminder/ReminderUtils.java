/*
 * Holds shared reminder helpers: English date formatters, the period chosen for the
 * upcoming-events list, and a list of colour resources read as strings.
 */
package app.reminder;

import android.content.Context;

import com.selrarix.teacher.assistant.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public abstract class ReminderUtils {
  /**
   * Each pattern uses Locale.ENGLISH, so month names stay in English whatever the device language.
   * For example, MMMM yyyy gives the full month name followed by the four-digit year.
   */
  public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
  public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
  public static final SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH);
  public static final SimpleDateFormat monthYearFormat =
      new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);

  /**
   * Starts as Today and is changed by PeriodMenuListener. Because it is static, the choice lasts
   * for the whole process rather than for one screen.
   */
  public static String currentPeriod = "Today";

  /**
   * Builds a new list on each call, with 15 entries in this fixed order, each read from a colour
   * resource through getString.
   */
  public static ArrayList getColorNames(Context context) {
    ArrayList colorNames = new ArrayList();

    colorNames.add(context.getResources().getString(R.color.darkIndigo));
    colorNames.add(context.getResources().getString(R.color.yellow));
    colorNames.add(context.getResources().getString(R.color.deepPurple));
    colorNames.add(context.getResources().getString(R.color.pink));
    colorNames.add(context.getResources().getString(R.color.Grey));
    colorNames.add(context.getResources().getString(R.color.cyan));
    colorNames.add(context.getResources().getString(R.color.green));
    colorNames.add(context.getResources().getString(R.color.lime));
    colorNames.add(context.getResources().getString(R.color.lightIndigo));
    colorNames.add(context.getResources().getString(R.color.black));
    colorNames.add(context.getResources().getString(R.color.color9));
    colorNames.add(context.getResources().getString(R.color.lite_blue));
    colorNames.add(context.getResources().getString(R.color.red));
    colorNames.add(context.getResources().getString(R.color.brown));
    colorNames.add(context.getResources().getString(R.color.color11));

    return colorNames;
  }
}
