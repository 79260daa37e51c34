/*
 * Turns a completed SurveyData into a JSON body and posts it to "/survey" through the shared
 * GeServiceClient. sendSurvey calls createSurveyRequest, which checks the required answers and
 * then calls buildQuestionArray, which uses buildQuestion3Object for the multi-select answer.
 * Question texts are always looked up in English whatever the device locale. Any failure along
 * this path ends in onError with the exception's message.
 */
package gov.welsarix.cbp.pspd.gem.services;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.models.ErrorType;
import gov.welsarix.cbp.pspd.gem.models.GeServiceException;
import gov.welsarix.cbp.pspd.gem.models.NetworkResponse;
import gov.welsarix.cbp.pspd.gem.models.SurveyData;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

public class SurveyService {
    private static final String TAG = SurveyService.class.getSimpleName();
    /**
     * Maps 1-based question 3 selections to string resources, so "1" picks index 0 and "5" picks
     * R.string.other, the only entry that gets the free-text comment appended.
     */
    private final int[] question3AnswerIds = new int[] {
            R.string.survey_question_3_time, R.string.survey_question_3_staff,
            R.string.survey_question_3_clarity, R.string.survey_question_3_value, R.string.other
    };
    private GeServiceClient client;
    private Context context;

    public SurveyService(Context context) {
        this.client = GeServiceClient.getInstance(context);
        this.context = context;
    }

    /**
     * Runs on the caller's thread and hands the raw response body to onSuccess; missing answers,
     * bad question 3 selections and request errors all reach onError as the exception message,
     * which may be null.
     */
    public void sendSurvey(SurveyData surveyData, Consumer<String> onSuccess, Consumer<String> onError) {
        try {
            String request = createSurveyRequest(surveyData);
            NetworkResponse response = client.postRequest("/survey", request);
            onSuccess.accept(response.getBody());
        } catch (Exception e) {
            onError.accept(e.getMessage());
        }
    }

    /**
     * Answers 1 to 4 are checked in order, so only the first missing one is reported; answer 5 and
     * the question 3 comment are not checked.
     */
    private String createSurveyRequest(SurveyData surveyData) throws Exception {
        if (surveyData.getAnswer1() == null) {
            throw new GeServiceException(ErrorType.ENCODING, "Answer 1 is missing");
        } else if (surveyData.getAnswer2() == null) {
            throw new GeServiceException(ErrorType.ENCODING, "Answer 2 is missing");
        } else if (surveyData.getAnswer3() == null) {
            throw new GeServiceException(ErrorType.ENCODING, "Answer 3 is missing");
        } else if (surveyData.getAnswer4() == null) {
            throw new GeServiceException(ErrorType.ENCODING, "Answer 4 is missing");
        }

        JsonObject json = new JsonObject();
        json.addProperty("airportCode", surveyData.getPortCode());
        json.add("questions", buildQuestionArray(surveyData));

        return json.toString();
    }

    private JsonArray buildQuestionArray(SurveyData surveyData) {
        JsonArray array = new JsonArray();

        JsonObject question1 = new JsonObject();
        question1.addProperty("question", UtilityFunctions.getStringByLocal(context, R.string.survey_question_1, Locale.ENGLISH));
        question1.addProperty("answer", surveyData.getAnswer1());
        array.add(question1);

        JsonObject question2 = new JsonObject();
        question2.addProperty("question", UtilityFunctions.getStringByLocal(context, R.string.survey_question_2, Locale.ENGLISH));
        question2.addProperty("answer", surveyData.getAnswer2());
        array.add(question2);

        JsonObject question3 = new JsonObject();
        question3.addProperty("question", UtilityFunctions.getStringByLocal(context, R.string.survey_question_3, Locale.ENGLISH));
        question3.addProperty("answer", buildQuestion3Object(surveyData.getAnswer3(), surveyData.getAnswer3Comments()));
        array.add(question3);

        JsonObject question4 = new JsonObject();
        question4.addProperty("question", UtilityFunctions.getStringByLocal(context, R.string.survey_question_4, Locale.ENGLISH));
        question4.addProperty("answer", surveyData.getAnswer4());
        array.add(question4);

        JsonObject question5 = new JsonObject();
        question5.addProperty("question", UtilityFunctions.getStringByLocal(context, R.string.survey_question_5, Locale.ENGLISH));
        // A null answer 5 is written as JSON null by Gson's addProperty.
        question5.addProperty("answer", surveyData.getAnswer5());
        array.add(question5);

        return array;
    }

    private String buildQuestion3Object(List<String> answers, String otherComment) {
        // A null or empty selection list gives an empty answer string, not null.
        if (answers == null || answers.isEmpty()) {
            return "";
        }

        StringBuilder results = new StringBuilder();
        for (int i = 0; i < answers.size(); i++) {
            // Each entry must be a numeric string from "1" to "5"; anything else throws
            // NumberFormatException or ArrayIndexOutOfBoundsException.
            int selection = Integer.parseInt(answers.get(i));
            int stringId = question3AnswerIds[selection-1];

            String selectedString = UtilityFunctions.getStringByLocal(context, stringId, Locale.ENGLISH);
            results.append(selectedString);

            // Example: selections ["2", "5"] with comment "slow" give "<staff text>, <other text>:
            // slow".
            if (stringId == R.string.other && otherComment != null) {
                results.append(": ").append(otherComment);
            }

            // No separator follows the last entry, so there is no trailing comma.
            if (i < answers.size() -1) {
                results.append(", ");
            }
        }

        return results.toString();
    }
}
