/*
 * Second page of a survey: collects five answers and lets the user submit them, go back to page
 * one or discard the survey. Each control writes its choice into a field and calls setSubmitState,
 * which enables Submit only when isDataValid passes. setResponses copies the fields into
 * surveyActivity.surveyData when Submit is pressed or back is used. loadResponses refills the
 * fields and controls from that same object whenever the view is built, so answers survive moving
 * between pages. onViewCreated must wire up questions 2 to 4 before loadResponses, since it walks
 * and indexes the item lists they fill.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.activities.SurveyActivity;
import gov.welsarix.cbp.pspd.gem.util.ModalService;
import gov.welsarix.cbp.pspd.gem.views.SurveyIconItem;
import gov.welsarix.cbp.pspd.gem.views.SurveyScaleItem;

import java.util.ArrayList;
import java.util.List;

public class SurveyPage2Fragment extends Fragment {

    RadioGroup question1;
    SurveyActivity surveyActivity;
    /**
     * Holds the checked radio button's label text, not its id; loadResponses maps that text back
     * to a button.
     */
    String question1Answer;
    Button submitResponses;
    TextInputEditText question5;
    String question5Answer;
    TextInputEditText otherBody;
    TextView question3Desc;

    List<SurveyScaleItem> question2Items = new ArrayList<>();
    List<SurveyScaleItem> question4Items = new ArrayList<>();
    /**
     * Codes of the chosen question 3 reasons: "1" time, "2" staff, "3" clarity, "4" value, "5"
     * other. They are kept in click order, and removal takes the first match.
     */
    List<String> question3Selected;
    List<SurveyIconItem> question3Items = new ArrayList<>();
    /**
     * Tag value of the chosen question 2 scale item; null or empty counts as nothing chosen in
     * isDataValid.
     */
    String question2Selected;
    String question4Selected;
    LinearLayout otherLayout;
    String otherAnswer;
    /**
     * True while the other reason is selected; it shows the other text box and makes its text
     * required.
     */
    boolean isOtherSelected = false;

    /**
     * Empty strings and an empty list give isDataValid and setResponses defined values before
     * loadResponses replaces them with surveyData's.
     */
    public SurveyPage2Fragment() {
        // Required empty public constructor
        question1Answer = "";
        question2Selected = "";
        question4Selected = "";

        question3Selected = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        surveyActivity = (SurveyActivity)getActivity();

        if (getActivity() != null) {

            // Back saves the current answers into surveyData first, so page two can restore them
            // when the user returns.
            OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
                @Override
                public void handleOnBackPressed() {
                    setResponses();
                    surveyActivity.backToPage1();
                }
            };
            requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_survey_page2, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        otherLayout = view.findViewById(R.id.other_layout);
        question3Desc = view.findViewById(R.id.question3_desc);
        otherBody = view.findViewById(R.id.other_body);
        // Text for the other reason. Submit is re-evaluated on every edit because a selected other
        // reason needs non-empty text. isDataValid reads otherBody directly, so setting
        // otherAnswer after the check does not change the result.
        otherBody.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSubmitState();
                otherAnswer = s.toString();
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            public void afterTextChanged(Editable s) {
            }
        });
        submitResponses = view.findViewById(R.id.submit_responses);
        // Submit checks validity again itself before saving and moving to page three.
        submitResponses.setOnClickListener(v ->{
           if(isDataValid()) {
               setResponses();
               surveyActivity.navigateToPage3();
           }
        });
        Button discardResponses = view.findViewById(R.id.discard_responses);
        discardResponses.setOnClickListener(v ->{
            showDiscardDialog();
        });

        question1 = view.findViewById(R.id.question_1_radiogroup);
        // Stores the label of the checked button. When loadResponses calls check(), this listener
        // also fires, which is how question1Answer gets restored.
        question1.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            question1Answer = radioButton.getText().toString();
            setSubmitState();
        });

        question5 = view.findViewById(R.id.question5_body);
        // Question 5 is optional, so its text is tracked without re-evaluating Submit.
        question5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                question5Answer = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        ((TextView)view.findViewById(R.id.question1)).setText(getString(R.string.question_count, 1));
        ((TextView)view.findViewById(R.id.question2)).setText(getString(R.string.question_count, 2));
        ((TextView)view.findViewById(R.id.question3)).setText(getString(R.string.question_count, 3));
        ((TextView)view.findViewById(R.id.question4)).setText(getString(R.string.question_count, 4));
        ((TextView)view.findViewById(R.id.question5)).setText(getString(R.string.question_count, 5));

        // These fill question2Items, question3Items and question4Items, which loadResponses relies
        // on. setSubmitState then sets the button from the fields as they stand, and restored
        // answers re-evaluate it through the listeners that loadResponses triggers.
        setUpQuestion2(view);
        setUpQuestion3(view);
        setUpQuestion4(view);

        setSubmitState();
        loadResponses();

    }

    /**
     * Each scale item's tag holds its value, so every click passes that tag text to
     * question2Selected. The list is then filled in order from 5 down to 1.
     */
    private void setUpQuestion2(View v){
        SurveyScaleItem scaleItem;
        scaleItem = v.findViewById(R.id.question2_5);
        scaleItem.setOnClickListener((view) -> {
            question2Selected(view.getTag().toString());
        });
        scaleItem = v.findViewById(R.id.question2_4);
        scaleItem.setOnClickListener((view) -> {
            question2Selected(view.getTag().toString());
        });
        scaleItem = v.findViewById(R.id.question2_3);
        scaleItem.setOnClickListener((view) -> {
            question2Selected(view.getTag().toString());
        });
        scaleItem = v.findViewById(R.id.question2_2);
        scaleItem.setOnClickListener((view) -> {
            question2Selected(view.getTag().toString());
        });

        scaleItem = v.findViewById(R.id.question2_1);
        scaleItem.setOnClickListener((view) -> {
            question2Selected(view.getTag().toString());
        });

        question2Items.add(v.findViewById(R.id.question2_5));
        question2Items.add(v.findViewById(R.id.question2_4));
        question2Items.add(v.findViewById(R.id.question2_3));
        question2Items.add(v.findViewById(R.id.question2_2));
        question2Items.add(v.findViewById(R.id.question2_1));

    }

    /**
     * Every scale item is given the chosen value, so one selection replaces any earlier one. A 5
     * shows the plain question 3 wording; any other value, for example 3, switches it to the
     * improvement wording.
     */
    private void question2Selected(String selectedValue){
            for (SurveyScaleItem scaleItem: question2Items){
                scaleItem.setSelected(selectedValue);
            }
            question2Selected = selectedValue;

            if(selectedValue.equals("5")){
                question3Desc.setText(R.string.survey_question_3);
            } else {
                question3Desc.setText(R.string.survey_question_3_improve);
            }

            setSubmitState();
    }

    /**
     * Each reason toggles its item, reads back the new state and adds or removes its code, so a
     * second click undoes the first. The other reason also updates isOtherSelected before
     * showOther, so the text box matches the item.
     */
    private void setUpQuestion3(View v){
        SurveyIconItem timeItem = v.findViewById(R.id.time);
        timeItem.setOnClickListener((view) -> {
            timeItem.setSelected();

            if(timeItem.isSelected()){
                question3Selected.add("1");
            } else {
                question3Selected.remove("1");
            }

            setSubmitState();
        });
        SurveyIconItem staffItem = v.findViewById(R.id.staff);
        staffItem.setOnClickListener((view) -> {
            staffItem.setSelected();
            if(staffItem.isSelected()){
                question3Selected.add("2");
            } else {
                question3Selected.remove("2");
            }
            setSubmitState();
        });
        SurveyIconItem clarityItem = v.findViewById(R.id.clarity);
        clarityItem.setOnClickListener((view) -> {
            clarityItem.setSelected();
            if(clarityItem.isSelected()){
                question3Selected.add("3");
            } else {
                question3Selected.remove("3");
            }
            setSubmitState();
        });
        SurveyIconItem valueItem = v.findViewById(R.id.value);
        valueItem.setOnClickListener((view) -> {
            valueItem.setSelected();
            if(valueItem.isSelected()){
                question3Selected.add("4");
            } else {
                question3Selected.remove("4");
            }
            setSubmitState();
        });
        SurveyIconItem otherItem = v.findViewById(R.id.other);
        otherItem.setOnClickListener((view) -> {
            otherItem.setSelected();
            isOtherSelected = otherItem.isSelected();
            showOther();
            if(otherItem.isSelected()){
                question3Selected.add("5");
            } else {
                question3Selected.remove("5");
            }
            setSubmitState();
        });

        // The order here must match the codes: loadResponses maps "1" to index 0 and so on up to
        // "5" at index 4.
        question3Items.add(v.findViewById(R.id.time));
        question3Items.add(v.findViewById(R.id.staff));
        question3Items.add(v.findViewById(R.id.clarity));
        question3Items.add(v.findViewById(R.id.value));
        question3Items.add(v.findViewById(R.id.other));
    }

    private  void showOther(){
        otherLayout.setVisibility(isOtherSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * Same tag-driven wiring as question 2, except that question 4 changes no other text.
     */
    private void setUpQuestion4(View v){
        SurveyScaleItem scaleItem;
        scaleItem = v.findViewById(R.id.question4_5);
        scaleItem.setOnClickListener((view) -> {
            question4Selected(view.getTag().toString());
        });
        scaleItem = v.findViewById(R.id.question4_4);
        scaleItem.setOnClickListener((view) -> {
            question4Selected(view.getTag().toString());
        });
        scaleItem = v.findViewById(R.id.question4_3);
        scaleItem.setOnClickListener((view) -> {
            question4Selected(view.getTag().toString());
        });
        scaleItem = v.findViewById(R.id.question4_2);
        scaleItem.setOnClickListener((view) -> {
            question4Selected(view.getTag().toString());
        });

        scaleItem = v.findViewById(R.id.question4_1);
        scaleItem.setOnClickListener((view) -> {
            question4Selected(view.getTag().toString());
        });

        question4Items.add(v.findViewById(R.id.question4_5));
        question4Items.add(v.findViewById(R.id.question4_4));
        question4Items.add(v.findViewById(R.id.question4_3));
        question4Items.add(v.findViewById(R.id.question4_2));
        question4Items.add(v.findViewById(R.id.question4_1));

    }

    private void question4Selected(String selectedValue){
        for (SurveyScaleItem scaleItem: question4Items){
            scaleItem.setSelected(selectedValue);
        }
        question4Selected = selectedValue;
        setSubmitState();
    }

    /**
     * Copies every field into the activity's shared surveyData; called on Submit and on back.
     */
    public void setResponses(){
        surveyActivity.surveyData.setAnswer1(question1Answer);
        surveyActivity.surveyData.setAnswer2(question2Selected);
        surveyActivity.surveyData.setAnswer3(question3Selected);
        surveyActivity.surveyData.setAnswer4(question4Selected);
        surveyActivity.surveyData.setAnswer5(question5Answer);
        surveyActivity.surveyData.setAnswer3Comments(otherAnswer);
    }

    /**
     * question3Selected becomes the list held by surveyData, so later toggles change that list.
     * Question 1 is restored only when the saved text matches one of the two button labels;
     * otherwise it stays unchecked.
     */
    private void loadResponses(){
        question2Selected = surveyActivity.surveyData.getAnswer2();
        question4Selected = surveyActivity.surveyData.getAnswer4();
        question5Answer = surveyActivity.surveyData.getAnswer5();
        question3Selected = surveyActivity.surveyData.getAnswer3();

        if(surveyActivity.surveyData.getAnswer1().equals(getString(R.string.i_am_visiting_the_united_states))){
            question1.check(R.id.radio_visiting);
        } else if(surveyActivity.surveyData.getAnswer1().equals(getString(R.string.i_am_returning_to_the_united_states))){
            question1.check(R.id.radio_returning);
        }

        for (SurveyScaleItem scaleItem: question2Items){
            Log.d("this", "loadResponses: item -" + scaleItem.getNumber().getText().toString()+ ", selected - " + question2Selected);
            scaleItem.setSelected(question2Selected);
        }

        for (SurveyScaleItem scaleItem: question4Items){
            scaleItem.setSelected(question4Selected);
        }

        // Each saved code toggles its item once on the freshly built view. Code "5" also marks
        // other as selected and shows its text box, work its click handler would otherwise do.
        for (String item : question3Selected){
            switch (item){
                case "1":
                    question3Items.get(0).setSelected();
                    break;
                case "2":
                    question3Items.get(1).setSelected();
                    break;
                case "3":
                    question3Items.get(2).setSelected();
                    break;
                case "4":
                    question3Items.get(3).setSelected();
                    break;
                case "5":
                    question3Items.get(4).setSelected();
                    isOtherSelected = true;
                    otherLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Setting these texts fires their watchers, which refill question5Answer and otherAnswer
        // and re-evaluate Submit.
        question5.setText(question5Answer);
        otherBody.setText(surveyActivity.surveyData.getAnswer3Comments());
    }

    /**
     * Confirming runs closeSurvey, which finishes the survey activity without calling
     * setResponses; cancelling does nothing.
     */
    private void showDiscardDialog() {
        ModalService.displayPositiveNegativeAlertWithPositiveRedButton(
                getContext(),
                0,
                R.string.are_you_sure_you_want_to_discard_responses,
                R.string.yes_discard,
                R.string.cancel,
                this::closeSurvey,
                null);
    }

    public void closeSurvey(){
        surveyActivity.finish();
    }

    /**
     * Question 1 needs a checked button (-1 means none), questions 2 and 4 a non-empty value,
     * question 3 at least one reason, and a selected other reason non-empty text. Question 5 is
     * never checked, so it can stay blank.
     */
    private boolean isDataValid(){
        if(question1.getCheckedRadioButtonId() == -1){
            return false;
        }

        if(question2Selected == null || question2Selected.isEmpty()){
            return false;
        }

        if(question3Selected.isEmpty()){
            return false;
        }

        if(isOtherSelected){
            if (otherBody.getText() == null || otherBody.getText().toString().isEmpty()){
                return false;
            }
        }

        if(question4Selected == null || question4Selected.isEmpty()){
            return false;
        }

        return true;
    }

    private void setSubmitState(){
        submitResponses.setEnabled(isDataValid());
    }
}
