/*
 * Declares the app's own FileProvider subclass, adding nothing to it.
 */
package com.raldator.itemstorage.ui;

import androidx.core.content.FileProvider;

public class ItemStorageFileProvider extends FileProvider {
}
