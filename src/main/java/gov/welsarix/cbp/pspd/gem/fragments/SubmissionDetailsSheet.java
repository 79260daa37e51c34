/*
 * Bottom sheet summarising the current trip from MainActivity: its port, traveler count, session
 * id and submission time. The values depend on database lookups, so a background thread reads the
 * terminal by the trip's site code and then the port by that terminal's port code. Each value is
 * posted back to the view so its text is set on the UI thread. A cancel button dismisses the
 * sheet.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import gov.welsarix.cbp.pspd.gem.MainActivity;
import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.data.GeDatabase;
import gov.welsarix.cbp.pspd.gem.data.entity.Port;
import gov.welsarix.cbp.pspd.gem.data.entity.Terminal;
import gov.welsarix.cbp.pspd.gem.data.entity.Trip;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

public class SubmissionDetailsSheet extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.submission_details, container, false);
        Button cancelButton = view.findViewById(R.id.cancel_button);

        if (getActivity() != null) {
            // The host must be MainActivity; the trip is read once here and then used by the
            // background thread.
            Trip currentTrip = ((MainActivity) getActivity()).currentTrip;
            // The context is taken now too, so a sheet dismissed before the lookups end still
            // has one.
            Context context = getActivity().getApplicationContext();

            // Database lookups run off the main thread; the texts are set on the UI thread.
            new Thread( () -> {
                Terminal terminal = GeDatabase.getInstance(context).
                        terminalDao().getTerminalBySiteCode(currentTrip.siteCode);
                // Without a matching terminal, the port and traveler rows are left unset.
                if(terminal != null) {
                    Port portDisplay = GeDatabase.getInstance(context).
                            portDao().getPortByPortCode(terminal.portCode);
                    view.post(() -> ((TextView) view.findViewById(R.id.port)).setText(portDisplay.name));
                    // The traveler count both picks the plural form and fills in the number.
                    String travelers = context.getResources().getQuantityString(R.plurals.additional_travelers,
                            currentTrip.travelerCount, currentTrip.travelerCount);
                    view.post(() -> ((TextView) view.findViewById(R.id.terminal)).setText(travelers));
                }
                // A trip without a group id shows the empty_value string.
                String sessionId = currentTrip.groupId != null ? currentTrip.groupId : context.getString(R.string.empty_value);
                view.post(() -> ((TextView) view.findViewById(R.id.session_id)).setText(sessionId));
                // Formatted on the background thread, then posted for display.
                String submissionTime = UtilityFunctions.submissionTimeFormat.format(currentTrip.submissionTime);
                view.post(() -> ((TextView) view.findViewById(R.id.submission_time)).setText(submissionTime));
            }).start();

        }

        cancelButton.setOnClickListener(
                v ->
                {
                    dismiss();
                });

        return view;
    }
}
