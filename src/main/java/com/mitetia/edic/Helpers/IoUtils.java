package com.mitetia.edic.Helpers;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;

import com.mitetia.edic.interfaces.ITaskCompleted;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressWarnings({"WeakerAccess", "HardCodedStringLiteral"})
public class IoUtils {

    public static enum StorageType {
        Internal,
        External
    }

    private final static String TAG = "IO_UTILS";
    private static Object lock = new Object();

    /***
     * Get free space of a storage
     *
     * @param requiredStorage Space of Internal or External storage
     *
     * @return Available free space as Bytes
     */
    public static long getFreeSpace(StorageType requiredStorage) {
        // Internal means the data partition and External the primary shared storage. A null
        // directory yields 0.
        File storagePrimary = (requiredStorage == StorageType.Internal) ?
                Environment.getDataDirectory() : Environment.getExternalStorageDirectory();
        if (storagePrimary == null)
            return 0;

        long totalSize = 0;
        long availableBlocks = 0;

        final StatFs stat = new StatFs(storagePrimary.getPath());
        final long blockSize;

        try {
            // The long variants exist from API 18. Older devices fall back to the int-returning
            // calls.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = stat.getBlockSizeLong();
                availableBlocks = stat.getAvailableBlocksLong();
            } else {
                //noinspection deprecation
                blockSize = stat.getBlockSize();
                //noinspection deprecation
                availableBlocks = stat.getAvailableBlocks();
            }

            // Both factors are long, so 4096-byte blocks times 1,000,000 blocks gives
            // 4,096,000,000 without int overflow.
            totalSize += blockSize * availableBlocks;
        } catch (Exception e) {
            Log.e(TAG, e.getStackTrace().toString());
        }

        return totalSize;
    }

    /**
     * Get the URI of a resource file in /res/raw folder
     *
     * @param context        Application context
     * @param resourceId     Resource file name
     *
     * @return Uri of the particular file
     */
    public static String getResourcePath(Context context, String resourceId) {
        String path = "android.resource://"
                + context.getPackageName() + "/raw/" + resourceId;
        return Uri.parse(path).toString();
    }

    /**
     * Copy file from resource to another place in the file system async
     *
     * @param context        Application context
     * @param src            Source resource Id
     * @param dest           Full path to the destination
     * @param callback       Post handler
     */
    public static void copyResource(final Context context, final int src, final String dest,
                                    final ITaskCompleted callback) {
        // Each call starts a new thread. The callback is posted to the main looper so it runs on
        // the UI thread.
        new Thread(new Runnable() {
            public void run() {
                final Exception res = copyResourceSync(context, src, dest);
                if (callback != null) {
                    new Handler(context.getMainLooper()).post(new Runnable() {
                        public void run() {
                            // res is null on success, and the second argument is always null here.
                            callback.onCompleted(res, null);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Copy file from resource to another place in the file system synchronously
     *
     * @param context        Application context
     * @param src            Source resource Id
     * @param dest           Full path to the destination
     *
     * @return The exception that occurred, or null on success
     */
    public static Exception copyResourceSync(Context context, int src, String dest) {
        // FileOutputStream creates or truncates dest, and the parent directory must already
        // exist. Both streams are closed on every path.
        try (InputStream raw = context.getResources().openRawResource(src);
             OutputStream destination = new FileOutputStream(dest)) {
            byte buffer[] = new byte[8 * 1024];
            while (true) {
                int l = raw.read(buffer, 0, buffer.length);
                // read returns -1 at end of stream, and 0 is also treated as the end.
                if (l <= 0)
                    break;
                destination.write(buffer, 0, l);
            }

            destination.flush();
            destination.close();
            raw.close();
            return null;
        } catch (IOException e) {
            Log.e(TAG, e.getStackTrace().toString());
            return e;
        }
    }

}
