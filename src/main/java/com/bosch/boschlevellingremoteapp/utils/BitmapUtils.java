package com.bosch.boschlevellingremoteapp.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.bosch.boschlevellingremoteapp.model.CGSize;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Helper functions to load, rotate, scale and save bitmaps
 */

public class BitmapUtils {

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        return calculateInSampleSize(options, reqWidth, reqHeight, true);
    }

    /**
     * Calculate an inSampleSize for use in a {@link BitmapFactory.Options} object when decoding
     * bitmaps using the decode* methods from {@link BitmapFactory}. The value is the rounded
     * ratio between the image size and the requested size, or 1 if the image already fits.
     *
     * @param options          An options object with out* params already populated (run through a decode*
     *                         method with inJustDecodeBounds==true
     * @param reqWidth         The requested width of the resulting bitmap
     * @param reqHeight        The requested height of the resulting bitmap
     * @param roundDownIfSmall true to use the smaller of the width and height ratios,
     *                         false to use the larger one
     * @return The value to be used for inSampleSize
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight, boolean roundDownIfSmall) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Returns 1 unless the image exceeds the request in at least one dimension.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            // Math.round can make a ratio 0 when a dimension is below half the request. Example:
            // 4000x1000 against 1000x3000 gives widthRatio 4 and heightRatio 0.
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smaller or the larger ratio as inSampleSize value
            if (roundDownIfSmall) {
                // The smaller ratio keeps the decoded image at least as large as the request in
                // the other dimension.
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            } else {
                inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
            }
        }
        return inSampleSize;
    }

    /**
     * Get rotation for image, so the image can be rotated via matrix to it's correct positon
     *
     * @param imageFile the image to be checked for rotation
     * @return the degrees to rotate of the passed image
     */
    public static int rotationForImage(Context context, Uri imageFile) {
        // getScheme returns null for a URI without a scheme, and equals then throws.
        if (imageFile.getScheme().equals("content")) {
            String[] rotationColumn = {MediaStore.Images.ImageColumns.ORIENTATION};
            Cursor imageCursor = context.getContentResolver().query(imageFile, rotationColumn, null, null, null);
            // The cursor is not closed on this path.
            if (imageCursor != null && imageCursor.moveToFirst()) {
                return imageCursor.getInt(0);
            }
        } else if (imageFile.getScheme().equals("file")) {
            // get the image rotation
            ExifInterface exif;

            int orientation = ExifInterface.ORIENTATION_NORMAL;
            try {

                // check the image rotation
                exif = new ExifInterface(imageFile.getPath());

                // set the image rotation
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            } catch (IOException e) {
                Log.e("BitmapUtils", "Error checking exif", e);
                return 0;
            }

            // Only the 90, 180 and 270 EXIF codes map to degrees; mirrored and unknown codes give
            // 0.
            float rotationAmount = exifOrientationToDegrees(orientation);

            return (int) rotationAmount;

        }

        return 0;
    }

    public static Bitmap getExifRotation(String path,Bitmap bitmap) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            LoggerUtils.e(e);
        }
        if (exifInterface == null) {
            return bitmap;
        }
        int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (rotation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = rotateImage(bitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = rotateImage(bitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = rotateImage(bitmap, 270);
                break;
            default:
                break;
        }
        return bitmap;
    }

    /**
     * Returns null if the file cannot be opened.
     */
    public static Bitmap decodeFile(String path,int width,int height) {
        try {
            //Decode the image file
            File file = new File(path);
            //Decode image size
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            // The bounds pass and the decode pass each open their own stream, and neither stream
            // is closed.
            BitmapFactory.decodeStream(new FileInputStream(file), null, option);
            int width_tmp = option.outWidth, height_tmp = option.outHeight;
            int scale = 1;
            // halve the size while it stays at least the requested width and height
            while (true) {
                // Halves only while both halves stay at or above the request. Example: 4000x3000
                // with request 1000x700 stops at 1000x750 with scale 4.
                if (width_tmp / 2 < width || height_tmp / 2 < height) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }
            //decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            return BitmapFactory.decodeStream(new FileInputStream(file), null, o2);
        } catch (FileNotFoundException e) {
            Log.e("BitmapUtils ",e.getMessage());
        }
        return null;
    }

    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Log.e("roatte ","  img  "+img);
        Log.e("roatte "," img.getWidth() "+img.getWidth()+" img.getHeight() "+img.getHeight());
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        // Recycles the input, so callers must use only the returned bitmap afterwards.
        img.recycle();
        return rotatedImg;
    }

    /**
     * For a file location of a jpg, delete this and all thumbnails generated from it including
     * the original.  Thumbnails are defined as generated from  filename.jpg to filename.%d.jpg
     * where %d is the size
     *
     * @param file the base location to delete
     */
    public static void deleteImageFiles(File file) {
        File folder = file.getParentFile();
        String filename = file.getName();
        // Extension and base name split at the first dot, so "a.b.jpg" matches every file starting
        // with "a" and ending in ".b.jpg".
        if (folder.isDirectory() && filename.contains(".")) {
            // get the extension
            String extension = filename.substring(filename.indexOf("."));
            // get the base of files that are looking with
            String filenameStart = filename.substring(0, filename.indexOf("."));
            // go through and delete any files that match the base name and extension
            for (String curFile : folder.list()) {
                // The base name must be followed by a dot, so "photo2.jpg" is kept for base "photo".
                if (curFile.startsWith(filenameStart + ".") && curFile.endsWith(extension)) {
                    File delFile = new File(folder, curFile);
                    delFile.delete();
                }
            }
        }
    }

    /**
     * Fill in the dimensions of the stored image file
     *
     * @param dimensions receives the width and height of the image
     * @param imgFile    path of the image file
     */
    public static void getImageSize(CGSize dimensions, String imgFile) {

        //Get the dimensions of the bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;


        BitmapFactory.decodeFile(imgFile, options);

        // Grab the height and width of the original
        dimensions.set(options.outWidth, options.outHeight);
    }

    /**
     * Create a thumb nail of the image file of size width and height, scaling the bitmap to
     * the given size; images that are not wider than high are first rotated by -90 degrees
     * <p/>
     * Steps:
     * 1. Checks if thumb can be loaded and is valid
     * 2. Loads the image and rotates and resizes and saves the image resized image next to
     * the original.  This is checkable via a filename with the extension .xx.jpg where x is
     * the size of the thumb dimension
     *
     * @param originalImgFile the original image file
     * @param width           the width of the thumby
     * @param height          the height of the thumby
     * @param forceRegen      if true, make thumby
     * @return the thumbnail, or the loaded thumb file if the original could not be loaded
     */
    public static Bitmap getThumbImage(File originalImgFile, int width, int height, boolean forceRegen) {
        // check if the thumb has been generated, if so just load it

        File thumbFile = getThumbFileName(originalImgFile, width);
        Bitmap thumb = null;
        if (!forceRegen) {
            thumb = loadImageAsBitmap(thumbFile);
        }
        // A cached thumb is reused only if its width matches; otherwise it is regenerated from the
        // original.
        if (thumb != null && thumb.getWidth() == width) {
            return thumb;
        } else {
            // check if the original is actually an image
            Bitmap sourceBitmap = loadImageAsBitmap(originalImgFile);

            if (sourceBitmap != null) {

                // Width equal to height also takes the rotate branch.
                if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
                    thumb = Bitmap.createScaledBitmap(sourceBitmap, width, height, false);

                } else {
                    // need to rotate and then resize
                    Matrix matrix = new Matrix();
                    matrix.preRotate(-90);

                    // The bitmaps created here are not recycled; only thumb is returned.
                    Bitmap rotated = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);

                    thumb = Bitmap.createScaledBitmap(rotated, width, height, false);

                }

                // now store it in the thumb file
                saveBitmapAsImage(thumbFile, thumb);
                return thumb;
            }
        }
        // Reaches here with null if the original could not be loaded or a cached thumb had the
        // wrong width.
        return thumb;
    }

    /**
     * Extract an image file to a bitmap
     *
     * @param imgFile the image file to extract
     * @return the extracted bitmap or null if extraction failed
     */
    public static Bitmap loadImageAsBitmap(File imgFile) {
        if (imgFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // PNG files decode as ARGB_8888 to keep alpha; others use RGB_565 at half the memory,
            // with no alpha.
            if (imgFile.getName().toLowerCase(Locale.US).endsWith("png")) {
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            } else {
                options.inPreferredConfig = Bitmap.Config.RGB_565;
            }

            return BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
        }

        return null;
    }

    public static Bitmap loadImageNearSize(File imgFile, int width, int height) {
        return loadImageNearSize(imgFile.getAbsolutePath(), width, height);
    }

    public static Bitmap loadImageNearSize(String imgFile, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first decode only fills outWidth and outHeight; the second decodes pixels with the
        // computed sample size.
        BitmapFactory.decodeFile(imgFile, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imgFile, options);
    }

    /**
     * Save the supplied bitmap to the specified file.
     *
     * @param outputfile the location where to store the bitmap
     * @param bitmap     The bitmap to save.
     */
    public static void saveBitmapAsImage(File outputfile, Bitmap bitmap) {


        FileOutputStream out = null;

        try {
            out = new FileOutputStream(outputfile);
            if (outputfile.getName().toLowerCase(Locale.US).endsWith("png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }

        } catch (Exception e) {
            LoggerUtils.e(e);

        } finally {
            try {
                // If the FileOutputStream constructor failed, out is null; the resulting exception
                // is swallowed by catching Throwable.
                out.close();
            } catch (Throwable ignore) {
            }
        }


    }

    private static File getThumbFileName(File originalImgFile, int width) {
        // The width is inserted before the last extension, so the thumb never equals the original.
        String name = originalImgFile.getName();
        int dot = name.lastIndexOf('.');
        String thumbName = dot < 0 ? name + "." + width : name.substring(0, dot) + "." + width + name.substring(dot);
        return new File(originalImgFile.getParent(), thumbName);
    }

    public static float exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }
}
