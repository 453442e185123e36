/*
 * Shows one quiz question per activity instance. The index, name, mp49 and counter arrive as
 * string extras. onCreate reads <date>/quiz/1.txt from external storage, splits it on the word
 * "question" and picks the piece at that index. The tag between the piece's first two '#' chooses
 * multiple choice (choice) or a typed answer (write), and the text after '@' is the answer.
 * Submitting starts AnswerTrueN or AnswerFalseN with the index plus one and the unchanged counter,
 * then finishes. Once the index equals the piece count, it goes to CurlActivity_Jumsoo_NewT for
 * scoring.
 */
package com.jalsarix.poongsunga;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;

public class ShowTest extends AppCompatActivity {
    TextView textView5;
    /**
     * Trimmed text of the selected question piece; choice() reads its options from this text.
     */
    String currentQuestion;
    /**
     * answer holds the trimmed text after the first '@': the 1-based option number for multiple
     * choice, or the exact expected text for a typed question.
     */
    String number, mp49, name, Save_Path, fileContent, loadPath, loadPath2,
            answer;
    /**
     * Index 0 holds whatever precedes the first "question" marker, so question n sits at index n
     * when the file starts with the marker.
     */
    String[] questions;
    String b, c;
    /**
     * Passed through every hop as a string; this activity never changes it.
     */
    int counter;
    Button check, check2;
    RadioButton choice1, choice2, choice3, choice4;
    RadioGroup myRadioGroup;
    RelativeLayout choiceAnswer, writeAnswer;
    EditText written;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showtest2);
        Intent i = getIntent();
        number = i.getStringExtra("number");
        mp49 = i.getStringExtra("mp49");
        name = i.getStringExtra("name");
        // On the first question there is no counter extra, so it starts at 0. A non-numeric value
        // would throw here, outside the try below.
        String counterExtra = i.getStringExtra("counter");
        if (counterExtra == null) {
            counter = 0;
        } else {
            counter = Integer.parseInt(counterExtra);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(name);

        written = (EditText)findViewById(R.id.written);
        // The Done action makes the keyboard's action key fire the editor listener set in write().
        written.setImeOptions(EditorInfo.IME_ACTION_DONE);
        written.setInputType(InputType.TYPE_CLASS_TEXT);

        myRadioGroup = (RadioGroup) findViewById(R.id.choice);

        choice1 = (RadioButton) findViewById(R.id.choice1);
        choice2 = (RadioButton) findViewById(R.id.choice2);
        choice3 = (RadioButton) findViewById(R.id.choice3);
        choice4 = (RadioButton) findViewById(R.id.choice4);
        check = (Button) findViewById(R.id.check);
        check2 = (Button) findViewById(R.id.check2);
        writeAnswer = (RelativeLayout) findViewById(R.id.writeAnswer);
        choiceAnswer = (RelativeLayout) findViewById(R.id.choiceAnswer);

        // When storage isn't mounted, Save_Path stays null, loadPath becomes "null/1.txt", and
        // opening it fails into the catch below.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "quiz";
        }

        loadPath = Save_Path + "/1.txt";
        try (FileInputStream fis = new FileInputStream(loadPath)) {
            // available() is used as the file size, so one read() loads the whole file, which is
            // decoded with the platform default charset.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fileContent = new String(buffer);
            // The marker has no regex metacharacters, so it is split on literally.
            questions = fileContent.split("question");

            // An index past the last piece throws ArrayIndexOutOfBoundsException, which the empty
            // catch swallows.
            currentQuestion = questions[Integer.parseInt(number)].trim();
            // Text before the first '#' becomes the title; a piece without '#' gives -1, and
            // substring then throws.
            int upToQuestion = currentQuestion.indexOf("#");
            String question = currentQuestion.substring(0, upToQuestion);

            TextView txtTitle = (TextView) findViewById(R.id.title);
            txtTitle.setText(question);

            // For example "Who wrote it?#choice#..." gives the title "Who wrote it?" and the tag
            // "choice". Only that exact tag selects multiple choice, and anything else is typed.
            String[] noChoice = currentQuestion.split("#");
            if (noChoice[1].equals("choice")) {
                //선택
                choice();
            } else {
                //직접 쓰기
                write();
            }

            // Without any '@', indexOf returns -1 and substring(0) makes the whole piece the
            // answer.
            int answerStart = currentQuestion.indexOf("@");
            answer = currentQuestion.substring(answerStart + 1).trim();
        } catch (Exception e) {
        }

        // Past the last question, the lookup above throws and is swallowed; this branch then sends
        // the user to the score screen. Example: a leading empty piece plus 3 questions gives
        // length 4, so number 4 goes to scoring. Without a readable quiz file there is no question
        // and no score.
        if (questions != null && Integer.parseInt(number) == questions.length) {

            Intent intent = new Intent(ShowTest.this, CurlActivity_Jumsoo_NewT.class);
            intent.putExtra("mp49", mp49);
            intent.putExtra("counter", counter+"");
            intent.putExtra("name", name);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Hides the typed-answer panel and fills the four radio buttons from fields 1 to 4 of the
     * ':'-split piece; field 0 is the text before the first colon. Fewer than four colons throws,
     * and the try in onCreate swallows it before answer is set.
     */
    public void choice() {

        writeAnswer.setVisibility(View.GONE);


        String[] choices = currentQuestion.split(":");
        choice1.setText(choices[1].trim());
        choice2.setText(choices[2].trim());
        choice3.setText(choices[3].trim());
        choice4.setText(choices[4].trim());

        check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With nothing selected, the id is -1 and findViewById returns null. indexOfChild
                // then gives -1, so the check compares against 0, which matches no option and
                // counts as wrong.
                int radioButtonId = myRadioGroup.getCheckedRadioButtonId();
                View radioButton = findViewById(radioButtonId);
                // The index is the button's position among the group's children, so it lines up
                // with choice1 to choice4 only when they are its first four children in order.
                final int radioIndex = myRadioGroup.indexOfChild(radioButton);

                try {
                    // For example, answer "2" matches the second child, whose index is 1.
                    if (Integer.parseInt(answer) == radioIndex + 1) {
                        // The next screen receives index number + 1 and carries on to the
                        // following question.
                        int add = Integer.parseInt(number);
                        add = add + 1;
                        String nextNumber = Integer.toString(add);
                        Intent i = new Intent(ShowTest.this, AnswerTrueN.class);
                        i.putExtra("number", nextNumber);
                        i.putExtra("name", name);
                        i.putExtra("mp49", mp49);
                        i.putExtra("counter", counter+"");
                        startActivity(i);
                        finish();
                    } else {
                        int add = Integer.parseInt(number);
                        add = add + 1;

                        String nextNumber = Integer.toString(add);
                        Intent i = new Intent(ShowTest.this, AnswerFalseN.class);
                        i.putExtra("number", nextNumber);
                        i.putExtra("name", name);
                        i.putExtra("mp49", mp49);
                        i.putExtra("counter", counter+"");
                        startActivity(i);
                        finish();
                    }
                } catch (Exception e) {
                    // An unset or non-numeric answer makes parseInt throw, and the exception text
                    // is shown instead of moving on.
                    Toast.makeText(ShowTest.this, e.toString(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Hides the multiple-choice panel, forces the keyboard open, and checks the typed text either
     * on the keyboard action or on check2. Both paths share the same exact comparison.
     */
    public void write() {
        choiceAnswer.setVisibility(View.GONE);

        ShowTest.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // This listener fires on any editor action, whatever the actionId.
        written.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String ans = written.getText().toString();
                try {
                    // The comparison is exact and case-sensitive. answer was trimmed, but the
                    // typed text isn't, so a trailing space counts as wrong.
                    if (answer.equals(ans)) {
                        int add = Integer.parseInt(number);
                        add = add + 1;
                        String nextNumber = Integer.toString(add);
                        Intent i = new Intent(ShowTest.this, AnswerTrueN.class);
                        i.putExtra("number", nextNumber);
                        i.putExtra("name", name);
                        i.putExtra("mp49", mp49);
                        i.putExtra("counter", counter+"");
                        startActivity(i);
                        finish();
                    } else {
                        int add = Integer.parseInt(number);
                        add = add + 1;

                        String nextNumber = Integer.toString(add);
                        Intent i = new Intent(ShowTest.this, AnswerFalseN.class);
                        i.putExtra("number", nextNumber);
                        i.putExtra("name", name);
                        i.putExtra("mp49", mp49);
                        i.putExtra("counter", counter+"");
                        startActivity(i);
                        finish();
                    }
                } catch (Exception e) {
                    Toast.makeText(ShowTest.this, "asdf", Toast.LENGTH_SHORT).show();
                }
                // Returning true consumes the action so the system doesn't handle it further.
                return true;
            }
        });

        check2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ans = written.getText().toString();
                try {
                    if (answer.equals(ans)) {
                        int add = Integer.parseInt(number);
                        add = add + 1;
                        String nextNumber = Integer.toString(add);
                        Intent i = new Intent(ShowTest.this, AnswerTrueN.class);
                        i.putExtra("number", nextNumber);
                        i.putExtra("name", name);
                        i.putExtra("mp49", mp49);
                        i.putExtra("counter", counter+"");
                        startActivity(i);
                        finish();
                    } else {
                        int add = Integer.parseInt(number);
                        add = add + 1;

                        String nextNumber = Integer.toString(add);
                        Intent i = new Intent(ShowTest.this, AnswerFalseN.class);
                        i.putExtra("number", nextNumber);
                        i.putExtra("name", name);
                        i.putExtra("mp49", mp49);
                        i.putExtra("counter", counter+"");
                        startActivity(i);
                        finish();
                    }
                } catch (Exception e) {
                    Toast.makeText(ShowTest.this, "asdfasdf", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Leaves the quiz at this question without starting another screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
