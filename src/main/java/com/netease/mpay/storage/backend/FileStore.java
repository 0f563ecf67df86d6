/*
 * Stores one named file of bytes under a fixed directory on external storage and writes it twice.
 * One copy goes in a subdirectory named by the encoded digest of the package name, the other in
 * the shared base directory. loadBytes reads the package copy first and falls back to the shared
 * one. StorageDirs builds every path from the external storage root, falling back to /sdcard. Read
 * and write errors are logged, not thrown, so callers see null or an unchanged file.
 */
package com.netease.mpay.storage.backend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.mpay.ErrorReporter;
import com.netease.mpay.widget.ByteDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileStore extends PackedCodec {
    private String fileName;
    private String[] dirSegments = null;

    public FileStore(Context context, String seed, String fileName){
        super(context, seed);
        this.fileName = fileName;
        String packageName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (Exception e) {
            ErrorReporter.logError(e);
        }
        // If the package name can't be read, dirSegments stays null and the package copy resolves
        // to the shared base directory, so both writes in saveBytes hit the same file.
        if(TextUtils.isEmpty(packageName)){
            dirSegments = null;
        } else {
            // The digest gives this app a folder name derived from its package name.
            byte[] digest = ByteDecoder.digest(packageName.getBytes());
            dirSegments = new String[]{ByteDecoder.encode(digest)};
        }
    }

    public static class StorageDirs {

        @SuppressLint("SdCardPath")
        public static String getBaseDir() {
            return buildBaseDir(null);
        }

        public static String getDirPath(String fileName){
            return buildPath(null, fileName);
        }

        private static String buildPath(String[] segments, String fileName){
            StringBuilder sb = new StringBuilder();
            sb.append(buildBaseDir(segments));
            sb.append(fileName);
            return sb.toString();
        }

        private static void createDirs(String[] segments) {
            String baseDir = buildBaseDir(segments);
            File f = new File(baseDir);
            f.mkdirs();
        }

        /**
         * Result is the storage root, three fixed folder names, then each segment, each piece
         * followed by File.separator. For example, segments {"ab"} give the base path plus ab and
         * a separator, so a file name can be appended directly.
         */
        private static String buildBaseDir(String[] segments) {
            String storagePath = Environment.getExternalStorageDirectory().getPath();
            if(storagePath == null || storagePath.equals("")){
                storagePath = "/sdcard";
            }

            final String PKG_NEI = "netease";
            final String PKG_MPAY = "mpay";

            StringBuilder sb = new StringBuilder();
            sb.append(storagePath);
            sb.append(File.separator);
            sb.append(PKG_NEI);
            sb.append(File.separator);
            sb.append(PKG_MPAY);
            sb.append(File.separator);
            sb.append("preference");
            sb.append(File.separator);

            if(segments != null) {
                for (String segment: segments) {
                    sb.append(segment);
                    sb.append(File.separator);
                }
            }

            return sb.toString();
        }
    }

    private void writeFile(String[] subDirs, byte[] bytes) {
        if(bytes == null) {
            return;
        }
        File file = null;
        FileOutputStream fileOutputStream = null;
        try {
            file = new File(StorageDirs.buildPath(subDirs, fileName));
            // An existing file is deleted and created again. When the file is absent, its
            // directories are made first so createNewFile can succeed.
            if(file.exists()) {
                file.delete();
            }else{
                StorageDirs.createDirs(subDirs);
            }
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);
            fileOutputStream.close();
        } catch (Exception e) {
            ErrorReporter.logError(e);
        } finally {
            // The finally block closes again to cover exceptions thrown before the close in try;
            // closing an already closed stream is allowed.
            if(fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    ErrorReporter.logError(e);
                }
            }
        }
    }

    /**
     * True only for the MEDIA_MOUNTED state, so read-only or missing storage returns false.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The package copy is written first, then the shared copy; writeFile ignores null bytes.
     */
    protected void saveBytes(byte[] bytes){
        writeFile(dirSegments, bytes);
        writeFile(null, bytes);
    }

    // Prefers the package-specific file and falls back to the shared one.
    protected byte[] loadBytes(){
        byte[] buf = null;
        FileInputStream fileInputStream = null;
        try {
            File file = new File(StorageDirs.buildPath(dirSegments, fileName));
            File sharedFile = new File(StorageDirs.getDirPath(fileName));
            if(file.exists() ) {
                fileInputStream = new FileInputStream(file);
            } else if(sharedFile.exists()){
                fileInputStream = new FileInputStream(sharedFile);
            }else{
                return null;
            }
            // available() is taken as the file size, and a single read fills the buffer.
            int length = fileInputStream.available();
            buf = new byte[length];
            fileInputStream.read(buf);
            fileInputStream.close();
        } catch (Exception e) {
            // Any failure returns null, the same result as when neither file exists.
            buf = null;
            ErrorReporter.logError(e);
        } finally {
            if(fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    ErrorReporter.logError(e);
                }
            }
        }
        return buf;
    }
}
