/*
 * Shows one of four detail screens for a levelling device's calibration guard, chosen by an
 * integer type argument: a temperature event list, a shock event list, a next-accuracy-check date,
 * or a two-page accuracy-check pager. The settings object and the type arrive as fragment
 * arguments and are read in onCreate. onCreateView then inflates the matching layout and binds its
 * views. onResume sets the activity title and, only when settings are present, routes through
 * updateFragmentScreen to the type-specific fill method. Each list row is a PairData whose Boolean
 * marks the event for red highlighting and whose message carries its timestamps and values.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.model.device.AppSyncCalibrationDataInputMessage;
import com.bosch.boschlevellingremoteapp.model.device.CalibratedInputData;
import com.bosch.boschlevellingremoteapp.model.device.GCLDeviceSettings;
import com.bosch.boschlevellingremoteapp.model.device.PairData;
import com.bosch.boschlevellingremoteapp.ui.pageviews.CustomViewPager;
import com.bosch.boschlevellingremoteapp.ui.pageviews.PagerAdapter;
import com.bosch.boschlevellingremoteapp.utils.FileUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * Lifecycle order matters here: onCreate fills the type and settings, onCreateView binds only the
 * views for that type, and onResume fills them, so each fill method touches only the view fields
 * its own type assigned.
 */
public class CalGuardDetailsFragment extends BaseFragment {

    private static final String TAG = CalGuardDetailsFragment.class.getName();

    /**
     * Bundle key under which newInstance stores the settings and onCreate reads them back; both
     * sides must use the same constant.
     */
    private static final String GCL_DEVICE_SETTINGS = "LEVELLING_DEVICE_SETTINGS";
    private static final String CAL_GUARD_DETAILS_TYPE = "CalGuardDetailsType";

    /**
     * Type codes passed to newInstance; each switch on calGuardDetailsType uses them to pick the
     * layout, the title and the fill method.
     */
    public static final int CAL_GUARD_DETAILS_TEMPERATURE = 1;
    public static final int CAL_GUARD_DETAILS_SHOCK = 2;
    public static final int CAL_GUARD_INTERVAL_INDICATOR = 3;
    public static final int CAL_GUARD_ACCURACY_CHECK = 4;

    /**
     * Stays 0 when no arguments were set, which matches no case, so no layout is inflated and no
     * title is set.
     */
    private int calGuardDetailsType;
    /**
     * Shock rows whose start timestamp is not greater than this value are shown with a placeholder
     * text and an info icon instead of a date and time.
     */
    public static final int CAL_GUARD_VALID_TIME_STAMP = 1483295400;

    //UI Components
    private ExpandableListView listTemperatureDetails;
    private ListView listViewShockDetails;
    private TextView nextAccuracyCheck;
    private CustomViewPager accuracyCheckViewPager;

    /**
     * Null when the fragment was created without arguments; onResume checks it before any fill
     * method dereferences it.
     */
    private GCLDeviceSettings currentSettings;
    /**
     * Static, so one callback is shared by every instance; each accuracy-check fragment that
     * resumes with settings replaces it with one bound to its own pager.
     */
    public static NextClicked mCallback;

    public interface NextClicked {
        public void moveToNextFragment();
    }

    /**
     * The settings are stored as a Serializable argument, and calGuardDetailsType must be one of
     * the CAL_GUARD_* type constants.
     */
    public static CalGuardDetailsFragment newInstance(GCLDeviceSettings currentSettings, int calGuardDetailsType) {
        // Settings and type go into the arguments Bundle rather than constructor fields because
        // Android restores arguments when it recreates the fragment.
        CalGuardDetailsFragment fragment = new CalGuardDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(GCL_DEVICE_SETTINGS, currentSettings);
        args.putInt(CAL_GUARD_DETAILS_TYPE, calGuardDetailsType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android needs a public no-argument constructor to recreate the fragment; all state comes
     * from the arguments.
     */
    public CalGuardDetailsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentSettings = (GCLDeviceSettings) getArguments().getSerializable(GCL_DEVICE_SETTINGS);
            calGuardDetailsType = getArguments().getInt(CAL_GUARD_DETAILS_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        // Each case inflates its own layout and assigns only that type's view field, leaving the
        // others null.
        switch (calGuardDetailsType) {
            case CAL_GUARD_DETAILS_TEMPERATURE:
                view = inflater.inflate(R.layout.fragment_temperature_details, container, false);
                listTemperatureDetails = (ExpandableListView) view.findViewById(R.id.listview_temperature_details);
                break;
            case CAL_GUARD_DETAILS_SHOCK:
                view = inflater.inflate(R.layout.fragment_shock_details, container, false);
                listViewShockDetails = (ListView) view.findViewById(R.id.listview_shock_details);
                break;
            case CAL_GUARD_INTERVAL_INDICATOR:
                view = inflater.inflate(R.layout.fragment_shock_interval_indicator, container, false);
                nextAccuracyCheck = (TextView) view.findViewById(R.id.next_accuracy_check_date);
                break;
            case CAL_GUARD_ACCURACY_CHECK:
                view = inflater.inflate(R.layout.fragment_accuracy_check_view_pager, container, false);
                accuracyCheckViewPager = (CustomViewPager) view.findViewById(R.id.viewpager);
                // List order is page order: index 0 is the initial check page and index 1 the
                // final page that mCallback jumps to.
                List<Fragment> fragments = new Vector<>();
                fragments.add(Fragment.instantiate(getActivity().getApplicationContext(), AccuracyCheckInitialFragment.class.getName()));
                fragments.add(Fragment.instantiate(getActivity().getApplicationContext(), AccuracyCheckFinalFragment.class.getName()));
                // Child fragment manager is used because the pager pages are nested inside this
                // fragment.
                PagerAdapter mPagerAdapter = new PagerAdapter(getChildFragmentManager(), fragments);
                accuracyCheckViewPager.setAdapter(mPagerAdapter);
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title is set in onResume rather than onCreateView so it is applied again each time this
        // fragment returns to the foreground.
        switch (calGuardDetailsType) {
            case CAL_GUARD_DETAILS_TEMPERATURE:
                getActivity().setTitle(getResources().getString(R.string.text_temperature));
                break;
            case CAL_GUARD_DETAILS_SHOCK:
                getActivity().setTitle(getResources().getString(R.string.text_shock));
                break;
            case CAL_GUARD_INTERVAL_INDICATOR:
                getActivity().setTitle(getResources().getString(R.string.text_interval_indicator));
                break;
            case CAL_GUARD_ACCURACY_CHECK:
                getActivity().setTitle(getResources().getString(R.string.text_accuracy_check));
                break;
        }
        // Without settings the fill methods would dereference null, so the screen keeps its empty
        // inflated layout and only an error is logged.
        if (null != currentSettings) {
            updateFragmentScreen();
        } else {
            Log.e(TAG, "Fragment initialized without settings");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnCalGuardDetailsFragmentInteractionListener {
        void OnCalGuardDetailsFragmentInteraction();
    }

    /**
     * Dispatches on the same type as onCreateView, so each fill method runs only when its view
     * field was bound.
     */
    private void updateFragmentScreen() {
        switch (calGuardDetailsType) {
            case CAL_GUARD_DETAILS_TEMPERATURE:
                initializeTemperatureExpandableListView();
                break;
            case CAL_GUARD_DETAILS_SHOCK:
                initializeShockListView();
                break;
            case CAL_GUARD_INTERVAL_INDICATOR:
                initializeIntervalIndicator();
                break;
            case CAL_GUARD_ACCURACY_CHECK:
                initializePageViewer();
                break;
        }
    }

    private void initializeIntervalIndicator() {
        // Both the calibrated input data and its last calibration message may be null; in either
        // case the date view keeps its layout text.
        if (null != currentSettings.getCalibratedInputData()) {
            CalibratedInputData calibratedInputData = currentSettings.getCalibratedInputData();
            if (null != calibratedInputData.getLastCalibrationDataMessage()) {
                int timeStamp = calibratedInputData.getLastCalibrationDataMessage().
                        getLastCalibrationTimestamp();
                // Displayed text is whatever FileUtils.getIncrementedDate derives from the last
                // calibration timestamp.
                nextAccuracyCheck.setText(FileUtils.getIncrementedDate(timeStamp));
            }
        }
    }

    private void initializeShockListView() {
        // Null-checks the list view as well, so the method does nothing if the shock layout was
        // not inflated.
        if (null != listViewShockDetails) {
            if (null != currentSettings.getCalibratedInputData()) {
                List<PairData<Boolean,
                        AppSyncCalibrationDataInputMessage>> list = currentSettings.
                        getCalibratedInputData().getShockCalibrationData();
                // For a null or empty list no adapter is set and only a debug message is logged.
                if (null != list && list.size() > 0) {
                    // These strings only give ArrayAdapter a backing list of the right size;
                    // getView ignores them and reads the matching PairData by position.
                    List<String> data = new ArrayList<String>();
                    for (PairData value : list) {
                        // For a Boolean first element this yields "true" or "false".
                        data.add(value.firstObject.toString());
                    }
                    ShockDetailsAdapter shockDetailsAdapter = new ShockDetailsAdapter(getContext(), list, data);
                    listViewShockDetails.setAdapter(shockDetailsAdapter);
                } else {
                    Log.d(TAG, "Empty details");
                }
            }
        }
    }

    //Custom ListAdapter for showing Shock details
    private class ShockDetailsAdapter extends ArrayAdapter<String> {

        private final Context context;
        private final List<PairData<Boolean,
                AppSyncCalibrationDataInputMessage>> shockRecordDetails;

        private ShockDetailsAdapter(Context context,
                                    List<PairData<Boolean, AppSyncCalibrationDataInputMessage>> itemsArray, List<String> data) {
            // Resource id -1 is passed because getView is overridden and never calls the
            // superclass version, which is the one that would inflate that resource.
            super(context, -1, data);
            this.context = context;
            this.shockRecordDetails = itemsArray;
        }

        //ViewHolder class
        class ShockViewHolder {
            TextView textViewDate;
            TextView textViewTime;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            ShockViewHolder viewHolder;
            // View-holder pattern: the holder is created only for a freshly inflated row and
            // stored as its tag; recycled rows reuse it via getTag below.
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.shock_list_item_row_details, parent, false);
                // configure view holder
                viewHolder = new ShockViewHolder();
                viewHolder.textViewDate = (TextView) rowView.findViewById(R.id.row_shock_date);
                viewHolder.textViewTime = (TextView) rowView.findViewById(R.id.row_shock_time);
                rowView.setTag(viewHolder);
            }
            // fill data
            viewHolder = (ShockViewHolder) rowView.getTag();
            PairData<Boolean, AppSyncCalibrationDataInputMessage> item = shockRecordDetails.get(position);
            // Example: a start timestamp above CAL_GUARD_VALID_TIME_STAMP shows its date and time;
            // one at or below it shows the no-timestamp text and the info icon.
            if (item.secondObject.getStartTimestamp() > CAL_GUARD_VALID_TIME_STAMP) {
                viewHolder.textViewDate.setText(FileUtils.getDateFromTimestamp(item.secondObject.getStartTimestamp()));
                // Clears the info icon background, which a recycled row may still carry from the
                // no-timestamp branch.
                viewHolder.textViewTime.setBackgroundResource(android.R.color.transparent);
                viewHolder.textViewTime.setText(FileUtils.
                        getTimeFromTimestamp(item.secondObject.getStartTimestamp()));
                // True marks a flagged shock, drawn in the error red; false uses the normal text
                // colour, which also resets recycled rows.
                if (item.firstObject) {
                    viewHolder.textViewDate.setTextColor(ContextCompat.
                            getColorStateList(context, R.color.error_shock_red_color));
                    viewHolder.textViewTime.setTextColor(ContextCompat.
                            getColorStateList(context, R.color.error_shock_red_color));
                } else {
                    viewHolder.textViewDate.setTextColor(ContextCompat.
                            getColorStateList(context, R.color.bt_text));
                    viewHolder.textViewTime.setTextColor(ContextCompat.
                            getColorStateList(context, R.color.bt_text));
                }
            } else {
                viewHolder.textViewDate.setText(getResources().getString(R.string.text_shock_with_out_timestamp));
                // Time text is emptied so the view shows only the info icon set as its background.
                viewHolder.textViewTime.setText("");
                viewHolder.textViewTime.setBackgroundResource(R.drawable.info_small);
                // Tapping the icon opens an info dialog with the shock title, the large info image
                // and the no-timestamp explanation.
                viewHolder.textViewTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCalGuardInfoDialog(getResources().getString(R.string.text_shock),
                                R.drawable.info_big, getResources().getString(R.string.text_no_time_stamp));
                    }
                });
                if (item.firstObject) {
                    viewHolder.textViewDate.setTextColor(ContextCompat.
                            getColorStateList(context, R.color.error_shock_red_color));
                } else {
                    viewHolder.textViewDate.setTextColor(ContextCompat.
                            getColorStateList(context, R.color.bt_text));
                }
            }
            return rowView;
        }
    }

    /**
     * Sorts the temperature records newest first, trims them to the five newest, then hands them
     * to the expandable list adapter.
     */
    private void initializeTemperatureExpandableListView() {
        if (null != currentSettings.getCalibratedInputData()) {
            List<PairData<Boolean, AppSyncCalibrationDataInputMessage>> temperatureRecordDetails =
                    currentSettings.getCalibratedInputData().getTemperatureCalibrationData();
            // For a null or empty list no adapter is set and only a debug message is logged.
            if (null != temperatureRecordDetails && temperatureRecordDetails.size() > 0) {

                // newest records first
                Collections.sort(temperatureRecordDetails, new Comparator<PairData<Boolean,
                        AppSyncCalibrationDataInputMessage>>() {
                    @Override
                    public int compare(PairData<Boolean, AppSyncCalibrationDataInputMessage> lhs,
                                       PairData<Boolean, AppSyncCalibrationDataInputMessage> rhs) {
                        // Sorts newest first by start timestamp. Equal timestamps compare as 0.
                        // Keep the order of this sort and the trim below: the trim relies on the
                        // newest records being at the front.
                        return lhs.secondObject.getStartTimestamp() <
                                rhs.secondObject.getStartTimestamp() ? 1
                                : (lhs.secondObject.getStartTimestamp() >
                                rhs.secondObject.getStartTimestamp() ? -1 : 0);
                    }
                });
                // Example: with 8 records sorted newest first, subList(5, 8).clear() removes
                // indices 5 to 7 from the backing list, leaving the five newest.
                if (temperatureRecordDetails.size() > 5) {
                    temperatureRecordDetails.subList(5, temperatureRecordDetails.size()).clear();
                }
                TemperatureDetailsExpandableListAdapter temperatureDetailsExpandableListAdapter =
                        new TemperatureDetailsExpandableListAdapter(getActivity(), temperatureRecordDetails);
                listTemperatureDetails.setAdapter(temperatureDetailsExpandableListAdapter);
            } else {
                Log.d(TAG, "Empty details");
            }
        }
    }


    /**
     * Each temperature record is one group row showing its start date and time, and each group has
     * exactly one child row with begin, end, duration and extreme temperature.
     */
    private class TemperatureDetailsExpandableListAdapter extends BaseExpandableListAdapter {

        private final Activity context;
        /**
         * Initial empty list is replaced by the list passed to the constructor, which the adapter
         * keeps without copying.
         */
        private List<PairData<Boolean,
                AppSyncCalibrationDataInputMessage>> m_temperatureRecordDetails =
                new ArrayList<>();

        /**
         * ViewHolder class for Group View.
         */
        class GroupViewHolder {
            TextView textDate;
            TextView textTime;
            ImageView imageArrow;
        }

        /**
         * ViewHolder class for Child View.
         */
        class ChildViewHolder {
            TextView textBeginTime;
            TextView textEndTime;
            TextView textDuration;
            TextView textTemperature;
        }

        TemperatureDetailsExpandableListAdapter(Activity context,
                                                List<PairData<Boolean, AppSyncCalibrationDataInputMessage>> parent) {
            this.context = context;
            this.m_temperatureRecordDetails = parent;
        }

        @Override
        public int getGroupCount() {
            return m_temperatureRecordDetails.size();
        }

        @Override
        public Object getGroup(int position) {
            return m_temperatureRecordDetails.get(position);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds returns false, so the list view does not
            // rely on ids surviving data changes.
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Method to set the group view in expandable list view.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            GroupViewHolder gHolder;
            PairData<Boolean, AppSyncCalibrationDataInputMessage> item;

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so the layout root's layout parameters from XML are
                // not applied.
                convertView = inflater.inflate(R.layout.temperature_list_group_item, null);

                gHolder = new GroupViewHolder();
                gHolder.textDate = (TextView) convertView.findViewById(R.id.row_temperature_date);
                gHolder.textTime = (TextView) convertView.findViewById(R.id.row_temperature_time);
                gHolder.imageArrow = (ImageView) convertView.findViewById(R.id.row_arrow);

                convertView.setTag(gHolder);
            } else {
                gHolder = (GroupViewHolder) convertView.getTag();
            }
            // Unchecked cast; getGroup returns Object but always an element of the PairData list.
            item = (PairData<Boolean, AppSyncCalibrationDataInputMessage>) getGroup(groupPosition);
            gHolder.textDate.setText(FileUtils.getDateFromTimestamp(item.secondObject.getStartTimestamp()));
            gHolder.textTime.setText(FileUtils.getTimeFromTimestamp(item.secondObject.getStartTimestamp()));
            // Flagged records switch both texts to the error red and swap in the red arrow
            // drawable; others use the normal colour and arrow, so recycled rows are reset either
            // way.
            if (item.firstObject) {
                gHolder.textDate.setTextColor(ContextCompat.getColorStateList(context, R.color.error_shock_red_color));
                gHolder.textTime.setTextColor(ContextCompat.getColorStateList(context, R.color.error_shock_red_color));
                gHolder.imageArrow.setImageResource(R.drawable.expandable_cal_guard_temperature_red);
            } else {
                gHolder.textDate.setTextColor(ContextCompat.getColorStateList(context, R.color.bt_text));
                gHolder.textTime.setTextColor(ContextCompat.getColorStateList(context, R.color.bt_text));
                gHolder.imageArrow.setImageResource(R.drawable.expandable_cal_guard_temperature);
            }
            // Marks the arrow view selected while the group is expanded and unselected while
            // collapsed.
            gHolder.imageArrow.setSelected(isExpanded);
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Always one detail row per record.
            return 1;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Child data is the group's own record; the child position is not used to look
            // anything up.
            return m_temperatureRecordDetails.get(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }


        /**
         * Method to set the child view corresponding to group view.
         */

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            ChildViewHolder cHolder;

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, like the group row.
                convertView = inflater.inflate(R.layout.temperature_details_child_row, null);

                cHolder = new ChildViewHolder();
                cHolder.textBeginTime =
                        (TextView) convertView.findViewById(R.id.temperature_begin_time_value);
                cHolder.textEndTime =
                        (TextView) convertView.findViewById(R.id.temperature_end_time_value);
                cHolder.textDuration =
                        (TextView) convertView.findViewById(R.id.temperature_duration_value);
                cHolder.textTemperature =
                        (TextView) convertView.findViewById(R.id.temperature_value);
                convertView.setTag(cHolder);
            } else {
                cHolder = (ChildViewHolder) convertView.getTag();
            }
            PairData<Boolean, AppSyncCalibrationDataInputMessage> item = (PairData<Boolean, AppSyncCalibrationDataInputMessage>) this
                    .getGroup(groupPosition);
            // If the record is null, the recycled row keeps whatever texts and colours it last
            // showed.
            if (null != item) {
                cHolder.textBeginTime.setText(FileUtils.
                        getDateFromTimestamp(item.secondObject.getStartTimestamp())+" "+
                        FileUtils.getTimeFromTimestamp(item.secondObject.getStartTimestamp()));
                cHolder.textEndTime.setText(FileUtils.
                        getDateFromTimestamp(item.secondObject.getEndTimestamp())+" "+
                        FileUtils.getTimeFromTimestamp(item.secondObject.getEndTimestamp()));
                // Both ends are truncated to whole minutes before subtracting, so seconds never
                // affect the duration.
                Date date1 = convertToMinutes(item.secondObject.getEndTimestamp());
                Date date2 = convertToMinutes(item.secondObject.getStartTimestamp());
                // Example: start 0 s and end 90061 s truncate to 0 and 90060 s, a difference of
                // 90060000 ms, giving 1 day, 25 % 24 = 1 hour and 1501 % 60 = 1 minute.
                long difference = date1.getTime() - date2.getTime();
                long days = TimeUnit.MILLISECONDS.toDays(difference);
                long hours = TimeUnit.MILLISECONDS.toHours(difference) % 24;
                long minutes = TimeUnit.MILLISECONDS.toMinutes(difference) % 60;
               // Shown as "D:1 H:1 M:1" for the example above; hours and minutes are remainders
               // after whole days and hours.
               cHolder.textDuration.setText("D:" + String.valueOf(days)+
                       " H:" + String.valueOf(hours)+" M:" + String.valueOf(minutes));
                // Appends the degree Celsius sign to the record's extremum value.
                cHolder.textTemperature
                        .setText(String.format(item.secondObject.getExtremumValue() + "\u00b0C"));
                // Label views are looked up with findViewById on every bind, since the holder
                // keeps only the value views; labels and values are recoloured together.
                if (item.firstObject) {
                    ((TextView) convertView.findViewById(R.id.temperature_begin_time_text)).
                            setTextColor(ContextCompat.
                                    getColorStateList(context, R.color.error_shock_red_color));
                    ((TextView) convertView.findViewById(R.id.temperature_end_time_text)).
                            setTextColor(ContextCompat.
                                    getColorStateList(context, R.color.error_shock_red_color));
                    ((TextView) convertView.findViewById(R.id.temperature_duration_text)).
                            setTextColor(ContextCompat.
                                    getColorStateList(context, R.color.error_shock_red_color));
                    ((TextView) convertView.findViewById(R.id.temperature_text)).
                            setTextColor(ContextCompat.
                                    getColorStateList(context, R.color.error_shock_red_color));
                    cHolder.textBeginTime.setTextColor(ContextCompat.
                            getColorStateList(context, R.color.error_shock_red_color));
                    cHolder.textEndTime.setTextColor(ContextCompat.
                            getColorStateList(context, R.color.error_shock_red_color));
                    cHolder.textDuration.setTextColor(ContextCompat.
                            getColorStateList(context, R.color.error_shock_red_color));
                    cHolder.textTemperature.setTextColor(ContextCompat.
                            getColorStateList(context, R.color.error_shock_red_color));
                } else {
                    ((TextView) convertView.findViewById(R.id.temperature_begin_time_text)).
                            setTextColor(ContextCompat.
                                    getColorStateList(context, R.color.bt_text));
                    ((TextView) convertView.findViewById(R.id.temperature_end_time_text)).
                            setTextColor(ContextCompat.
                                    getColorStateList(context, R.color.bt_text));
                    ((TextView) convertView.findViewById(R.id.temperature_duration_text)).
                            setTextColor(ContextCompat.
                                    getColorStateList(context, R.color.bt_text));
                    ((TextView) convertView.findViewById(R.id.temperature_text)).
                            setTextColor(ContextCompat.
                                    getColorStateList(context, R.color.bt_text));
                    cHolder.textBeginTime.setTextColor(ContextCompat.
                            getColorStateList(context, R.color.bt_text));
                    cHolder.textEndTime.setTextColor(ContextCompat.
                            getColorStateList(context, R.color.bt_text));
                    cHolder.textDuration.setTextColor(ContextCompat.
                            getColorStateList(context, R.color.bt_text));
                    cHolder.textTemperature.setTextColor(ContextCompat.
                            getColorStateList(context, R.color.bt_text));
                }
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are informational and cannot be selected.
            return false;
        }
    }

    /**
     * Rounds a Unix time in seconds down to the minute: formats it as year, month, day, hour and
     * minute in the default time zone, then parses that text back into a Date. Returns null if
     * parsing throws ParseException, after logging it.
     */
    private Date convertToMinutes(long timeInSeconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date d = null;
        // Seconds are multiplied by 1000 because Calendar works in milliseconds.
        long msec = timeInSeconds * 1000;
        try {
            calendar.setTimeInMillis(msec);
            // Formatting pattern must match the SimpleDateFormat pattern above, or parse throws
            // and the method returns null.
            String dateString = DateFormat.format("yyyy/MM/dd HH:mm", calendar).toString();
            d = sdf.parse(dateString);
        } catch (ParseException pe) {
            Log.e(TAG, pe.toString());
        }
        return d;
    }

    /**
     * Runs only from onResume with non-null settings, so mCallback exists for this pager only
     * after that point.
     */
    private void initializePageViewer() {
        mCallback = new NextClicked() {
            @Override
            public void moveToNextFragment() {
                // Index 1 is the final accuracy-check page, the second fragment added in
                // onCreateView.
                accuracyCheckViewPager.setCurrentItem(1);
            }
        };
    }
}
