package com.cybevel.cloudinstitute.provider;

import android.support.v4.content.FileProvider;

/**
* @ClassName:   MyFileProviderUpdate
* @Description: 继承FileProvider
*/
public class MyFileProviderUpdate extends FileProvider {
}
