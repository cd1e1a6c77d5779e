package com.app.hubert.guide.option;

import com.app.hubert.guide.model.HighlightOptions;

/**
 * Highlight options of a GuideBuilder guide: the library's HighlightOptions.
 */
public class GuideHighlight extends HighlightOptions {
}
