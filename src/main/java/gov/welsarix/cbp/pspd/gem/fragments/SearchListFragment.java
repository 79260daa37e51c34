/*
 * Form field that holds one choice from a list of key/value items and opens
 * SearchListDialogFragment to pick it. The host passes the list through setList, which enables or
 * disables the field and can auto-select a single entry; tapping or focusing an enabled field
 * opens the picker, after first looking up the nearest ports when the list holds ports. The dialog
 * returns its pick as a "PICKER_SELECTION_REQUEST" fragment result on this fragment's child
 * manager, and selectItem shows it and forwards the same key and bundle to this fragment's own
 * parent. The hint and search title come from XML attributes read in onInflate, so the fragment is
 * meant to be declared in a layout.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.data.KeyValuePair;
import gov.welsarix.cbp.pspd.gem.data.entity.Port;
import gov.welsarix.cbp.pspd.gem.services.LocationService;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

import java.util.ArrayList;
import java.util.List;

public class SearchListFragment extends Fragment {

    private final static String TAG = "SearchListFragment";

    private String title, queryTitle;
    private TextInputEditText editText;
    private TextInputLayout textInputLayout;
    /**
     * Current choices; when isPortList is true they are cast to Port in checkClosestPort, so they
     * must be Port instances.
     */
    private ArrayList<? extends KeyValuePair> items = new ArrayList<>();
    /**
     * hasShownDialog is set only by showClosestPortDialog.
     */
    private boolean isPortList = false, hasShownDialog = false;
    private NewSubmissionFragment newSubmissionFragment;
    /**
     * Nearest ports from the last location lookup; kept between openings of the picker and left
     * unchanged when location permission is missing.
     */
    private ArrayList<Port> nearestPorts = new ArrayList<>();
    private ArrayList<Port> fullList = new ArrayList<>();
    LocationService locationService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching; setupLayout then relies on the title already read in
        // onInflate.
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);

        setupLayout(view);
        locationService = LocationService.getInstance(getContext());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is tied to the view lifecycle, so it is removed when the view is destroyed;
        // a result without a parcelable item is ignored.
        getChildFragmentManager().setFragmentResultListener("PICKER_SELECTION_REQUEST", getViewLifecycleOwner(), (requestKey, result) -> {
            KeyValuePair selected = result.getParcelable("PICKER_SELECTION_BUNDLE");

            // Only select the item if it is a valid item, otherwise do nothing
            if (selected != null) {
                selectItem(selected);
            }

        });
    }


    // Shows the selected item and passes it on to the parent fragment
    public void selectItem(KeyValuePair item) {
        // The field shows the item's description, then the same item is re-posted upward, so the
        // parent receives picks from the dialog and from auto-selection alike.
        editText.setText(item.description);

        Bundle result = UtilityFunctions.buildSimpleBundle("PICKER_SELECTION_BUNDLE", item);
        getParentFragmentManager()
                .setFragmentResult("PICKER_SELECTION_REQUEST", result);
    }

    // Called when the fragment first loads, does not have access to R.id references
    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        // onInflate runs before onCreateView, so title is ready for setupLayout.
        TypedArray data = context.obtainStyledAttributes(attrs, R.styleable.SearchListPicker, 0, 0);
        title = data.getString(R.styleable.SearchListPicker_title);
        queryTitle = data.getString(R.styleable.SearchListPicker_queryTitle);
        // The TypedArray must be recycled once its values are read.
        data.recycle();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the keyboard each time the fragment resumes, for example after the picker closes.
        UtilityFunctions.hideKeyboard(this);
    }

    private void setupLayout(View view) {
        editText = view.findViewById(R.id.edit_searchable_text);
        textInputLayout = view.findViewById(R.id.searchable_layout);
        textInputLayout.setHint(title);
        // The field starts disabled until setList gives it more than one choice.
        disable();
    }

    public void setList(ArrayList<? extends KeyValuePair> items, boolean displaySelector, boolean isPortList) {
        this.isPortList = isPortList;
        this.items = items;

        // Example: two or more items enable the field and, when displaySelector is true, open the
        // picker at once; zero or one item disables it.
        if(items.size() > 1) {
            enable();
            if(displaySelector) {
                displaySelector();
            }
        }
        else {
            disable();

            // If the list that is passed to a search list picker has only one item then we do not display it and instead
            // just automatically select it instead
            if(items.size() == 1 && !(items.get(0) instanceof Port)) {
                    selectItem(items.get(0));
            }
        }
    }

    public void displaySelector() {
        SearchListDialogFragment searchListDialogFragment = new SearchListDialogFragment();
        // The dialog's searchable list drops the nearby ports (matched by equals in removeAll)
        // because they get their own section; the unfiltered list still reaches the dialog through
        // setFullList.
        ArrayList<KeyValuePair> filteredItems = new ArrayList<>(items);
        if (nearestPorts != null && !nearestPorts.isEmpty()) {
            filteredItems.removeAll(nearestPorts);
        }
        searchListDialogFragment.setNearestPorts(nearestPorts);
        searchListDialogFragment.setFullList(items);

        // Store the list of items in the bundle
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("itemList", filteredItems);
        bundle.putString("queryTitle", queryTitle);

        // Pass the bundle to the dialog
        searchListDialogFragment.setArguments(bundle);

        // Shown on the child manager so its fragment result reaches the listener registered in
        // onViewCreated.
        searchListDialogFragment.show(getChildFragmentManager(), TAG);
    }

    public void reset() {
        // Clears the text and re-enables the edit text; the surrounding layout and the listeners
        // are left as they are.
        if(editText.getText() != null) {
            editText.getText().clear();
        }
        editText.setEnabled(true);
    }

    public void disable() {
        // Removing both listeners keeps the picker from opening on tap or focus.
        editText.setOnClickListener(null);
        editText.setOnFocusChangeListener(null);

        editText.setEnabled(false);
        textInputLayout.setEnabled(false);
    }

    public void enable() {
        // A tap and a focus gain both open the picker, with port lists going through
        // checkClosestPort first.
        editText.setOnClickListener(v -> {

            if(isPortList) {
                checkClosestPort();
            }
            else {
                displaySelector();
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                if(isPortList) {
                    checkClosestPort();
                }
                else {
                    displaySelector();
                }
            }
        });
        editText.setEnabled(true);
        textInputLayout.setEnabled(true);
    }

    public void setNewSubmissionFragment(NewSubmissionFragment newSubmissionFragment) {
        this.newSubmissionFragment = newSubmissionFragment;
    }

    public void checkClosestPort() {
        // With permission, a location request is made and nearestPorts is recomputed from items
        // before the picker opens; without it the picker opens with whatever nearestPorts already
        // holds.
        if (locationService.hasLocationPermissions()) {
            locationService.getLocation(getActivity());
            nearestPorts = locationService.getClosestPorts((List<Port>) items);
            displaySelector();
        } else {
            displaySelector();
        }
    }

    private void showClosestPortDialog(Port port) {
        // The alert theme follows dark or light mode.
        int theme = UtilityFunctions.isDarkMode(getContext()) ? android.R.style.Theme_DeviceDefault_Dialog_Alert : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), theme);
        builder.setTitle(getString(R.string.nearest_port_dialog_port, port.name));
        builder.setMessage(R.string.nearest_port_dialog_message);
        // Yes selects the suggested port directly; No opens the full picker instead.
        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
            selectItem(port);
            dialog.dismiss();
        }).setNegativeButton(R.string.no, (dialog, which) -> {
            displaySelector();
            dialog.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        hasShownDialog = true;
    }
}
