package gov.welsarix.cbp.pspd.gem.models;

/**
 * Class that pairs a question and an answer ID
 */
public class QAPair {
    public int questionId;
    public int answerId;

    /**
     * Argument order is question ID first, then answer ID. Both are plain ints.
     */
    public QAPair(int qid, int aid) {
        questionId = qid;
        answerId = aid;
    }
}
