package com.app.hubert.guide.model;

/**
 * One page of a guide built by GuideBuilder: a GuidePage, so the library shows it as it is.
 */
public class GuideConfig extends GuidePage {
}
