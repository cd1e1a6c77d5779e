package com.cybevel.cloudinstitute2.util.scroll;

import com.cybevel.cloudinstitute2.util.listener.AlphaScrollListener;

/**
 * The title bar's fade (see AlphaScrollListener) for screens with a header.
 */
public abstract class TitleAlphaScrollListener extends AlphaScrollListener {
}
