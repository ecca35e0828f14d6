/*
 * Shows a looping circular progress animation while Bluetooth devices are discovered. After a
 * ten-second delay it moves to the connection screen if a device is connected or was scanned. A
 * background thread posts one message every 30 ms to a main-thread handler, which advances the
 * ring by one step up to 100. The view's completion callback then resets the ring, swaps its two
 * colours and starts the next thread, so the animation repeats until the activity is destroyed.
 * The delayed scan check is rescheduled on create and on resume and cancelled on pause.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.app.gclApp;
import com.bosch.boschlevellingremoteapp.bluetooth.exception.BluetoothNotSupportedException;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.CircularProgressView;
import com.bosch.boschlevellingremoteapp.utils.LoggerUtils;

public class BluetoothScanScreen extends AbstractBaseActivity {


	// circular progress bar
	private CircularProgressView mCircularProgressView;

	/**
	 * Current fill from 0 to 100; it is written only on the main thread, by the handler and by the
	 * completion callback.
	 */
	private int progress = 0;
	/**
	 * Chooses which colour pair the next completion applies; it flips on every completion, so the
	 * ring alternates between white-on-blue and blue-on-white.
	 */
	private boolean isBlueProgressRunning = true;
	/**
	 * Volatile because the animation threads poll it; onDestroy sets it so they return early
	 * instead of posting more ticks.
	 */
	private volatile boolean mIsDestroyed = false;

	/**
	 * Created on the main thread, so the delayed scan check runs on the UI thread and can finish
	 * this activity and start the next one.
	 */
	private final Handler scanHandler = new Handler();

	/**
	 * CircularProgressView handler
	 */
	private final Handler circularProgressViewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 0 is ever sent; each message adds one step, capped at 100 so late ticks
			// cannot overshoot.
			if (msg.what == 0) {
				if (progress < 100) {
					progress++;
					mCircularProgressView.setProgressValue(progress);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bluetooth_scan_screen);
		setupActionBarView();
		setActionBarMode(ACTIONBAR_MODE_MENU_SCAN_SCREEN);

		mCircularProgressView = (CircularProgressView) findViewById(R.id.circular_progress_view);

		new Thread(new Runnable() {
			@Override
			public void run() {

				// 100 ticks at 30 ms each fill the ring in roughly three seconds.
				for (int i = 0; i < 100; i++) {
					if (mIsDestroyed) {
						return;
					}
					try {
						Thread.sleep(30);
						circularProgressViewHandler.sendEmptyMessage(0);
					} catch (InterruptedException e) {
						LoggerUtils.e(e);
					}
				}
			}
		}).start();

		//On completion of progress change the background color
		mCircularProgressView.setOnCircularViewProgressListener(new CircularProgressView.OnCircularViewProgressListener() {

			@Override
			public void progressCompleted() {
				if (mIsDestroyed) {
					return;
				}
				// Reset to zero before the next thread starts, so its 100 ticks fill the ring from
				// empty again.
				mCircularProgressView.setProgressValue(0);
				progress = 0;
				if (isBlueProgressRunning) {
					mCircularProgressView.setColorCircleBackground(getResources().getColor(R.color.text_blue));
					mCircularProgressView.setColorCircleProgress(Color.WHITE);
					isBlueProgressRunning = false;
				} else {
					mCircularProgressView.setColorCircleBackground(Color.WHITE);
					mCircularProgressView.setColorCircleProgress(getResources().getColor(R.color.text_blue));
					isBlueProgressRunning = true;
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < 100; i++) {
							if (mIsDestroyed) {
								return;
							}
							try {
								Thread.sleep(30);
								circularProgressViewHandler.sendEmptyMessage(0);
							} catch (InterruptedException e) {
								LoggerUtils.e(e);
							}
						}
					}
				}).start();

			}
		});

		// Initialize Device Manager
		this.appSettings = gclApp.getSettingsManager(this).getAppSettings();
		this.btDeviceMgr = gclApp.getBTDeviceManager(this);

		// Enable Bluetooth
		try {
			// A true result marks the Bluetooth popup as open through the inherited flag.
			if (this.btDeviceMgr.enableBluetooth(this)) {
				mIsBtPopupOpen = true;
			}
		} catch (BluetoothNotSupportedException e) {
			// When the device has no Bluetooth support, the error is logged and shown to the user,
			// but the scan check is still scheduled.
			LoggerUtils.e(e);
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		startScanThread();
	}

	/**
	 * Method to start a delayed task which closes the current screen after a threshold time and opens the
	 * connection screen if devices are connected or were found
	 */
	private void startScanThread() {
		// start a new handler to check for devices after the delay.

		scanHandler.removeCallbacksAndMessages(null);
		// Removing pending callbacks first keeps at most one check queued, so calls from both
		// onCreate and onResume restart the ten-second wait instead of stacking checks.
		scanHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Connected devices are checked first; scanned devices are only looked at when
				// none are connected. If neither list has entries, no further check is scheduled
				// here.
				if (btConnectedDevice.getBtDevices().size() > 0) {
					finish();
					Intent intent = new Intent(BluetoothScanScreen.this, BluetoothConnectionActivity.class);
					intent.putExtra("firstTimeLaunch", true);
					startActivity(intent);

				} else {
					// Retrieve the list of scanned devices
					if (btDeviceMgr != null && !btDeviceMgr.getDeviceList().isEmpty()) {
						// Only a non-empty scan result is copied, so an earlier non-empty list
						// already in the field is kept.
						btDeviceList = btDeviceMgr.getDeviceList();
					}

					// If there are available devices for connection,
					// open the connection screen.
					if (btDeviceList != null && !btDeviceList.isEmpty()) {
						finish();
						Intent intent = new Intent(BluetoothScanScreen.this, BluetoothConnectionActivity.class);
						intent.putExtra("firstTimeLaunch", true);
						startActivity(intent);

					}
				}

			}
		}, 10000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setTitle(getResources().getString(R.string.bluetooth_scan_screen_header));
		startScanThread();

		// While this screen is visible it allows BLE scanning, stops auto connect and registers
		// this activity for device discovery events.
		if (this.btDeviceMgr != null) {
			// indicate to Bluetooth device manager: it's allowed to do BLE scan,
			// and stop auto connect
			this.btDeviceMgr.allowBLEScan(true);
			this.btDeviceMgr.stopAutoConnect();
			if (this.btDeviceMgr.isBluetoothEnabled()) {
				onBluetoothEnabled();
			}
			// add device discovery observer
			this.btDeviceMgr.addOnBTDeviceListener(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancels the pending ten-second check so a paused screen cannot finish or navigate;
		// onResume schedules a fresh one.
		scanHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onDestroy() {
		// Set before clearing queued messages so the running animation threads stop posting new
		// ones.
		mIsDestroyed = true;
		circularProgressViewHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context with the app's chosen locale so resources load in that language.
		super.attachBaseContext(gclApp.localeManager.setLocale(newBase));
	}

}
