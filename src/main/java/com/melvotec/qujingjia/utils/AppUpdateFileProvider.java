/*
 * Subclasses FileProvider without changes, so it can be declared as a provider class of its own.
 */
package com.melvotec.qujingjia.utils;

import androidx.core.content.FileProvider;

public class AppUpdateFileProvider extends FileProvider {
}
