/*
 * Inflates the introduction layout and passes the Begin click to the hosting SurveyActivity, which
 * changes the page; the fragment keeps no state of its own.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.activities.SurveyActivity;

/**
 * First survey page: an introduction with a Begin button that opens the questions.
 */
public class SurveyPage1Fragment extends Fragment {

    public SurveyPage1Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is not attached here because the fragment manager adds it to the container
        // itself.
        return inflater.inflate(R.layout.fragment_survey_page1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button beginButton = view.findViewById(R.id.begin_button);
        // The cast runs at click time, so this fragment works only inside SurveyActivity; any
        // other host throws ClassCastException on Begin.
        beginButton.setOnClickListener((clickedView) -> ((SurveyActivity) getActivity()).navigateToPage2());
    }
}
