/*
 * Applies the event period chosen from a popup menu. The item sets a label, which is stored in the
 * static ReminderUtils.currentPeriod and shown in periodLabel of host.g, cast to
 * UpcomingEventsFragment. That fragment's event list is then reloaded.
 */
package app.reminder;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.selrarix.teacher.assistant.R;
import com.selrarix.teacher.reminder.UpcomingEventsFragment;

import handlers.ClickHandler;

public final class PeriodMenuListener implements PopupMenu.OnMenuItemClickListener {
  public final ClickHandler host;

  public PeriodMenuListener(ClickHandler host) {
    this.host = host;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.PopupPeriod_Item_Today:
        ReminderUtils.currentPeriod = "Today";
        ((UpcomingEventsFragment) host.g).periodLabel.setText(ReminderUtils.currentPeriod);
        break;
      case R.id.PopupPeriod_Item_Next7Days:
        ReminderUtils.currentPeriod = "Next 7 days";
        ((UpcomingEventsFragment) host.g).periodLabel.setText(ReminderUtils.currentPeriod);
        break;
      case R.id.PopupPeriod_Item_Next30Days:
        ReminderUtils.currentPeriod = "Next 30 days";
        ((UpcomingEventsFragment) host.g).periodLabel.setText(ReminderUtils.currentPeriod);
        break;
      // Unknown items change neither the period nor the label, yet they still reach the reload
      // below and are reported as handled.
      default:
        break;
    }
    ((UpcomingEventsFragment) host.g).updateEventList();
    return true;
  }
}
