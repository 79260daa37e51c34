/*
 * Holds the rows of a searchable picker and narrows them as the user types. The constructor fixes
 * the default rows, setFullList swaps the pool a typed query searches, and each Filter from
 * getFilter builds a new row list in performFiltering that publishResults installs as shownItems
 * before redrawing. Binding, the row count and row clicks all read shownItems, so they always
 * agree with the last published result.
 */
package gov.welsarix.cbp.pspd.gem.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.data.KeyValuePair;
import gov.welsarix.cbp.pspd.gem.fragments.SearchListDialogFragment;
import gov.welsarix.cbp.pspd.gem.views.SearchItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of SearchListDialogFragment. An empty query shows the list given to the constructor; a
 * query searches the full list (set with setFullList, nearby ports included) by title and
 * description. A tapped row is handed to the dialog's onItemSelected.
 */
public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> implements Filterable {

    /**
     * Receives the tapped pair; it is the dialog that owns this adapter.
     */
    private final SearchListDialogFragment dialogFragment;
    /**
     * The rows for an empty query; never null after construction.
     */
    private final ArrayList<KeyValuePair> items;
    /**
     * The wildcard lets a list of any KeyValuePair subclass be searched without copying it; until
     * setFullList is called it is the same list as items.
     */
    private ArrayList<? extends KeyValuePair> fullList;
    /**
     * Replaced as a whole by publishResults and never edited in place, so a filter run cannot
     * change a list that is being drawn.
     */
    private ArrayList<KeyValuePair> shownItems;

    public SearchListAdapter(SearchListDialogFragment dialogFragment, ArrayList<KeyValuePair> items) {
        this.dialogFragment = dialogFragment;
        // A null list (dialog shown without arguments) is treated as empty.
        this.items = items != null ? items : new ArrayList<>();
        this.fullList = this.items;
        this.shownItems = this.items;
    }

    /**
     * Takes effect on the next filter run; the rows already shown stay until then. It must not be
     * null when a non-blank query is filtered, because performFiltering iterates it.
     */
    public void setFullList(ArrayList<? extends KeyValuePair> fullList) {
        this.fullList = fullList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // SearchItem builds its own row views, so nothing is inflated here.
        SearchItem searchItem = new SearchItem(parent.getContext());
        // Built without a parent, so the row is given full width here.
        searchItem.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(searchItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position indexes the filtered list, not items or fullList.
        KeyValuePair item = shownItems.get(position);
        // Terminals have no title, so the title line is left out for them.
        holder.textTitle.setText(item.title);
        holder.textTitle.setVisibility(item.title != null ? View.VISIBLE : View.GONE);
        holder.textBody.setText(item.description);
        // displayName is only used by the dialog's nearby-port rows.
        holder.textDisplayName.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter; Android runs performFiltering on a worker thread and
        // publishResults on the UI thread, so shownItems is only replaced on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A query of only spaces counts as empty and brings back items itself, not
                // fullList, so nearby ports added through setFullList show only while searching.
                if (constraint == null || constraint.toString().trim().isEmpty()) {
                    results.values = items;
                    results.count = items.size();
                    return results;
                }

                // For example, "  Air " becomes "air" and matches a title "Airport" or a
                // description "Main AIR terminal", since both sides are lowercased in the default
                // locale.
                String query = constraint.toString().trim().toLowerCase(Locale.getDefault());
                ArrayList<KeyValuePair> matches = new ArrayList<>();
                // Matches keep fullList's order.
                for (KeyValuePair item : fullList) {
                    if (contains(item.title, query) || contains(item.description, query)) {
                        matches.add(item);
                    }
                }
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Both branches of performFiltering store an ArrayList of KeyValuePair, and this
                // cast relies on that.
                shownItems = (ArrayList<KeyValuePair>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Null text never matches, so a terminal without a title can still match on its description.
     */
    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.getDefault()).contains(query);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textTitle;
        TextView textBody;
        TextView textDisplayName;

        ViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.text_row_title);
            textBody = itemView.findViewById(R.id.text_row_body);
            textDisplayName = itemView.findViewById(R.id.displayName);
            // The position is read when the row is tapped, so it points into the current filtered
            // list.
            itemView.setOnClickListener(v -> dialogFragment.onItemSelected(shownItems.get(getBindingAdapterPosition())));
        }
    }
}
