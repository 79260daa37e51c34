/*
 * Shows the release notes as a bottom sheet whose one wired control, the cancel button, dismisses
 * it.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import gov.welsarix.cbp.pspd.gem.R;

/**
 * Bottom sheet with the release notes. The notes are static text in the layout.
 */
public class ReleaseNotesSheet extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the dialog fragment attaches the returned view
        // to its own container.
        View view = inflater.inflate(R.layout.release_notes, container, false);
        Button cancelButton = view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(v -> dismiss());
        return view;
    }
}
