/*
 * Final survey page: it blocks the back button, plays the check-mark animation shortly after the
 * view appears, and offers one button that finishes the survey activity and one that opens a
 * problem report.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.util.ModalService;

public class SurveyPage3Fragment extends Fragment {
    ImageView done;

    public SurveyPage3Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {

            // Back presses are consumed while this page is shown, so leaving is possible only
            // through the action button.
            OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
                @Override
                public void handleOnBackPressed() {
                    //nothing
                }
            };
            requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_survey_page3, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        done = view.findViewById(R.id.done);
        animateCheck();

        Button buttonAction = view.findViewById(R.id.action_button);
        // Finishing the activity closes the survey; page two had already filled surveyData before
        // navigating here.
        buttonAction.setOnClickListener((clickedView) -> getActivity().finish());
        Button buttonFeedback = view.findViewById(R.id.send_feedback);
        buttonFeedback.setOnClickListener((clickedView) -> {
            ModalService.displayProblemReport(getActivity(), true);
        });
    }

    private void animateCheck(){
        // A 250 ms countdown delays the animation until the page has appeared; the ticks every 100
        // ms are ignored, and only onFinish acts.
        new CountDownTimer(250, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // We don't need this.
            }

            @Override
            public void onFinish() {
                Drawable drawable = done.getDrawable();
                // The check drawable is started through the compat animated vector class when it
                // is one, and otherwise through the platform class.
                if (drawable instanceof AnimatedVectorDrawableCompat) {
                    ((AnimatedVectorDrawableCompat) drawable).start();
                } else {
                    ((AnimatedVectorDrawable) drawable).start();
                }
            }
        }.start();
    }
}
