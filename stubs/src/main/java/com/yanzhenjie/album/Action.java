// Stand-in for Album 2.0 (com.yanzhenjie.album.Action): the result (or cancel reason) of a choice, with the
// request code it was started with.
package com.yanzhenjie.album;

public interface Action<T> {

    void onAction(int requestCode, T result);
}
