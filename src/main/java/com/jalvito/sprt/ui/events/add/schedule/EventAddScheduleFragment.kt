/*
 * Lets the user choose an event's date range in a calendar dialog and its start and end times in
 * two time pickers. The choices are kept in four nullable Calendar fields, shown in the text
 * inputs and passed to the host EventAddActivity through setEventSchedule. onViewCreated wires the
 * three buttons, and each confirmed pick updates the fields, then the texts and enabled states,
 * then the activity. Outside code can push a schedule in through setSchedule, and onResume
 * re-applies the stored one while the page is visible. The start-time controls unlock only once
 * both dates exist, and the end-time controls only once a start time exists.
 */
package com.jalvito.sprt.ui.events.add.schedule

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jalvito.sprt.R
import com.jalvito.sprt.ui.common.base.BaseFragment
import com.jalvito.sprt.ui.common.extension.formatEventAddScheduleDate
import com.jalvito.sprt.ui.common.extension.formatTime
import com.jalvito.sprt.ui.common.extension.setEnabledWithAlpha
import com.jalvito.sprt.ui.events.add.EventAddActivity
import com.squareup.timessquare.CalendarPickerView
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_event_add_schedule.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Screen state lives in the four Calendar fields below, not in the view model. The view's text
 * inputs are only redrawn from those fields.
 */
class EventAddScheduleFragment : BaseFragment() {


    private lateinit var viewModel: EventAddScheduleViewModel

    /**
     * Bounds of the chosen day range; both stay null until the user confirms the calendar dialog
     * or setSchedule supplies them, and the start-time controls require both.
     */
    var dateFrom: Calendar? = null
    var dateTo: Calendar? = null

    /**
     * Only hour and minute of these are compared (see minutesOfDay); their date part is whatever
     * day the Calendar was created on.
     */
    var timeFrom: Calendar? = null
    var timeTo: Calendar? = null

    override fun layoutId() = R.layout.fragment_event_add_schedule

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolved in onAttach so the view model exists before onCreate and onViewCreated run.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[EventAddScheduleViewModel::class.java]
    }

    /**
     * When a pager shows this page while the fragment is already resumed, onResume is called by
     * hand so the stored schedule is re-applied and re-reported.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()
        // Hidden pages return here, so they neither redraw nor report their schedule to the
        // activity.
        if (!userVisibleHint) {
            return
        }

        setSchedule(dateFrom, dateTo, timeFrom, timeTo)
    }

    /**
     * Does nothing unless both dates are given. Otherwise each date goes into one Calendar that
     * serves as both the date and the time of its end, so a 10:00 start fills dateFrom and
     * timeFrom with the same object.
     */
    fun setSchedule(dateTimeStart: Date?, dateTimeEnd: Date?){
        val calStart = Calendar.getInstance()
        val calEnd = Calendar.getInstance()

        if (dateTimeStart != null && dateTimeEnd != null) {
            calStart.time = dateTimeStart
            calEnd.time = dateTimeEnd

            // Because the same object serves as date and time, a later move of dateTo by a day in
            // a time picker also moves timeTo.
            setSchedule(calStart, calEnd, calStart, calEnd)
        }
    }

    /**
     * Stores the values first and reports them to the activity even when the view is not redrawn;
     * requireView throws if the fragment has no view yet, so call this only after the view is
     * created.
     */
    fun setSchedule(dateFrom: Calendar?, dateTo: Calendar?, timeFrom: Calendar?, timeTo: Calendar?) {
        this.dateFrom = dateFrom
        this.dateTo= dateTo
        this.timeFrom = timeFrom
        this.timeTo = timeTo

        if(requireView().tilTimeFrom != null) {
            requireView().tilTimeFrom.setEnabledWithAlpha(dateFrom!= null && dateTo != null)
            requireView().btnTimeFrom.setEnabledWithAlpha(dateFrom!= null && dateTo != null)
            requireView().tilTimeTo.setEnabledWithAlpha(timeFrom != null)
            requireView().btnTimeTo.setEnabledWithAlpha(timeFrom != null)

            // A range within one calendar day shows a single date, and any other range shows
            // "start - end". The check matches DAY_OF_YEAR and YEAR, so the same day number in two
            // different years counts as two days.
            if (dateFrom != null && dateTo != null) {
                if (dateFrom[Calendar.DAY_OF_YEAR] == dateTo[Calendar.DAY_OF_YEAR] &&
                    dateFrom[Calendar.YEAR] == dateTo[Calendar.YEAR]) {
                    requireView().tilDateRange.editText?.setText(dateFrom.time?.formatEventAddScheduleDate())
                } else {
                    requireView().tilDateRange.editText?.setText("${dateFrom.time?.formatEventAddScheduleDate()} - ${dateTo.time?.formatEventAddScheduleDate()}")
                }
            }

            // A null time leaves the earlier text in place rather than clearing it.
            if (timeFrom != null){
                requireView().tilTimeFrom.editText?.setText(timeFrom.time?.formatTime())
            }
            if (timeTo != null){
                requireView().tilTimeTo.editText?.setText(timeTo.time?.formatTime())
            }
        }

        if(activity is EventAddActivity)
        {
            (activity as EventAddActivity).setEventSchedule(dateFrom, dateTo, timeFrom, timeTo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    /**
     * Gives minutes since midnight, so the date part is ignored; for example 14:30 gives 14 * 60 +
     * 30 = 870.
     */
    private fun minutesOfDay(cal: Calendar): Int =
        cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The dialog works on temporary copies, so Cancel leaves the fields untouched. With
        // nothing stored, the start defaults to now, and the end falls back to the stored start,
        // then to now.
        requireView().btnDateRange.onClick {
            var tempDateFrom : Calendar?  = Calendar.getInstance()
            tempDateFrom?.time =  dateFrom?.time ?: Calendar.getInstance().time

            var tempDateTo : Calendar? = Calendar.getInstance()
            tempDateTo?.time = dateTo?.time ?: (dateFrom?.time ?: Calendar.getInstance().time)

            // The dialog is shown first because its custom view, which holds the calendar, is read
            // from dialog.view only after that.
            val dialog = MaterialDialog.Builder(requireActivity())
                .customView(R.layout.dialog_date_range, false)
                .positiveText(R.string.global_ok)
                .negativeText(R.string.global_cancel)
                .positiveColor(requireActivity().resources.getColor(R.color.colorAccent))
                .negativeColor(requireActivity().resources.getColor(R.color.colorAccent))
                .onPositive(object: MaterialDialog.SingleButtonCallback{
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        // Takes over whatever the selection listeners last wrote into the
                        // temporary copies.
                        dateFrom = tempDateFrom
                        dateTo = tempDateTo

                        if (dateFrom != null && dateTo != null) {
                            if (dateFrom?.get(Calendar.DAY_OF_YEAR) == dateTo?.get(Calendar.DAY_OF_YEAR) &&
                                dateFrom?.get(Calendar.YEAR) == dateTo?.get(Calendar.YEAR)) {
                                requireView().tilDateRange.editText?.setText(dateFrom?.time?.formatEventAddScheduleDate())
                                // On a one-day range an end time that lies before the start is
                                // dropped and its text cleared. This check uses before(), which
                                // compares full instants, not minutesOfDay, so times created on
                                // different days compare by date too.
                                if(timeFrom != null && timeTo != null) {
                                    if (timeTo?.before(timeFrom)!!) {
                                        timeTo = null
                                        requireView().tilTimeTo.editText?.setText("")
                                    }
                                }
                            } else {
                                requireView().tilDateRange.editText?.setText("${dateFrom?.time?.formatEventAddScheduleDate()} - ${dateTo?.time?.formatEventAddScheduleDate()}")
                            }

                            // Refreshes which time controls are enabled, because dates may just
                            // have become available.
                            requireView().tilTimeFrom.setEnabledWithAlpha(dateFrom!= null && dateTo != null)
                            requireView().btnTimeFrom.setEnabledWithAlpha(dateFrom!= null && dateTo != null)
                            requireView().tilTimeTo.setEnabledWithAlpha(timeFrom != null)
                            requireView().btnTimeTo.setEnabledWithAlpha(timeFrom != null)
                        }

                        if(activity is EventAddActivity)
                        {
                            (activity as EventAddActivity).setEventSchedule(dateFrom, dateTo, timeFrom, timeTo)
                        }


                        dialog.dismiss()
                    }
                })
                .backgroundColor(Color.WHITE)
                .show()


            // Days before today cannot be picked, unless the stored start lies earlier, and the
            // calendar spans ten years from now.
            val Today = Calendar.getInstance()
            // Moves the lower bound back to a stored start that lies in the past, so the stored
            // range can still be preselected.
            dateFrom?.let { if (it.before(Today)) Today.time = it.time }
            val nextYear: Calendar = Calendar.getInstance()
            nextYear.add(Calendar.YEAR, 10)

            val calendarView = dialog.view.findViewById<CalendarPickerView>(R.id.calendarView)
            val initializer = calendarView.init(Today.time, nextYear.time, Locale.getDefault())
            // In RANGE mode the listeners read the span from the earliest and latest entries of
            // selectedDates.
            initializer.inMode(CalendarPickerView.SelectionMode.RANGE)
            val font: Typeface? = ResourcesCompat.getFont(requireActivity(), R.font.ginger)
            dialog.view.findViewById<CalendarPickerView>(R.id.calendarView).setTitleTypeface(font)
            dialog.view.findViewById<CalendarPickerView>(R.id.calendarView).setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
            dialog.view.findViewById<CalendarPickerView>(R.id.calendarView).setTitleTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))

            dialog.view.findViewById<CalendarPickerView>(R.id.calendarView).setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener
            {
                // Works the same as onDateSelected. Each change rebuilds the temporary start and
                // end from the whole current selection, not from the single date passed in.
                override fun onDateUnselected(date: Date?) {
                    val positiveAction = dialog.getActionButton(DialogAction.POSITIVE)
                    positiveAction!!.isEnabled = true

                    var selectedDates  =dialog.view.findViewById<CalendarPickerView>(R.id.calendarView).selectedDates

                    if (selectedDates.size > 1) {
                        // Sorting by epoch millis puts the earliest day first and the latest last.
                        selectedDates.sortBy { it.time }
                    }

                    // A non-empty selection re-enables OK; the label shows one date, or two dates
                    // on separate lines.
                    if (selectedDates.size > 0) {
                        tempDateFrom =  Calendar.getInstance()
                        tempDateFrom?.time = selectedDates.first()

                        tempDateTo =Calendar.getInstance()
                        tempDateTo?.time = selectedDates.last()

                        if (tempDateFrom?.get(Calendar.DAY_OF_YEAR) == tempDateTo?.get(Calendar.DAY_OF_YEAR) &&
                            tempDateFrom?.get(Calendar.YEAR) == tempDateTo?.get(Calendar.YEAR)) {
                            dialog.view.findViewById<TextView>(R.id.tvTimeRange).text=tempDateFrom?.time?.formatEventAddScheduleDate()
                        } else {
                            dialog.view.findViewById<TextView>(R.id.tvTimeRange).text = "${tempDateFrom?.time?.formatEventAddScheduleDate()}\n${tempDateTo?.time?.formatEventAddScheduleDate()}"
                        }
                    }
                    else
                    {
                        // An empty selection disables OK and nulls the copies, so OK cannot be
                        // pressed with a half-formed range.
                        val positiveAction = dialog.getActionButton(DialogAction.POSITIVE)
                        positiveAction!!.isEnabled = false
                        tempDateFrom = null
                        tempDateTo = null

                        dialog.view.findViewById<TextView>(R.id.tvTimeRange).text= ""
                    }
                }

                // Rebuilds the temporary range from every selected date, as onDateUnselected does.
                override fun onDateSelected(date: Date?) {
                    val positiveAction = dialog.getActionButton(DialogAction.POSITIVE)
                    positiveAction!!.isEnabled = true

                    var selectedDates  =dialog.view.findViewById<CalendarPickerView>(R.id.calendarView).selectedDates

                    if (selectedDates.size > 1) {
                        selectedDates.sortBy { it.time }
                    }

                    if (selectedDates.size > 0) {
                        tempDateFrom =  Calendar.getInstance()
                        tempDateFrom?.time = selectedDates.first()

                        tempDateTo =Calendar.getInstance()
                        tempDateTo?.time = selectedDates.last()

                        if (tempDateFrom?.get(Calendar.DAY_OF_YEAR) == tempDateTo?.get(Calendar.DAY_OF_YEAR) &&
                            tempDateFrom?.get(Calendar.YEAR) == tempDateTo?.get(Calendar.YEAR)) {
                            dialog.view.findViewById<TextView>(R.id.tvTimeRange).text=tempDateFrom?.time?.formatEventAddScheduleDate()
                        } else {
                            dialog.view.findViewById<TextView>(R.id.tvTimeRange).text = "${tempDateFrom?.time?.formatEventAddScheduleDate()}\n${tempDateTo?.time?.formatEventAddScheduleDate()}"
                        }
                    }
                    else
                    {
                        val positiveAction = dialog.getActionButton(DialogAction.POSITIVE)
                        positiveAction!!.isEnabled = false
                        tempDateFrom = null
                        tempDateTo = null

                        dialog.view.findViewById<TextView>(R.id.tvTimeRange).text= ""
                    }

                }
            })


            // With a stored range, it is preselected and its label shown; the temporary copies
            // already hold these values.
            if (dateFrom != null && dateTo != null) {
                initializer.withSelectedDates(mutableListOf(dateFrom?.time , dateTo?.time))

                if (dateFrom?.get(Calendar.DAY_OF_YEAR) == dateTo?.get(Calendar.DAY_OF_YEAR) &&
                    dateFrom?.get(Calendar.YEAR) == dateTo?.get(Calendar.YEAR)) {
                    dialog.view.findViewById<TextView>(R.id.tvTimeRange).text=dateFrom?.time?.formatEventAddScheduleDate()
                } else {
                    dialog.view.findViewById<TextView>(R.id.tvTimeRange).text = "${dateFrom?.time?.formatEventAddScheduleDate()}\n${dateTo?.time?.formatEventAddScheduleDate()}"
                }
            }
            else
            {
                // With no stored range, today is preselected as a one-day range. The temporary
                // start and end become today at hour 12 and hour 13, so pressing OK straight away
                // stores those.
                val now = Calendar.getInstance()

                tempDateFrom = Calendar.getInstance()
                tempDateTo = Calendar.getInstance()

                tempDateFrom?.set(Calendar.HOUR_OF_DAY,12)
                tempDateTo?.set(Calendar.HOUR_OF_DAY, 13)

                initializer.withSelectedDates(mutableListOf(tempDateFrom?.time, tempDateFrom?.time ))
                dialog.view.findViewById<TextView>(R.id.tvTimeRange).text=now.time?.formatEventAddScheduleDate()
            }

        }

        // Opens the start picker at the current hour and minute in 24-hour mode.
        requireView().btnTimeFrom.onClick {


            val now = Calendar.getInstance()


            val tpd = TimePickerDialog.newInstance(object : TimePickerDialog.OnTimeSetListener{
                override fun onTimeSet(
                    view: TimePickerDialog?,
                    hourOfDay: Int,
                    minute: Int,
                    second: Int
                ) {
                    // The chosen time is put on today's Calendar; the seconds and milliseconds are
                    // those of the moment the user confirms.
                    val now = Calendar.getInstance()
                    now.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    now.set(Calendar.MINUTE, minute)

                    // A start later than the existing end on a one-day event pushes dateTo to the
                    // day after dateFrom. For example, with the end at 01:00 (60) and a new start
                    // of 23:00 (1380), 1380 > 60, so the event now ends the next day.
                    if (timeTo != null &&
                        minutesOfDay(now) > minutesOfDay(timeTo!!)) {
                        if (dateFrom?.get(Calendar.DAY_OF_YEAR) == dateTo?.get(Calendar.DAY_OF_YEAR) &&
                            dateFrom?.get(Calendar.YEAR) == dateTo?.get(Calendar.YEAR)) {

                            // Start after end on a one-day event: the event ends on the following day
                            dateTo?.set(Calendar.YEAR, dateFrom!!.get(Calendar.YEAR))
                            dateTo?.set(Calendar.DAY_OF_YEAR, dateFrom!!.get(Calendar.DAY_OF_YEAR))
                            dateTo?.add(Calendar.DAY_OF_YEAR, 1)


                            // Redraws the range text, which now shows two dates because dateTo has
                            // moved.
                            if (dateFrom != null && dateTo != null) {
                                if (dateFrom?.get(Calendar.DAY_OF_YEAR) == dateTo?.get(Calendar.DAY_OF_YEAR) &&
                                    dateFrom?.get(Calendar.YEAR) == dateTo?.get(Calendar.YEAR)) {
                                    requireView().tilDateRange.editText?.setText(dateFrom?.time?.formatEventAddScheduleDate())
                                } else {
                                    requireView().tilDateRange.editText?.setText("${dateFrom?.time?.formatEventAddScheduleDate()} - ${dateTo?.time?.formatEventAddScheduleDate()}")
                                }
                            }

                            // A start time now exists, so the end-time controls are unlocked.
                            timeFrom = now
                            requireView().tilTimeFrom.editText?.setText(now.time?.formatTime())

                            requireView().tilTimeTo.setEnabledWithAlpha(true)
                            requireView().btnTimeTo.setEnabledWithAlpha(true)

                            // The activity gets the new start directly; return skips the general
                            // path below.
                            if(activity is EventAddActivity)
                            {
                                (activity as EventAddActivity).setEventSchedule(dateFrom, dateTo, now, timeTo)
                            }
                            return
                        }
                    }

                    // General path: the start fits before the end, the range spans several days,
                    // or no end time is set yet. The start is stored as chosen.
                    timeFrom = now
                    requireView().tilTimeFrom.editText?.setText(now.time?.formatTime())
                    requireView().tilTimeTo.setEnabledWithAlpha(true)
                    requireView().btnTimeTo.setEnabledWithAlpha(true)

                    if(activity is EventAddActivity)
                    {
                        (activity as EventAddActivity).setEventSchedule(dateFrom, dateTo, now, timeTo)
                    }

                }
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true)

            tpd.setThemeDark(false)
            tpd.show(requireActivity().supportFragmentManager, "TimeFromPickerDialog")

        }

        // Opens the end picker one hour after the stored start; for example, a 23:30 start opens
        // the picker at 00:30. The button is enabled only while timeFrom is set.
        requireView().btnTimeTo.onClick {

            val now = Calendar.getInstance()
            now.time = timeFrom?.time
            now.add(Calendar.HOUR_OF_DAY , 1)

            val tpd = TimePickerDialog.newInstance(object : TimePickerDialog.OnTimeSetListener{
                override fun onTimeSet(
                    view: TimePickerDialog?,
                    hourOfDay: Int,
                    minute: Int,
                    second: Int
                ) {
                    // The chosen end time is put on today's Calendar, as the start picker does.
                    val now = Calendar.getInstance()
                    now.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    now.set(Calendar.MINUTE, minute)

                    // An end earlier in the day than the start on a one-day event means the event
                    // runs past midnight. For example, a start of 22:00 (1320) with an end of
                    // 02:00 (120) moves dateTo to the next day.
                    if (timeFrom != null && minutesOfDay(timeFrom!!) > minutesOfDay(now)) {
                        if (dateFrom?.get(Calendar.DAY_OF_YEAR) == dateTo?.get(Calendar.DAY_OF_YEAR) &&
                            dateFrom?.get(Calendar.YEAR) == dateTo?.get(Calendar.YEAR)) {

                            // End before start on a one-day event: the event ends on the following day
                            dateTo?.set(Calendar.YEAR, dateFrom!!.get(Calendar.YEAR))
                            dateTo?.set(Calendar.DAY_OF_YEAR, dateFrom!!.get(Calendar.DAY_OF_YEAR))
                            dateTo?.add(Calendar.DAY_OF_YEAR, 1)

                            // Redraws the range text, now two dates, before the end time is
                            // stored.
                            if (dateFrom != null && dateTo != null) {
                                if (dateFrom?.get(Calendar.DAY_OF_YEAR) == dateTo?.get(Calendar.DAY_OF_YEAR) &&
                                    dateFrom?.get(Calendar.YEAR) == dateTo?.get(Calendar.YEAR)) {
                                    requireView().tilDateRange.editText?.setText(dateFrom?.time?.formatEventAddScheduleDate())
                                } else {
                                    requireView().tilDateRange.editText?.setText("${dateFrom?.time?.formatEventAddScheduleDate()} - ${dateTo?.time?.formatEventAddScheduleDate()}")
                                }
                            }


                            timeTo = now
                            requireView().tilTimeTo.editText?.setText(now.time?.formatTime())

                            // Reports the new end directly; return skips the general path.
                            if(activity is EventAddActivity)
                            {
                                (activity as EventAddActivity).setEventSchedule(dateFrom, dateTo, timeFrom, now)
                            }
                            return
                        }
                    }

                    // On multi-day ranges an end earlier in the day than the start is accepted as
                    // chosen, with no date change.
                    timeTo = now
                    requireView().tilTimeTo.editText?.setText(now.time?.formatTime())

                    if(activity is EventAddActivity)
                    {
                        (activity as EventAddActivity).setEventSchedule(dateFrom, dateTo, timeFrom, now)
                    }

                }
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true)

            tpd.setThemeDark(false)
            // This dialog is shown under the same fragment tag as the start picker.
            tpd.show(requireActivity().supportFragmentManager, "TimeFromPickerDialog")
        }


        // A freshly created view gets its enabled states from whatever the fields already hold,
        // such as values set through setSchedule.
        requireView().tilTimeFrom.setEnabledWithAlpha(dateFrom!= null && dateTo != null)
        requireView().btnTimeFrom.setEnabledWithAlpha(dateFrom!= null && dateTo != null)
        requireView().tilTimeTo.setEnabledWithAlpha(timeFrom != null)
        requireView().btnTimeTo.setEnabledWithAlpha(timeFrom != null)

        // Reports the current fields to the host activity once the view is ready, even when all
        // are null.
        if(activity is EventAddActivity)
        {
            (activity as EventAddActivity).setEventSchedule(dateFrom, dateTo, timeFrom, timeTo)
        }

    }


}
