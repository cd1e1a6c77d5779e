// Stand-in for ZoomPreviewPicture (com.previewlibrary): only the members the app calls.
package com.previewlibrary.enitity;

/** An image the previewer can show. */
public interface IThumbViewInfo {

    String getUrl();
}
