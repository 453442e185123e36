package com.jalsarix.poongsunga;

/**
 * Says the answer was wrong (틀렸습니다!); 다음 문제 goes on to the next ShowTest as AnswerTrueN
 * does, but with counter as received.
 */
public class AnswerFalseN extends AnswerTrueN {
    @Override
    int layout() {
        return R.layout.answerfalsen;
    }

    @Override
    int points() {
        return 0;
    }
}
