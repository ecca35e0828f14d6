/*
 * Static helpers for screen size, dp-to-pixel conversion, list height, keyboard hiding, network
 * presence, a country lookup and a per-installation identifier. On the first call, the identifier
 * is created as a random UUID and written to a file in the app's files directory. It is then read
 * back into ConstantsUtils.sUUID and served from that cache on later calls. UUIDString is
 * synchronized, so concurrent first calls run one at a time and only the first touches the file.
 * The other helpers hold no state.
 */
package com.bosch.boschlevellingremoteapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bosch.boschlevellingremoteapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Device utility class
 */
public class DeviceUtils {

  private static final String TAG = "DeviceUtils";

  /**
   * Writes into the caller's Point instead of returning a new one, using the default display's
   * width and height in pixels.
   */
  public static void getDisplaySize(Context context, Point point) {
    WindowManager windowManager =
      (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    point.x = displayMetrics.widthPixels;
    point.y = displayMetrics.heightPixels;
  }

  public static boolean isTablet(Context context) {
    // Keeps only the size bits of screenLayout, so both large and extra-large screens count as
    // tablets.
    return (context.getResources().getConfiguration().screenLayout
        & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  private static String readUUID(File file) {
    RandomAccessFile f = null;
    byte[] bytes = null;
    try {
      f = new RandomAccessFile(file, "r");
      // The buffer is sized from the file length, and the bytes are later decoded with the
      // platform default charset.
      bytes = new byte[(int) f.length()];
      f.readFully(bytes);
    } catch (IOException e) {
      LoggerUtils.e(e);
    } finally {
      try {
        if (f != null) {
          f.close();
        }
      } catch (Exception e) {
        LoggerUtils.e(e);
      }
    }
    return new String(bytes);
  }

  /**
   * Sets the list's height to the sum of its measured rows plus one divider between each pair. For
   * example, three rows of 40px with a 2px divider give 120 + 2 × 2 = 124.
   */
  public static void setListViewHeightBasedOnChildren(ListView listView) {
    if (listView == null) return;
    ListAdapter listAdapter = listView.getAdapter();
    if (listAdapter == null) {
      // pre-condition
      return;
    }
    View view = null;
    int totalHeight = 0;

    // AT_MOST mode, so each row is measured no wider than the list and long text wraps.
    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);

    for (int i = 0; i < listAdapter.getCount(); i++) {
      // Passing the previous row back as the convertView lets the adapter reuse one view for
      // measuring.
      view = listAdapter.getView(i, view, listView);
      if (i == 0) {
        view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
      }

      // The height spec is UNSPECIFIED, so each row reports its full natural height.
      view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
      totalHeight += view.getMeasuredHeight();
    }

    ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
    layoutParams.height = totalHeight
        + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
    listView.setLayoutParams(layoutParams);
    listView.requestLayout();
  }

  /**
   * Throws IllegalArgumentException if the stored text is not a valid UUID.
   */
  public static UUID UUID(Context context) {
    // Parses the cached text on each call, so once the file exists every call returns an equal
    // UUID.
    return UUID.fromString(UUIDString(context));
  }

  public static synchronized String UUIDString(Context context) {
    if (ConstantsUtils.sUUID == null) {
      File installationFile = new File(context.getFilesDir(), ConstantsUtils.FILENAME_UUID);
      try {
        // If the write fails, the error is logged and the file is removed, so the read below fails
        // and a later call writes the file again.
        if (!installationFile.exists()) {
          writeUUID(installationFile);
        }
        // Caches the file's content, so later calls return it without touching the file.
        ConstantsUtils.sUUID = readUUID(installationFile);
      } catch (Exception e) {
        // Wraps any failure in an unchecked exception, so callers are not forced to handle it.
        throw new RuntimeException(e);
      }
    }
    return ConstantsUtils.sUUID;
  }

  private static void writeUUID(File installation) {
    FileOutputStream out = null;
    try {
      // The standard UUID text is 36 characters long and is stored with the platform default
      // encoding.
      String id = UUID.randomUUID().toString();
      out = new FileOutputStream(installation);
      out.write(id.getBytes());
    } catch (IOException e) {
      LoggerUtils.e(e);
      installation.delete();
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (Exception e) {
        LoggerUtils.e(e);
      }
    }
  }

  public static float dpToPixel(Context context, int dp) {
    // Zero returns early. A null context returns dp unchanged, which is the same as a density of
    // 1. Otherwise, at density 2, 10dp gives 20px.
    if (dp == 0) {
      return 0;
    }
    if (context == null) {
      return dp;
    }
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  public static boolean isDeviceConnectedToInternet(Context context) {
    ConnectivityManager connectivityManager = null;
    NetworkInfo activeNetwork = null;
    connectivityManager = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
    activeNetwork = connectivityManager.getActiveNetworkInfo();
    // Any non-null active network counts as connected; its connection state is not inspected.
    return activeNetwork != null;
  }

  public static int convertPxToDp(int px, Context context) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    // Scales by the logical density, the same factor dpToPixel uses. For example, a density of 3
    // turns 30px into 10dp.
    float density = displayMetrics.density;
    return Math.round((float) px / density);
  }

  public static int convertDpToPx(int dp, Context context) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    float density = displayMetrics.density;
    // Rounds to the nearest pixel; for example, at density 2.625, 10dp gives 26.25, which becomes
    // 26.
    return Math.round((float) dp * density);
  }

  public static int getDeviceDisplayHeight(Activity activity) {
    DisplayMetrics displaymetrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    return displaymetrics.heightPixels;
  }

  public static int getViewDistanceFromTop(View view) {
    Rect rectangle = new Rect();
    // The top edge comes from the view's visible rectangle in global coordinates, not from its
    // position within its parent.
    view.getGlobalVisibleRect(rectangle);
    return rectangle.top;
  }

  public static void closeSoftKeyboard(Activity context) {
    InputMethodManager inputMethodManager =
        (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
    // Hides the soft keyboard, and the window input mode is also forced to always hidden.
    inputMethodManager.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
    context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  public static boolean isGRLSupportedCountry(Context context, String countryCode) {
    List<String> unsupportedCountryCodeList =
      Arrays.asList(context.getResources().getStringArray(R.array.grlNotSupportedCountriesLocale));
    // Only codes listed in the unsupported-countries array return false. Any code absent from it,
    // including null, counts as supported.
    if (unsupportedCountryCodeList.contains(countryCode)) {
      return false;
    }
    return true;
  }
}
