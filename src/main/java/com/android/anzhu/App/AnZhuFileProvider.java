/*
 * Empty subclass of the support library FileProvider that adds no behaviour of its own.
 */
package com.android.anzhu.App;

import android.support.v4.content.FileProvider;

public class AnZhuFileProvider extends FileProvider {
}
