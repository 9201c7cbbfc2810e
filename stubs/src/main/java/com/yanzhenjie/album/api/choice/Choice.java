// Stand-in for Album 2.0 (com.yanzhenjie.album.api.choice.Choice): picks the choice mode.
package com.yanzhenjie.album.api.choice;

public interface Choice<Multiple> {

    Multiple multipleChoice();
}
