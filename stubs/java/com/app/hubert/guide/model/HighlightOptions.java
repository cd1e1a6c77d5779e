// Stand-in for NewbieGuide 2.x (com.app.hubert.guide): only the members the app calls.
package com.app.hubert.guide.model;

import android.view.View;

/** What a highlight does when tapped and which guide layout sits next to it. */
public class HighlightOptions {

    public View.OnClickListener onClickListener;
    public RelativeGuide relativeGuide;

    public static class Builder {

        private final HighlightOptions options = new HighlightOptions();

        public Builder setOnClickListener(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            options.relativeGuide = relativeGuide;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
