package com.app.hubert.guide.option;

/**
 * Options of the dimmed layer a GuideBuilder guide is drawn on. GuideBuilder holds one but sets
 * none, so the pages' own background colors apply.
 */
public class GuideOverlay {
}
