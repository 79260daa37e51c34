/*
 * Full-screen picker dialog that lists searchable key/value items, filters them as the user types,
 * and can show a separate section of nearby ports above the list. The host fills it in before
 * showing it: setNearestPorts and setFullList store data in fields, and the "itemList" and
 * "queryTitle" arguments carry the filterable list and the search hint. onViewCreated then wires
 * the adapter, search box, nearby-port rows and close button from that state. A pick from either
 * the list or the nearby section goes through onItemSelected, which posts the choice as a fragment
 * result on the parent fragment manager and closes the dialog.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.adapters.SearchListAdapter;
import gov.welsarix.cbp.pspd.gem.data.KeyValuePair;
import gov.welsarix.cbp.pspd.gem.data.entity.Port;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;
import gov.welsarix.cbp.pspd.gem.views.SearchItem;

import java.util.ArrayList;

public class SearchListDialogFragment extends DialogFragment {

    public static final String TAG = "SearchListDialogFragment";

    private LinearLayout nearbyPortsList;
    private LinearLayout nearbyPortsSection;
    SearchListAdapter adapter;
    private RecyclerView searchRecyclerView;
    /**
     * Ports for the nearby section; read once in onViewCreated, so it must be set before the
     * dialog's view is created.
     */
    private ArrayList<Port> nearestPorts = new ArrayList<>();
    /**
     * Unfiltered list handed to the adapter when non-empty, alongside the argument list the
     * adapter starts from.
     */
    private ArrayList<? extends KeyValuePair> fullList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_list_dialog, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchRecyclerView = view.findViewById(R.id.list_items);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(searchRecyclerView.getContext()));
        nearbyPortsList = view.findViewById(R.id.nearby_ports_list);
        nearbyPortsSection = view.findViewById(R.id.nearby_ports_section);

        // Stays null when no arguments are set, and the adapter then receives null.
        ArrayList<KeyValuePair> searchableItems = null;
        String queryTitle = "";

        Bundle arguments = getArguments();

        if (arguments != null) {
            searchableItems = arguments.getParcelableArrayList("itemList");
            queryTitle = arguments.getString("queryTitle");
        }

        // Set the initial values for the adapter
        adapter = new SearchListAdapter(this, searchableItems);

        searchRecyclerView.setAdapter(adapter);

        SearchView listSearch = view.findViewById(R.id.list_search);

        // Every change of the query text re-runs the adapter's filter; returning false from both
        // callbacks leaves the SearchView's own handling in place.
        listSearch.setOnQueryTextListener( new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String s) {
                adapter.getFilter().filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });

        listSearch.setQueryHint(queryTitle);


        // Runs after nearbyPortsSection and nearbyPortsList are looked up, since it writes into
        // both.
        setUpNearestPorts();

        if (fullList != null && !fullList.isEmpty()) {
            adapter.setFullList(fullList);
        }
        view.findViewById(R.id.close).setOnClickListener(v -> {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Picks a full-screen, title-less platform theme that matches dark or light mode; setStyle
        // has to run here, before the dialog is built.
        if(UtilityFunctions.isDarkMode(getContext())){
            setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        }else{
            setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        }

    }

    @Override
    public void onResume() {
        // Stretches the dialog window to fill the screen; each step of the chain is null-checked
        // because the dialog or its window may not exist yet.
        if (getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getAttributes() != null) {
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(layoutParams);
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if(dialog != null) {
            // Applies the full-screen size again once the dialog has started and sets the slide
            // animation style.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }

    // On press of a list item, close the fragment
    public void onItemSelected(KeyValuePair selectedItem) {

        // These keys match the listener SearchListFragment registers on its child fragment
        // manager, which is the manager this dialog is shown with, so the parent fragment manager
        // here reaches that listener.
        Bundle result = UtilityFunctions.buildSimpleBundle("PICKER_SELECTION_BUNDLE", selectedItem);
        getParentFragmentManager()
                .setFragmentResult("PICKER_SELECTION_REQUEST", result);

        // The keyboard is hidden before dismissing so it does not stay open over the screen
        // underneath.
        UtilityFunctions.hideKeyboard(this);

        dismiss();
    }

    public void setNearestPorts(ArrayList<Port> ports) {
        this.nearestPorts = ports;
    }

    private void setUpNearestPorts() {
        // With no nearby ports the whole section is hidden and only the searchable list is shown.
        if (nearestPorts == null || nearestPorts.isEmpty()) {
            nearbyPortsSection.setVisibility(View.GONE);
        } else {
            nearbyPortsSection.setVisibility(View.VISIBLE);

            for (int i = 0; i < nearestPorts.size(); i++) {
                Port port = nearestPorts.get(i);
                // Each port gets its own row view, and the display-name field is made visible for
                // these rows.
                SearchItem searchItem = new SearchItem(getContext());
                TextView textSubtitle = searchItem.findViewById(R.id.text_row_body);
                TextView textTitle = searchItem.findViewById(R.id.text_row_title);
                TextView textDisplayName = searchItem.findViewById(R.id.displayName);
                textDisplayName.setVisibility(View.VISIBLE);

                // A missing name or city falls back to the empty_value string instead of leaving
                // the field blank.
                String name = port.name != null ? port.name : getString(R.string.empty_value);
                String city = port.cityName != null ? port.cityName : getString(R.string.empty_value);
                textSubtitle.setText(city);
                textDisplayName.setText(name);
                textTitle.setText(port.code); //This particular subclass uses the title to hold the port code

                // Tapping a nearby row selects that Port through the same path as a list item.
                searchItem.setOnClickListener(v -> onItemSelected(port));
                nearbyPortsList.addView(searchItem);
            }
        }


    }

    public void setFullList(ArrayList<? extends KeyValuePair> items) {
        this.fullList = items;
    }

    public void showNearbyPorts(boolean status) {
        // Posted to the UI thread so it can be called from other threads; the section shows only
        // when status is true and at least one nearby port exists.
        getActivity().runOnUiThread(() -> {
            nearbyPortsSection.setVisibility(status && !nearestPorts.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

}
