/*
 * File helpers for an Android app. They copy streams into files, write byte arrays into the
 * database and external files folders, read assets and class-path resources as text, hash files,
 * export text to a mounted USB volume, and copy a document tree with progress callbacks. The write
 * and read helpers fall back to running chmod through su when a file lacks permission. Most paths
 * come from the context held by AppConfig. The tree copy keeps its counts in two static fields, so
 * prepareCopy must run before the recursive copy; the public copyFilesFromUri does this for the
 * caller.
 */
package com.common.uitls;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.common.config.AppConfig;
import com.common.consts.AppConst;
import com.common.utils.Func;
import com.github.mjdev.libaums.UsbMassStorageDevice;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class FileUtils {
    private static final String TAG = "FileUtils";
    /**
     * This is the action of the broadcast PendingIntent that exportToUdevice passes with its USB
     * permission request.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.usb.USB_PERMISSION";
    //是否有读写权限
    public static boolean storageAvailable() {
        // Returns true only when the external storage state is MEDIA_MOUNTED and its root
        // directory reports itself writable.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdcardDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (sdcardDir.canWrite()) {
                return true;
            } else
                return false;
        } else
            return false;
    }
    /**
     * 从InputStream当中读取文件
     *
     * @param inputStream inputStream
     *                    直接写在该路径下
     */
    public static void inputStream2File(InputStream inputStream, File outputFile) throws IOException {
        // A null stream returns without creating the file. An InterruptedException while waiting
        // for su is logged and swallowed, while an IOException or SecurityException propagates to
        // the caller.
        if (inputStream == null) {
            return;
        }
        try {
            FileOutputStream output = getFileWritePermission(outputFile);
            IntoOut(inputStream, output);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.e(TAG, "inputStream2File=======>: ", e);
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1. The finally block closes the output and then
     * the input even when a read or write fails. If either stream is null, nothing is copied or
     * closed.
     */
    public static void IntoOut(InputStream inputStream, OutputStream output) throws IOException {
        if (inputStream == null || output == null) {
            return;
        }
        try {
            int len;
            byte[] buffer = new byte[8192];
            while ((len = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
        } finally {
            output.close();
            inputStream.close();
        }
    }

    /**
     * Returns a stream that truncates outputFile. If the file is not both readable and writable,
     * runs chmod 777 on it through su, and throws SecurityException unless su exits with 0 and the
     * file is then writable.
     */
    public static FileOutputStream getFileWritePermission(File outputFile) throws IOException, InterruptedException {
        // Opening a FileWriter creates the file empty, so the canRead and canWrite checks below
        // test a real file.
        if (!outputFile.exists()) {
            new FileWriter(outputFile);
        }

        if (!outputFile.canRead() || !outputFile.canWrite()) {
            // The command text is written to su's standard input. The trailing "exit" ends that
            // shell, so that waitFor can return.
            Process process = Runtime.getRuntime().exec("/system/xbin/su");
            String cmd = "chmod 777 " + outputFile.getAbsolutePath() + "\nexit\n";
            Log.e("cmd :", cmd);
            OutputStream outputStream = process.getOutputStream();
            outputStream.write(cmd.getBytes());
            // Blocks until su finishes. Only an exit code of 0, followed by the file actually
            // becoming writable, leads to a returned stream.
            int success = process.waitFor();

            if (success != 0)
                throw new SecurityException();

            if (!outputFile.canWrite()) {
                throw new SecurityException();
            }
            return new FileOutputStream(outputFile);
        } else {
            return new FileOutputStream(outputFile);
        }
    }


    //申请权限
    public static void getFileReadPermission(String outputPath) throws IOException {
        // Unlike the File overload, this one runs chmod whatever the current permissions are. It
        // does not wait for su or check its result, so the file may not be readable yet when this
        // returns.
        Process process = Runtime.getRuntime().exec("/system/xbin/su");
        String cmd = "chmod 777 " + outputPath + "\nexit\n";
        Log.e("cmd :", cmd);
        OutputStream outputStream = process.getOutputStream();
        outputStream.write(cmd.getBytes());
    }

    //申请权限
    public static InputStream getFileReadPermission(File file) throws IOException, InterruptedException {
        // su is run only when the file is unreadable. A non-zero exit code, or a file still
        // unreadable afterwards, throws SecurityException instead of returning a stream.
        if (!file.canRead()) {
            Process process = Runtime.getRuntime().exec("/system/xbin/su");
            String cmd = "chmod 777 " + file.getAbsolutePath() + "\nexit\n";
            Log.e("cmd :", cmd);
            OutputStream outputStream = process.getOutputStream();
            outputStream.write(cmd.getBytes());
            if (process.waitFor() != 0) {
                throw new SecurityException();
            }

            if (!file.canRead()) {
                throw new SecurityException();
            }
            return new FileInputStream(file);
        } else {
            return new FileInputStream(file);
        }
    }
    /**
     * Writes the arrays back to back into the named file under the app's database directory,
     * replacing what was there. For example, {1,2} and {3} give a file holding 1,2,3. Exceptions
     * from getFileWritePermission propagate, while a failing write is printed and returns false.
     */
    public static boolean saveModBusFiles(String fileName, byte[]... bytes) throws IOException, InterruptedException {
        Context context = AppConfig.getInstance().getContext();
        File file = context.getDatabasePath(fileName);
        if (!file.exists()) {
            Log.e(TAG, "saveFiles: [" + fileName + "]文件不存在,创建！");
            FileWriter fileWriter = new FileWriter(file);
        }
        FileOutputStream fos = getFileWritePermission(file);
        try {
            for (byte[] b : bytes) {
                fos.write(b, 0, b.length);
            }
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean saveModBusFilesToEx(String fileName, byte[]... bytes) {
        Context context = AppConfig.getInstance().getContext();
        // Passing null to getExternalFilesDir selects the root of the app-specific external files
        // folder.
        File file = new File(context.getExternalFilesDir(null), fileName);
        return saveModFile(file, bytes);
    }

    /**
     * Works like saveModBusFiles on any File, but here every failure, including a permission
     * failure or an su failure, ends in false rather than an exception.
     */
    public static boolean saveModFile(File file, byte[]... bytes) {
        try {
            if (!file.exists()) {
                FileWriter fileWriter = new FileWriter(file);
            }
            FileOutputStream fos = getFileWritePermission(file);
            try {
                for (byte[] b : bytes) {
                    fos.write(b, 0, b.length);
                }
                fos.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isFileExsits(String fileName) {
        Context context = AppConfig.getInstance().getContext();
        File file = context.getDatabasePath(fileName);
        return file.exists();
    }

    //获取资源文件
    public static String copyAssetGetFilePath(String dir, String fileName) {
        // Copies the asset at "assets/dir/fileName" into the cache directory once and returns the
        // copy's path. The cache file is named by fileName alone, so the same name in two dirs
        // maps to one file. Only an IOException is caught and turned into null.
        try {
            File cacheDir = AppConfig.getInstance().getContext().getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File outFile = new File(cacheDir, fileName);
            if (!outFile.exists()) {
                boolean res = outFile.createNewFile();
                if (!res) {
                    return null;
                }
            } else {
                // A cached file longer than 10 bytes is taken as already written and reused. A
                // shorter one, such as the empty file created just above, is filled again.
                if (outFile.length() > 10) {//表示已经写入一次
                    return outFile.getPath();
                }
            }
            // The asset is read through the class loader as an "assets/" resource inside the
            // package, not through AssetManager.
            InputStream inputStream = Objects.requireNonNull(AppConfig.getInstance().getContext().getClass().getClassLoader()).getResourceAsStream("assets/" + dir + File.separator + fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(outFile);
            int len = -1;
            byte[] buf = new byte[1024];
            while ((len = inputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
            }
            fileOutputStream.flush();
            inputStream.close();
            fileOutputStream.close();
            return outFile.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Overwrites the database-path file with the asset's bytes on every call, not only when the
     * file is missing.
     */
    public static void copyToDatbase(String fileName) throws IOException {
        InputStream inputStream = Objects.requireNonNull(AppConfig.getInstance().getContext().getClass().getClassLoader()).getResourceAsStream("assets/" + fileName);
        Context context = AppConfig.getInstance().getContext();
        File file = context.getDatabasePath(fileName);
        if (!file.exists()) {
            Log.e(TAG, "saveFiles: [" + fileName + "]文件不存在,创建！");
            FileWriter fileWriter = new FileWriter(file);
        }
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        int len = -1;
        byte[] buf = new byte[1024];
        while ((len = inputStream.read(buf)) != -1) {
            fileOutputStream.write(buf, 0, len);
        }
        fileOutputStream.flush();
        inputStream.close();
        fileOutputStream.close();
    }

    /**
     * Writes content as a text file onto a mounted volume found through the hidden VolumeInfo API,
     * called by reflection. It returns true after the first write. It returns false when
     * reflection fails, no volumes are listed, or no volume of type 0 pairs with a USB mass
     * storage device that already has permission.
     */
    public static boolean exportToUdevice(String content, String fileName) {
        Context context = AppConfig.getInstance().getContext();
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        UsbMassStorageDevice[] usbDevices = UsbMassStorageDevice.getMassStorageDevices(context);
        // 创建一个PendingIntent
        PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
        Method getVolumes;
        Method isMountedReadable;
        Method getType;
        Method getPath;
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Class<?> volumeInfoClass = Class.forName("android.os.storage.VolumeInfo");
            getVolumes = StorageManager.class.getMethod("getVolumes");
            isMountedReadable = volumeInfoClass.getMethod("isMountedReadable");
            getType = volumeInfoClass.getMethod("getType");
            getPath = volumeInfoClass.getMethod("getPath");
            List<Object> volumeInfos = (List<Object>) getVolumes.invoke(storageManager);
            if (Func.isEmpty(volumeInfos)) {
                return false;
            }
            for (Object volumeInfo : volumeInfos) {
                if (volumeInfo == null) {
                    continue;
                }
                boolean mountedReadable = (boolean) isMountedReadable.invoke(volumeInfo);
                if (mountedReadable) {
                    int type = (int) getType.invoke(volumeInfo);
                    // Only volumes that are mounted readable and whose getType returns 0 are
                    // considered.
                    if (type == 0) {
                        File path = (File) getPath.invoke(volumeInfo);
                        if (path != null) {
                            String path1 = path.getPath();
                            for (UsbMassStorageDevice usbDevice : usbDevices) {
                                // A write happens only for a device that already holds permission.
                                // The permission request is still sent before the write. The file
                                // goes to the volume's file-system path through FileWriter, not
                                // through the USB device object.
                                if (usbManager.hasPermission(usbDevice.getUsbDevice())) {
                                    // 权限已授予，继续持久化写入
                                    usbManager.requestPermission(usbDevice.getUsbDevice(), permissionIntent);
                                    FileWriter fileWriter = new FileWriter(path1 + "/" + fileName);
                                    fileWriter.flush();
                                    fileWriter.write(content);
                                    fileWriter.close();
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Adding 0x100 gives each byte three hex digits, and the first is dropped to keep the leading
     * zero. For example, 0x0a becomes 0x10a, then "10a", then "0a". A 16-byte MD5 therefore always
     * yields 32 characters.
     */
    private static String convertHashToString(byte[] md5Bytes) {
        String returnVal = "";
        for (int i = 0; i < md5Bytes.length; i++) {
            returnVal += Integer.toString((md5Bytes[i] & 0xff) + 0x100, 16).substring(1);
        }
        return returnVal.toLowerCase();
    }

    //获取文件md5值
    public static String getFileMd5(String fileName) {
        // Reads in 20 KB chunks. The loop ends only after read returns -1, and zero-length reads
        // add nothing. Any exception, including a missing file, returns null.
        try (InputStream in = new FileInputStream(fileName)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[20 * 1024];
            int read = 0;
            while ((read != -1)) {
                read = in.read(buffer);
                if (read > 0)
                    md5.update(buffer, 0, read);
            }
            byte[] md5Bytes = md5.digest();
            return convertHashToString(md5Bytes);
        } catch (Exception e) {
            return null;
        }
    }

    //获取文件Sha1值
    public static String getFileSha1(String fileName) {
        // Same scheme as getFileMd5(String) with a 200 KB buffer and SHA-1, giving 40 hex
        // characters. Any failure returns null.
        try (InputStream in = new FileInputStream(fileName)) {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[200 * 1024];
            int read = 0;
            while ((read != -1)) {
                read = in.read(buffer);
                if (read > 0)
                    sha1.update(buffer, 0, read);
            }
            byte[] md5Bytes = sha1.digest();
            return convertHashToString(md5Bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the database-path file, or null after printing to stderr when it does not exist.
     */
    private static File checkFile(String fileName){
        Context context=AppConfig.getInstance().getContext();
        File file= context.getDatabasePath(fileName);
        if(!file.exists()){
            System.err.println("readFiles: ["+fileName+"]文件不存在");
            return  null;
        }
        return  file;
    }

    public static String getExternalFilePath(){
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Builds one File per name in AppConst.DB_NAMES, whether or not that file exists.
     */
    private static File[] getDbFiles(){
        List<File> files=new ArrayList<>();
        Context context=AppConfig.getInstance().getContext();
        for(String name:AppConst.DB_NAMES){
            File file = context.getDatabasePath(name);
            files.add(file);
        }
        return  files.toArray(new File[0]);
    }


    /**
     * 读取assets目录下的txt文档的文本
     *
     * @param fileName assets目录下的文件名字
     */
    public static String getAssetsString(String fileName) {
        // The buffer is sized from available() and filled by a single read, so the text is
        // whatever that one read returned. It is decoded with the default charset, which is UTF-8
        // on Android. An IOException returns an empty string.
        try {
            InputStream inputStream = AppConfig.getInstance().getContext().getAssets().open(fileName);
            int lenght = inputStream.available();
            byte[] buffer = new byte[lenght];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 读取assets下文件的文本
     *
     * @param fileName assets目录下的文件名字
     * @throws Exception
     */
    public static String readTextFromAssetFile(String fileName) throws Exception {
        // Every line gets "\n" appended, so the result ends with a newline even when the asset
        // does not, and CRLF line ends become LF.
        InputStream is = Objects.requireNonNull(AppConfig.getInstance().getContext().getClass().getClassLoader()).getResourceAsStream("assets/" + fileName);
        InputStreamReader inputStreamReader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuilder builder = new StringBuilder();
        String line = null;
        while ((line = bufferedReader.readLine()) != null) {
            builder.append(line);
            builder.append("\n");
        }
        is.close();
        return builder.toString();
    }

    public static List<String> readFilesFromAssetFile(String dir) {
        try {
            String[] fileList = AppConfig.getInstance().getContext().getAssets().list(dir);
            // Arrays.asList gives a fixed-size list backed by the array. The error path instead
            // returns a new, modifiable empty list.
            return Arrays.asList(fileList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static String readStringFromResource(Class<?> clazz, String resourcePath) {
        // A missing resource gives a null stream, and the resulting failure in readTextFromFile is
        // caught here and returned as null. readStringFromJar below behaves identically.
        InputStream inputStream=clazz.getClassLoader().getResourceAsStream(resourcePath);

        try {
            return  readTextFromFile(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String readStringFromJar(Class<?> classInJar, String resourcePath) {
        InputStream inputStream=classInJar.getClassLoader().getResourceAsStream(resourcePath);

        try {
            return  readTextFromFile(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Applies the same line normalization as readTextFromAssetFile, with every line ending in
     * "\n". The stream is closed only after a successful read.
     */
    private static String   readTextFromFile(InputStream is) throws Exception{
        InputStreamReader inputStreamReader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuilder builder = new StringBuilder();
        String line = null;
        while ((line = bufferedReader.readLine()) != null) {
            builder.append(line);
            builder.append("\n");
        }
        is.close();
        return builder.toString();
    }

    //获取文件二进制内容
    public static byte[] file2byte(File file) {
        // Reads the whole file into memory in 1 KB chunks, and returns null on any IO failure.
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int readSize = 0;
            while ((readSize = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, readSize);
            }
            fis.close();
            bos.close();
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据byte数组，生成文件
     */
    public static File byte2File(byte[] bfile, File file) {
        // The passed file is returned even when writing failed, so callers cannot tell success
        // from the return value. Closing fos after bos, which has already closed it, has no
        // further effect.
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bfile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return file;
    }

    //获取文件md5值
    public static String getFileMd5(File file) {
        // Returns null on any failure, including a missing file. calculateMD5 closes the stream.
        try {
            InputStream in = new FileInputStream(file);
            return calculateMD5(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hashes the stream and always closes it in finally. An IO failure while reading becomes a
     * RuntimeException, which the public callers catch and turn into null.
     */
    private static String  calculateMD5(InputStream in) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[20 * 1024];
        int read;
        try {
            // The loop stops on a read of 0 as well as -1.
            while ((read = in.read(buffer)) > 0) {
                md5.update(buffer, 0, read);
            }
            byte[] digest = md5.digest();
            BigInteger bigInt = new BigInteger(1,digest);
            // 字符补0
            String md5Str = bigInt.toString(16);
            // BigInteger drops leading zero digits, so the string is padded back to 32 characters.
            // For example, a digest starting 0x00 0x1f prints 30 digits, and the pad restores "00"
            // at the front.
            return String.format("%32s", md5Str).replace(' ', '0');
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //获取文件md5值
    public static String getFileMd5(ContentResolver contentResolver, Uri uri) {
        // If the resolver returns no stream or cannot open the Uri, the failure is caught here and
        // null is returned.
        try {
            InputStream in = contentResolver.openInputStream(uri);
            return calculateMD5(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lists only the regular files directly inside filesDir/dataPath, without descending into
     * subdirectories, and strips the filesDir prefix. For example,
     * "/data/user/0/app/files/img/a.png" gives "/img/a.png". A missing directory yields an empty
     * array.
     */
    public static String[] getUrlByDataPath(String dataPath) {
        File root = AppConfig.getInstance().getContext().getFilesDir();
        File targetDir = new File(root + File.separator + dataPath);
        File[] files = targetDir.listFiles();
        if (files == null) {
            return new String[0];
        }
        return Arrays.stream(files)
                .map(file -> {
                    if (file.isFile()) {
                        return file.getAbsolutePath().replace(root.getAbsolutePath(), "");
                    }
                    return null;
                }).filter(s -> Objects.nonNull(s))
                .toArray(String[]::new);
    }
    /**
     * These totals are shared by one tree copy at a time. A second copy started alongside would
     * reset and advance the same counters.
     */
    private static int totalFiles;  // 总文件数
    private static int copiedFiles; // 已复制文件数

    /**
     * Mirrors the tree into destinationDirectory, creating folders as needed. A file whose copy
     * throws IOException is printed and skipped without advancing copiedFiles, so the last
     * onProgress1 can end below totalFiles.
     */
    private static void copyFilesFromUri(Context context, DocumentFile sourceDirectory, File destinationDirectory,IProgressCallback callback)  {
        if (sourceDirectory != null) {
            // 遍历源目录下的所有文件和文件夹
            for (DocumentFile file : sourceDirectory.listFiles()) {
                File destinationFile = new File(destinationDirectory, file.getName());
                if (file.isFile()) {
                    try {
                        copy(context,file.getUri(),destinationFile,callback);
                        callback.onProgress1(++copiedFiles,totalFiles);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (file.isDirectory()) {
                    // 如果是文件夹，则递归复制内部文件
                    if (!destinationFile.exists()) {
                        destinationFile.mkdirs(); // 创建文件夹
                    }
                    copyFilesFromUri(context,file, destinationFile,callback);
                }
            }
        }
    }

    public interface IProgressCallback {

        /**
         * Reports files copied so far against the total number of files in the tree.
         */
        void onProgress1(int current,int maxProgress);

        /**
         * Reports bytes copied so far within the current file against that file's size, which is
         * -1 when the size is unknown.
         */
        void onProgress2(int current,int maxProgress);
    }

    /**
     * The tree is walked twice: once by prepareCopy to count files and report 0 of total, then
     * again to copy.
     */
    public static void copyFilesFromUri(Context context,Uri treeUri, File destinationDirectory,IProgressCallback callback)  {
        prepareCopy(context, treeUri,callback);
        DocumentFile sourceDirectory = DocumentFile.fromTreeUri(context, treeUri);
        copyFilesFromUri(context, sourceDirectory, destinationDirectory, callback);
    }

    /**
     * Recounts the files and resets copiedFiles to 0, so it must come before the recursive copy.
     */
    public static void prepareCopy(Context context, Uri treeUri,IProgressCallback callback) {
        DocumentFile sourceDirectory = DocumentFile.fromTreeUri(context, treeUri);
        totalFiles = countFiles(sourceDirectory);
        copiedFiles = 0;
        callback.onProgress1(copiedFiles,totalFiles);
    }

    /**
     * Counts only files, across the whole subtree. A null directory counts as 0.
     */
    private static int countFiles(DocumentFile directory) {
        int count = 0;
        if (directory != null) {
            for (DocumentFile file : directory.listFiles()) {
                if (file.isFile()) {
                    count++;
                } else if (file.isDirectory()) {
                    count += countFiles(file);
                }
            }
        }
        return count;
    }

    /**
     * Progress for each file starts at 0. It is reported before each chunk is written, with the
     * running byte count. The destination is created or truncated.
     */
    private static void copy(Context context, Uri src, File dst,IProgressCallback callback) throws IOException {
        final InputStream in = context.getContentResolver().openInputStream(src);
        final int maxProgress=getFileSize(context,src);
        int curProgress=0;
        callback.onProgress2(curProgress,maxProgress);
        final OutputStream out = Files.newOutputStream(dst.toPath());
        try  {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024*10];
            int len;
            while ((len = in.read(buf)) > 0) {
                curProgress+=len;
                callback.onProgress2(curProgress,maxProgress);
                out.write(buf, 0, len);
            }
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
    }

    /**
     * Returns -1 when the query gives no cursor, no row or a null size. Sizes above 2147483647
     * bytes do not fit an int and wrap when cast.
     */
    public static int getFileSize(Context context, Uri uri) {
        long fileSize = -1;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (!cursor.isNull(index)) {
                        fileSize = cursor.getLong(index);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return (int) fileSize;
    }

}
