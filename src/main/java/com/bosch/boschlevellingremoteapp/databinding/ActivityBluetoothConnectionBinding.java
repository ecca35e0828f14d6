/*
 * Holds typed references to every widget that the Bluetooth connection screen's layout tags with
 * an ID, so callers reach views through fields instead of repeated lookups. Both inflate methods
 * end in bind, or a caller can pass an already inflated tree straight to bind. bind resolves each
 * ID under the given root and wraps the two included sub-layouts in their own binding classes. It
 * then passes everything to the private constructor in one call, so an instance exists only when
 * every required view was found. The root view is stored separately and returned by getRoot.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.CircularProgressView;

/**
 * ViewBinding implementation for layout layout/activity_bluetooth_connection
 */
public final class ActivityBluetoothConnectionBinding implements ViewBinding {

    /**
     * Root of the inflated tree, and the same object as blutoothConnection, because bind passes
     * the view it was given for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    // ===== PUBLIC FIELDS =====
    public final RelativeLayout bluetoothScanScreen;
    /**
     * Binding object for an included sub-layout rather than a raw view; that layout's own widgets
     * are reached through it.
     */
    public final ToolbarLayoutBinding bluetoothToolbar;
    /**
     * Not found by ID: bind casts the root view itself into this field.
     */
    public final RelativeLayout blutoothConnection;

    public final CircularProgressView circularProgressView;
    public final ProgressBar circularProgressbarSmall;

    /**
     * Widget type from an imported library, found by the same generic findViewById call as the
     * platform widgets.
     */
    public final SwipeMenuExpandableListView connectedDeviceExpandableListview;
    public final LinearLayout connectedLayout;

    /**
     * Second included sub-layout binding, built the same way as bluetoothToolbar.
     */
    public final CustomActionbarLayoutBinding customActionbar;
    public final TextView demoTextview;

    public final LinearLayout deviceList;
    public final TextView gpsEnableNoteTextview;

    public final ImageView icBtPopupClose;
    public final ImageView imgBlutooth;
    public final ImageView imgConnection;
    public final ImageView imgDevice;
    public final ImageView imgPhone;

    public final LinearLayout llBluetoothNotActive;
    public final LinearLayout llDevice;
    public final LinearLayout llDeviceImage;

    public final TextView noBoschDevicesFound;

    public final Button openLocationServicesButton;
    public final LinearLayout openLocationServicesLayout;

    public final RelativeLayout parentLayout;

    public final RelativeLayout rlAvailableDeviceSegment;
    public final RelativeLayout rlCommunicationMessageSegment;

    public final TextView scanScreenSelectNote;
    public final TextView searchingText;

    public final Button skiptogrl;

    public final RelativeLayout tabletBtHeader;

    public final TextView txtNoBluetooth;
    public final TextView welcomeNeedHelp;
    public final TextView welcomeText;

    // ===== CONSTRUCTOR =====
    private ActivityBluetoothConnectionBinding(
            @NonNull RelativeLayout rootView,
            RelativeLayout bluetoothScanScreen,
            ToolbarLayoutBinding bluetoothToolbar,
            RelativeLayout blutoothConnection,
            CircularProgressView circularProgressView,
            ProgressBar circularProgressbarSmall,
            SwipeMenuExpandableListView connectedDeviceExpandableListview,
            LinearLayout connectedLayout,
            CustomActionbarLayoutBinding customActionbar,
            TextView demoTextview,
            LinearLayout deviceList,
            TextView gpsEnableNoteTextview,
            ImageView icBtPopupClose,
            ImageView imgBlutooth,
            ImageView imgConnection,
            ImageView imgDevice,
            ImageView imgPhone,
            LinearLayout llBluetoothNotActive,
            LinearLayout llDevice,
            LinearLayout llDeviceImage,
            TextView noBoschDevicesFound,
            Button openLocationServicesButton,
            LinearLayout openLocationServicesLayout,
            RelativeLayout parentLayout,
            RelativeLayout rlAvailableDeviceSegment,
            RelativeLayout rlCommunicationMessageSegment,
            TextView scanScreenSelectNote,
            TextView searchingText,
            Button skiptogrl,
            RelativeLayout tabletBtHeader,
            TextView txtNoBluetooth,
            TextView welcomeNeedHelp,
            TextView welcomeText
    ) {
        // Only assigns fields; each view argument bind supplies has already passed its null check,
        // so no checks are repeated here.
        this.rootView = rootView;
        this.bluetoothScanScreen = bluetoothScanScreen;
        this.bluetoothToolbar = bluetoothToolbar;
        this.blutoothConnection = blutoothConnection;
        this.circularProgressView = circularProgressView;
        this.circularProgressbarSmall = circularProgressbarSmall;
        this.connectedDeviceExpandableListview = connectedDeviceExpandableListview;
        this.connectedLayout = connectedLayout;
        this.customActionbar = customActionbar;
        this.demoTextview = demoTextview;
        this.deviceList = deviceList;
        this.gpsEnableNoteTextview = gpsEnableNoteTextview;
        this.icBtPopupClose = icBtPopupClose;
        this.imgBlutooth = imgBlutooth;
        this.imgConnection = imgConnection;
        this.imgDevice = imgDevice;
        this.imgPhone = imgPhone;
        this.llBluetoothNotActive = llBluetoothNotActive;
        this.llDevice = llDevice;
        this.llDeviceImage = llDeviceImage;
        this.noBoschDevicesFound = noBoschDevicesFound;
        this.openLocationServicesButton = openLocationServicesButton;
        this.openLocationServicesLayout = openLocationServicesLayout;
        this.parentLayout = parentLayout;
        this.rlAvailableDeviceSegment = rlAvailableDeviceSegment;
        this.rlCommunicationMessageSegment = rlCommunicationMessageSegment;
        this.scanScreenSelectNote = scanScreenSelectNote;
        this.searchingText = searchingText;
        this.skiptogrl = skiptogrl;
        this.tabletBtHeader = tabletBtHeader;
        this.txtNoBluetooth = txtNoBluetooth;
        this.welcomeNeedHelp = welcomeNeedHelp;
        this.welcomeText = welcomeText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Satisfies ViewBinding by returning the top-level RelativeLayout, the view to place in a
        // window or parent.
        return rootView;
    }

    // ===== INFLATERS =====
    @NonNull
    public static ActivityBluetoothConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root gets no layout params from a container and
        // is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBluetoothConnectionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout is inflated unattached and added by hand below. Inflating with attach set to
        // true would return the parent instead of the new root. This way parent can still supply
        // layout params.
        View root = inflater.inflate(R.layout.activity_bluetooth_connection, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, or addView is called
        // on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a view is missing the exception is thrown while the
        // root is already a child of parent.
        return bind(root);
    }

    // ===== BIND =====
    @NonNull
    public static ActivityBluetoothConnectionBinding bind(@NonNull View view) {

        // One id variable is reused for every lookup so each throw reports the ID that just
        // failed. Lookups run top to bottom, and the first missing view ends the method, leaving
        // later IDs unchecked.
        int id;

        id = R.id.bluetooth_scan_screen;
        // findViewById searches the view itself and all its descendants, so an ID anywhere in the
        // tree is found; if an ID repeats, the first match found wins.
        RelativeLayout bluetoothScanScreen = view.findViewById(id);
        if (bluetoothScanScreen == null) throw npe(view, id);

        id = R.id.bluetooth_toolbar;
        // The included sub-layout's root is located by this ID, checked, and only then handed as a
        // plain View to that layout's own bind.
        View bluetoothToolbarView = view.findViewById(id);
        if (bluetoothToolbarView == null) throw npe(view, id);
        ToolbarLayoutBinding bluetoothToolbar = ToolbarLayoutBinding.bind(bluetoothToolbarView);

        // blutooth_connection is the root view itself
        RelativeLayout blutoothConnection = (RelativeLayout) view;

        id = R.id.circular_progress_view;
        CircularProgressView circularProgressView = view.findViewById(id);
        if (circularProgressView == null) throw npe(view, id);

        id = R.id.circularProgressbarSmall;
        ProgressBar circularProgressbarSmall = view.findViewById(id);
        if (circularProgressbarSmall == null) throw npe(view, id);

        id = R.id.connected_device_expandable_listview;
        // The target type comes from the local variable; a view with this ID of an incompatible
        // class throws ClassCastException rather than the NullPointerException below.
        SwipeMenuExpandableListView connectedDeviceExpandableListview = view.findViewById(id);
        if (connectedDeviceExpandableListview == null) throw npe(view, id);

        id = R.id.connected_layout;
        LinearLayout connectedLayout = view.findViewById(id);
        if (connectedLayout == null) throw npe(view, id);

        id = R.id.custom_actionbar;
        View customActionbarView = view.findViewById(id);
        if (customActionbarView == null) throw npe(view, id);
        // Same pattern as the toolbar: the view is null-checked before the sub-layout binding is
        // built from it.
        CustomActionbarLayoutBinding customActionbar = CustomActionbarLayoutBinding.bind(customActionbarView);

        id = R.id.demo_textview;
        TextView demoTextview = view.findViewById(id);
        if (demoTextview == null) throw npe(view, id);

        id = R.id.device_list;
        LinearLayout deviceList = view.findViewById(id);
        if (deviceList == null) throw npe(view, id);

        id = R.id.gps_enable_note_textview;
        TextView gpsEnableNoteTextview = view.findViewById(id);
        if (gpsEnableNoteTextview == null) throw npe(view, id);

        id = R.id.ic_bt_popup_close;
        ImageView icBtPopupClose = view.findViewById(id);
        if (icBtPopupClose == null) throw npe(view, id);

        id = R.id.img_Blutooth;
        ImageView imgBlutooth = view.findViewById(id);
        if (imgBlutooth == null) throw npe(view, id);

        id = R.id.img_connection;
        ImageView imgConnection = view.findViewById(id);
        if (imgConnection == null) throw npe(view, id);

        id = R.id.img_device;
        ImageView imgDevice = view.findViewById(id);
        if (imgDevice == null) throw npe(view, id);

        id = R.id.img_phone;
        ImageView imgPhone = view.findViewById(id);
        if (imgPhone == null) throw npe(view, id);

        id = R.id.ll_bluetooth_not_active;
        LinearLayout llBluetoothNotActive = view.findViewById(id);
        if (llBluetoothNotActive == null) throw npe(view, id);

        id = R.id.ll_device;
        LinearLayout llDevice = view.findViewById(id);
        if (llDevice == null) throw npe(view, id);

        id = R.id.ll_deviceImage;
        LinearLayout llDeviceImage = view.findViewById(id);
        if (llDeviceImage == null) throw npe(view, id);

        id = R.id.no_bosch_devices_found;
        TextView noBoschDevicesFound = view.findViewById(id);
        if (noBoschDevicesFound == null) throw npe(view, id);

        id = R.id.open_location_services_button;
        Button openLocationServicesButton = view.findViewById(id);
        if (openLocationServicesButton == null) throw npe(view, id);

        id = R.id.open_location_services_layout;
        LinearLayout openLocationServicesLayout = view.findViewById(id);
        if (openLocationServicesLayout == null) throw npe(view, id);

        id = R.id.parent_layout;
        RelativeLayout parentLayout = view.findViewById(id);
        if (parentLayout == null) throw npe(view, id);

        id = R.id.rl_available_device_segment;
        RelativeLayout rlAvailableDeviceSegment = view.findViewById(id);
        if (rlAvailableDeviceSegment == null) throw npe(view, id);

        id = R.id.rl_communication_message_segment;
        RelativeLayout rlCommunicationMessageSegment = view.findViewById(id);
        if (rlCommunicationMessageSegment == null) throw npe(view, id);

        id = R.id.scan_screen_select_note;
        TextView scanScreenSelectNote = view.findViewById(id);
        if (scanScreenSelectNote == null) throw npe(view, id);

        id = R.id.searching_text;
        TextView searchingText = view.findViewById(id);
        if (searchingText == null) throw npe(view, id);

        id = R.id.skiptogrl;
        Button skiptogrl = view.findViewById(id);
        if (skiptogrl == null) throw npe(view, id);

        id = R.id.tablet_bt_header;
        RelativeLayout tabletBtHeader = view.findViewById(id);
        if (tabletBtHeader == null) throw npe(view, id);

        id = R.id.txt_no_bluetooth;
        TextView txtNoBluetooth = view.findViewById(id);
        if (txtNoBluetooth == null) throw npe(view, id);

        id = R.id.welcome_need_help;
        TextView welcomeNeedHelp = view.findViewById(id);
        if (welcomeNeedHelp == null) throw npe(view, id);

        id = R.id.welcome_text;
        TextView welcomeText = view.findViewById(id);
        if (welcomeText == null) throw npe(view, id);

        // The root is cast again for rootView, so rootView and blutoothConnection hold one object;
        // the cast throws ClassCastException if the view passed in is not a RelativeLayout.
        return new ActivityBluetoothConnectionBinding(
                (RelativeLayout) view,
                bluetoothScanScreen,
                bluetoothToolbar,
                blutoothConnection,
                circularProgressView,
                circularProgressbarSmall,
                connectedDeviceExpandableListview,
                connectedLayout,
                customActionbar,
                demoTextview,
                deviceList,
                gpsEnableNoteTextview,
                icBtPopupClose,
                imgBlutooth,
                imgConnection,
                imgDevice,
                imgPhone,
                llBluetoothNotActive,
                llDevice,
                llDeviceImage,
                noBoschDevicesFound,
                openLocationServicesButton,
                openLocationServicesLayout,
                parentLayout,
                rlAvailableDeviceSegment,
                rlCommunicationMessageSegment,
                scanScreenSelectNote,
                searchingText,
                skiptogrl,
                tabletBtHeader,
                txtNoBluetooth,
                welcomeNeedHelp,
                welcomeText
        );
    }

    // ===== HELPERS =====
    @NonNull
    private static NullPointerException npe(@NonNull View view, int id) {
        // The exception is built and returned, not thrown, so each call site reads as throw
        // npe(view, id). getResourceName turns the numeric ID into a readable package:type/name
        // string for the message.
        return new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id)
        );
    }
}
