/*
 * Shows a bottom sheet for choosing the time and weekdays of a scheduled scan, prefilled from the
 * schedule stored through TaskSchedulerDao. Labels come from a remote JSON configuration loaded
 * before any view text is set. Day buttons toggle a shared seven-slot array, which the Set button
 * turns into a bit mask and saves together with the chosen run time. Saving re-arms the alarm
 * through TaskScheduleReceiver, or cancels it and deletes the stored schedule when no day is
 * selected.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.TaskSchedulerDao;
import com.alvinix.cisme.antivirus.receiver.TaskScheduleReceiver;
import com.alvinix.cisme.antivirus.uilib.holder.ItemTaskSchedulerHolder;
import com.alvinix.cisme.antivirus.util.Util;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomSheetDialogFull;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleScanBottomSheetFragment extends BottomSheetDialogFull {
	public static final String TAG              = "ScheduleScanFragment";
	/**
	 * Minute step of the time picker; the picker holds an index, so index 7 means minute 35.
	 */
	private static final int   TIME_PICKER_INTERVAL = 5;
	/**
	 * Label texts read from the remote configuration; any of them may stay null if a key is
	 * missing.
	 */
	private              String status_text, status_desc, ok, select_day, cancel, set, week_days, choose_time, scheduled_scan, all_days;

	private static final int       dayCountOfWeek = 7;
	private              Context   mContext;
	private              TextView  txt_mon;
	private              TextView  txt_tue;
	private              TextView  txt_wed;
	private              TextView  txt_thu;
	private              TextView  txt_fri;
	private              TextView  txt_sat;
	private              TextView  txt_sun;
	private              TextView  txt_all_days;
	private              TextView  txt_cancel;
	private              TextView  btn_set;
	private              TextView  txt_title;
	private              TextView  txt_choose_time;

	/**
	 * Schedule being edited: either loaded from the database or a fresh default.
	 */
	private ItemTaskSchedulerHolder item;

	public static ScheduleScanBottomSheetFragment getInstance() {
		return new ScheduleScanBottomSheetFragment();
	}

	/**
	 * Selected weekdays, where index 0 is Monday and index 6 is Sunday, matching the label order
	 * and the bit order in getRunDay.
	 */
	private final boolean[] mRunDayAry = new boolean[dayCountOfWeek];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.schedule_scan_new, container, false);
		// Must run before the labels below are filled, since they read these strings. If a key is
		// missing, getString throws and that field and every later one stay null; week days then
		// fall back to local short names.
		applyRemoteConfiguration();
		TimePicker timePicker = view.findViewById(R.id.datePicker1);
		timePicker.setIs24HourView(true);

		setTimePickerInterval(timePicker);

		mContext = getActivity();

		try {
			// A failure while opening or reading leaves item null, so the default schedule below
			// is used.
			TaskSchedulerDao dao = new TaskSchedulerDao(mContext);
			dao.open();
			item = dao.getTaskScheduler();
			dao.close();
		} catch (Exception e) {
			Log.e(TAG, "onCreateView: ", e);
		}

		if (item == null) {
			item = new ItemTaskSchedulerHolder();
			item.setAutorun(1);
			item.setIncludeSdCard(0);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			timePicker.setHour(item.getHour());
			// Converts stored minutes to a picker index by integer division, so 37 becomes 7 and
			// the picker shows 35.
			timePicker.setMinute(item.getMinute() / TIME_PICKER_INTERVAL);
		} else {
			// noinspection deprecation
			timePicker.setCurrentHour(item.getHour());
			// noinspection deprecation
			timePicker.setCurrentMinute(item.getMinute() / TIME_PICKER_INTERVAL);
		}
		txt_title = view.findViewById(R.id.txt_title);
		txt_title.setText(scheduled_scan);
		txt_choose_time = view.findViewById(R.id.txt_choose_time);
		txt_choose_time.setText(choose_time);
		txt_all_days = view.findViewById(R.id.txt_all_days);
		txt_all_days.setText(all_days);
		txt_cancel = view.findViewById(R.id.txt_cancel);
		txt_cancel.setText(cancel);
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AnalyticEvents.sendCancel(mContext, "Set_Schedule", "ScheduledScanScr");
				dismiss();
			}
		});

		btn_set = view.findViewById(R.id.btn_set);
		btn_set.setText(set);
		txt_mon = view.findViewById(R.id.txt_mon);
		txt_tue = view.findViewById(R.id.txt_tue);
		txt_wed = view.findViewById(R.id.txt_wed);
		txt_thu = view.findViewById(R.id.txt_thu);
		txt_fri = view.findViewById(R.id.txt_fri);
		txt_sat = view.findViewById(R.id.txt_sat);
		txt_sun = view.findViewById(R.id.txt_sun);
		// Needs at least seven comma-separated names; fewer makes the indexing below throw.
		String[] week = week_days.split(",");
		txt_mon.setText(week[0]);
		txt_tue.setText(week[1]);
		txt_wed.setText(week[2]);
		txt_thu.setText(week[3]);
		txt_fri.setText(week[4]);
		txt_sat.setText(week[5]);
		txt_sun.setText(week[6]);

		txt_mon.setOnClickListener(v -> updateWeekBtn(0, txt_mon));
		txt_tue.setOnClickListener(v -> updateWeekBtn(1, txt_tue));
		txt_wed.setOnClickListener(v -> updateWeekBtn(2, txt_wed));
		txt_thu.setOnClickListener(v -> updateWeekBtn(3, txt_thu));
		txt_fri.setOnClickListener(v -> updateWeekBtn(4, txt_fri));
		txt_sat.setOnClickListener(v -> updateWeekBtn(5, txt_sat));
		txt_sun.setOnClickListener(v -> updateWeekBtn(6, txt_sun));

		txt_all_days.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				updateAllWeekButton();
			}
		});

		// Stores the inverse of each saved day because updateSelectedDays toggles every slot once,
		// which restores the saved value and colours each label in the same pass; isRun takes 1 to
		// 7 for Monday to Sunday.
		for (int i = 1; i < 8; i++) {
			mRunDayAry[i - 1] = !item.isRun(i);
		}

		updateSelectedDays();

		btn_set.setOnClickListener(src -> {

			int hour = timePicker.getCurrentHour();
			// Turns the picker index back into minutes, so index 7 becomes 35.
			int minute = timePicker.getCurrentMinute() * TIME_PICKER_INTERVAL;
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.HOUR_OF_DAY, hour);
			cal.set(Calendar.MINUTE, minute);
			// Packs the time as hours and minutes in one integer, so 9:35 formats to "0935" and is
			// stored as 935.
			item.setRuntime(Integer.valueOf(DateFormat.format("kkmm", cal).toString()));
			boolean isDaySelected = isDaySelected();
			if (!isDaySelected) {
				// With no day selected the sheet stays open and shows a hint, while
				// saveAllItemValues below still cancels the alarm and deletes the stored schedule.
				deleteAllDay();
				Toast.makeText(mContext, select_day, Toast.LENGTH_SHORT).show();
			} else {

				final Dialog dialog = new Dialog(mContext);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setContentView(R.layout.dailog_success_schedule_scan);
				TextView login_status_text = dialog.findViewById(R.id.login_status_text);
				TextView login_status_descrip = dialog.findViewById(R.id.login_status_descrip);
				TextView txt_tick = dialog.findViewById(R.id.ok);
				login_status_text.setText(status_text);
				login_status_descrip.setText(status_desc);
				txt_tick.setText(ok);
				RelativeLayout rl_ok = dialog.findViewById(R.id.ok_button);
				rl_ok.setOnClickListener(okbutton -> {
					dialog.dismiss();
				});
				AnalyticEvents.sendSuccess(mContext, "Set_Schedule", "ScheduledScanScr");
				dialog.show();
				// The success dialog was created on the activity context, so it stays on screen
				// after this sheet is dismissed.
				dismiss();
			}
			// Runs in both branches, after the sheet may already be dismissed; mContext was
			// captured when the view was created.
			saveAllItemValues(isDaySelected);
		});
		AnalyticEvents.sendSuccess(mContext, "Open_ScheduledScanScr", "MainPageScr");
		return view;
	}

	/**
	 * Unlike the single-day buttons this only selects, so tapping All days twice never clears the
	 * days.
	 */
	private void updateAllWeekButton() {
		setAllActive(0, txt_mon);
		setAllActive(1, txt_tue);
		setAllActive(2, txt_wed);
		setAllActive(3, txt_thu);
		setAllActive(4, txt_fri);
		setAllActive(5, txt_sat);
		setAllActive(6, txt_sun);
	}

	private void updateSelectedDays() {
		updateWeekBtn(0, txt_mon);
		updateWeekBtn(1, txt_tue);
		updateWeekBtn(2, txt_wed);
		updateWeekBtn(3, txt_thu);
		updateWeekBtn(4, txt_fri);
		updateWeekBtn(5, txt_sat);
		updateWeekBtn(6, txt_sun);
	}

	private void deleteAllDay() {
		for (int i = 0; i < mRunDayAry.length; i++) {
			mRunDayAry[i] = false;
		}
	}

	/**
	 Limits the minute spinner of the time picker to steps of TIME_PICKER_INTERVAL minutes.
	 */
	private void setTimePickerInterval(TimePicker timePicker) {
		try {

			NumberPicker minutePicker = timePicker.findViewById(Resources.getSystem()
					  .getIdentifier("minute", "id", "android"));
			minutePicker.setMinValue(0);
			minutePicker.setMaxValue((60 / TIME_PICKER_INTERVAL) - 1);
			List<String> displayedValues = new ArrayList<>();
			for (int i = 0; i < 60; i += TIME_PICKER_INTERVAL) {
				displayedValues.add(String.format("%02d", i));
			}
			minutePicker.setDisplayedValues(displayedValues.toArray(new String[0]));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Flips one day and colours its label with the accent colour when selected, or the secondary
	 * text colour when not.
	 */
	private void updateWeekBtn(int dayOfWeek, TextView view) {
		mRunDayAry[dayOfWeek] = !mRunDayAry[dayOfWeek];
		int color = getResources().getColor(R.color.colorAccent);
		int disableColor = getResources().getColor(R.color.colorSecondaryText);
		view.setTextColor(mRunDayAry[dayOfWeek] ? color : disableColor);
	}

	private void setAllActive(int dayOfWeek, TextView view) {
		mRunDayAry[dayOfWeek] = true;
		int color = getResources().getColor(R.color.colorAccent);
		view.setTextColor(color);
	}

	/**
	 * Selection is checked again from mRunDayAry here, and the old row is always deleted before a
	 * new one is inserted, so at most one schedule row is written by this code.
	 */
	private void saveAllItemValues(boolean isDaySelected) {
		TaskSchedulerDao dao = new TaskSchedulerDao(mContext);
		dao.open();

		if (!isDaySelected()) {
			cancelTaskSchedule();

			dao.deleteTaskscheduler();

			dao.close();
		} else {

			// A zero mask also clears the repeat flag.
			item.setRunday(getRunDay());
			if (item.getRunday() == 0) {
				item.setRepeat(0);
			}
			dao.deleteTaskscheduler();
			dao.insertTaskscheduler(item);

			dao.close();

			// Runs after the DAO is closed, so the alarm calculation reads the row just inserted.
			updateTaskSchedule();
		}
	}

	private boolean isDaySelected() {
		boolean isDaySelected = false;
		for (boolean aRunDayAry : mRunDayAry) {
			if (aRunDayAry) {
				isDaySelected = true;
				break;
			}
		}
		return isDaySelected;
	}

	private void cancelTaskSchedule() {

		TaskScheduleReceiver.cancel(mContext);
	}

	/**
	 * Builds a weekday bit mask with Monday as 1, doubling up to Sunday as 64; for example, Monday
	 * plus Wednesday gives 1 | 4 = 5 and all days give 127.
	 */
	private int getRunDay() {
		int runday = 0;

		int tmp = 1;
		for (int i = 0; i < dayCountOfWeek; i++) {
			if (i == 0) {
				tmp = 1;
			} else {
				tmp *= 2;
			}
			if (mRunDayAry[i]) {
				runday |= tmp;
			}
		}

		return runday;
	}

	/**
	 * Cancels any pending alarm first so that registering the next run does not leave an earlier
	 * one armed.
	 */
	private void updateTaskSchedule() {

		cancelTaskSchedule();
		TaskScheduleReceiver.registerAndCalcNextTaskScheduler(mContext);
	}

	private void applyRemoteConfiguration() {
		JSONObject jsonObject = Util.applyRemoteConfig();
		try {
			status_text = jsonObject.getString("success");
			status_desc = jsonObject.getString("status_desc");
			ok = jsonObject.getString("ok");
			select_day = jsonObject.getString("select_day");
			cancel = jsonObject.getString("cancel");
			set = jsonObject.getString("set");
			week_days = jsonObject.getString("week_days");
			choose_time = jsonObject.getString("choose_time");
			scheduled_scan = jsonObject.getString("scheduled_scan");
			all_days = jsonObject.getString("all_days");

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (week_days == null) {
			week_days = defaultWeekDays();
		}
	}

	/**
	 * DateFormatSymbols arrays are indexed by the Calendar day constants, which start at Sunday as
	 * 1, so the names are reordered here to Monday through Sunday to match the labels; the names
	 * follow the default locale.
	 */
	static String defaultWeekDays() {
		String[] n = new DateFormatSymbols().getShortWeekdays();
		return n[Calendar.MONDAY] + "," + n[Calendar.TUESDAY] + "," + n[Calendar.WEDNESDAY] + ","
				  + n[Calendar.THURSDAY] + "," + n[Calendar.FRIDAY] + "," + n[Calendar.SATURDAY] + ","
				  + n[Calendar.SUNDAY];
	}
}
