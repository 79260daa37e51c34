package gov.welsarix.cbp.pspd.gem.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers collected across the survey pages. Answer 1 starts empty and answer 3 as an empty list,
 * so the pages can compare and iterate them before anything is chosen; the others start null.
 */
public class SurveyData {
    private String portCode;
    private String answer1 = "";
    private String answer2;
    private List<String> answer3 = new ArrayList<>();
    private String answer3Comments;
    private String answer4;
    private String answer5;

    public String getPortCode() {
        return portCode;
    }

    public void setPortCode(String portCode) {
        this.portCode = portCode;
    }

    public String getAnswer1() {
        return answer1;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public List<String> getAnswer3() {
        return answer3;
    }

    public void setAnswer3(List<String> answer3) {
        this.answer3 = answer3;
    }

    public String getAnswer3Comments() {
        return answer3Comments;
    }

    public void setAnswer3Comments(String answer3Comments) {
        this.answer3Comments = answer3Comments;
    }

    public String getAnswer4() {
        return answer4;
    }

    public void setAnswer4(String answer4) {
        this.answer4 = answer4;
    }

    public String getAnswer5() {
        return answer5;
    }

    public void setAnswer5(String answer5) {
        this.answer5 = answer5;
    }
}
