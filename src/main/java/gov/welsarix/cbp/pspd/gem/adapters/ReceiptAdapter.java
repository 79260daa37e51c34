package gov.welsarix.cbp.pspd.gem.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import gov.welsarix.cbp.pspd.gem.fragments.ReceiptFragment;

import java.util.ArrayList;

/**
 * One page per ReceiptFragment, in the order they were added. The pages are children of the
 * fragment given to the constructor. Call notifyDataSetChanged on the UI thread after adding.
 */
public class ReceiptAdapter extends FragmentStateAdapter {

    private final ArrayList<ReceiptFragment> fragmentList = new ArrayList<>();

    public ReceiptAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public void addFragment(ReceiptFragment fragment) {
        fragmentList.add(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }
}
