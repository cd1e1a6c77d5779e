package com.cybevel.cloudinstitute.view;

import android.content.Context;

/**
 * The head of an essential (精华) post's detail list: the post's web page with its likes and
 * comment count, as on the other detail screens.
 */
public class EssentialDetailHeaderView extends CommonDetailHeaderView {

    public EssentialDetailHeaderView(Context context) {
        super(context);
    }

    public void destroyWebView() {
        releaseWebView();
    }
}
