/*
 * Walks the sermon quiz through ShowTest, the right and wrong answer screens and the score screen.
 * Each hop builds the next screen from the start intent the previous one recorded, so the chain is
 * checked one screen at a time. Question number and counter travel as string extras. Retry clears
 * the quiz folder's .aaa files and restarts at question 1 with counter 0.
 */
package com.jalsarix.poongsunga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;

/** Sermon quiz: menu row → questions → right/wrong screens → score → 다시 풀기. */
public class QuizTest extends AppTestBase {

    @Test
    public void quizRunsFromTheMenuToItsScoreAndStartsAgain() throws Exception {
        File quiz = new File(loadBulletin(), "quiz");
        GetNewJoobo main = launch();
        View tab = openTab(main, Tab222_2.class);
        ListView list = (ListView) tab.findViewById(R.id.listView);
        assertEquals("설교퀴즈", list.getAdapter().getItem(1));
        // No settle is needed: the start is already recorded when the click returns.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        ShowTest q1 = open(nextStarted(main));
        assertEquals("설교퀴즈", q1.getTitle().toString());
        assertEquals("예수님께서 보리떡 다섯 개와 물고기 두 마리로 먹이신 남자는 몇 명입니까?", text(q1, R.id.title));
        assertEquals("오천 명", text(q1, R.id.choice3));
        assertEquals(View.GONE, q1.findViewById(R.id.writeAnswer).getVisibility());
        ((RadioButton) q1.findViewById(R.id.choice3)).setChecked(true);
        q1.findViewById(R.id.check).performClick();
        // Checking an answer finishes the question screen as it starts the result screen.
        assertTrue(q1.isFinishing());

        AnswerTrueN right = open(nextStarted(q1));
        assertEquals("정답입니다!", text(right, R.id.result));
        right.findViewById(R.id.next).performClick();

        ShowTest q2 = open(nextStarted(right));
        assertEquals("2", q2.getIntent().getStringExtra("number"));
        // The counter went from 0 to 1 after the right first answer.
        assertEquals("1", q2.getIntent().getStringExtra("counter"));
        assertTrue(text(q2, R.id.title).startsWith("기도를 마칠 때"));
        assertEquals(View.GONE, q2.findViewById(R.id.choiceAnswer).getVisibility());
        assertEquals(View.VISIBLE, q2.findViewById(R.id.writeAnswer).getVisibility());
        ((EditText) q2.findViewById(R.id.written)).setText("Amin");
        q2.findViewById(R.id.check2).performClick();

        AnswerFalseN wrong = open(nextStarted(q2));
        assertEquals("틀렸습니다!", text(wrong, R.id.result));
        wrong.findViewById(R.id.next).performClick();

        ShowTest q3 = open(nextStarted(wrong));
        assertEquals("3", q3.getIntent().getStringExtra("number"));
        // At question 3 the screen finishes at once and starts the score screen.
        assertTrue(q3.isFinishing());
        CurlActivity_Jumsoo_NewT score = open(nextStarted(q3));
        // One right answer out of two: 1 / 2 × 100 = 50.
        assertEquals("50점", text(score, R.id.score));

        // Both files are created just before retry, so the assertion below shows that retry
        // deletes them.
        assertTrue(new File(quiz, "0.aaa").createNewFile() && new File(quiz, "20.aaa").createNewFile());
        score.findViewById(R.id.retry).performClick();
        assertFalse(new File(quiz, "0.aaa").exists() || new File(quiz, "20.aaa").exists());
        ShowTest again = open(nextStarted(score));
        assertEquals("1", again.getIntent().getStringExtra("number"));
        assertEquals("0", again.getIntent().getStringExtra("counter"));
        assertEquals("설교퀴즈", again.getTitle().toString());
        assertEquals("오천 명", text(again, R.id.choice3));
    }

    @Test
    public void answersMustMatchExactlyAndNothingChosenIsWrong() throws Exception {
        loadBulletin();
        launch();

        ShowTest typed = quiz("2");
        ((EditText) typed.findViewById(R.id.written)).setText("amen");
        typed.findViewById(R.id.check2).performClick();
        assertEquals(AnswerFalseN.class.getName(), nextStarted(typed).getComponent().getClassName());

        typed = quiz("2");
        EditText written = (EditText) typed.findViewById(R.id.written);
        written.setText("Amen");
        // The keyboard's Done action submits the answer just as the check button does.
        written.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(AnswerTrueN.class.getName(), nextStarted(typed).getComponent().getClassName());

        ShowTest choice = quiz("1");
        // With no choice checked the answer counts as wrong and the counter stays 0.
        choice.findViewById(R.id.check).performClick();
        Intent none = nextStarted(choice);
        assertEquals(AnswerFalseN.class.getName(), none.getComponent().getClassName());
        assertEquals("0", none.getStringExtra("counter"));
    }

    @Test
    public void withoutItsQuizFileTheQuizOpensWithNoQuestion() throws Exception {
        assertTrue(new File(loadBulletin(), "quiz/1.txt").delete());
        launch();
        ShowTest empty = quiz("1");
        assertEquals("", text(empty, R.id.title));
        // The empty question screen starts nothing by itself.
        assertNull(nextStarted(empty));
    }

    /** ShowTest at the given question, with the extras the menus start it with. */
    private ShowTest quiz(String number) throws InterruptedException {
        Intent intent = new Intent().setClassName("com.jalsarix.poongsunga", ShowTest.class.getName());
        intent.putExtra("number", number).putExtra("mp49", "0").putExtra("name", "설교퀴즈").putExtra("counter", "0");
        return open(intent);
    }

    private static String text(Activity activity, int id) {
        // Unlike the base class's text, this reads from an activity and keeps any zero-width
        // spaces.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
