/*
 * Builds file paths under an app folder on external storage for recorded audio, text-to-speech and
 * music files. It also offers small file helpers: text write and line-joined read, copy, Base64
 * encoding, folder listing and byte-size labels. The generate methods place each file in a per-day
 * subfolder named with DatetimeHelper.getTodayString, except generateFile, which uses a fixed
 * folder. They create missing folders and return only a path string, without creating the file
 * itself. The mount state from isSDCardExist gates getBaseDir, makeDir, writeFile and every
 * generate method, which return null or false when storage is not mounted.
 */
package com.ixralix.yizhipin.audio;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 对文件的操作
 *
 */
public class FileUtil {

    /**
     * 程序内置根目录
     */
    public final static String BASE_PATH = Environment.getExternalStorageDirectory() + File.separator + "ipeiyou" + File.separator;
    /**
     * 历史录音目录
     */
    public final static String Dir_wav = "wav" + File.separator;
    /**
     * 文本朗读目录
     */
    public final static String Dir_tts = "tts" + File.separator;
    /**
     * 测试MP3目录
     */
    public final static String Dir_music = "music" + File.separator;

    /**
     * 判断SDCard是否存在
     *
     * @return
     */
    public static boolean isSDCardExist() {
        // Only the MEDIA_MOUNTED state counts, so storage mounted read-only gives false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取基础目录位置，先判断SD卡是否存在
     *
     * @return
     */
    public static String getBaseDir() {
        if (isSDCardExist()) {
            return BASE_PATH;
        }
        return null;
    }

    /**
     * 创建文件夹 创建位置要通过路径来指定
     */
    public static boolean makeDir(String filePath) {
        if (!isSDCardExist())
            return false;
        File file = new File(filePath);
        // File.mkdir creates only the last path segment, so a missing parent makes this return
        // false. A path that already exists returns true whether or not it is a directory.
        if (!file.exists() && !file.mkdir())
            return false;
        return true;

    }

    /**
     * 写入本地文件
     */
    public static boolean writeFile(String filePath, String fileContent)
            throws IOException {
        // Overwrites any existing file (append is false) with the content's bytes in the platform
        // default charset. Errors while opening or writing are printed and give false; only a
        // failing close in the finally block escapes as IOException.
        FileOutputStream outputStream = null;
        try {
            if (isSDCardExist()) {
                File file = new File(filePath);
                outputStream = new FileOutputStream(file, false);
                outputStream.write(fileContent.getBytes());
                System.out.println("保存路径：" + filePath + " 保存内容：" + fileContent);

            } else {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null)
                outputStream.close();
        }
        return false;
    }

    /**
     * 以行为单位读取文件，常用于读面向行的格式化文件
     *
     * @param pathName
     * 文件的目录
     */
    public static String readFileByLines(String pathName) {
        // A missing file gives an empty string. Lines are joined with no separator, so a file
        // holding "a" and "b" on two lines yields "ab". On a read error, the text gathered so far
        // is returned.
        File file = new File(pathName);
        if (!file.exists())
            return "";
        BufferedReader reader = null;
        StringBuilder json = new StringBuilder();
        try {
            System.out.println("以行为单位读取文件内容，一次读一整行：");
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            while ((tempString = reader.readLine()) != null) {
                json.append(tempString);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
        String r = json.toString();
        // only the length is logged, the content may be a token
        Log.d("TAG", "file get token>>>" + r.length());
        return r;
    }

    /**
     * 复制单个文件
     *
     * @param oldPath
     * String 原文件路径 如：c:/fqf.txt
     * @param newPath
     * String 复制后路径 如：f:/fqf.txt
     */
    public static void copyFile(String oldPath, String newPath) {
        // Skips the copy entirely when the destination already exists, so the file already there
        // is kept. Open and read failures are only printed, and the method returns normally.
        File newFile = new File(newPath);
        if (!newFile.exists()) {
            InputStream inStream = null;
            FileOutputStream fs = null;
            try {

                inStream = new FileInputStream(oldPath); // 读入原文件
                fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1024];
                int byteread = 0;
                // read returns -1 at end of stream, which ends the loop. Each chunk of up to 1024
                // bytes is written with its actual count.
                while ((byteread = inStream.read(buffer, 0, 1024)) >= 0) {
                    fs.write(buffer, 0, byteread);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fs != null) {
                    try {
                        fs.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /***************************
     * 将文件转换成Base64编码
     ***************************/
    public static String encodeFile(String fileName) throws IOException {
        // Sizes the buffer from available(), fills it with a single read call, closes the stream,
        // and hands the bytes to encode.
        InputStream in = new FileInputStream(fileName);
        byte[] data = new byte[in.available()];
        in.read(data);
        in.close();
        return encode(data);
    }

    /**
     * 将二进制转换成Base64编码
     *
     * @param data
     *            byte[]
     * @return String
     */
    public static String encode(byte[] data) {
        // The DEFAULT flag makes the encoder break its output into lines of at most 76 characters.
        return new String(Base64.encodeToString(data, Base64.DEFAULT));
    }

    /**
     * 获取/创建今天的文件夹，若sdcard不存在，则返回null
     *
     * @param dirName
     *            存放的文件夹
     * @return
     */
    private static File getOrMakeTodayDir(String dirName) {
        if (!isSDCardExist()) // sdcard是否存在
            return null;
        String dirNameT = DatetimeHelper.getTodayString(); // 当天的日期
        // The folder path is BASE_PATH, then dirName with its trailing separator, then the
        // yyyy-MM-dd date, so each calendar day gets its own subfolder per type.
        String dirPath = FileUtil.getBaseDir() + dirName + dirNameT;
        File dir = new File(dirPath);
        Log.d("FileUtil", "获取今天的文件夹：" + dirNameT);
        if (!dir.exists() || !dir.isDirectory()) {
            // mkdirs also creates BASE_PATH and the type folder if they are missing.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取文件夹列表
     *
     * @param dirName
     *            存放的文件夹
     * @return
     */
    public static List<File> getDayFileDirList(String dirName) {
        // Returns only immediate subfolders, such as the per-day folders made by
        // getOrMakeTodayDir, and never null. An absent folder, or a null result from listFiles,
        // gives an empty list.
        String dirPath = FileUtil.getBaseDir() + dirName;
        List<File> result = new ArrayList<File>();
        File dir = new File(dirPath);
        if (dir.exists() && dir.isDirectory()) {
            File[] fileList = dir.listFiles(new FileFilter() {
                // 过滤条件（文件夹）
                @Override
                public boolean accept(File pathname) {
                    return pathname.isDirectory();
                }
            });
            if (fileList != null && fileList.length > 0) {
                result.addAll(Arrays.asList(fileList));
            }
        }
        return result;
    }

    /**
     * 生成音频文件，文件格式：*.wav 或 *.amr
     *
     * @param isWav
     *            是否为wav格式
     * @return
     */
    public static String generateWavFile(Boolean isWav) {
        // The name joins the yyyy-MM-dd date and the current millisecond count, so calls in
        // different milliseconds get different names. A null isWav throws NullPointerException
        // when it is unboxed at the extension choice.
        String result = null;
        if (!isSDCardExist()) // sdcard是否存在
            return result;
        File fileDir = getOrMakeTodayDir(Dir_wav);
        String typeExtend = isWav ? ".wav" : ".amr"; // 类型后缀
        String fileName = "audio" + DatetimeHelper.formatDate(new Date()) + "-" + System.currentTimeMillis() + typeExtend; // 文件名称
        String filePath = fileDir.getPath() + File.separator + fileName;
        Log.d("FileUtils", "生成的文件为：" + filePath);
        return filePath;
    }

    /**
     * 生成音频文件，文件格式：*.wav
     *
     * @param dirName
     *            文件夹名称
     * @param suffixWav
     *            文件名称后缀
     * @return
     */
    public static String generateFile(String dirName, String suffixWav) {
        // Uses the dirName folder directly, with no per-day level. The name depends only on
        // suffixWav, so a repeated suffix returns the same path; an existing file there is only
        // logged, never removed.
        String result = null;
        if (!isSDCardExist()) // sdcard是否存在
            return result;
        String dirPath = FileUtil.getBaseDir() + dirName;
        File dir = new File(dirPath);
        Log.d("FileUtil", "创建文件夹：" + dirName);
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
        String fileName = "audio" + "-" + suffixWav + ".wav"; // 文件名称
        String filePath = dir.getPath() + File.separator + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            Log.d("FileUtils", "文件已存在，no删除之：" + filePath);
        }
        Log.d("FileUtils", "生成的文件为：" + filePath);
        return filePath;
    }

    /**
     * 生成TTS文件，文件格式：*.mp3等
     *
     * @param audioUrl
     *            MP3下载地址
     * @return
     */
    public static String generateTtsFile(String audioUrl) {
        String result = null;
        // Rejects a URL with no dot or with its last dot at index 0. The extension runs from the
        // last dot to the end, so a URL ending in /a.mp3 yields .mp3.
        if (TextUtils.isEmpty(audioUrl) || audioUrl.lastIndexOf(".") <= 0) {
            return result;
        }
        String typeExtend = audioUrl.substring(audioUrl.lastIndexOf("."), audioUrl.length());// 类型后缀
        // A null folder here means storage is not mounted, because getOrMakeTodayDir returns null
        // only in that case.
        File dir = FileUtil.getOrMakeTodayDir(Dir_tts); // 创建文件夹
        if (dir == null) // sdcard不存在
            return result;
        String fileName = "tts" + DatetimeHelper.formatDate(new Date()) + "-"
                + System.currentTimeMillis() + typeExtend; // 文件名称
        String filePath = dir.getPath() + File.separator + fileName;
        Log.d("FileUtils", "生成的文件为：" + filePath);
        return filePath;
    }

    /**
     * 生成测试目录的文件，文件格式：*.mp3等
     *
     * @param audioUrl
     *            MP3下载地址
     * @return
     */
    public static String generateMusicFile(String audioUrl) {
        // Follows the same steps as generateTtsFile, but with the music folder and the music name
        // prefix.
        String result = null;
        if (TextUtils.isEmpty(audioUrl) || audioUrl.lastIndexOf(".") <= 0) {
            return result;
        }
        String typeExtend = audioUrl.substring(audioUrl.lastIndexOf("."), audioUrl.length());// 类型后缀
        File dir = FileUtil.getOrMakeTodayDir(Dir_music); // 创建文件夹
        if (dir == null) // sdcard不存在
            return result;
        String fileName = "music" + DatetimeHelper.formatDate(new Date()) + "-"
                + System.currentTimeMillis() + typeExtend; // 文件名称
        String filePath = dir.getPath() + File.separator + fileName;
        Log.d("FileUtils", "生成的文件为：" + filePath);
        return filePath;
    }

    /**
     * 转换文件大小【保留一位小数】
     *
     * @param sizeinByte
     * @return
     */
    public static String convertFileSize(long sizeinByte) {
        // Each unit is 1024 of the one below it. KB and MB values above 100 drop the decimal:
        // 153600 bytes gives 150 KB, while exactly 102400 bytes stays 100.0 KB. 1536 bytes gives
        // 1.5 KB, and anything under 1024 is printed as a raw byte count with B.
        String result;
        if (sizeinByte >= 1024 * 1024 * 1024) {
            float sizeinGb = sizeinByte / (1024f * 1024f * 1024f);
            result = String.format("%.1f GB", sizeinGb);
        } else if (sizeinByte >= 1024 * 1024) {
            float sizeinMb = sizeinByte / (1024f * 1024f);
            if (sizeinMb > 100) {
                result = String.format("%.0f MB", sizeinMb);
            } else {
                result = String.format("%.1f MB", sizeinMb);
            }
        } else if (sizeinByte >= 1024) {
            float sizeinKb = sizeinByte / 1024f;
            if (sizeinKb > 100) {
                result = String.format("%.0f KB", sizeinKb);
            } else {
                result = String.format("%.1f KB", sizeinKb);
            }
        } else
            result = String.format("%d B", sizeinByte);
        return result;
    }

}
