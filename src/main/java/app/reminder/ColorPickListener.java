/*
 * show builds the swatch list and its dialog, and onClick runs when a colour is picked. Both index
 * the same ReminderUtils.getColorNames list, so position which in the dialog is the colour at
 * which in colorNames.
 */
package app.reminder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.List;

/**
 * The colour dialog of the new and edit event screens: the picked colour of
 * ReminderUtils.getColorNames becomes event.color and colorView's background.
 */
public final class ColorPickListener implements DialogInterface.OnClickListener {
    public final Event event;
    public final View colorView;
    public final List colorNames;

    public ColorPickListener(Event event, View colorView, List colorNames) {
        this.event = event;
        this.colorView = colorView;
        this.colorNames = colorNames;
    }

    /** Shows one swatch per colour. */
    public static void show(Context context, Event event, View colorView) {
        // Each entry must be a String that Color.parseColor accepts, or the cast or the parse
        // throws.
        List colorNames = ReminderUtils.getColorNames(context);
        CharSequence[] swatches = new CharSequence[colorNames.size()];
        for (int i = 0; i < swatches.length; i++) {
            // A fixed six-character string, tinted over its whole length below, so each row shows
            // only the colour.
            SpannableString swatch = new SpannableString("\u25A0\u25A0\u25A0\u25A0\u25A0\u25A0");
            swatch.setSpan(new ForegroundColorSpan(Color.parseColor((String) colorNames.get(i))), 0, swatch.length(), 0);
            swatches[i] = swatch;
        }
        // setItems dismisses the dialog after a pick, so no button is needed.
        new AlertDialog.Builder(context).setTitle("Colour").setItems(swatches, new ColorPickListener(event, colorView, colorNames)).show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Parses the name again, so the view shows exactly the int saved on the event.
        event.color = Color.parseColor((String) colorNames.get(which));
        colorView.setBackgroundColor(event.color);
    }
}
