/*
 * Detects new screenshots by watching the internal and external image stores of MediaStore, and
 * reports each new one's file path to an OnScreenShotListener. start registers two
 * ScreenShotContentObserver instances whose onChange runs on the main looper through mUiHandler.
 * Each change leads to handleMediaContentChange, which reads the newest image row, then to
 * handleMediaRowData, which filters it with checkScreenShot and checkCallback before calling
 * onShot. mStartListenTime and mHasCallbackPaths are shared by these steps and are reset by both
 * start and stop. The listener must be set with setListener, or each detected shot is dropped.
 */
package com.ixralix.yizhipin.find.share;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Detector for screen shots.
 */
public class ScreenShotListener {
    private static final String TAG = ScreenShotListener.class.getSimpleName();
    /**
     * Only the file path and the taken time are read from each row; handleMediaContentChange looks
     * both columns up by name.
     */
    private static final String[] MEDIA_PROJECTIONS = { MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN };
    /**
     * A path matches if its lowercased form contains any of these substrings; checkScreenShot
     * lowercases the path, so these entries are written in lowercase.
     */
    private static final String[] KEYWORDS = { "screenshot",
            "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture",
            "screen capture", "screencap", "screen_cap", "screen-cap",
            "screen cap", "截图", "截屏" };
    private ScreenShotContentObserver mInternalObserver;
    private ScreenShotContentObserver mExternalObserver;
    private OnScreenShotListener mListener;
    private long mStartListenTime;
    /**
     * Recent paths already reported, oldest first, so one screenshot that changes both stores or
     * fires several times is reported once.
     */
    private final List<String> mHasCallbackPaths = new ArrayList<>( );
    /**
     * Bound to the main looper, so both observers' onChange, the MediaStore query and onShot all
     * run on the main thread.
     */
    private final Handler mUiHandler = new Handler( Looper.getMainLooper( ) );

    private ScreenShotListener() {
    }

    public static ScreenShotListener newInstance() {
        return new ScreenShotListener( );
    }

    /**
     * Starts Listener
     *
     * @param context Context
     */
    public void start(Context context) {
        // A null context leaves the listener stopped and the earlier state untouched.
        if(context != null){
            try {
                mHasCallbackPaths.clear( );
                // Images taken before this moment are rejected by checkScreenShot.
                mStartListenTime = System.currentTimeMillis( );
                mInternalObserver = new ScreenShotContentObserver( context, MediaStore.Images.Media.INTERNAL_CONTENT_URI, mUiHandler );
                mExternalObserver = new ScreenShotContentObserver( context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mUiHandler );

                // notifyForDescendants is false, so only changes reported on the two store URIs
                // themselves reach the observers.
                context.getContentResolver( )
                        .registerContentObserver( MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, mInternalObserver );
                context.getContentResolver( )
                        .registerContentObserver( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, mExternalObserver );
            }catch ( Throwable e){
                e.printStackTrace( );
            }
        }
    }

    /**
     * Stops Listener
     */
    public void stop(Context context) {
        // Each observer is unregistered and cleared on its own, so stop works after a partial
        // start and when called twice.
        if (mInternalObserver != null) {
            try {
                context.getContentResolver( ).unregisterContentObserver( mInternalObserver );
            } catch (Exception e) {
                e.printStackTrace( );
            }

            mInternalObserver = null;
        }

        if (mExternalObserver != null) {
            try {
                context.getContentResolver( ).unregisterContentObserver( mExternalObserver );
            } catch (Exception e) {
                e.printStackTrace( );
            }
            mExternalObserver = null;
        }
        // With the start time at 0, the age check alone limits results if an observer were still
        // to fire.
        mStartListenTime = 0;
        mHasCallbackPaths.clear( );
    }

    /**
     * Handle ContentObserver.onChange callback
     *
     * @param context Context
     * @param uri     Uri
     */
    private void handleMediaContentChange(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            // Only the newest row by DATE_ADDED is read, as the first row of the descending sort.
            // Rows whose DATE_TAKEN lies in the future are excluded.
            cursor = context.getContentResolver( ).query(
                    uri,
                    MEDIA_PROJECTIONS,
                    MediaStore.Images.ImageColumns.DATE_TAKEN + "<=" + System.currentTimeMillis( ),
                    null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc" );

            if (cursor == null) {
                return;
            }

            // An empty result, such as when every row has a future DATE_TAKEN, reports nothing.
            if (!cursor.moveToFirst( )) {
                return;
            }

            int dataIndex = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
            int dateTakenIndex = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATE_TAKEN );

            String data = cursor.getString( dataIndex );
            long dateTaken = cursor.getLong( dateTakenIndex );
            handleMediaRowData( data, dateTaken );

        } catch (Exception e) {
            e.printStackTrace( );
        } finally {
            if (cursor != null && !cursor.isClosed( )) {
                cursor.close( );
            }
        }
    }

    /**
     * Handle data in the newly inserted row
     *
     * @param data      Image file path
     * @param dateTaken Image added time
     */
    private void handleMediaRowData(String data, long dateTaken) {
        // checkCallback is evaluated last because it records the path; a path that fails the time
        // or keyword check or arrives with no listener is never recorded.
        if (checkScreenShot( data, dateTaken ) && mListener != null && !checkCallback( data )) {
            mListener.onShot( data );
        }
    }

    /**
     * Determine whether the newly inserted image is screen capture
     *
     * @param data      Image file path
     * @param dateTaken Image added time
     * @return true or false
     */
    private boolean checkScreenShot(String data, long dateTaken) {
        /**
         * 回调条件：
         * 1. 拍摄时间不早于开始监听的时间
         * 2. 当前时间与拍摄时间间隔不超过10s
         *
         * 过滤条件：
         * 1.路径判断
         */
        boolean isTimeSatisfied = (dateTaken >= mStartListenTime) && (System.currentTimeMillis( ) - dateTaken <= 10 * 1000);
        // Example: listening starts at 1000 ms and an image was taken at 5000 ms; at 12000 ms its
        // age is 7000 ms, which is within 10000, so it passes, while at 16000 ms it would fail.
        if (!isTimeSatisfied) {
            return false;
        }

        if (TextUtils.isEmpty( data )) {
            return false;
        }

        // Lowercasing lets "Screenshot_123.png" match "screenshot".
        data = data.toLowerCase( );

        for (String keyWork : KEYWORDS) {
            if (data.contains( keyWork )) {
                return true;
            }
        }

        return false;
    }

    /**
     * Whether the snapshot has been callback
     *
     * @param data 图片路径
     * @return true or false
     */
    private boolean checkCallback(String data) {
        // Returns true for a path reported before, which suppresses a second onShot.
        if (mHasCallbackPaths.contains( data )) {
            return true;
        }

        // 大概缓存15~20条记录便可
        if (mHasCallbackPaths.size( ) >= 20 ) {
            // Once 20 paths are held, the 5 oldest are dropped before adding, so the list goes
            // from 20 to 16 and stays at most 20.
            for (int i = 0; i < 5; i++) {
                mHasCallbackPaths.remove( 0 );
            }
        }
        mHasCallbackPaths.add( data );
        return false;
    }

    /**
     * Set ScreenShot Listener
     *
     * @param listener OnScreenShotListener
     */
    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    /**
     * ScreenShot ContentObserver
     */
    private class ScreenShotContentObserver extends ContentObserver {

        private Context mContext = null;
        private Uri mContentUri;

        /**
         * The context is kept so onChange can query through its ContentResolver.
         */
        public ScreenShotContentObserver(Context context, Uri contentUri, Handler handler) {
            super( handler );
            mContext = context;
            mContentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange( selfChange );
            // selfChange is ignored; every notification re-reads the newest row of this observer's
            // store.
            handleMediaContentChange( mContext, mContentUri );
        }
    }

    /**
     * Screen ShotListener
     */
    public interface OnScreenShotListener {
        /**
         * Receives the file path from the DATA column of the detected image, called on the main
         * thread.
         */
        void onShot(String imagePath);
    }
}
