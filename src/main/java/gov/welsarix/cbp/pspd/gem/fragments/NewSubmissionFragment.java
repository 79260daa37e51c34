/*
 * Lets the user pick a port and then one of its terminals through two child SearchListFragment
 * pickers, recording the choices on MainActivity as currentPort and as the trip's site code. Ports
 * come from GeDatabase on a background thread, are sorted, and are handed to the port picker on
 * the UI thread. Picker choices arrive as fragment results and are dispatched by type to
 * onSelectPort or onSelectTerminal. Save is enabled only once both a port and a terminal are
 * selected, and location permissions are requested each time the view is created.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import gov.welsarix.cbp.pspd.gem.MainActivity;
import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.data.GeDatabase;
import gov.welsarix.cbp.pspd.gem.data.KeyValuePair;
import gov.welsarix.cbp.pspd.gem.data.entity.Port;
import gov.welsarix.cbp.pspd.gem.data.entity.Terminal;
import gov.welsarix.cbp.pspd.gem.data.entity.Trip;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class NewSubmissionFragment extends Fragment {
    private static final String TAG = "NewSubmissionFragment";

    /**
     * Both pickers are child fragments declared in the layout and are found by id once the view
     * exists.
     */
    private SearchListFragment portPicker;
    private SearchListFragment terminalPicker;
    private Button saveButton;
    private MainActivity activity;
    private ArrayList<Port> portList;
    /**
     * Terminals of the selected port, kept so onResume can give them back to the picker.
     */
    private ArrayList<KeyValuePair> filteredTerminals;
    private boolean clearPorts = false;
    private Port selectedPort;
    private Terminal selectedTerminal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_submission, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null)  {
            activity = (MainActivity) getActivity();
        }

        portPicker = (SearchListFragment) getChildFragmentManager().findFragmentById(R.id.port_picker);
        terminalPicker = (SearchListFragment) getChildFragmentManager().findFragmentById(R.id.terminal_picker);
        saveButton = view.findViewById(R.id.save_button);

        new Thread(() -> {
                List<Port> ports = GeDatabase.getInstance(activity).portDao().getPortList();
                portList = new ArrayList<>(ports);

                // Orders ports by city name, then by port name within a city; nulls in either
                // field sort after all non-null values.
                Comparator<Port> comparator = Comparator.comparing(
                                                Port::getCityName,
                                                Comparator.nullsLast(Comparator.naturalOrder()))
                                                .thenComparing(Port::getName,
                                                Comparator.nullsLast(Comparator.naturalOrder()));

                portList.sort(comparator);

                activity.runOnUiThread(() -> {
                    portPicker.setList(portList, false, true);
                });

                portPicker.setNewSubmissionFragment(this);
            }
        ).start();

        // Both pickers report through one request key, and the item's class decides whether it is
        // a port or a terminal; results are delivered only while the view lifecycle is at least
        // started.
        getChildFragmentManager().setFragmentResultListener("PICKER_SELECTION_REQUEST", getViewLifecycleOwner(), (requestKey, result) -> {
            KeyValuePair item = result.getParcelable("PICKER_SELECTION_BUNDLE");
            if (item != null) {
                if (item instanceof Port) {
                    onSelectPort((Port) item);
                }
                if (item instanceof Terminal) {
                    onSelectTerminal((Terminal) item);
                }
            }
        });

        // Sets the save button from whatever port and terminal are currently held.
        setProceedButtonState();
        checkLocationStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed(){
                ((MainActivity) getActivity()).navigateToLandingPage();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void requestLocationPermission() {
        if (!activity.hasLocationPermissions()) {
            activity.requestLocationPermissions();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Puts the last loaded terminals back into the picker, for instance after returning to
        // this screen; before any port is picked there is nothing to restore.
        if (filteredTerminals != null) {
            terminalPicker.setList(filteredTerminals, false, false);
        }
    }

    public void onSelectPort(Port port) {
        selectedPort = port;
        if (getActivity() != null) {
            ((MainActivity) getActivity()).currentPort = selectedPort;
        }

        // Clears the old port's terminal before the new list arrives.
        selectedTerminal = null;
        terminalPicker.reset();

        new Thread(() -> {
            // Terminals are matched on the port's code and loaded off the main thread. Only the
            // list of the port still selected is kept.
            ArrayList<KeyValuePair> terminals = new ArrayList<>(GeDatabase.getInstance(activity).terminalDao().getTerminalsByPort(port.code));

            activity.runOnUiThread(() -> {
                // Compared by reference: if another port was picked while this query ran, this
                // result is dropped.
                if (port == selectedPort) {
                    filteredTerminals = terminals;
                    terminalPicker.setList(filteredTerminals, true, false);
                }
            });
        }).start();

        // Runs right away while selectedTerminal is null, so save is disabled until a terminal of
        // the new port is chosen.
        setProceedButtonState();
    }

    public void onSelectTerminal(Terminal terminal) {
        selectedTerminal = terminal;
        if (getActivity() != null) {
            // Creates the trip on the first terminal choice so the site code has somewhere to go.
            if (((MainActivity) getActivity()).currentTrip == null) {
                ((MainActivity) getActivity()).currentTrip = new Trip();
            }

            ((MainActivity) getActivity()).currentTrip.setSiteCode(selectedTerminal.siteCode);
        }

        setProceedButtonState();
    }

    private void setProceedButtonState() {
        saveButton.setEnabled(selectedPort != null && selectedTerminal != null);
    }

    private void checkLocationStatus() {
        requestLocationPermissions(getActivity());
    }

    public void requestLocationPermissions(Activity activity) {
        if(activity == null) {
            return;
        }

        // Asks for coarse and fine location together under request code 20; the activity's
        // permission result callback receives the answer.
        ActivityCompat.requestPermissions(activity,
                new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                20);
    }

}
