/*
 * Extends Spinner with helpers for the record setup screen: a string array fills it, a selection
 * is set only when it differs, and changes are reported through a small listener that gets the
 * spinner itself. The screen then uses the spinner's id entry name as the preference key.
 */
package com.notification.ios13.center.controlcenter.screennew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * A spinner whose id entry name is the key its choice is stored under. It is built in code (also
 * in a Service, where it is never shown) or from a layout.
 */
public class NamedSpinner extends Spinner {
    public interface ItemSelectedListener {
        void onItemSelected(NamedSpinner spinner, int position);
    }

    public NamedSpinner(Context context) {
        super(context);
    }

    public NamedSpinner(Context context, AttributeSet attrs) {
        // MODE_DROPDOWN is passed explicitly, so an inflated spinner always uses a drop-down popup
        // whatever the theme's spinnerMode says.
        super(context, attrs, android.R.attr.spinnerStyle, Spinner.MODE_DROPDOWN);
    }

    /** Fills the spinner with a string array's entries. */
    public void setItems(Context context, int arrayRes) {
        // The entries are CharSequence items from the resource, so getSelectedItem returns text
        // here, never an Integer.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, arrayRes, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    /** Selects an entry; the listener hears of it only when the choice changes. */
    public void setSelectedPosition(int position) {
        if (position != getSelectedItemPosition()) {
            setSelection(position);
        }
    }

    /** Told each time the user's choice changes. */
    public void setItemSelectedListener(final ItemSelectedListener listener) {
        // Replaces any earlier listener. Only the position is passed on, and losing the selection
        // (onNothingSelected) is not reported.
        setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(NamedSpinner.this, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
