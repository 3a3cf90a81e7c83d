/*
 * Works out names and paths for files the user picked. getPath resolves document URIs by their
 * provider authority and otherwise falls back to getRealPathFromURI; both end in getDataColumn,
 * which reads the media store's data column. getSmallBitmap reads a picture twice: first only its
 * bounds, to choose a power-of-two sample size, then its pixels.
 */
package com.student.artwork.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/** File names and paths, and pictures read at a size fit for upload. */
public class FileUtil {
    private static final int MAX_SIDE = 1280;

    /** "dir/name.pdf" -> "pdf" ("" when there is none) */
    public static String getExtensionName(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        // The dot must come after the last slash and before the last character, so "dir.v2/name"
        // and "name." both give "".
        return dot >= 0 && dot > path.lastIndexOf('/') && dot < path.length() - 1 ? path.substring(dot + 1) : "";
    }

    /** "dir/name.pdf" -> "name" */
    public static String getFileName(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with a dot whole: ".nomedia" stays ".nomedia".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** A picked document's file path (documents, downloads, media, or a plain file/content uri). */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // A docId like "primary:DCIM/a.jpg" gives the external storage folder plus
                // "DCIM/a.jpg"; the part before the colon is not used.
                return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A "raw:" id already carries the path after its four-character prefix.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                // A numeric id is looked up under public_downloads; a non-numeric one is logged
                // and falls through to getRealPathFromURI below.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    LogUtil.d(e.getMessage());
                }
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                // The part before the colon picks the table: "video", "audio", and images for
                // anything else. Example: "image:42" queries images with _id = 42.
                Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        }
        return getRealPathFromURI(context, uri);
    }

    public static String getRealPathFromURI(Context context, Uri uri) {
        // A file URI already holds the path; any other scheme goes through the content resolver.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor; no row, no data column or any error gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            LogUtil.d(e.getMessage());
        }
        return null;
    }

    /** The picture at path, scaled down so that neither side is over 1280 pixels. */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: a 4000 x 3000 photo tries 1 (4000), 2 (2000), then 4 (1000, within 1280), so it
        // decodes at about 1000 x 750. For an unreadable file outWidth stays -1, the loop doesn't
        // run and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
