/*
 * Runs Utility.getAllPdf on the external storage root on a loader background thread and delivers
 * the returned list of string maps to the loader's callbacks.
 */
package com.pelvivik.pdfreader.util;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.AsyncTaskLoader;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the list of all PDF files on external storage.
 */
public class EmployeeLoader extends AsyncTaskLoader<List<HashMap<String, String>>> {


    public EmployeeLoader(Context context) {
        super(context);
    }


    @Override
    public List<HashMap<String, String>> loadInBackground() {
        return new Utility().getAllPdf(Environment.getExternalStorageDirectory());

    }


}
