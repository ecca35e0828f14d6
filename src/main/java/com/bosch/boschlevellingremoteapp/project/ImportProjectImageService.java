/*
 * Copies a user-chosen picture into the app's data directory as a downsampled, upright JPEG from a
 * background service. The caller passes the source path in the "PICTURE_PATH" extra; the service
 * checks the file, makes sure the data directory exists, reads only the image bounds to pick a
 * sample size, then decodes the pixels, rotates them and writes them out through saveBitmap. It
 * reports the result by broadcast: "TEMPLATE_LOGO_CREATE_OK" on success and
 * "TEMPLATE_LOGO__CREATE_ERROR" otherwise, so receivers must register for these exact action
 * strings.
 */
package com.bosch.boschlevellingremoteapp.project;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import com.bosch.boschlevellingremoteapp.utils.BitmapUtils;
import com.bosch.boschlevellingremoteapp.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The type Import project image service.
 */
public class ImportProjectImageService extends IntentService {

    private static final String TAG = ImportProjectImageService.class.getName();

    /**
     * Instantiates a new Import project image service.
     */
    public ImportProjectImageService() {
        super("ImportProjectImageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent must carry PICTURE_PATH, because this lookup and the File built from it run
        // before the try block.
        final String pictureFilePath = intent.getStringExtra("PICTURE_PATH");
        File sourceFile = new File(pictureFilePath);
        Log.e("import ", " srcFile.getAbsolutePath() " + sourceFile + " exists " + sourceFile.getAbsoluteFile().exists());
        if (!sourceFile.exists()) {
            Log.e(TAG, "Can't find selected picture: " + sourceFile.getAbsolutePath());

            Intent templateIntent = new Intent("TEMPLATE_LOGO__CREATE_ERROR");
            sendBroadcast(templateIntent);
            return;
        }

        // The directory is created only when it is absent; a false result from mkdirs ends the job
        // with the error broadcast.
        File templateDir = FileUtils.getRootDataDir();
        if (!templateDir.exists()) {
            if (!templateDir.mkdirs()) {
                Log.e(TAG, "Can't create templates directory: " + templateDir.getAbsolutePath());

                Intent templateIntent = new Intent("TEMPLATE_LOGO__CREATE_ERROR");
                sendBroadcast(templateIntent);
                return;
            }
        }

        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();

            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight without
            // allocating pixels, so calculateInSampleSize can see the full size cheaply. inScaled
            // false keeps density scaling out of both decodes.
            opts.inJustDecodeBounds = true;
            opts.inScaled = false;
            Log.e("import ", " srcFile.getAbsolutePath() " + sourceFile.getAbsolutePath());
            BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), opts);
            opts.inSampleSize = BitmapUtils.calculateInSampleSize(opts, 237, 152, true);

            // A zero angle leaves the matrix as the identity, so the later createBitmap just
            // copies the image.
            int rotation = BitmapUtils.rotationForImage(this, Uri.fromFile(sourceFile));
            Matrix matrix = new Matrix();
            if (rotation != 0) {
                matrix.preRotate(rotation);
            }
            Log.e("import ", " rotation " + rotation);
            // This must be reset before the second decode, otherwise decodeFile would again return
            // no bitmap and the null check below would report an error.
            opts.inJustDecodeBounds = false;
            Bitmap logoBitmap = BitmapFactory.decodeFile(pictureFilePath, opts);
            Log.e("import ", " logoBitmap " + logoBitmap);
            if (logoBitmap == null) {
                // can't create bitmap from file
                Intent templateIntent = new Intent("TEMPLATE_LOGO__CREATE_ERROR");
                sendBroadcast(templateIntent);
                return;
            }

            // rotate image if need
            logoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0,
                    logoBitmap.getWidth(), logoBitmap.getHeight(), matrix, false);

            // The name is fixed, so each import overwrites the previous project.jpeg.
            File dstFile = new File(templateDir, "project" + ".jpeg");
            Log.e("import ", " dstFile " + dstFile);
            saveBitmap(logoBitmap, dstFile);
            // saveBitmap returns nothing, so the existence of the file is the only success test
            // here.
            if (!dstFile.exists()) {
                Intent templateIntent = new Intent("TEMPLATE_LOGO__CREATE_ERROR");
                sendBroadcast(templateIntent);
                return;
            }

            Intent templateIntent = new Intent("TEMPLATE_LOGO_CREATE_OK");
            sendBroadcast(templateIntent);
        } catch (OutOfMemoryError exc) {
            Intent templateIntent = new Intent("TEMPLATE_LOGO__CREATE_ERROR");
            sendBroadcast(templateIntent);
            Log.e(TAG, "OutOfMemoryError ", exc);
        } catch (Exception exc) {
            Log.e(TAG, "Exception", exc);

            Intent templateIntent = new Intent("TEMPLATE_LOGO__CREATE_ERROR");
            sendBroadcast(templateIntent);
        }
    }

    /**
     * use bitmap to create sketch file
     *
     * @param bitmap sketch
     * @param file   bitmap file
     */
    private void saveBitmap(Bitmap bitmap, File file) {
        // Starting from null lets the finally block close the stream only when it was actually
        // opened.
        FileOutputStream output = null;
        try {
            Log.e("import ", " saveBitmap " + bitmap);
            output = new FileOutputStream(file);
            // Quality 70 on the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, output);
        } catch (FileNotFoundException exc) {
            Log.e(TAG, "Can't create sketch file: " + file.getAbsolutePath());
            Log.e(TAG, "FileNotFoundException", exc);

            Intent templateIntent = new Intent("TEMPLATE_LOGO__CREATE_ERROR");
            sendBroadcast(templateIntent);
        } catch (OutOfMemoryError er) {
            Log.e(TAG, "OutOfMemoryError in sketch", er);
            Intent templateIntent = new Intent("TEMPLATE_LOGO__CREATE_ERROR");
            sendBroadcast(templateIntent);
        } catch (Exception er) {
            Log.e(TAG, "OutOfMemoryError in sketch", er);
            Intent templateIntent = new Intent("TEMPLATE_LOGO__CREATE_ERROR");
            sendBroadcast(templateIntent);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException exc) {
                    Log.e(TAG, "FileOutputStream close failed ", exc);
                }
            }

        }
    }
}
