// Stand-in for Album 2.0 (com.yanzhenjie.album.Filter): true filters the attribute's file out of the choice.
package com.yanzhenjie.album;

public interface Filter<T> {

    boolean filter(T attributes);
}
