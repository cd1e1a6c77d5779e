package com.app.hubert.guide.core;

import com.app.hubert.guide.model.GuideConfig;

/**
 * The controller of a guide made with GuideBuilder: the library's Controller over the builder's
 * label and pages, shown at most once per label.
 */
public class GuideController extends Controller {

    GuideController(GuideBuilder guideBuilder) {
        super(toBuilder(guideBuilder));
    }

    private static Builder toBuilder(GuideBuilder guideBuilder) {
        Builder builder = guideBuilder.supportFragment != null
                ? new Builder(guideBuilder.supportFragment)
                : new Builder(guideBuilder.activity);
        builder.setLabel(guideBuilder.label);
        for (GuideConfig page : guideBuilder.pages) {
            builder.addGuidePage(page);
        }
        return builder;
    }
}
