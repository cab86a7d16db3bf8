/*
 * Realm library module that includes every model class compiled into this library.
 */
package com.raldator.module_pdf_watermark.ui.bean;

import io.realm.annotations.RealmModule;

@RealmModule(allClasses = true, library = true)
public class PDFWatermarkFileInfoModule {
}
