/*
 * Static helpers for the app's file storage. Profile JSON files live in a PROFILES folder under
 * the app's internal files directory, which getAppDirectory, getDirectory and getProjectFolder
 * resolve, creating folders as they go. Profiles are written by saveProfiles or
 * overwriteFileContents and read back by getAllUserProfiles through GRLDeviceSettings.fromJSON,
 * while migrateProfiles copies older ones from GCL/PROFILES on external storage. Text is read line
 * by line with the line breaks dropped, and most failures are caught and logged or turn into null,
 * false or an empty result. Other helpers format timestamps given in seconds and copy a gallery
 * image into the external GCL folder.
 */
package com.bosch.boschlevellingremoteapp.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import com.bosch.boschlevellingremoteapp.app.gclApp;
import com.bosch.boschlevellingremoteapp.model.device.GRLDeviceSettings;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides methods for writing to and reading from files
 */
public class FileUtils {
    public static String TAG = "FileUtils";

    //-------------------------------------------//
    // Constructor
    //-------------------------------------------//

    private FileUtils() {

    }

    //-------------------------------------------//
    // Public
    //-------------------------------------------//

    /**
     * Recursively delete everything in {@code dir}.
     *
     * @param dir The directory to delete.
     */
    public static void deleteFolder(File dir) {
        // A plain file or a missing path falls through and nothing is deleted.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; ++i) {
                File currentFile = new File(dir, children[i]);
                // Subdirectories are emptied first by recursion, because File.delete removes only
                // empty directories.
                if (currentFile.isDirectory()) {
                    deleteFolder(currentFile);
                } else {
                    currentFile.delete();
                }
            }
            // The directory is now empty so delete it
            dir.delete();
        }
    }

    public static boolean isExternalStorageAccessible() {
        boolean isAccessible = false;
        String state = Environment.getExternalStorageState();

        // Only the mounted state counts; read-only and every other state leave the result false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            isAccessible = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            isAccessible = false;
        }

        return isAccessible;
    }

    /**
     * Returns the destination file as soon as its path is chosen, even if the copy later fails;
     * returns null when the intent has no data, the cursor is null, the stored path is null or the
     * source file does not exist.
     */
    public static File chooseImageFileFromGallery(Context context, Intent result, String filename) {
        File returnFile = null;
        Uri imageUri = null;

        try {
            imageUri = result.getData();
        } catch (NullPointerException e) {
            Log.e(TAG, "NullPointerException in getting data");
            Log.e(TAG, e.getMessage());
        }
        //using ContentResolver
        ContentResolver cResolver = context.getContentResolver();

        //get the image file real path by Uri
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // If the intent had no data, imageUri stays null here and no query is made.
        if (imageUri == null) {
            return null;
        }
        Cursor cursor = cResolver.query(imageUri, filePathColumn, null, null, null);

        if (cursor != null) {
            // Only the first row is read; the column is the path that MediaStore stores for the
            // image.
            cursor.moveToFirst();
            //get image file Real path
            String imageFileRealPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            cursor.close();

            if (imageFileRealPath != null) {
                File srcFile = new File(imageFileRealPath);

                if (srcFile.exists()) {
                    //destination path
                    File rootDataDir = getRootDataDir();

                    if (!rootDataDir.exists()) {
                        rootDataDir.mkdir();
                    }

                    //destination file name
                    File destinationFile = new File(rootDataDir, filename);
                    // Set before the copy, so a failed copy still returns this file; the
                    // IOException is only logged.
                    returnFile = destinationFile;
                    BitmapUtils.deleteImageFiles(destinationFile);

                    try {
                        copyFile(srcFile, destinationFile);
                    } catch (IOException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            }
        }
        return returnFile;
    }

    /**
     * Copies a file from a source to destination.
     *
     * @param source      {@link File} of source.
     * @param destination {@link File} of destination.
     * @throws IOException
     */
    public static void copyFile(File source, File destination) throws IOException {
        // A missing source is a silent no-op, and the destination is left untouched.
        if (!source.exists()) {
            return;
        }

        FileChannel sourceChannel = new FileInputStream(source).getChannel();
        // FileOutputStream truncates an existing destination, so the copy replaces the old content
        // instead of overlaying it.
        FileChannel destinationChannel = new FileOutputStream(destination).getChannel();

        if (destinationChannel != null && sourceChannel != null) {
            // Copies sourceChannel.size() bytes starting at position 0 of the destination, which
            // is the whole source for a regular file.
            destinationChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
        }
        if (sourceChannel != null) {
            sourceChannel.close();
        }
        if (destinationChannel != null) {
            destinationChannel.close();
        }
    }

    public static FileFilter getDirFilter() {
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                return (file != null && file.isDirectory());
            }
        };
    }

    public static FilenameFilter getJsonFilenameFilter() {
        return new FilenameFilter() {
            @Override
            public boolean accept(File file, String filename) {
                // Matches only the file name suffix and is case-sensitive, so "a.JSON" is
                // rejected.
                return (filename != null && filename.endsWith(".json"));
            }
        };
    }

    public static String getStringFromFile(File file) throws IOException {
        String s = null;
        // A null or missing file returns null instead of throwing.
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                s = getStringFromStream(fis);
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally {
                if (fis != null) {
                    fis.close();
                }
            }
        }
        return s;
    }

    public static String getStringFromStream(InputStream stream) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(stream));
        String inputLine;
        StringBuilder fullString = new StringBuilder();

        // readLine strips line terminators, so the lines are joined with no separator: "a\nb"
        // becomes "ab". The reader uses the platform default charset.
        while ((inputLine = in.readLine()) != null) {
            fullString.append(inputLine);
        }
        // Closing the reader also closes the given stream, so the caller must not reuse it.
        in.close();

        return fullString.toString();
    }

    public static JSONObject jsonObjectFromFile(File file) {
        JSONObject json = null;
        try {
            String s = getStringFromFile(file);
            // Null or empty text gives a null result with no parse; malformed JSON is logged and
            // also gives null.
            if (s != null && s.length() > 0) {
                json = new JSONObject(s);
            }
        } catch (IOException e) {
            LoggerUtils.e(e);
        } catch (JSONException e) {
            LoggerUtils.e(e);
        }
        return json;
    }

    public static boolean jsonToFile(JSONObject json, File file) {
        boolean success = false;
        // A null object returns false and the file is never touched.
        if (json != null) {
            success = jsonToFile(json.toString(), file);
        }
        return success;
    }

    public static boolean jsonToFile(String jsonString, File file) {
        boolean success = false;

        FileOutputStream outputStream = null;
        OutputStreamWriter writer = null;
        if (file != null) {
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }

                // Opening without append truncates the file, so the new JSON replaces the old text
                // completely.
                outputStream = new FileOutputStream(file);
                writer = new OutputStreamWriter(outputStream);
                writer.write(jsonString);
                // Set before close, while the writer may still hold buffered text; a failure while
                // flushing at close is only logged.
                success = true;
            } catch (IOException e) {
                LoggerUtils.e(e);
            }
        }
        // The writer is closed before the underlying stream so that it flushes its buffered
        // characters first.
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                LoggerUtils.e(e);
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                LoggerUtils.e(e);
            }
        }
        return success;
    }

    public static String getDateFromTimestamp(int timestamp) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        // The cast to long comes before the multiply so that second counts above about 2.1 million
        // do not overflow int, for example 1,700,000,000 s becoming 1,700,000,000,000 ms. The date
        // is taken in the device's default time zone.
        calendar.setTimeInMillis((long) timestamp * 1000);
        // Gives a spaced day-month-year form; timestamp 0 in a UTC zone prints "01 - 01 - 1970".
        return DateFormat.format("dd - MM - yyyy", calendar).toString();
    }

    public static String getTimeFromTimestamp(int timestamp) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis((long) timestamp * 1000);
        // 24-hour clock; 3600 seconds in a UTC zone prints "01:00".
        return DateFormat.format("HH:mm", calendar).toString();
    }

    public static String getIncrementedDate(int startTime) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis((long) startTime * 1000);
        // Adds one calendar year. Calendar clamps the day, so 29 Feb of a leap year becomes 28
        // Feb.
        calendar.add(Calendar.YEAR, 1);
        return DateFormat.format("dd - MM - yyyy", calendar).toString();
    }

    public static File getProjectFolder(String folderName) {
        File projectFolder = getDirectory(folderName);
        // getDirectory already creates the folder, so this mkdirs normally finds it present and
        // returns false.
        projectFolder.mkdirs();
        return projectFolder;
    }

    public static File getDirectory(String subFolder) {
        File outputFile = new File(getAppDirectory().getAbsolutePath(), subFolder);

        if (!outputFile.exists()) {
            outputFile.mkdirs();
        }
        return outputFile;
    }

    public static boolean deleteFile(String directory, String fileName) {
        boolean success = false;
        // Resolving the folder creates it as a side effect, even when nothing is deleted.
        File dataFolder = getProjectFolder(directory);
        // The ".json" suffix is appended here, so callers pass the bare profile name.
        File dataFile = new File(dataFolder, fileName + ".json");

        // Returns false both when the file is absent and when the delete fails.
        if (dataFile.exists()) {
            success = dataFile.delete();
        }
        return success;
    }

    public static void overwriteFileContents(String profileName, GRLDeviceSettings gclDeviceSettings) {
        FileOutputStream fileOutputStream = null;
        try {
            File profileDirectory = FileUtils.getProjectFolder("PROFILES");
            File profile = new File(profileDirectory, profileName + ".json");
            // append=false truncates, so the profile file holds only the newly serialised
            // settings.
            fileOutputStream = new FileOutputStream(profile, false);
            // Gson serialises every field of the settings, and the bytes use the platform default
            // charset.
            fileOutputStream.write(new Gson().toJson(gclDeviceSettings).getBytes());

        } catch (Exception e) {
            LoggerUtils.e(e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    LoggerUtils.e(e);
                }
            }
        }
    }

    public static boolean saveProfiles(String configProfileName, String jsonString) {
        File rootDirectory = getProjectFolder("PROFILES");
        File textFile = new File(rootDirectory, configProfileName + ".json");
        // Delegates to jsonToFile, which creates the file when needed and reports false on an
        // IOException.
        return FileUtils.jsonToFile(jsonString, textFile);
    }

    public static File getTempFile(Context context, String url) {
        File file = null;
        try {
            Uri filename = Uri.parse(url);
            // The last URL path segment becomes the temp-file prefix in the app cache directory;
            // an IOException leaves the result null.
            file = File.createTempFile(filename.getLastPathSegment(), null, context.getCacheDir());

        } catch (IOException e) {
        }
        return file;
    }

    public static boolean isExternalStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getAppDirectory() {
        // Internal files directory of the context held by gclApp, which must be set up before any
        // folder helper is called.
        return gclApp.getContext().getFilesDir();
    }

    public static File createAppDataDirectory(Context context) {
        File outputFile = getAppDirectory();
        if (!outputFile.exists()) {
            outputFile.mkdirs();
        }
        return outputFile;
    }

    public static File getRootDataDir() {
        // Public external storage root rather than internal storage, so getRootDataDir and
        // getDirectory point to different places.
        File rootDataDir = Environment.getExternalStorageDirectory();
        File dataFolder = new File(rootDataDir, "GCL");
        if (!dataFolder.exists()) {
            dataFolder.mkdirs();
        }
        return dataFolder;
    }

    public static boolean deleteProfile(String profileName) {
        return deleteFile("PROFILES", profileName);
    }

    public static ArrayList<GRLDeviceSettings> getAllUserProfiles(String profileUsage) {
        File profileDirectory = FileUtils.getProjectFolder("PROFILES");
        GRLDeviceSettings deviceSettings = new GRLDeviceSettings();
        ArrayList<GRLDeviceSettings> filterProfiles = new ArrayList<>();
        try {
            File[] files = profileDirectory.listFiles();

            // Every file in PROFILES is parsed, not only ".json" ones. Any exception ends the
            // loop, and the profiles collected so far are returned.
            for (File file : files) {
                String fileName = file.getName();
                // fromJSON returns the settings that are kept; the object it is called on is only
                // the receiver.
                deviceSettings = deviceSettings.fromJSON(FileUtils.getStringFromFile(new File(profileDirectory + "/" + fileName)));
                // Profiles are selected by an exact, case-sensitive match of their orientation
                // against profileUsage.
                if (deviceSettings.getOrientation().equals(profileUsage))
                    filterProfiles.add(deviceSettings);
            }
        } catch (Exception e) {
            LoggerUtils.e(e);
        }
        return filterProfiles;
    }

    /**
     * Copy old existing profiles from external storage to internal storage
     */
    public static void migrateProfiles() {
        File rootDirectory = Environment.getExternalStorageDirectory();
        File mExternalGCLDirectory = new File(rootDirectory, "GCL");

        if (mExternalGCLDirectory.exists()) {
            File mExternalProfileDirectory = new File(mExternalGCLDirectory.getAbsolutePath(), "PROFILES");
            if (mExternalProfileDirectory.exists()) {
                File mInternalProfileDirectory = new File(gclApp.getContext().getFilesDir(), "PROFILES");
                // The whole migration is skipped when the external PROFILES folder is empty.
                if (mExternalProfileDirectory.listFiles().length >= 1) {

                    Log.d("mExternalProfileDirectory", "" + mExternalProfileDirectory.listFiles().length);
                    GRLDeviceSettings deviceSettings = new GRLDeviceSettings();
                    try {
                        File[] files = mExternalProfileDirectory.listFiles();

                        for (File file : files) {
                            String fileName = file.getName();
                            deviceSettings = deviceSettings.fromJSON(FileUtils.getStringFromFile(new File(mExternalProfileDirectory + "/" + fileName)));
                            // Each profile is re-serialised through GRLDeviceSettings and Gson,
                            // keeping its file name, so unknown fields from the old file are not
                            // carried over. An exception stops the remaining copies.
                            FileUtils.jsonToFile(new Gson().toJson(deviceSettings), new File(mInternalProfileDirectory, fileName));
                        }
                    } catch (Exception e) {
                        LoggerUtils.e(e);
                    }
                }
            }
        }
    }

    /**
     * Reading json file from assets
     *
     * @param context The Context
     * @param file    File name
     * @return Return string data of json file
     */
    public static String readFile(Context context, String file) {
        StringBuilder buf = new StringBuilder();
        InputStream json;
        BufferedReader in = null;
        try {
            // Opens the name relative to the APK assets folder, which is not the file system.
            json = context.getAssets().open(file);
            in = new BufferedReader(new InputStreamReader(json, StandardCharsets.UTF_8));
            String str;

            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
        } catch (IOException e) {
            LoggerUtils.e(e);
        } finally {
            closeInputStream(in);
        }
        return buf.toString();
    }

    public static void closeInputStream(BufferedReader buf) {
        // A null reader is accepted, so callers can pass a reader that was never opened.
        if (buf == null) {
            return;
        }

        try {
            buf.close();
        } catch (Exception e) {
            LoggerUtils.e(e);
        }
    }
}
