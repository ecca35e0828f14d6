/*
 * Holds the app's shared constant values, which other classes read by name. They include delays,
 * drawing angles and boundary limits for arc and ellipse layouts, dropdown indexes, and keys for
 * intents, broadcasts and shared preferences. They also cover fragment tags, asset and file names,
 * and permission request codes. Nearly every member is static final. The few non-final statics
 * include sUUID, which DeviceUtils fills the first time the installation identifier is asked for
 * and then returns as a process-wide cache.
 */
package com.bosch.boschlevellingremoteapp.utils;

/**
 * Class containing all the constants used under this app
 */
public class ConstantsUtils {

  /**
   * Held as a boxed Boolean, so it is unboxed automatically wherever it is used as a condition.
   */
  public static final Boolean SHOW_LOG = false; 
  public static final int DELAY = 1000;
  /**
   * Angle constants are declared as float so arithmetic with them stays in floating point without
   * casts.
   */
  public static final float CONSTANT_SWEEP_ANGLE = 90.0f;
  public static final float CONSTANT_EXTENDED_SWEEP_ANGLE = 10.0f;
  /**
   * The standard ellipse uses one value for both sides (60) and another for top and bottom (75),
   * so its inset is symmetric left to right.
   */
  public static final int ELLIPSE_CONSTANT_LEFT_RIGHT_BOUNDARY_LIMIT = 60;
  public static final int ELLIPSE_CONSTANT_TOP_BOTTOM_BOUNDARY_LIMIT = 75;

  public static final int ELLIPSE_VERTICAL_CONSTANT_LEFT_BOUNDARY_LIMIT = 25;

  /**
   * The right limit of 15 is smaller than the left limit of 25, so the vertical ellipse is inset
   * unevenly, unlike the standard one.
   */
  public static final int ELLIPSE_VERTICAL_CONSTANT_RIGHT_BOUNDARY_LIMIT = 15;

  public static final int ELLIPSE_VERTICAL_CONSTANT_TOP_BOTTOM_BOUNDARY_LIMIT = 35;

  public static final float ELLIPSE_STD_START_ANGLE = 60f;
  
  public static final float ELLIPSE_VERTICAL_START_ANGLE = 100f;

  /**
   * Each rotated start angle is smaller than its unrotated counterpart: 60 becomes 20 for the
   * standard ellipse, and 100 becomes 55 for the vertical one.
   */
  public static final float ELLIPSE_STD_START_ANGLE_ROTATED = 20f;
  public static final float ELLIPSE_VERTICAL_START_ANGLE_ROTATED = 55f;

  /**
   * Axis tags are plain strings, so they are matched by equals and not by reference.
   */
  public static final String X_AXIS = "X-AXIS";
  public static final String Y_AXIS = "Y-AXIS";
  public static final String Y_AXIS_DOWN = "Y-AXIS-DOWN";
  /**
   * The two zoom values differ, 60 against 100, so a view must pick the one matching the screen it
   * shows.
   */
  public static final int WEBVIEW_ZOOM_LEVEL = 60;
  public static final int WEBVIEW_ZOOM_LEVEL_CA = 100;
  public static final int SWIPE_DELETE_VIEW_WIDTH = 90;
  /**
   * Model names are kept exactly as displayed; their spacing varies from one entry to the next, so
   * any text comparison must use the constant and not retyped text.
   */
  public static final String TEXT_GCL_100_80_C_CG_PROFESSIONAL = "GCL100-80C/CG Professional";
  public static final String TEXT_GCL_50_C_CG_PROFESSIONAL = "GCL 2-50 C / CG Professional";
  public static final String TEXT_GLL_80_C_CG_PROFESSIONAL = "GLL 3-80 C / CG Professional";
  public static final String TEXT_GLL_330_C_CG_PROFESSIONAL = "GLL3-330C/CG Professional";
  public static final String TEXT_GRL_4000_C_PROFESSIONAL = "GRL Professional";

  public static final int DELETE_TEXT_SIZE_EXXPANDABLE_LIST_VIEW = 16;

  /**
   * Profile numbers run opposite to their names: the lowest value, 1, is the maximum profile and 3
   * is the minimum.
   */
  public static final int GCL_PROFILE_MAX = 1;
  public static final int GCL_PROFILE_MEDIUM = 2;
  public static final int GCL_PROFILE_MIN = 3;
  /**
   * The send delay of 600 ms is shorter than the 2000 response delay that follows it.
   */
  public static final int PROFILE_COMMAND_SEND_DELAY_IN_MILLISECONDS = 600;
  public static final int PROFILE_RESPONSE_DELAY = 2000;
  public static final int PROFILE_SLOPE_MODE_DIALOG_DELAY = 50000;

  public static final int SLOPE_MODE_DIALOG_DELAY = 100000;

  //X and Y axis line position  from the center of Sweep mode layout.
  public static final float POS_X = 0;
  /**
   * Both offsets are zero, so the X and Y axis lines pass exactly through the layout center.
   */
  public static final float POS_Y = 0;

  //Sweep angle for horizontal and vertical rotation in the Bosch Logo.
  public static final int SWEEP_START_ANGLE_HORIZONTAL = 225;
  public static final int SWEEP_START_ANGLE_VERTICAL = 70;


  public static final float RADIUS = 0.5f;
  /**
   * Matches what DECIMAL_STRING_PATTERN and UNIT_PERCETAGE_SYMBOL produce together: zero formatted
   * with "#0.00" gives "0.00", and appending "%" gives this text.
   */
  public static String SLOPE_DEFAULT_VALUE = "0.00%";

  // Range of Slope
  public static final double SLOPE_VALUE_MAX = 8.5;

  //Slope as Level Layout constants
  public static final float SLOPE_MAX_MIN_LEVEL = 8.51f;
  /**
   * A full turn of 360 is the upper bound for sweep mode levels.
   */
  public static final float SWEEP_MODE_MAX_LEVEL = 360;
  /**
   * A plain multiplier of 1000; for example, 0.0125 scaled by it gives 12.5.
   */
  public static final float DEGREE_TO_MILLIMETER_PER_METER = 1000.0f;

  //Slope modes
  public static int SLOPE_MODE_MANUAL_X = 1;
  /**
   * Pairs with SLOPE_MODE_MANUAL_X, which is 1. Both are static but not final.
   */
  public static int SLOPE_MODE_MANUAL_Y = 2;

  //Unit symbols
  public static final String UNIT_PERCETAGE_SYMBOL = "%";
  /**
   * Each symbol is a single Unicode character, not a degree sign followed by a letter, so each
   * string has length 1.
   */
  public static final String UNIT_FAHRENHEIT_SYMBOL = "℉";
  public static final String UNIT_CELSIUS_SYMBOL = "℃";

  //Callibration Constants
  public static final int CALLIBRATION_NO_RECIEVER_ERROR = -1;
  /**
   * The two calibration codes have opposite signs: -1 for no receiver and 1 for the generic case.
   */
  public static final int CALLIBRATION_GENERIC_ERROR = 1;

  // Each constant value is mapped with their index position corresponding to the matching actions
  // in slope dropdown
  public static final int UNIT_GRADE = 0;
  public static final int UNIT_DEGREE = 1;
  public static final int UNIT_PERCETAGE = 2;
  /**
   * Shares index 2 with UNIT_PERCETAGE. A dropdown position of 2 therefore equals both constants,
   * and the two cannot be separate case labels in one switch.
   */
  public static final int UNIT_MILLIMETER_PER_METER = 2;

  // Each constant value is mapped with their index position corresponding to the matching actions
  // in temperature  dropdown
  public static final int UNIT_CELSIUS = 0;
  /**
   * Pairs with UNIT_CELSIUS at 0, matching the first two positions of the temperature dropdown.
   */
  public static final int UNIT_FAHRENHEIT = 1;

  // Power Profile Fragment
  public static final String POWER_PROFILE_FRAGMENT = "PowerProfileFragment";

  //Slope Profile Fragment
  public static final String SLOPE_GRL_FRAGMENT = "RotaryLaserSlopeFragment";

  // Self levelling states of the X and Y axis
  public static final String SELF_LEVELLING_X_ENABLED = "-1";
  /**
   * The X and Y axes use opposite signs: X is enabled by "-1", while Y is enabled by "1".
   */
  public static final String SELF_LEVELLING_X_DISABLED = "1";
  public static final String SELF_LEVELLING_Y_ENABLED = "1";
  public static final String SELF_LEVELLING_Y_DISABLED = "-1";

  // Broadcast receiver extras.
  public static final String DEVICE = "Device";
  /**
   * Extra keys must match exactly on the sending and receiving side of a broadcast, so both sides
   * should refer to these constants.
   */
  public static final String EXTRA_PICTURE_PATH = "PICTURE_PATH";
  public static final String EXTRA_POWER_PROFILE_REMAINING_TIME = "POWER_PROFILE_REMAINING_TIME";
  public static final String EXTRA_SYSTEM_STATE_MESSAGE = "SYSTEM_STATE_MESSAGE";
  public static final String EXTRA_TMT_INFO = "TMT_INFO";
  public static final String EXTRA_SLOPE_UNIT_INFO = "SLOPE_INFO";
  public static final String EXTRA_BATTERY_LAUNCH = "BATTERY_LAUNCH";
  public static final String EXTRA_LANGUAGE_CHANGE = "LANGUAGE_CHANGE";
  public static final String EXTRA_CAL_GUARD_LAUNCH = "CAL_GUARD_LAUNCH";
  public static final String EXTRA_POWER_PROFILE_NUMBER = "POWER_PROFILE_NUMBER";
  public static final String EXTRA_GRL_RESPONSE_MESSAGE = "GRL_RESPONSE_MESSAGE";
  public static final String EXTRA_CALIBRATED_DATA = "CALIBRATED_DATA";

  public static final String CONNECTIVITY_ASSISTANT = "connectivity_assistant";

  // Picture  saving constants
  public static final String PROJECT_DIRECTORY_NAME = "GCL";
  /**
   * The two result strings differ by more than one word, because the error string has a double
   * underscore before CREATE.
   */
  public static final String PROJECT_PIC_CREATE_OK = "TEMPLATE_LOGO_CREATE_OK";
  public static final String PROJECT_PIC_CREATE_ERROR = "TEMPLATE_LOGO__CREATE_ERROR";
  /**
   * The file name includes its extension, so it can be joined directly to the
   * PROJECT_DIRECTORY_NAME folder.
   */
  public static final String PROJECT_PIC_FILE_NAME = "project.jpeg";

  // Broadcast action receiver  supporting actions.
  public static final String ACTION_DISPLAY_PROGRESS = "RUN_PROGRESS_BAR";
  /**
   * Action strings are compared on receipt, so senders and receivers must both use these
   * constants.
   */
  public static final String ACTION_POWER_PROFILE_MESSAGE_RECIEVED = "POWER_PROFILE_MESSAGE_RECIEVED";
  public static final String ACTION_SYSTEM_STATE_RECEIVED = "SYSTEM_STATE_RECEIVED";
  public static final String ACTION_GRL_RESPONSE_RECEIVED = "GRL_RESPONSE_RECEIVED";
  public static final String ACTION_ERROR = "ERROR";

  // Shared preference key values.
  public static final String KEY_MEASUREMENT_UNIT = "CURRENT_UNITS";
  public static final String KEY_LANGUAGE = "LANGUAGE";

  // Shared preference language values
  public static final String SYSTEM_LANGUAGE = "System";
  /**
   * Stored language values use the resource-qualifier form: language, then "-r", then region. The
   * three constants below hold the parts separately, "zh" plus "CN" or "TW".
   */
  public static final String SIMPLIFIED_CHINESE = "zh-rCN";
  public static final String TRADITIONAL_CHINESE = "zh-rTW";
  public static final String CHINESE_LANGUAGE_CODE = "zh";
  public static final String SIMPLIFIED_CHINESE_CODE = "CN";
  public static final String TRADITIONAL_CHINESE_CODE = "TW";

  public static final String PRODUCT_VIDEO_URL = "https://videos.example/rotary-lasers/";


  public static final String REQUESTED_EE6_RESPONSE = "requestedEE6Response";



  public static final String LANGUAGE_VALUE = "lang_value";
  public static final String LANGUAGE_VALUE_POSITION = "lang_value_position";

  //defining all Slope units.
  public static final String SLOPE_UNIT_TYPE_GRADE = "GRADE";
  /**
   * These unit names follow the same order as the UNIT_GRADE, UNIT_DEGREE and
   * UNIT_MILLIMETER_PER_METER indexes, which are 0, 1 and 2.
   */
  public static final String SLOPE_UNIT_TYPE_DEGREE = "DEGREE";
  public static final String SLOPE_UNIT_TYPE_MILLIMETER_PER_METER = "MILLIMETER_PER_METER";

  public static final String IMPRINT = "imprint";
  public static final String LASER_WARNING_LINE_OF_SIGHT = "laser_warning_line_of_sight";
  public static final String PRIVACY = "privacy";
  public static final String FAQ = "faq";
  public static final String LICENSE = "license";
  public static final String SETTING = "setting";

  public static final String SHOW_DATA_PRIVACY = "DataPrivacy";
  public static final String SHOW_LICENSE_AGREEMENT = "LicenseAgreement";

  public static final String SETTING_KEY = "key";
  /**
   * URL prefix for files in the app's assets folder. The font paths below carry no such prefix and
   * are relative to that folder.
   */
  public static final String PREFIX_ASSET_DIR = "file:///android_asset/";
  public static final String PATH_BOSCH_FONT_REGULAR = "fonts/boschsans_regular.ttf";
  public static final String PATH_BOSCH_FONT_BLACK = "fonts/boschsans_black.ttf";
  public static final String PATH_BOSCH_FONT_LIGHT = "fonts/boschsans_light.ttf";
  public static final String PATH_BOSCH_FONT_MEDIUM = "fonts/boschsans_medium.ttf";
  /**
   * Only the scheme is given; a recipient address must be appended to form the full URI.
   */
  public static final String PROJECT_DETAILS_MAILTO = "mailto:";

  //file name where uuid gets stored
  public static final String FILENAME_UUID = "DEVICE_UUID";

  // Stored profiles
  public static final String FOLDER_PROFILES = "PROFILES";
  /**
   * Includes the leading dot, so a profile named "a" is stored as "a.json" inside the PROFILES
   * folder.
   */
  public static final String JSON_FILE_EXTENSION = ".json";

  //Device Orientation in view of patterns in GCL.
  public static final String DEVICE_ORIENTATION_HORIZONTAL_CONSTANT = "h";
  public static final String DEVICE_ORIENTATION_VERTICAL_CONSTANT = "v";
  /**
   * Uses the same "h" as DEVICE_ORIENTATION_HORIZONTAL_CONSTANT, so either constant matches a
   * horizontal value.
   */
  public static final String GRL_DEVICE_ORIENTATION_HORIZONTAL = "h";

  // special character constants
  public static final String LINE_FEED_CHARACTER_HEX = "a";
  /**
   * Always prints at least one integer digit and exactly two decimals; for example, 0.5 becomes
   * "0.50" and 3.1 becomes "3.10".
   */
  public static final String DECIMAL_STRING_PATTERN = "#0.00";
  public static final String ACTION_CALIBRATED_DATA_MESSAGE_RECEIVED = "CALIBRATED_DATA_RECEIVED";


  //mask mode angles to be sent to device to enable mask Mode.
  public static final int GRL_SWEEP_ANGLE_0 = 0;
  /**
   * The allowed sweep angles run from 0 up to a full 360.
   */
  public static final int GRL_SWEEP_ANGLE_10 = 10;
  public static final int GRL_SWEEP_ANGLE_25 = 25;
  public static final int GRL_SWEEP_ANGLE_50 = 50;
  public static final int GRL_SWEEP_ANGLE_360 = 360;

  //mask mode logo rotation angles.
  public static final int GRL_MASK_MODE_IMAGE_ROTATION_0 = 0;
  /**
   * Rotations go in quarter turns. A rotation of 360 looks the same as 0.
   */
  public static final int GRL_MASK_MODE_IMAGE_ROTATION_90 = 90;
  public static final int GRL_MASK_MODE_IMAGE_ROTATION_180 = 180;
  public static final int GRL_MASK_MODE_IMAGE_ROTATION_270 = 270;
  public static final int GRL_MASK_MODE_IMAGE_ROTATION_360 = 360;

  //sweep angle position in sweep angle picker
  public static final int GRL_SWEEP_ANGLE_POSITION_0 = 0;

  //Display angle to be displayed in sweep mode.
  public static final int GRL_MASK_MODE_90 = 1;
  /**
   * Each mask mode value times 90 gives the angle in its name: 1, 2 and 3 give 90, 180 and 270.
   */
  public static final int GRL_MASK_MODE_180 = 2;
  public static final int GRL_MASK_MODE_270 = 3;

  //GRL command types.
  public static final int GRL_COMMAND_TYPE_RPM  = 1;
  /**
   * Command types are numbered 1 to 5, with no zero value.
   */
  public static final int GRL_COMMAND_TYPE_ADS  = 2;
  public static final int GRL_COMMAND_TYPE_PLUMB_DOWN  = 3;
  public static final int GRL_COMMAND_TYPE_ADS_SENSITIVITY  = 4;
  public static final int GRL_COMMAND_TYPE_SLOPE_PROTECT_SENSITIVITY  = 5;

  public static final String PREFERENCE_SHOW_SLEEP_MODE =  "SleepMode";
  public static final String PREFERENCE_SHOW_PLUMB_DOWN = "PlumbDown";
  public static final String PREFERENCE_SHOW_CAL_MODE_ERROR = "CALModeError";
  public static final String PREFERENCE_SHOW_CAL_MODE_REALLIGN = "CALModeReallign";
  public static final String PREFERENCE_SHOW_KEYPAD_LOCK = "KeypadLock";


  //Slope Protection enabled and disabled logic.
  public static final String PREFERENCE_ADS_SELECTED =  "PREFERENCE_ADS_SELECTED";

  /**
   * The stored key text is identical to the constant's name, so renaming the constant alone leaves
   * the stored key unchanged.
   */
  public static final String PREFERENCE_ADS_TRIGGERED_ON =  "PREFERENCE_ADS_TRIGGERED_ON";

  public static final String PREFERENCE_ADS_TRIGGERED_OFF = "PREFERENCE_ADS_TRIGGERED_OFF";


  /**
   * Holds the same text as SLOPE_GRL_FRAGMENT, so a tag lookup through either constant finds the
   * same fragment.
   */
  public static final String GRL_ROTARY_LASER_SLOPE_FRAGMENT = "RotaryLaserSlopeFragment";
  public static final String MASK_MODE_FRAGMENT = "RotaryLaserMaskMode";
  public static final String SWEEP_MODE_FRAGMENT = "RotaryLaserSweepMode";

  public static final int PENDINGINTENTID = 12345;

  /**
   * Each request code has a distinct value, so permission results can be told apart by code.
   */
  public static final int REQUEST_CODE_ASK_PERMISSIONS_LOCATION_31 = 4444;

  public static final int REQUEST_CODE_BLUETOOTH_PERMISSION_API_31 = 1111;

  public static final int REQUEST_CODE_ASK_PERMISSIONS_LOCATION = 41;

  public static final int REQUEST_CODE_ASK_PERMISSIONS_STORAGE = 2;

  public static final String IS_NEED_HELP_BUTTON_CLICKED = "isNedHelpButtonClicked";

  public static final String IGNORE_CAL_GUARD_LAUNCH = "IGNORE_CAL_GUARD_LAUNCH";
  public static final String CAL_GUARD_FRAGMENT = "CalGuardFragment";
  public static final String CAL_GUARD_DETAILS_FRAGMENT = "CalGuardDetailsFragment";
  public static final String LOAD_CONFIG_FRAGMENT = "LOAD_CONFIG_FRAGMENT";
  public static final String SAVE_CONFIG_FRAGMENT = "SAVE_CONFIG_FRAGMENT";
  public static final String GRL_ROTARY_LASER_FRAGMENT = "GRLRotaryLaserFragment";
  public static final String TAG_MAIN_SCREEN_FRAGMENT = "mainScreenFragment";
  public static final String GRL_ROTARY_LASER_CAL_FRAGMENT = "RotaryLaserCalibrationFragment";

  public static final String LEVELLING_DEVICE_TYPE = "LEVELLING_DEVICE_TYPE";
  public static final int TIME_OUT_FETCHING_CAL_GUARD_EVENTS = 7000;
  public static final int SPLASH_FRAGMENT_DELAY = 3000;

  // Name of the file holding the levelling device data
  public static final String DEVICE_FILE_NAME = "Devices";
  public static final String LEVELLING_DEVICE_SETTINGS = "LEVELLING_DEVICE_SETTINGS";
  public static final String INTENT_EXTRA_GCL_DEVICE_SETTINGS = "gclDeviceSettings";
  public static final String INTENT_EXTRA_GRL_DEVICE_SETTINGS = "grlDeviceSettings";

  // Name of the last connected levelling device
  public static final String LEVELLING_LAST_CONNECTED_DEVICE_NAME = "LEVELLING_LAST_CONNECTED_DEVICE_NAME";

  /**
   * The stored key text is shorter than the constant's name. Code must go through the constant and
   * never build the key from the name.
   */
  public static final String LEVELLING_LAST_CONNECTED_DEVICE_IS_ASIA_PACAFIC = "LEVELLING_DEVICE_IS_ASIA_PACAFIC";

  public static final String IS_ANOTHER_DEVICE_CONNECTED = "isAnotherDeviceConnected";

  public static final String IS_LOCATION_SERVICE_DISABLE_POPUP_SHOWABLE = "isLocationServiceDisabledPopUpShowable";
  public static final String IS_SLEEP_FLOW_STARTED = "isSleepFlowStarted";
  public static final String IS_GRL_ONCE_CONNECTED = "isGRLOnceConnected";
  public static final String TIMES_OF_LOCATION_DENIAL = "timesOfLocationDenial";

  /**
   * Cached text of the installation UUID. It is null until DeviceUtils.UUIDString first reads the
   * file, and it is assigned only inside that synchronized method.
   */
  public static String sUUID = null;

}
