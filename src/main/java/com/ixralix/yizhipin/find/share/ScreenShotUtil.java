/*
 * Renders views into Bitmaps by drawing them onto a Canvas, and saves a bitmap into the device
 * gallery. The screenShot overloads size the bitmap from a ViewGroup's children, while
 * createBitmap2 and createBitmap3 use the view's own or a forced size and paint a white backdrop
 * first. saveBmp2Gallery writes a JPEG under DCIM/Camera, inserts the bitmap into MediaStore, and
 * broadcasts a media scan for the file. ShareView calls saveBmp2Gallery from its save button.
 */
package com.ixralix.yizhipin.find.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.ixralix.yizhipin.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShotUtil {

    /**
     * Draws the view at its current laid-out size, so it must already be laid out or bitmap
     * creation fails on a zero size.
     */
    public static Bitmap getScrollViewBitmap(View view){
        Bitmap bitmap = createBitmap2(view);//执行生成bitmap方法
        return bitmap;//返回bitmap
    }
    /**
     * For a view that has not been attached, such as a freshly inflated layout, since
     * createBitmap3 measures and lays it out first.
     */
    public static Bitmap getLayoutInflaterView(View view,int width,int height){
        Bitmap bitmap = createBitmap3(view,width,height);//按指定宽高生成bitmap
        return bitmap;//返回bitmap
    }
    /**
     * ScrollView 截屏
     */
    public static Bitmap screenShot(Context context, ViewGroup source) {
        if (source == null) {
            throw new IllegalArgumentException("parameter can't be null.");
        }
        // The height is the sum of the child heights, e.g. children of 400, 600 and 300 px give a
        // 1300 px bitmap, which can exceed the visible height of a scrolling container.
        int count = source.getChildCount();
        int h = 0;
        for (int i = 0; i < count; i++) {
            h += source.getChildAt(i).getHeight();
            // As a side effect every child keeps this dark background after the capture;
            // setBackgroundBg(Context, ViewGroup) sets them back to transparent.
            source.getChildAt(i).setBackgroundResource(android.R.drawable.screen_background_dark);
        }
        // RGB_565 has no alpha channel, so transparent areas come out black unless a background
        // covers them.
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), h,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        source.draw(canvas);
        return bitmap;
    }

    /**
     * RecyclerView 截屏
     */
    public static Bitmap screenShot(ViewGroup source, int h) {
        if (source == null) {
            throw new IllegalArgumentException("parameter can't be null.");
        }
        // The caller chooses the height, e.g. the sum of child heights from
        // setBackgroundBg(ViewGroup).
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), h,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        source.draw(canvas);
        return bitmap;
    }
    /**
     * 设置当前ViewGroup的子视图控件背景
     */
    public static void setBackgroundBg(Context context,ViewGroup source){
        int count = source.getChildCount();
        for (int i = 0; i < count; i++) {
            source.getChildAt(i).setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }
    }
    /**
     * 计算当前视图的所有子视图高度
     */
    public static int setBackgroundBg( ViewGroup source){
        int count = source.getChildCount();
        int height = 0;
        for (int i = 0; i < count; i++) {
            height += source.getChildAt(i).getHeight();
        }
        return height;
    }




    /**
     * 方法1：将视图进行截图
     * @return Bitmap
     *
     */
    private static Bitmap createBitmap(View view){
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 方法2：将界面上的视图作为画布来进行截图
     * @return Bitmap
     *
     */
    public static Bitmap createBitmap2(View view){
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);//如果不设置canvas画布为白色，则生成透明
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 方法3：按指定宽高测量布局视图后截图
     * @return Bitmap
     *
     */
    public static Bitmap createBitmap3(View view,int width, int height){
        // EXACTLY forces the given size whatever the layout parameters say; e.g. 1080 by 1920
        // gives a 1080x1920 bitmap, because layout applies the measured size before getWidth and
        // getHeight are read.
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * 保存图片到sdcard根目录
     *
     * @param bitmap
     */
    private static void saveBitmap(Bitmap bitmap) {
        try {
            File sd= Environment.getExternalStorageDirectory();
            File pngfile=new File(sd,"test.png");
            FileOutputStream out=new FileOutputStream(pngfile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }


    /**
     * 保存图片到SDCard
     *
     * @param context 上下文环境
     * @param bmp     要保存的bitmap
     * @param picName 保存的文件名
     */
     public static void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        // 首先保存图片
        String fileName = null;
        File file = null;
        // The directory is not created here, so the write fails if DCIM/Camera is missing.
        String sdCardDir1 = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        FileOutputStream fos = null;
        try {
            // The ".jpg" suffix is added here, so picName is given without an extension; ShareView
            // passes the current time in milliseconds.
            file = new File(sdCardDir1, picName + ".jpg");
            fileName = file.toString();
            fos = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            // A failed file write is only logged: insertImage below still puts the bitmap itself
            // into the gallery.
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 插入系统媒体库
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        // 发送广播通知更新图库，这样系统图库可以找到这张图片
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The broadcast names this file path even when the write above failed.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        Utils.show(context, "图片保存成功");
        // recycle only acts below HONEYCOMB, so on newer versions the bitmap stays usable and
        // ShareView can save or share it again.
        recycle(bmp);
    }

    @SuppressWarnings("deprecation")
    public static void recycle(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
