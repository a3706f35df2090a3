package com.android.anzhu.Util;

import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner helpers of the variable editors.
 */
public class EditPopupVariable {

    /**
     * A spinner selection listener that only needs the selected position.
     */
    public abstract static class OnSpinnerSelectListen implements AdapterView.OnItemSelectedListener {

        public abstract void onSelected(int pos);

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            onSelected(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
